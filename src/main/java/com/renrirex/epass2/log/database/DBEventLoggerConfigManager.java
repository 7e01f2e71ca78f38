/*
 * Keeps per-type configuration strings for client operation event logging in table
 * t_eps_opt_log_config, with an in-memory map in front of the table. Reads go through
 * getLoggerConfigValue, which fills the map on a miss, including a null entry for a type that has
 * no row. Writes choose insert or update by reading first, then drop the map entry so the next
 * read reloads the row from the table. Every public method is synchronized on the instance, so one
 * caller's map and table changes are not interleaved with another's.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.log.EventLoggerConfigManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 
 * 存放记录客户操作事件的ClientEvent类型配置值 通过该类实现数据库不同值的合理化系统配置
 * 
 */
public class DBEventLoggerConfigManager extends EventLoggerConfigManager {

	private static org.apache.log4j.Logger ourLogger = org.apache.log4j.Logger
			.getLogger(DBEventLoggerConfigManager.class);

	/**
	 * Cache keyed by Integer event type; a key mapped to null records that the table has no row
	 * for that type, so that lookup is not repeated.
	 */
	private java.util.Map ourConfigValues = new java.util.HashMap();

	private static final String SET_CONFIG_VALUE = "INSERT INTO t_eps_opt_log_config"
			+ " (fOptType, fConfigValue) VALUES (?, ?)";

	private static final String UPDATE_CONFIG_VALUE = "UPDATE t_eps_opt_log_config"
			+ " SET fConfigValue=?" + " WHERE fOptType=?";

	private static final String GET_CONFIG_VALUE = "SELECT fConfigValue"
			+ " FROM t_eps_opt_log_config"
			+ " WHERE fOptType=?";
		private static String DELETE_CONFIG_VALUE = "DELETE FROM t_eps_opt_log_config"
			+ " WHERE fOptType=?";
	/**
	 * 设置指定输出类型对应输出值，可以设置新值和更新已有值
	 * 
	 * @param type
	 *            输出类型支持ClientEventType 返回值类型为整型
	 * @param value
	 *            需要输出的值 不能为null
	 */
	public synchronized void setLoggerConfigValue(int type, String value) {
		// Null is rejected because getLoggerConfigValue also reports a missing row as null, so the
		// insert-or-update choice below relies on stored values never being null.
		if (value == null) {
			throw new IllegalArgumentException("value should not be NULL");
		}

		// This read may run a query and cache the current value; it re-enters this object's lock,
		// which Java allows because the caller already holds it. Example: type 3 with no row reads
		// null, so an INSERT runs; a second call for type 3 then reads the stored string and runs
		// an UPDATE instead.
		String valueInDB = this.getLoggerConfigValue(type);
		if (valueInDB == null) {
			this.insertIntoDB(type, value);
		} else {
			this.updateToDB(type, value);
		}

		// The entry is dropped rather than set to the new value, so the next read fetches the row
		// as stored; this line is reached only when the write did not throw.
		ourConfigValues.remove(new Integer(type));
	}

	/**
	 * 获取指定类型对应的输出值，如果没有对应的输出则返回Null 支持ClientEventType
	 */
	public synchronized String getLoggerConfigValue(int type) {
		Integer key = new Integer(type);
		String result = (String) ourConfigValues.get(key);

		// containsKey, not a null result, decides whether to query, so a cached null (no row) is
		// returned without touching the database.
		if (!ourConfigValues.containsKey(key)) {

			Connection con = null;
			PreparedStatement pst = null;
			ResultSet rs = null;

			boolean success = false;

			try {

				con = ConnectionManager.getConnection();
				pst = con.prepareStatement(GET_CONFIG_VALUE);
				pst.setInt(1, type);

				rs = pst.executeQuery();

				// Only the first matching row is used; a missing row is cached as null.
				if (rs.next()) {
					result = rs.getString(1);
					ourConfigValues.put(key, result);
				} else {
					ourConfigValues.put(key, null);
				}

			} catch (SQLException sqlEx) {
				ourLogger.error(sqlEx.getMessage(), sqlEx);
				// The error is logged with its stack trace and rethrown as DatabaseHandleException
				// carrying only the message; the map gets no entry for this type.
				throw new DatabaseHandleException("SQL Exception:["
						+ sqlEx.getMessage() + "]");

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
		return result;
	}

	/**
	 * 删除指定类型对应的输出定义
	 * 
	 * @param type
	 *            输出类型支持ClientEventType 返回值类型为整型
	 */
	public synchronized void removeObjectLoggerConfig(int type) {

		Connection con = null;
		PreparedStatement pst = null;

		try {

			con = ConnectionManager.getConnection();
			pst = con.prepareStatement(DELETE_CONFIG_VALUE);
			pst.setInt(1, type);

			pst.executeUpdate();

			// The cache entry is cleared only after the DELETE returns, so a failed delete leaves
			// the cached value in place; deleting zero rows is not treated as an error.
			ourConfigValues.remove(new Integer(type));

		} catch (SQLException sqlEx) {
			ourLogger.error(sqlEx.getMessage(), sqlEx);
			throw new DatabaseHandleException("SQL Exception:["
					+ sqlEx.getMessage() + "]");

		} finally {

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

	// *********************************************************************
	// Private Method
	// *********************************************************************

	private void updateToDB(int type, String value) {

		Connection con = null;
		PreparedStatement pst = null;

		boolean success = false;

		try {

			con = ConnectionManager.getConnection();
			pst = con.prepareStatement(UPDATE_CONFIG_VALUE);
			pst.setString(1, value);
			pst.setInt(2, type);

			// success is true only when exactly one row changed, and it is only logged, so an
			// UPDATE that matches no row does not raise an error.
			success = (pst.executeUpdate() == 1);

		} catch (SQLException sqlEx) {
			ourLogger.error(sqlEx.getMessage(), sqlEx);
			throw new DatabaseHandleException("SQL Exception:["
					+ sqlEx.getMessage() + "]");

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

	private void insertIntoDB(int type, String value) {

		Connection con = null;
		PreparedStatement pst = null;

		boolean success = false;

		try {

			con = ConnectionManager.getConnection();
			pst = con.prepareStatement(SET_CONFIG_VALUE);
			pst.setInt(1, type);
			pst.setString(2, value);

			// As in updateToDB, the one-row check only feeds the log line.
			success = (pst.executeUpdate() == 1);

		} catch (SQLException sqlEx) {
			ourLogger.error(sqlEx.getMessage(), sqlEx);
			throw new DatabaseHandleException("SQL Exception:["
					+ sqlEx.getMessage() + "]");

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
}
