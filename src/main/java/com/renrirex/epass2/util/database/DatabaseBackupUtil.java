package com.renrirex.epass2.util.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Copies a runtime database into a backup database, either completely (every table dropped,
 * created again and filled with the runtime rows) or incrementally (the statements run on the
 * runtime database since the last backup are run again on the backup one). Subclasses supply
 * the connections, the tables, the statements and what happens before and after.
 */
public abstract class DatabaseBackupUtil {

    private static Logger ourLogger = Logger.getLogger(DatabaseBackupUtil.class);

    /** Rows sent to the backup database in one batch. */
    private static final int BATCH_SIZE = 500;

    private String myFailureCause;

    public abstract void doBeforeBackup();

    /** Runs after a backup has succeeded. */
    public abstract void doAfterBackup();

    /**
     * @return whether the data in the backup database, reached through the given connection, is
     *         consistent
     */
    public abstract boolean checkDatabaseConsistency(Connection backupConnection);

    /**
     * @return the SQL statements (String) to run on the backup database, in the order they were
     *         run on the runtime database
     */
    public abstract List getAllIncrementSQLs();

    /**
     * @return table name (String) to the CREATE TABLE statement for it on the backup database
     */
    public abstract Map getTableNamesAndCreationSQL();

    public abstract Connection getBackupDatabaseConnection();

    public abstract Connection getRuntimeDatabaseConnection();

    /**
     * Makes the backup database a copy of the runtime one, then checks its consistency.
     *
     * @return whether it succeeded; if not, getFailureCause() tells why
     */
    public boolean doBackup() {
        myFailureCause = null;
        Connection backup = null;
        Connection runtime = null;
        try {
            doBeforeBackup();
            Map tables = new TreeMap(getTableNamesAndCreationSQL());
            backup = getBackupDatabaseConnection();
            runtime = getRuntimeDatabaseConnection();
            for (Iterator it = tables.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String table = (String) entry.getKey();
                createTable(backup, table, (String) entry.getValue());
                int rows = copyRows(runtime, backup, table);
                ourLogger.debug("copied " + rows + " rows of table " + table);
            }
            if (!checkDatabaseConsistency(backup)) {
                myFailureCause = "The data copied into the backup database is not consistent.";
                ourLogger.error(myFailureCause);
                return false;
            }
        } catch (Exception ex) {
            return fail(ex);
        } finally {
            close(runtime);
            close(backup);
        }
        doAfterBackup();
        return true;
    }

    /**
     * Runs the increment statements on the backup database in one transaction.
     *
     * @return whether it succeeded; if not, nothing of it stays and getFailureCause() tells why
     */
    public boolean doIncrementBackup() {
        myFailureCause = null;
        Connection backup = null;
        Statement st = null;
        try {
            doBeforeBackup();
            List sqls = getAllIncrementSQLs();
            backup = getBackupDatabaseConnection();
            backup.setAutoCommit(false);
            st = backup.createStatement();
            for (int i = 0; i < sqls.size(); i++) {
                st.execute((String) sqls.get(i));
            }
            backup.commit();
            ourLogger.debug("ran " + sqls.size() + " increment statements");
        } catch (Exception ex) {
            rollback(backup);
            return fail(ex);
        } finally {
            close(st);
            close(backup);
        }
        doAfterBackup();
        return true;
    }

    /**
     * @return why the last backup failed, or null if it succeeded
     */
    public String getFailureCause() {
        return myFailureCause;
    }

    private boolean fail(Exception ex) {
        ourLogger.error(ex.getMessage(), ex);
        myFailureCause = ex.getClass().getName() + ": " + ex.getMessage();
        return false;
    }

    private static void createTable(Connection backup, String table, String createSql)
            throws SQLException {
        Statement st = backup.createStatement();
        try {
            st.executeUpdate("DROP TABLE IF EXISTS " + table);
            st.executeUpdate(createSql);
        } finally {
            close(st);
        }
    }

    /**
     * @return the number of rows copied
     */
    private static int copyRows(Connection runtime, Connection backup, String table)
            throws SQLException {
        PreparedStatement select = null;
        ResultSet rs = null;
        PreparedStatement insert = null;
        int count = 0;
        boolean autoCommit = backup.getAutoCommit();
        try {
            select = runtime.prepareStatement("SELECT * FROM " + table);
            rs = select.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            int columns = meta.getColumnCount();
            StringBuffer names = new StringBuffer();
            StringBuffer marks = new StringBuffer();
            for (int i = 1; i <= columns; i++) {
                if (i > 1) {
                    names.append(", ");
                    marks.append(",");
                }
                names.append(meta.getColumnName(i));
                marks.append("?");
            }
            backup.setAutoCommit(false);
            insert = backup.prepareStatement("INSERT INTO " + table + " (" + names
                    + ") VALUES (" + marks + ")");
            while (rs.next()) {
                for (int i = 1; i <= columns; i++) {
                    insert.setObject(i, rs.getObject(i));
                }
                insert.addBatch();
                if (++count % BATCH_SIZE == 0) {
                    insert.executeBatch();
                }
            }
            insert.executeBatch();
            backup.commit();
        } catch (SQLException ex) {
            rollback(backup);
            throw ex;
        } finally {
            close(rs);
            close(select);
            close(insert);
            backup.setAutoCommit(autoCommit);
        }
        return count;
    }

    private static void rollback(Connection con) {
        try {
            if (con != null) {
                con.rollback();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    private static void close(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    private static void close(Statement st) {
        try {
            if (st != null) {
                st.close();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    private static void close(Connection con) {
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }
}
