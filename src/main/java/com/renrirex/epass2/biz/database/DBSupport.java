package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.util.LongList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The JDBC steps shared by the loaders of this package: every statement runs on its own connection
 * from ConnectionManager, closed in finally, and an SQLException becomes a DatabaseHandleException.
 * Parameters are bound by type: String, Long, Integer, Date (as a timestamp) and null.
 */
final class DBSupport {
    private static Logger ourLogger = Logger.getLogger(DBSupport.class);

    /**
     * Makes one bean (or other value) of the current row of a result set.
     */
    interface RowReader {
        Object read(ResultSet rs) throws SQLException;
    }

    private DBSupport() {
    }

    /**
     * Runs one insert, update or delete.
     * @return the number of rows changed
     */
    static int update(String sql, Object[] params) {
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
     * @return what the reader makes of every row, in order
     */
    static List query(String sql, Object[] params, RowReader reader) {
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
                list.add(reader.read(rs));
            }
            return list;
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(rs, pst, con);
        }
    }

    /**
     * @return what the reader makes of the first row, or null when there is no row
     */
    static Object queryOne(String sql, Object[] params, RowReader reader) {
        List list = query(sql, params, reader);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the first column of every row, as longs
     */
    static long[] queryLongs(String sql, Object[] params) {
        List values = query(sql, params, new RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                return new Long(rs.getLong(1));
            }
        });
        LongList list = new LongList(values.size());
        for (int i = 0; i < values.size(); i++) {
            list.add(((Long) values.get(i)).longValue());
        }
        return list.toArray();
    }

    /**
     * @return the first column of every row, as ints
     */
    static int[] queryInts(String sql, Object[] params) {
        long[] values = queryLongs(sql, params);
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            ints[i] = (int) values[i];
        }
        return ints;
    }

    /**
     * @return the first column of the first row as a long, or the given value when there is no row
     */
    static long queryLong(String sql, Object[] params, long whenNoRow) {
        long[] values = queryLongs(sql, params);
        return values.length == 0 ? whenNoRow : values[0];
    }

    /**
     * @return the first column of the first row as a string, or null when there is no row
     */
    static String queryString(String sql, Object[] params) {
        return (String) queryOne(sql, params, new RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                return rs.getString(1);
            }
        });
    }

    /**
     * @return an int flag for a boolean column
     */
    static Integer flag(boolean value) {
        return new Integer(value ? 1 : 0);
    }

    static Long id(long value) {
        return new Long(value);
    }

    static Integer id(int value) {
        return new Integer(value);
    }

    static void bind(PreparedStatement pst, Object[] params) throws SQLException {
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

    static DatabaseHandleException fail(SQLException e) {
        ourLogger.error(e.getMessage(), e);
        return new DatabaseHandleException("SQL Exception:[" + e.getMessage() + "]");
    }

    static void close(ResultSet rs, PreparedStatement pst, Connection con) {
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
