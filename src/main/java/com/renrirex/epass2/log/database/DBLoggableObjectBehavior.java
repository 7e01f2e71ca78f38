/*
 * Represents one loggable-object behavior row in t_eps_log_object_behavior and keeps the object
 * and the row in step. Each constructor either loads the row (by ID, or by owning type plus label)
 * or inserts a new row from its arguments, so a constructed instance matches a row that existed or
 * was just written. Name, description and the active flag are written through: each setter changes
 * the field and then issues an UPDATE keyed by ID, while ID, type and label have no setters. Each
 * database call opens its own connection from ConnectionManager and closes the statement and
 * connection in finally.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.log.ILoggableObjectBehavior;
import com.renrirex.epass2.log.ILoggableObjectType;
import com.renrirex.epass2.log.LoggableObjectBehaviorNotFoundException;
import com.renrirex.epass2.log.LoggableObjectFactory;
import com.renrirex.epass2.log.LoggableObjectTypeNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 数据库方式实现的Loggable Object Behavior实现
 */

public class DBLoggableObjectBehavior implements ILoggableObjectBehavior {

    private static org.apache.log4j.Logger ourLogger = org.apache.log4j.Logger.getLogger(DBLoggableObjectBehavior.class);

    /**
     * Column order here matches the parameter indexes 1 to 6 set in insertIntoDB.
     */
    private static final String INSERT_LO_BEHAVIOR = "INSERT INTO t_eps_log_object_behavior(fLOBehaviorID ,fLOTypeID, fLOBehaviorLabel," +
                                                      "fLOBehaviorName, fLOBehaviorActive, fLOBehaviorDesc) VALUES(?,?,?,?,?,?)" ;

    /**
     * The selected column order (ID, type ID, label, name, active, description) is what both load
     * methods read by index.
     */
    private static final String LOAD_LO_BEHAVIOR_BY_LABEL = "SELECT fLOBehaviorID,fLOTypeID,fLOBehaviorLabel, fLOBehaviorName, fLOBehaviorActive, fLOBehaviorDesc " +
                                                             "FROM t_eps_log_object_behavior "+
                                                             "WHERE  fLOTypeID=?" +
                                                             " AND fLOBehaviorLabel=?" ;

    private static final String LOAD_LO_BEHAVIOR_BY_ID = "SELECT fLOBehaviorID,fLOTypeID,fLOBehaviorLabel, fLOBehaviorName, fLOBehaviorActive, fLOBehaviorDesc " +
                                                         "FROM t_eps_log_object_behavior "+
                                                         "WHERE  fLOBehaviorID=?";

    /**
     * Label and type ID are not in the SET list, so they stay as first inserted.
     */
    private static final String UPDATE_TO_DB = "UPDATE t_eps_log_object_behavior "+
                                               "SET fLOBehaviorName=?, fLOBehaviorActive=?, fLOBehaviorDesc=? "+
                                               "WHERE  fLOBehaviorID=?" ;

    private long myID;
    private ILoggableObjectType myLOType;
    private String myLabel;
    private String myName;
    private String myDesc;
    private boolean myIsActive;

    /**
     * Loads every other field from the row with this ID; throws
     * LoggableObjectBehaviorNotFoundException when no row exists, the query fails, or the row's
     * type ID does not resolve through LoggableObjectFactory.
     */
    public DBLoggableObjectBehavior(long id) throws LoggableObjectBehaviorNotFoundException{
        this.myID = id;
        loadFromDBByID();
    }

    /**
     * Writes a new row immediately from the given values; lo_type must be non-null because its ID
     * is read for the insert, and a failed insert surfaces as an unchecked RuntimeException.
     */
    public DBLoggableObjectBehavior(
            long id,
            ILoggableObjectType lo_type,
            String label,
            String name,
            String desc,
            boolean isActive)
    {
        this.myID = id;
        this.myLOType = lo_type;
        this.myLabel = label;
        this.myName = name;
        this.myDesc = desc;
        this.myIsActive = isActive;
        insertIntoDB();
    }

    /**
     * Looks up the row by lo_type's ID and the label and fills in ID, name, description and active
     * flag from it; not-found and SQL errors both become LoggableObjectBehaviorNotFoundException.
     */
    public DBLoggableObjectBehavior(ILoggableObjectType lo_type, String label)
            throws LoggableObjectBehaviorNotFoundException{
        this.myLOType = lo_type;
        this.myLabel = label;

        LoadFromDBByLabel();
    }


    public long getID() {
        return this.myID;
    }

    public String getLabel() {
        return this.myLabel;
    }

    public String getName() {
        return this.myName;
    }

    /**
     * The field is set before the UPDATE runs, so if the UPDATE throws, this object keeps the new
     * name while the row may still hold the old one.
     */
    public void setName(String new_name) {
        this.myName = new_name;

        updateToDB();
    }

    public String getDesc() {
        return this.myDesc;
    }

    public void setDesc(String new_desc) {
        this.myDesc = new_desc;

        updateToDB();
    }

    public ILoggableObjectType getLOType(){
        return this.myLOType;
    }

    public boolean isLogEnabled() {
        return this.myIsActive;
    }

    public void setLogEnable(boolean logOrNot) {
        // An unchanged flag returns early with no database round trip; setName and setDesc have no
        // such check and always run an UPDATE.
        if(this.myIsActive == logOrNot){
            return;
        }

        this.myIsActive = logOrNot;

        updateToDB();
    }

    /**
     * Name, active flag and description are written together, so each setter also rewrites the
     * other two from the current fields.
     */
    private void updateToDB(){
        Connection con = null;
        PreparedStatement pst = null;

        boolean success = false;

        try {

            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(UPDATE_TO_DB);
            pst.setString(1, myName);
            // The active flag is stored as 1 or 0; the loaders treat any value above 0 as true.
            pst.setInt(2, (myIsActive) ? 1 : 0);
            pst.setString(3, myDesc);
            pst.setLong(4, myID);

            // success (exactly one row updated) is only logged; an ID with no row updates 0 rows
            // and raises no exception.
            success = (pst.executeUpdate() == 1);

        } catch (SQLException sqlEx) {
            ourLogger.error(sqlEx.getMessage(), sqlEx);
            throw new DatabaseHandleException("SQL Exception:[" + sqlEx.getMessage() + "]");

        } finally {
            ourLogger.info("is successful? " + success);
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
        }

    }

    private void insertIntoDB() {

        Connection con = null;
        PreparedStatement pst = null;

        boolean success = false;

        try {

            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(INSERT_LO_BEHAVIOR);
            pst.setLong(1, myID);
            // The type is stored by its ID only.
            pst.setLong(2, myLOType.getID());
            pst.setString(3, myLabel);
            pst.setString(4, myName);
            pst.setInt(5, (myIsActive) ? 1 : 0);
            pst.setString(6, myDesc);

            success = (pst.executeUpdate() == 1);

        } catch (SQLException sqlEx) {
            ourLogger.error(sqlEx.getMessage(), sqlEx);
            // Unlike the update path, a failed insert is rethrown as a plain RuntimeException with
            // the SQLException as its cause.
            throw new RuntimeException(sqlEx.getMessage(), sqlEx);

        } finally {
            ourLogger.info("is successful? " + success);
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
        }


    }

    private void LoadFromDBByLabel() throws LoggableObjectBehaviorNotFoundException {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        boolean success = false;

        try{
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(LOAD_LO_BEHAVIOR_BY_LABEL);
            pst.setLong(1, this.myLOType.getID());
            pst.setString(2, this.myLabel);
            rs  = pst.executeQuery();

            // If several rows match the type and label, only the first is used; the not-found
            // exception thrown here is not a SQLException, so it skips the catch below and only
            // runs the finally block.
            if(!rs.next()){
                throw new LoggableObjectBehaviorNotFoundException(
                        "Failed to load Loggable Object Behavior of loggable object type :"
                        + this.myLOType.getID() + "  with label<" + this.myLabel + "> from database."
                 );
             }

             // Columns 2 and 3 (type ID and label) are skipped because they were the lookup keys
             // and are already set.
             this.myID    = rs.getLong(1);
             this.myName =  rs.getString(4);
             // Example: a stored 1 or 2 gives true, while 0 or a negative value gives false.
             this.myIsActive = (rs.getInt(5) > 0)? true : false;
             this.myDesc  = rs.getString(6);

            success = true;

        } catch (SQLException sqlE) {
            // The SQL cause is logged here, but only a message goes into the rethrown not-found
            // exception.
            success = false;
            ourLogger.error(sqlE.getMessage(), sqlE);
            throw new LoggableObjectBehaviorNotFoundException(
                    "Failed to load Loggable Object Behavior of loggable object type :"
                    + this.myLOType.getID() + "  with label<" + this.myLabel + "> from database.");

        } finally {
            ourLogger.info("is successful? " + success);
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
        }

    }

    private void loadFromDBByID() throws LoggableObjectBehaviorNotFoundException {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        boolean success = false;

        try{
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(LOAD_LO_BEHAVIOR_BY_ID);
            pst.setLong(1, this.myID);
            rs  = pst.executeQuery();

            if(!rs.next()){
                // type and label are not known yet here, so only the id is reported
                throw new LoggableObjectBehaviorNotFoundException(
                        "Failed to load Loggable Object Behavior with id :"
                        + this.myID + " from database."
                 );
             }

             // The type is resolved through the factory from the row's type ID; if that fails, the
             // catch below turns it into a behavior-not-found error.
             this.myLOType = LoggableObjectFactory.getFactoryInstance().getLoggableObjectType(rs.getLong( 2 ));
             this.myLabel    = rs.getString(3);
             this.myName  = rs.getString(4);
             this.myIsActive = (rs.getInt(5) > 0)? true : false;
             this.myDesc  = rs.getString(6);

            success = true;

        } catch (SQLException sqlE) {
            success = false;
            ourLogger.error(sqlE.getMessage(), sqlE);
            throw new LoggableObjectBehaviorNotFoundException(
                    "Failed to load Loggable Object Behavior with id :" + this.myID + " from database.");

        } catch (LoggableObjectTypeNotFoundException e) {
            success = false;
            ourLogger.error(e.getMessage(), e);
            throw new LoggableObjectBehaviorNotFoundException(
                    "Failed to load Loggable Object Behavior with id :" + this.myID + " from database.");

        }finally {
            ourLogger.info("is successful? " + success);
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlEx) {
                ourLogger.error(sqlEx.getMessage(), sqlEx);
            }
        }

    }
}
