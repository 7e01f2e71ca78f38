package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.util.LongList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The JDBC steps shared by the authorization, access-control and login-address classes: every
 * statement runs on its own connection from ConnectionManager, closed in finally, and an
 * SQLException becomes a DatabaseHandleException. Parameters are bound by type: String, Long,
 * Integer and null.
 */
public final class DBSupport {
    private static Logger ourLogger = Logger.getLogger(DBSupport.class);

    /** Holder type of the grants made to everyone. */
    public static final int EVERYONE = 0;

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
        List rows = queryRows(sql, params);
        LongList list = new LongList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            list.add(((Number) ((Object[]) rows.get(i))[0]).longValue());
        }
        return list.toArray();
    }

    /**
     * @return the first column of the first row as a long, or the given value when there is no row
     */
    public static long queryLong(String sql, Object[] params, long whenNoRow) {
        long[] values = queryLongs(sql, params);
        return values.length == 0 ? whenNoRow : values[0];
    }

    /**
     * @return the first row, or null when there is none
     */
    public static Object[] queryRow(String sql, Object[] params) {
        List rows = queryRows(sql, params);
        return rows.isEmpty() ? null : (Object[]) rows.get(0);
    }

    /**
     * @return every row as an Object[] of its columns (numbers as Long or Integer)
     */
    public static List queryRows(String sql, Object[] params) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(sql);
            bind(pst, params);
            rs = pst.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            List rows = new ArrayList();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw fail(e);
        } finally {
            close(rs, pst, con);
        }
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

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    private static void bind(PreparedStatement pst, Object[] params) throws SQLException {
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
            } else {
                throw new IllegalArgumentException("unsupported parameter " + value.getClass().getName());
            }
        }
    }

    private static DatabaseHandleException fail(SQLException e) {
        ourLogger.error(e.getMessage(), e);
        return new DatabaseHandleException("SQL Exception:[" + e.getMessage() + "]");
    }

    private static void close(ResultSet rs, Statement pst, Connection con) {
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
