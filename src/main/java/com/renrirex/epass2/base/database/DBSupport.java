package com.renrirex.epass2.base.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.util.LongList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The JDBC steps shared by the classes of this package: every statement runs on its own connection
 * from ConnectionManager, closed in finally, and an SQLException becomes a DatabaseHandleException.
 * Parameters are bound by type: String, Long, Integer, Date (as a timestamp) and null.
 */
public final class DBSupport {
    private static Logger ourLogger = Logger.getLogger(DBSupport.class);

    private DBSupport() {
    }

    /**
     * Runs one insert, update or delete.
     * @return the number of rows changed
     */
    public static int update(String sql, Object[] params) {
        Connection con = null;
        PreparedStatement pst = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(sql);
            bind(pst, params);
            return pst.executeUpdate();
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(null, pst, con);
        }
    }

    /**
     * @return the first column of every row, as longs
     */
    public static long[] queryLongs(String sql, Object[] params) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(sql);
            bind(pst, params);
            rs = pst.executeQuery();
            LongList list = new LongList();
            while (rs.next()) {
                list.add(rs.getLong(1));
            }
            return list.toArray();
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(rs, pst, con);
        }
    }

    /**
     * @return the first column of every row, as strings
     */
    public static List queryStrings(String sql, Object[] params) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(sql);
            bind(pst, params);
            rs = pst.executeQuery();
            List list = new ArrayList();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
            return list;
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(rs, pst, con);
        }
    }

    /**
     * @return the first column of the first row as a long, or the given value when there is no row
     */
    public static long queryLong(String sql, Object[] params, long whenNoRow) {
        long[] values = queryLongs(sql, params);
        return values.length == 0 ? whenNoRow : values[0];
    }

    /**
     * @return the first column of the first row as a string, or null when there is no row
     */
    public static String queryString(String sql, Object[] params) {
        List values = queryStrings(sql, params);
        return values.isEmpty() ? null : (String) values.get(0);
    }

    /**
     * @return the first column of the first row as a date, or null when there is no row or no date
     */
    public static Date queryDate(String sql, Object[] params) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(sql);
            bind(pst, params);
            rs = pst.executeQuery();
            return rs.next() ? toDate(rs.getTimestamp(1)) : null;
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(rs, pst, con);
        }
    }

    /**
     * @return a plain Date for a timestamp read from a result set, null for null
     */
    public static Date toDate(Timestamp time) {
        return time == null ? null : new Date(time.getTime());
    }

    /**
     * The paging rule of the lists: a negative start, a count below 1 or a start past the last id
     * gives nothing, a count reaching past the end gives the ids that remain.
     *
     * @return the ids from the start index (0 is the first), at most count of them
     */
    public static long[] range(long[] ids, int from, int count) {
        if (from < 0 || count <= 0 || from >= ids.length) {
            return new long[0];
        }
        int to = (int) Math.min((long) from + count, ids.length);
        long[] part = new long[to - from];
        System.arraycopy(ids, from, part, 0, part.length);
        return part;
    }

    public static Long id(long value) {
        return new Long(value);
    }

    /**
     * @return an int flag for a boolean column
     */
    public static Integer flag(boolean value) {
        return new Integer(value ? 1 : 0);
    }

    public static void bind(PreparedStatement pst, Object[] params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            Object value = params[i];
            if (value == null) {
                pst.setNull(i + 1, Types.VARCHAR);
            } else if (value instanceof String) {
                pst.setString(i + 1, (String) value);
            } else if (value instanceof Long) {
                pst.setLong(i + 1, ((Long) value).longValue());
            } else if (value instanceof Integer) {
                pst.setInt(i + 1, ((Integer) value).intValue());
            } else if (value instanceof Date) {
                pst.setTimestamp(i + 1, new Timestamp(((Date) value).getTime()));
            } else {
                throw new IllegalArgumentException("unsupported parameter " + value.getClass().getName());
            }
        }
    }

    public static DatabaseHandleException fail(SQLException e) {
        ourLogger.error(e.getMessage(), e);
        return new DatabaseHandleException("SQL Exception:[" + e.getMessage() + "]");
    }

    public static void close(ResultSet rs, Statement pst, Connection con) {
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
