/*
 * Writes event records into the table t_eps_opt_log through JDBC and reads them back as LogInfo
 * objects. Every log overload ends in the seven-argument one, which first asks the system
 * maintainer whether event logging is on; insert failures are only logged, never thrown. The three
 * query methods map rows through buildList. They, and remove, turn an SQLException into a
 * DatabaseHandleException. Each call takes its own connection from ConnectionManager and closes
 * its statement and connection in finally.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.log.EventLogger;
import com.renrirex.epass2.log.LogInfo;
import com.renrirex.epass2.log.searcher.EventLogSearcherList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * EventLogger子类，用以将事件信息记录在数据库里<br>
 * 
 */
public class DBEventLogger extends EventLogger {
  private static Logger ourLogger = Logger.getLogger(DBEventLogger.class);
  
	/**
	 * Placeholder order is time, operator, type, info, IP, app name, success flag, and the setter
	 * indexes in log follow it.
	 */
	private static final String INSERT_LOG_INFO = "INSERT INTO t_eps_opt_log(fTime, fOperator, fOptType, fOptInfo, fIPAddress, fAppName, fIsSuccess) "
			+ "VALUES(?,?,?,?,?,?,?)";

	/**
	 * Ends with a space so that getAllLogInfoByCondition can append WHERE directly. With no ORDER
	 * BY, getAllLogInfo returns rows in whatever order the database yields.
	 */
	private static final String SELECT_ALL_LOG_INFO = "SELECT fTime, fOperator, fOptType, fOptInfo, fIPAddress, fAppName, fIsSuccess FROM t_eps_opt_log ";

	private static final String SELECT_ALL_LOG_INFO_BY_TYPE = "SELECT fTime, fOperator, fOptType, fOptInfo, fIPAddress, fAppName, fIsSuccess FROM t_eps_opt_log "
			+ "WHERE fOptType = ? ORDER BY fTime DESC";

	/**
	 * Matches on time, operator, type and success flag only, so every row sharing these four
	 * values is deleted, not just one.
	 */
	private static String DELETE_CONFIG_VALUE = "DELETE FROM t_eps_opt_log "
			+ "WHERE fTime=? AND fOperator=? AND fOptType=? AND fIsSuccess=?";

	/**
	 * Uses empty strings for IP and app, and 1 as the success flag.
	 */
	public void log(long time, long operator, int logType, String info) {
		log(time, "", "", operator, logType, info, 1);
	}

	public void log(long time, String ip, String app, long operator,
			int logType, String info) {
		log(time, ip, app, operator, logType, info, 1);
	}

  /**
   * The maintainer's switch is checked on every call, before any database work. When logging is
   * off, the event is dropped and only a debug line records that. isSuccess is stored as given,
   * with no range check.
   */
  public void log(long time, String ip, String app, long operator, int logType,
      String info, int isSuccess) {
    ISystemMaintainer systemMaintainer = AuthorizationFactory.getInstance()
        .getSystemMaintainer();
    if (!systemMaintainer.isEventLogEnabled()) {
      if (ourLogger.isDebugEnabled()) {
        ourLogger.debug("event[ type:" + logType + ", info: " + info
            + "] will not be logged, cause logging is not enabled.");
      }
      return;
    }

	Connection con = null;
	PreparedStatement pst = null;
	boolean success = false;
	try {
		con = ConnectionManager.getConnection();
		pst = con.prepareStatement(INSERT_LOG_INFO);
		pst.setLong(1, time);
		pst.setLong(2, operator);
		pst.setInt(3, logType);
		pst.setString(4, info);
		pst.setString(5, ip);
		pst.setString(6, app);
		pst.setInt(7, isSuccess);
		// Success means exactly one row inserted. An SQLException is caught and logged here, so
		// callers never learn that an insert failed.
		int count = pst.executeUpdate();
      if (count == 1)
        success = true;
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
    }
    finally {
      ourLogger.info("is successful? " + success);
      // Each close has its own try, so a failure closing the statement still lets the connection
      // be closed.
      try {
        if (pst != null)
          pst.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (con != null)
          con.close();
      }
      catch (SQLException e2) {
        ourLogger.error(e2.getMessage(), e2);
      }
    }
  }

  /**
   * Returns every stored row, in no set order. On an SQLException the finally block closes
   * resources before the DatabaseHandleException reaches the caller.
   */
  public List getAllLogInfo() {
  	List result = new ArrayList();
    Connection con = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    boolean success = false;
    try {
      con = ConnectionManager.getConnection();
      pst = con.prepareStatement(SELECT_ALL_LOG_INFO);
      rs = pst.executeQuery();
      buildList(result, rs);
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      throw new DatabaseHandleException("SQL Exception:[" + e.getMessage()
          + "]");
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (pst != null)
          pst.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (rs != null)
          rs.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (con != null)
          con.close();
      }
      catch (SQLException e2) {
        ourLogger.error(e2.getMessage(), e2);
      }
    }
    return result;
  }

  public List getAllLogInfoByLogType(int logType) {
	List result = new ArrayList();
	Connection con = null;
	PreparedStatement pst = null;
	ResultSet rs = null;
	boolean success = false;
	try {
		con = ConnectionManager.getConnection();
		pst = con
			.prepareStatement(SELECT_ALL_LOG_INFO_BY_TYPE);
		// The type is bound as a parameter, and rows come back newest first by fTime.
		pst.setInt(1, logType);
		rs = pst.executeQuery();
		buildList(result, rs);
	}
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      throw new DatabaseHandleException("SQL Exception:[" + e.getMessage()
          + "]");
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (pst != null)
          pst.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (rs != null)
          rs.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (con != null)
          con.close();
      }
      catch (SQLException e2) {
        ourLogger.error(e2.getMessage(), e2);
      }
    }
    return result;
  }

  /**
   * Returns null, not an empty list, when there are no searchers. With two searchers and relation
   * OR, the query becomes the base SELECT plus " WHERE c1 OR c2 ORDER BY fTime DESC".
   */
  public List getAllLogInfoByCondition(EventLogSearcherList searchers) {
    if(searchers.isEmpty()) {
      return null;
    }
    String andor = " AND ";
    if(searchers.getSearchRelation().equals(EventLogSearcherList.SEARCH_RELATION_OR))
      andor = " OR ";
    StringBuffer search = new StringBuffer();
    search.append(SELECT_ALL_LOG_INFO);
    search.append(" WHERE ");
    for(int i = 0; i < searchers.size(); i++){
      if(i > 0)
        search.append(andor);
      // Each condition text is inserted verbatim and without parentheses, so it must be valid SQL
      // over this table's columns. An AND or OR inside one condition groups with the joiner by
      // normal SQL precedence.
      search.append(searchers.get(i).composeSearchCondition());
    }
    search.append(" ORDER BY fTime DESC");
    // Prints the whole generated query to standard output on every call.
    System.out.println(search.toString());
    List result = new ArrayList();
    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    boolean success = false;
    try {
      con = ConnectionManager.getConnection();
      st = con.createStatement();
      rs = st.executeQuery(search.toString());
      buildList(result, rs);
    }
    catch (SQLException e) {
      ourLogger.error(e.getMessage(), e);
      throw new DatabaseHandleException("SQL Exception:[" + e.getMessage()
          + "]");
    }
    finally {
      ourLogger.info("is successful? " + success);
      try {
        if (st != null)
          st.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (rs != null)
          rs.close();
      }
      catch (SQLException e1) {
        ourLogger.error(e1.getMessage(), e1);
      }
      try {
        if (con != null)
          con.close();
      }
      catch (SQLException e2) {
        ourLogger.error(e2.getMessage(), e2);
      }
    }
    return result;  
  }  

	/**
	 * Reads columns by position, so it depends on the seven-column order of the SELECT constants.
	 * Null info, IP and app become empty strings, while JDBC returns 0 for a null time, operator,
	 * type or status.
	 */
	private void buildList(List result, ResultSet rs) throws SQLException {
		while (rs.next()) {
			long time = rs.getLong(1);
			long userId = rs.getLong(2);
			int type = rs.getInt(3);
			String value = "";
			value = rs.getString(4);
			String info = value == null ? "" : value;
			value = rs.getString(5);
			String ip = value == null ? "" : value;
			value = rs.getString(6);
			String app = value == null ? "" : value;
			int status = rs.getInt(7);
			// The argument order matches log's parameters: time, IP, app, operator, type, info,
			// status.
			LogInfo logInfo = new LogInfo(time, ip, app, userId, type, info,
					status);
			result.add(logInfo);
		}
	}

	/**
	 * A row matches only if its stored time equals the long from info.getTime().getTime(). The
	 * update count is ignored, so a delete that removes nothing still counts as success.
	 */
	public void remove(LogInfo info) {
		Connection con = null;
		PreparedStatement pst = null;
		boolean success = false;
		try {
			con = ConnectionManager.getConnection();
			pst = con.prepareStatement(DELETE_CONFIG_VALUE);
			pst.setLong(1, info.getTime().getTime());
			pst.setLong(2, info.getUserID());
			pst.setInt(3, info.getType());
			pst.setInt(4, info.getSuccessStatus());
			pst.executeUpdate();
			success = true;
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
			throw new DatabaseHandleException("SQL Exception:[" + e.getMessage()
					+ "]");
		} finally {
			ourLogger.info("is successful? " + success);
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException e1) {
				ourLogger.error(e1.getMessage(), e1);
			}
			try {
				if (con != null)
					con.close();
			} catch (SQLException e2) {
				ourLogger.error(e2.getMessage(), e2);
			}
		}
    }
}
