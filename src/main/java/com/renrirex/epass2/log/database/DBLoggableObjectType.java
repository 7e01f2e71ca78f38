/*
 * Stores one category of loggable objects as a row of t_eps_log_object_type and keeps its fields
 * in memory. Constructing by ID or by label reads an existing row and throws if none matches; the
 * five-argument constructor writes a new row instead. The setters change the field first and then
 * write name, active flag and description back in one UPDATE. Behavior IDs and condition IDs are
 * read from their own tables on first use and cached, and createBehaviorSet clears the behavior
 * cache. Every database method takes its own connection from ConnectionManager and closes the
 * result set, statement and connection in finally, logging any close error.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.log.ILoggableObjectBehavior;
import com.renrirex.epass2.log.ILoggableObjectCondition;
import com.renrirex.epass2.log.ILoggableObjectType;
import com.renrirex.epass2.log.LoggableObjectBehaviorAlreadyExistsException;
import com.renrirex.epass2.log.LoggableObjectBehaviorIterator;
import com.renrirex.epass2.log.LoggableObjectBehaviorNotFoundException;
import com.renrirex.epass2.log.LoggableObjectConditionNotFoundException;
import com.renrirex.epass2.log.LoggableObjectTypeNotFoundException;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 代表了某一系统内部的可以记录操作日志的相同功能定义的对象的类别的定义。
 * 并存在某一类别但尚未生成的可记录操作日志对象的抽象缺省描述。
 */
public class DBLoggableObjectType implements ILoggableObjectType {
  /**
   * One logger shared by all instances; SQL errors and the outcome of every write or load go here.
   */
  private static Logger ourLogger = Logger.getLogger(DBLoggableObjectType.class);

  /**
   * The placeholder order (ID, label, name, active flag as an int, description) must match the
   * parameter indexes set in insertIntoDB.
   */
  private static final String INSERT_LO_TYPE = "INSERT INTO t_eps_log_object_type(fLOTypeID, fLOTypeLabel, fLOTypeName, fLOTypeActive, fLOTypeDesc) VALUES(?,?,?,?,?)";
  private static final String LOAD_LO_TYPE_BY_LABEL = "SELECT fLOTypeID,fLOTypeLabel, fLOTypeName, fLOTypeActive, fLOTypeDesc FROM t_eps_log_object_type WHERE  fLOTypeLabel=?";
  private static final String LOAD_LO_TYPE_BY_ID = "SELECT fLOTypeID,fLOTypeLabel, fLOTypeName, fLOTypeActive, fLOTypeDesc FROM t_eps_log_object_type WHERE  fLOTypeID=?";
  /**
   * Conditions belong to a type through rows of t_eps_log_object_type_comp keyed by the type ID;
   * only the condition IDs are read here.
   */
  private static final String LOAD_CONDITIONS = "SELECT fLOCID FROM t_eps_log_object_type_comp where fLOTypeID=?";
  private static final String LOAD_BEHAVIOR_IDS = "SELECT fLOBehaviorID FROM t_eps_log_object_behavior where fLOTypeID=?";
  /**
   * Label and ID are not in the SET list, so after insertion a type's label cannot be changed
   * through this class.
   */
  private static final String UPDATE_TO_DB = "UPDATE t_eps_log_object_type SET fLOTypeName=?, fLOTypeActive=?, fLOTypeDesc=? WHERE  fLOTypeID=?";

  private long myID;
  private String myLabel;
  private String myName;
  private String myDesc;
  /**
   * Stored in the database as 1 or 0 and read back as true for any value above zero.
   */
  private boolean myIsActive;
  /**
   * Null means not yet loaded; an empty array means loaded with no rows or that the load failed.
   */
  private long[] myConditions = null;
  /**
   * Reset to null by createBehaviorSet so the next count or iteration reads the table again.
   */
  private long[] myBehaviors = null;

  /**
   * 从缺省的ID构造新的对象类别定义，前提是该对象应该已经存在。
   */
  protected DBLoggableObjectType(long id) throws LoggableObjectTypeNotFoundException {
    // The ID has to be assigned before loading, because loadFromDBByID binds myID as its query
    // parameter.
    myID = id;
    loadFromDBByID();
  }

  /**
   * 从缺省的标识构造新的对象类别定义，前提是该对象应该已经存在。
   */
  protected DBLoggableObjectType(String label) throws LoggableObjectTypeNotFoundException {
    // The label has to be assigned first, because loadFromDBByLabel binds myLabel; the ID then
    // comes from the row.
    myLabel = label;
    loadFromDBByLabel();
  }

  protected DBLoggableObjectType(long id, String label, String name, String desc, boolean isActive) {
    myID = id;
    myLabel = label;
    myName = name;
    myDesc = desc;
    myIsActive = isActive;

    // insertIntoDB only logs SQL errors, so this constructor finishes even if no row was written.
    insertIntoDB();
  }

  public long getID() {
    return myID;
  }

  public String getLabel() {
    return myLabel;
  }

  /**
   * 获得可记录操作日志对象类别名称。
   *
   * @return 返回类别的名称。
   */
  public String getName() {
    return myName;
  }

  public void setName(String new_name) {
    // The field is assigned before the UPDATE, so if updateToDB throws, this object still holds
    // the new name.
    myName = new_name;
    updateToDB();
  }

  public String getDesc() {
    return myDesc;
  }

  public void setDesc(String new_desc) {
    myDesc = new_desc;
    updateToDB();
  }

  /**
   * 是否允许系统记录该类对象的操作日志。
   *
   * @return 如果需要记录根据该类别对象的所有的未被禁用的可记录操作日志的规则，则返回true，否则false。
   */
  public boolean isLogEnabled() {
    return myIsActive;
  }

  public void setLogEnable(boolean logOrNot) {
    // Skips the database write when the flag already has the requested value.
    if (myIsActive == logOrNot) {
      return;
    }
    myIsActive = logOrNot;
    updateToDB();
  }

  /**
   * 获得该可记录操作日志对象类上允许记录的操作行为定义的数量（也就是<code>getAllLoggableBehaviors()</code>中可迭代的对象个数。）
   *
   * @return 可记录的操作行为的数量。
   */
  public int getAllLoggableBehaviorCount() {
    // Loads only once; later calls return the cached length without touching the database.
    if (myBehaviors == null) {
      LongList members_list = new LongList(20);
      boolean success = false;

      Connection con = null;
      PreparedStatement pst = null;
      ResultSet rs = null;
      try {
        con = ConnectionManager.getConnection();
        pst = con.prepareStatement(LOAD_BEHAVIOR_IDS);
        pst.setLong(1, myID);
        rs = pst.executeQuery();
        while (rs.next()) {
          members_list.add(rs.getLong(1));
        }

        success = true;
      }
      catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      finally {
        try {
          if (rs != null) {
            rs.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
        try {
          if (pst != null) {
            pst.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
        try {
          if (con != null) {
            con.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
      }

      // A failed query is cached as an empty array, so the count stays 0 and is not retried until
      // createBehaviorSet clears the cache.
      if (success) {
        myBehaviors = members_list.toArray();
      }
      else {
        myBehaviors = new long[0];
      }
    }

    return myBehaviors.length;
  }

  /**
   * 获得所有可记录的操作行为对象定义。
   *
   * @return 可记录操作行为迭代器。
   */
  public Iterator getAllLoggableBehaviors() {
    if (myBehaviors == null) {
      // Fills the cache through the count method so both methods share one load path and one
      // failure rule.
      getAllLoggableBehaviorCount();
    }

    // The iterator receives the cached ID array itself.
    return new LoggableObjectBehaviorIterator(myBehaviors);
  }

  /**
   * 获得该可记录操作日志对象类上所有的条件范围定义。
   *
   * @return 条件范围描述列表。
   */
  public ILoggableObjectCondition[]  getLoggableConditions() {
    // Same lazy load and failure rule as the behavior IDs, but nothing in this class clears this
    // cache.
    if (myConditions == null) {
      LongList members_list = new LongList(20);
      boolean success = false;

      Connection con = null;
      PreparedStatement pst = null;
      ResultSet rs = null;
      try {
        con = ConnectionManager.getConnection();
        pst = con.prepareStatement(LOAD_CONDITIONS);
        pst.setLong(1, myID);
        rs = pst.executeQuery();
        while (rs.next()) {
          members_list.add(rs.getLong(1));
        }

        success = true;
      }
      catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      finally {
        try {
          if (rs != null) {
            rs.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
        try {
          if (pst != null) {
            pst.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
        try {
          if (con != null) {
            con.close();
          }
        } catch (SQLException e) {
          ourLogger.error(e.getMessage(), e);
        }
      }

      if (success) {
        myConditions = members_list.toArray();
      }
      else {
        myConditions = new long[0];
      }
    }

    // Every call builds fresh condition objects, one lookup per cached ID. IDs whose condition
    // cannot be found are logged and skipped. With three cached IDs and one missing, the result
    // holds two entries.
    List condition_list = new ArrayList();
    for (int i = 0 ; i < myConditions.length ; i ++) {
      try {
        condition_list.add(new DBLoggableObjectCondition(myConditions[i]));
      } catch (LoggableObjectConditionNotFoundException e) {
        ourLogger.error(e.getMessage(), e);
      }
    }

    // The list is copied into an array typed as DBLoggableObjectCondition, which is valid to cast
    // to the interface array.
    return (ILoggableObjectCondition[])condition_list.toArray(new DBLoggableObjectCondition[0]);
  }

  public ILoggableObjectCondition createLoggableCondition(Method method, SearchComparator comp, Object object) {
    // Passes this type as the owner of the new condition.
    return new DBLoggableObjectCondition(this, method, comp, object);
  }

  /**
   * 创建操作日志记录激活行为。
   *
   * @param label  操作行为标识。
   * @param name   操作行为名称。
   * @param desc   操作行为描述。
   * @param default_active 激活类行为的激活与否标识。
   * @return 创建的操作日志记录激活行为。
   * @throws LoggableObjectBehaviorAlreadyExistsException
   *     日志记录激活行为已经存在。
   */
  public synchronized ILoggableObjectBehavior createBehaviorSet(
      String label, String name, String desc, boolean default_active)
      throws LoggableObjectBehaviorAlreadyExistsException {
    // Label, name and description are normalized by ValidityManager first, so the existence check
    // below uses the same label the new behavior is built with.
    label = ValidityManager.getLogBehaviorLabel(label);
    name = ValidityManager.getLogBehaviorName(name);
    desc = ValidityManager.getLogBehaviorDesc(desc);

    // Existence is tested by lookup: if getBehavior returns, the label is taken and the exception
    // is thrown. The not-found exception is the normal path to creation. The method is
    // synchronized, so two threads on the same instance cannot both pass this check.
    try {
      getBehavior(label);
      throw new LoggableObjectBehaviorAlreadyExistsException();
    } catch (LoggableObjectBehaviorNotFoundException e) {
      // The new behavior's ID comes from the sequence kept for loggable behaviors.
      long id = SequenceManager.nextID(EpassObjects.LOGGABLE_BEHAVIOR_TYPE_ID);
      ILoggableObjectBehavior oneBehavior = new DBLoggableObjectBehavior(id, this, label, name, desc, default_active);
      // Clears the ID cache so the next count or iteration includes the new behavior.
      myBehaviors = null;
      return oneBehavior;
    }
  }

  /**
   * 根据给定的日志记录激活行为标识获取其对象。
   */
  public ILoggableObjectBehavior getBehavior(String label)
      throws LoggableObjectBehaviorNotFoundException {
    // Builds a new behavior object on every call, looked up by label within this type; it throws
    // if the label is not found.
    return new DBLoggableObjectBehavior(this, label);
  }

  /**
   * Writes name, active flag and description for this ID. Success means exactly one row changed;
   * zero rows is only logged. An SQLException is logged and rethrown as DatabaseHandleException,
   * which must be unchecked because no throws clause is declared.
   */
  private void updateToDB() {
    boolean success = false;

    Connection con = null;
    PreparedStatement pst = null;
    try {
      con = ConnectionManager.getConnection();
      pst = con.prepareStatement(UPDATE_TO_DB);
      pst.setString(1, myName);
      // The boolean is stored as 1 or 0 to match how the loaders read it back.
      pst.setInt(2, (myIsActive? 1: 0));
      pst.setString(3, myDesc);
      pst.setLong(4, myID);
      success = (pst.executeUpdate() == 1);
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      throw new DatabaseHandleException("SQL Exception:[" + e.getMessage() + "]");
    }
    finally {
      // Runs on both paths, so a failed update is logged as false before the exception leaves.
      ourLogger.info("is successful? " + success);
      try {
        if (pst != null) {
          pst.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
    }
  }

  /**
   * Writes all five fields as a new row. Success needs exactly one inserted row, and an
   * SQLException is logged and not rethrown.
   */
  private void insertIntoDB() {
    boolean success = false;

    Connection con = null;
    PreparedStatement pst = null;
    try {
      con = ConnectionManager.getConnection();
      pst = con.prepareStatement(INSERT_LO_TYPE);
      pst.setLong(1, myID);
      pst.setString(2, myLabel);
      pst.setString(3, myName);
      pst.setInt(4, (myIsActive? 1: 0));
      pst.setString(5, myDesc);
      success = (pst.executeUpdate() == 1);
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (pst != null) {
          pst.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
    }
  }

  /**
   * Fills ID, name, active flag and description from the row with this label. No row, or any
   * SQLException, ends in LoggableObjectTypeNotFoundException.
   */
  private void loadFromDBByLabel()
      throws LoggableObjectTypeNotFoundException {
    boolean success = false;

    Connection con = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      con = ConnectionManager.getConnection();
      pst = con.prepareStatement(LOAD_LO_TYPE_BY_LABEL);
      pst.setString(1, myLabel);
      rs = pst.executeQuery();
      // Only the first matching row is used; any further rows are ignored.
      if (rs.next()) {
        myID = rs.getLong(1);
        myName = rs.getString(3);
        // Any value above zero counts as active, so 1 is true and 0 or a negative value is false.
        myIsActive = (rs.getInt(4) > 0? true : false);
        myDesc = rs.getString(5);
      }
      else {
        throw new LoggableObjectTypeNotFoundException("Failed to load Loggable Object type by label<" + myLabel + "> from database.");
      }

      success = true;
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      success = false;
      throw new LoggableObjectTypeNotFoundException("Failed to load Loggable Object type by label<" + myLabel + "> from database.");
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (pst != null) {
          pst.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
    }
  }

  /**
   * Same flow as the label loader, but it binds myID and fills the label from the second column.
   */
  private void loadFromDBByID()
      throws LoggableObjectTypeNotFoundException {
    boolean success = false;

    Connection con = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      con = ConnectionManager.getConnection();
      pst = con.prepareStatement(LOAD_LO_TYPE_BY_ID);
      pst.setLong(1, myID);
      rs = pst.executeQuery();
      if (rs.next()) {
        // The label is known only after this read, because this path starts from the ID alone.
        myLabel = rs.getString(2);
        myName = rs.getString(3);
        myIsActive = (rs.getInt(4) > 0? true : false);
        myDesc = rs.getString(5);
      }
      else {
        throw new LoggableObjectTypeNotFoundException("Failed to load Loggable Object type by label<" + myID + "> from database.");
      }

      success = true;
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      success = false;
      throw new LoggableObjectTypeNotFoundException("Failed to load Loggable Object type by label<" + myID + "> from database.");
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (pst != null) {
          pst.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        ourLogger.error(e.getMessage(), e);
      }
    }
  }
}
