/*
 * Assigns each (sort type, object ID) pair a numeric position stored in t_eps_sort_util and keeps,
 * per type, an in-memory map from ID to position. getIndex answers from that map and falls back to
 * getIndexFromDB, which reads the row or appends a new one after the type's current maximum. The
 * move methods rewrite positions in the table only, and their public wrappers then clear the
 * type's cached map so later getIndex calls reread the changed rows. All public methods
 * synchronize on the one shared instance, so cache reads and updates do not interleave.
 */
package com.renrirex.epass2.sortutil;

import com.renrirex.epass2.database.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * 维护 t_eps_sort_util 表中每种排序类型下各对象的排序索引，并按类型在内存中缓存。
 */
public class SortIndexManager {
	private static Logger ourLogger = Logger.getLogger(SortIndexManager.class);
	/**
	 * The only instance; the constructor is private, so every caller shares this one cache through
	 * getInstance.
	 */
	private static SortIndexManager INSTANCE = new SortIndexManager();
	/**
	 * Maps a sort type string to a map from Long object ID to Long index; getIndex creates the
	 * inner maps lazily.
	 */
	private Map myTypeCache = new HashMap();

	private SortIndexManager() {
	}

	public static SortIndexManager getInstance() {
		return SortIndexManager.INSTANCE;
	}

	/**
	 * Returns the cached index if present; otherwise it asks the database and caches the answer
	 * until the type's map is cleared. The 0 returned when the database call fails is cached the
	 * same way.
	 */
	public synchronized long getIndex(String type, long ID) {
		Map indexCache = (Map) myTypeCache.get(type);
		if (indexCache == null) {
			indexCache = new HashMap();
			myTypeCache.put(type, indexCache);
		}
		// Keys are boxed Long values; Long equality compares values, so a new Long made on each
		// call still finds earlier entries.
		Long indexL = (Long) indexCache.get(new Long(ID));
		if (indexL == null) {
			indexL = new Long(getIndexFromDB(type, ID));
			indexCache.put(new Long(ID), indexL);
		}
		return indexL.longValue();
	}

	/**
	 * Looks the pair up and, if no row exists, inserts one with index max+1 for that type, all on
	 * one connection. Returns 0 after logging any SQLException.
	 */
	private long getIndexFromDB(String type, long ID) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sqlGetID = "select * from t_eps_sort_util "
					+ "where fd_type = ? and fd_id = ?";
			String sqlGetTypeMax = "select max(fd_index) as fd_index from t_eps_sort_util "
					+ "where fd_type = ?";
			String sqlInsert = "insert into t_eps_sort_util "
					+ "(fd_type, fd_id, fd_index)"
					+ "values (?, ?, ?)";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlGetID);
			pstmt.setString(1, type);
			pstmt.setLong(2, ID);
			rs = pstmt.executeQuery();
			// An existing row wins, so repeated calls never add a second row for the pair; the
			// finally block still closes everything on this early return.
			if (rs.next()) {
				return rs.getLong("fd_index");
			}
			rs.close();
			pstmt.close();
			pstmt = conn.prepareStatement(sqlGetTypeMax);
			pstmt.setString(1, type);
			rs = pstmt.executeQuery();
			long oldMax = 0;
			// max() yields one row even for a type with no rows; its value is then SQL NULL, which
			// getLong reads as 0, so the first object of a type gets index 1.
			if (rs.next()) {
				oldMax = rs.getLong("fd_index");
			}
			// Example: existing indexes 1, 2 and 5 give oldMax 5 and newIndex 6, so new objects go
			// to the end.
			long newIndex = oldMax + 1;
			rs.close();
			pstmt.close();
			pstmt = conn.prepareStatement(sqlInsert);
			pstmt.setString(1, type);
			pstmt.setLong(2, ID);
			pstmt.setLong(3, newIndex);
			pstmt.executeUpdate();
			return newIndex;
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
			return 0;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				;
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * The move runs first and the cache is cleared after it, so the index the move read and cached
	 * cannot outlive the change.
	 */
	public synchronized void moveUp(String type, long ID) {
		_moveUp(type, ID);
		flushCachedSortType(type);
	}

	private void _moveUp(String type, long ID) {
		// Also creates the row if it is missing, so an unseen object is first appended and then
		// moved.
		long currentIndex = getIndex(type, ID);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The first row of this descending query holds the nearest lower index, the neighbour
			// directly above in the order.
			String sqlLesserOne = "select * from t_eps_sort_util where fd_type = ? and fd_index < ? "
					+ "order by fd_index desc";
			String sqlSwapIndex = "update t_eps_sort_util set fd_index = ? "
					+ "where fd_type = ? and fd_id = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlLesserOne);
			pstmt.setString(1, type);
			pstmt.setLong(2, currentIndex);
			rs = pstmt.executeQuery();
			// With no lower index the object is already first and nothing changes.
			if (rs.next()) {
				long lesserOne = rs.getLong("fd_index");
				long lesserOneID = rs.getLong("fd_id");
				pstmt.close();
				// 原来 lesserOne 的索引加到 currentIndex 上
				pstmt = conn.prepareStatement(sqlSwapIndex);
				pstmt.setLong(1, lesserOne);
				pstmt.setString(2, type);
				pstmt.setLong(3, ID);
				pstmt.executeUpdate();
				// 原来 currentIndex 的索引加到 lesserOne 上
				pstmt.setLong(1, currentIndex);
				pstmt.setString(2, type);
				pstmt.setLong(3, lesserOneID);
				pstmt.executeUpdate();
			}
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				;
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
	}

	public synchronized void moveDown(String type, long ID) {
		_moveDown(type, ID);
		flushCachedSortType(type);
	}

	/**
	 * Mirror of _moveUp: the ascending query's first row is the nearest greater index, the
	 * neighbour directly below, and the two indexes are swapped; an object already last stays
	 * where it is.
	 */
	private void _moveDown(String type, long ID) {
		long currentIndex = getIndex(type, ID);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sqlLesserOne = "select * from t_eps_sort_util where fd_type = ? and fd_index > ?"
					+ " order by fd_index asc";
			String sqlSwapIndex = "update t_eps_sort_util set fd_index = ? where fd_type = ?"
					+ " and fd_id = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlLesserOne);
			pstmt.setString(1, type);
			pstmt.setLong(2, currentIndex);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				long greaterOne = rs.getLong("fd_index");
				long greaterOneID = rs.getLong("fd_id");
				pstmt.close();
				// 原来 greaterOne 的索引加到 currentIndex 上
				pstmt = conn.prepareStatement(sqlSwapIndex);
				pstmt.setLong(1, greaterOne);
				pstmt.setString(2, type);
				pstmt.setLong(3, ID);
				pstmt.executeUpdate();
				// 原来 currentIndex 的索引加到 greaterOne 上
				pstmt.setLong(1, currentIndex);
				pstmt.setString(2, type);
				pstmt.setLong(3, greaterOneID);
				pstmt.executeUpdate();
			}
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				;
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
	}

	public synchronized void moveTop(String type, long ID) {
		_moveTop(type, ID);
		flushCachedSortType(type);
	}

	/**
	 * Gives the object an index one below the smallest index of its type instead of swapping, so
	 * every other row keeps its value.
	 */
	private void _moveTop(String type, long ID) {
		// 确保该对象在表中已有索引记录
		getIndex(type, ID);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sqlTop = "select fd_type, fd_id, fd_index from t_eps_sort_util "
					+ "where fd_type = ? order by fd_index asc";
			String sqlUpdateIndex = "update t_eps_sort_util set fd_index = ? where "
					+ "fd_type = ? and fd_id = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlTop);
			pstmt.setString(1, type);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				long topIndex = rs.getLong("fd_index");
				pstmt.close();
				pstmt = conn.prepareStatement(sqlUpdateIndex);
				// Example: a smallest index of 1 gives the object 0; if the object already holds
				// the smallest index it still drops by one, so indexes can reach zero or below.
				pstmt.setLong(1, topIndex - 1);
				pstmt.setString(2, type);
				pstmt.setLong(3, ID);
				pstmt.executeUpdate();
			}
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				;
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
	}

	public synchronized void moveBottom(String type, long ID) {
		_moveBottom(type, ID);
		flushCachedSortType(type);
	}

	/**
	 * Mirror of _moveTop: the object's index becomes one above the largest index of its type, for
	 * example a largest index of 6 gives 7.
	 */
	private void _moveBottom(String type, long ID) {
		// 确保该对象在表中已有索引记录
		getIndex(type, ID);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sqlBottom = "select fd_type, fd_id, fd_index from t_eps_sort_util "
					+ "where fd_type = ? order by fd_index desc";
			String sqlUpdateIndex = "update t_eps_sort_util set " + "fd_index = ? where "
					+ "fd_type = ? and fd_id = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlBottom);
			pstmt.setString(1, type);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				long topIndex = rs.getLong("fd_index");
				pstmt.close();
				pstmt = conn.prepareStatement(sqlUpdateIndex);
				pstmt.setLong(1, topIndex + 1);
				pstmt.setString(2, type);
				pstmt.setLong(3, ID);
				pstmt.executeUpdate();
			}
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				;
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Deletes every row of the type and drops its cached map, so later getIndex calls number the
	 * objects from 1 in the order they are asked for.
	 */
	public synchronized void flushIndex(String sortType) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			String sqlDelete = "delete from t_eps_sort_util where fd_type = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlDelete);
			pstmt.setString(1, sortType);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
		// Runs even when the delete failed, because the SQLException is caught above.
		myTypeCache.remove(sortType);
	}

	/**
	 * Deletes one object's row and clears the type's whole cached map; if that object is asked for
	 * again it gets a fresh index after the current maximum.
	 */
	public synchronized void flushIndex(String sortType, long ID) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			String sqlDelete = "delete from t_eps_sort_util where fd_type = ? and fd_id = ?";
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(sqlDelete);
			pstmt.setString(1, sortType);
			pstmt.setLong(2, ID);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			ourLogger.error(e.getMessage(), e);
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				;
				if (conn != null) {
					conn.close();
				}
				;
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
		flushCachedSortType(sortType);
	}

	/**
	 * Empties the type's map but keeps it registered, whereas flushIndex(String) removes the entry
	 * altogether.
	 */
	private void flushCachedSortType(String sortType) {
		Map indexCache = (Map) myTypeCache.get(sortType);
		if (indexCache != null) {
			indexCache.clear();
		}
	}

}
