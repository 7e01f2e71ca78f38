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
 * The JDBC steps shared by the database classes: every statement runs on its own connection
 * from ConnectionManager, closed in finally, and an SQLException becomes a DatabaseHandleException.
 * Parameters are bound by type: String, Long, Integer, Date (as a timestamp) and null.
 */
public final class DBSupport {
    private static Logger ourLogger = Logger.getLogger(DBSupport.class);

    /**
     * Makes one bean (or other value) of the current row of a result set.
     */
    public interface RowReader {
        Object read(ResultSet rs) throws SQLException;
    }

    private static final RowReader LONG_READER = new RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            return new Long(rs.getLong(1));
        }
    };

    private static final RowReader STRING_READER = new RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            return rs.getString(1);
        }
    };

    private static final RowReader DATE_READER = new RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            return toDate(rs.getTimestamp(1));
        }
    };

    /**
     * Reads every column of the row as its JDBC object.
     */
    private static final RowReader ROW_READER = new RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            Object[] row = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            return row;
        }
    };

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
     * @return what the reader makes of every row, in order
     */
    public static List query(String sql, Object[] params, RowReader reader) {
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
    public static Object queryOne(String sql, Object[] params, RowReader reader) {
        List list = query(sql, params, reader);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return every row as an Object[] of its columns (as JDBC objects)
     */
    public static List queryRows(String sql, Object[] params) {
        return query(sql, params, ROW_READER);
    }

    /**
     * @return the columns of the first row (as JDBC objects), or null when there is no row
     */
    public static Object[] queryRow(String sql, Object[] params) {
        return (Object[]) queryOne(sql, params, ROW_READER);
    }

    /**
     * @return the first column of every row, as longs
     */
    public static long[] queryLongs(String sql, Object[] params) {
        List values = query(sql, params, LONG_READER);
        LongList list = new LongList(values.size());
        for (int i = 0; i < values.size(); i++) {
            list.add(((Long) values.get(i)).longValue());
        }
        return list.toArray();
    }

    /**
     * @return the first column of every row, as ints
     */
    public static int[] queryInts(String sql, Object[] params) {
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
    public static long queryLong(String sql, Object[] params, long whenNoRow) {
        long[] values = queryLongs(sql, params);
        return values.length == 0 ? whenNoRow : values[0];
    }

    /**
     * @return the first column of every row, as strings
     */
    public static List queryStrings(String sql, Object[] params) {
        return query(sql, params, STRING_READER);
    }

    /**
     * @return the first column of the first row as a string, or null when there is no row
     */
    public static String queryString(String sql, Object[] params) {
        return (String) queryOne(sql, params, STRING_READER);
    }

    /**
     * @return the first column of every row, as dates (null for no date)
     */
    public static List queryDates(String sql, Object[] params) {
        return query(sql, params, DATE_READER);
    }

    /**
     * @return the first column of the first row as a date, or null when there is no row or no date
     */
    public static Date queryDate(String sql, Object[] params) {
        return (Date) queryOne(sql, params, DATE_READER);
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

    public static Integer id(int value) {
        return new Integer(value);
    }

    /**
     * @return an int flag for a boolean column
     */
    public static Integer flag(boolean value) {
        return new Integer(value ? 1 : 0);
    }

    /**
     * @return "?,?,?" for three parameters
     */
    public static String marks(int count) {
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return marks.toString();
    }

    /**
     * @return the longs as Long parameters
     */
    public static Object[] params(long[] values) {
        Object[] params = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            params[i] = new Long(values[i]);
        }
        return params;
    }

    /**
     * @return the two parameter lists one after the other
     */
    public static Object[] join(Object[] first, Object[] second) {
        Object[] all = new Object[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    public static int toInt(Object column) {
        return ((Number) column).intValue();
    }

    /**
     * @return the number column as a long, -1 for null
     */
    public static long toLong(Object column) {
        return column == null ? -1 : ((Number) column).longValue();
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
