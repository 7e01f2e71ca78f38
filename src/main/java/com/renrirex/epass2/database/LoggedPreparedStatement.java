/*
 * Wraps a JDBC PreparedStatement, forwarding every call to it while keeping a text copy of each
 * bound parameter so the statement can be rebuilt as plain SQL. Each setter first stores the
 * value's text in myValues, with a flag in myIsString that says whether to quote it, and then
 * passes the call on. execute and executeUpdate log the wrapped statement's own text when
 * connection logging is on; once the call returns, they hand the rebuilt SQL to
 * SqlStatementManager with the current time, but only when incremental backup is supported. For
 * batches, addBatch snapshots the rebuilt SQL, and executeBatch records those snapshots after the
 * whole batch runs. executeQuery is logged but never recorded, and getConnection hands back a
 * LoggedConnection wrapper.
 */
package com.renrirex.epass2.database;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * JDBC PreparedStatement extension supporting logging.
 */
public class LoggedPreparedStatement implements java.sql.PreparedStatement {

    private static Logger ourLogger = Logger.getLogger(LoggedPreparedStatement.class.getName());
    /**
     * Starting number of parameter slots; the arrays hold one more because JDBC parameter indices
     * start at 1 and slot 0 is never used.
     */
    private static final int MAX_FIELDS = 32;
    /**
     * Extra slots added beyond the requested index when the arrays grow, so that nearby higher
     * indices don't force a second copy.
     */
    private static final int GROW_MAX = MAX_FIELDS;
    private PreparedStatement myPreparedStatement;
    protected String myPreparedQuery;
    /**
     * Text of each bound parameter, indexed by its JDBC parameter index.
     */
    protected Object[] myValues;
    /**
     * Parallel to myValues: true means the text is wrapped in quotes when the SQL is rebuilt,
     * false means it is inserted bare.
     */
    protected boolean[] myIsString;
    /**
     * Rebuilt SQL of each queued batch entry, in the order added; emptied by clearBatch and after
     * every executeBatch.
     */
    private final List<String> myBatchSql = new ArrayList<String>();

    public LoggedPreparedStatement(PreparedStatement aPreparedStatement, String query) {
        myPreparedStatement = aPreparedStatement;
        myPreparedQuery = query;
        // 33 slots, indices 0 to 32, so parameters 1 to 32 fit before any growth.
        myValues = new Object[MAX_FIELDS + 1];
        myIsString = new boolean[MAX_FIELDS + 1];
    }

    public java.sql.ResultSet executeQuery() throws SQLException {
        // Logging happens before execution, so it shows even when the call fails.
        log();
        return myPreparedStatement.executeQuery();
    }

    public int executeUpdate() throws SQLException {
        log();
        int ret_value = myPreparedStatement.executeUpdate();
        // Recorded only after the update returns; if it throws, nothing is recorded.
        addIncrementSql(getQueryFromPreparedStatement());
        return ret_value;
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        // Stores "NULL" with the quote flag off, so the rebuilt SQL gets a bare NULL.
        setObjectAsString(parameterIndex, null);
        myPreparedStatement.setNull(parameterIndex, sqlType);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        // Numbers and booleans are stored unquoted, e.g. setInt(2, 7) yields 7 and setBoolean
        // yields true or false.
        setObjectAsInt(parameterIndex, new Boolean(x));
        myPreparedStatement.setBoolean(parameterIndex, x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        // Byte and short values go through the quoting path, so setByte(1, 5) yields '5'.
        setObjectAsString(parameterIndex, new Byte(x));
        myPreparedStatement.setByte(parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        setObjectAsString(parameterIndex, new Short(x));
        myPreparedStatement.setShort(parameterIndex, x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        setObjectAsInt(parameterIndex, new Integer(x));
        myPreparedStatement.setInt(parameterIndex, x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        setObjectAsInt(parameterIndex, new Long(x));
        myPreparedStatement.setLong(parameterIndex, x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        setObjectAsInt(parameterIndex, new Float(x));
        myPreparedStatement.setFloat(parameterIndex, x);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        setObjectAsInt(parameterIndex, new Double(x));
        myPreparedStatement.setDouble(parameterIndex, x);
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x)
            throws SQLException {
        // BigDecimal values are quoted too, e.g. '1.50'.
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setBigDecimal(parameterIndex, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setString(parameterIndex, x);
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        if (x == null) {
            setObjectAsString(parameterIndex, null);
        } else {
            // Non-null bytes become an unquoted hex literal, e.g. {0x1F, (byte)0xA0} gives
            // X'1fa0'; null falls to the NULL path.
            setObjectAsInt(parameterIndex, toHexLiteral(x));
        }
        myPreparedStatement.setBytes(parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setDate(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setTime(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setTimestamp(parameterIndex, x);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        // For streams, readers, LOBs and similar objects, the recorded text is the object's
        // toString, not its contents.
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setAsciiStream(parameterIndex, x, length);
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setUnicodeStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setBinaryStream(parameterIndex, x, length);
    }

    public void clearParameters() throws SQLException {
        // Only the wrapped statement is cleared; the recorded texts stay until the same indices
        // are set again.
        myPreparedStatement.clearParameters();
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType,
                          int scale) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setObject(parameterIndex, x, targetSqlType, scale);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setObject(parameterIndex, x, targetSqlType);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setObject(parameterIndex, x);
    }

    public boolean execute() throws SQLException {
        log();
        boolean ret_value = myPreparedStatement.execute();
        addIncrementSql(getQueryFromPreparedStatement());
        return ret_value;
    }

    public void addBatch() throws SQLException {
        myPreparedStatement.addBatch();
        // The text is rebuilt at this moment, so later setter calls for the next batch row do not
        // change this entry.
        myBatchSql.add(getQueryFromPreparedStatement());
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length)
            throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setCharacterStream(parameterIndex, reader, length);
    }

    public void setRef(int i, Ref x) throws SQLException {
        setObjectAsString(i, x);
        myPreparedStatement.setRef(i, x);
    }

    public void setBlob(int i, Blob x) throws SQLException {
        setObjectAsString(i, x);
        myPreparedStatement.setBlob(i, x);
    }

    public void setClob(int i, Clob x) throws SQLException {
        setObjectAsString(i, x);
        myPreparedStatement.setClob(i, x);
    }

    public void setArray(int i, Array x) throws SQLException {
        setObjectAsString(i, x);
        myPreparedStatement.setArray(i, x);
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        return myPreparedStatement.getMetaData();
    }

    public void setDate(int parameterIndex, Date x, Calendar cal)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setDate(parameterIndex, x, cal);
    }

    public void setTime(int parameterIndex, Time x, Calendar cal)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setTime(parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setTimestamp(parameterIndex, x, cal);
    }

    public void setNull(int paramIndex, int sqlType, String typeName)
            throws SQLException {
        setObjectAsString(paramIndex, null);
        myPreparedStatement.setNull(paramIndex, sqlType, typeName);
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setURL(parameterIndex, x);
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        return myPreparedStatement.getParameterMetaData();
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        // Neither logged nor recorded.
        return myPreparedStatement.executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        // The given SQL is recorded as is, with no logging and no parameter substitution.
        int ret_value = myPreparedStatement.executeUpdate(sql);
        addIncrementSql(sql);
        return ret_value;
    }

    public void close() throws SQLException {
        myPreparedStatement.close();
    }

    public int getMaxFieldSize() throws SQLException {
        return myPreparedStatement.getMaxFieldSize();
    }

    public void setMaxFieldSize(int max) throws SQLException {
        myPreparedStatement.setMaxFieldSize(max);
    }

    public int getMaxRows() throws SQLException {
        return myPreparedStatement.getMaxRows();
    }

    public void setMaxRows(int max) throws SQLException {
        myPreparedStatement.setMaxRows(max);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        myPreparedStatement.setEscapeProcessing(enable);
    }

    public int getQueryTimeout() throws SQLException {
        return myPreparedStatement.getQueryTimeout();
    }

    public void setQueryTimeout(int seconds) throws SQLException {
        myPreparedStatement.setQueryTimeout(seconds);
    }

    public void cancel() throws SQLException {
        myPreparedStatement.cancel();
    }

    public SQLWarning getWarnings() throws SQLException {
        return myPreparedStatement.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        myPreparedStatement.clearWarnings();
    }

    public void setCursorName(String name) throws SQLException {
        myPreparedStatement.setCursorName(name);
    }

    public boolean execute(String sql) throws SQLException {
        boolean ret_value = myPreparedStatement.execute(sql);
        addIncrementSql(sql);
        return ret_value;
    }

    public ResultSet getResultSet() throws SQLException {
        return myPreparedStatement.getResultSet();
    }

    public int getUpdateCount() throws SQLException {
        return myPreparedStatement.getUpdateCount();
    }

    public boolean getMoreResults() throws SQLException {
        return myPreparedStatement.getMoreResults();
    }

    public void setFetchDirection(int direction) throws SQLException {
        myPreparedStatement.setFetchDirection(direction);
    }

    public int getFetchDirection() throws SQLException {
        return myPreparedStatement.getFetchDirection();
    }

    public void setFetchSize(int rows) throws SQLException {
        myPreparedStatement.setFetchSize(rows);
    }

    public int getFetchSize() throws SQLException {
        return myPreparedStatement.getFetchSize();
    }

    public int getResultSetConcurrency() throws SQLException {
        return myPreparedStatement.getResultSetConcurrency();
    }

    public int getResultSetType() throws SQLException {
        return myPreparedStatement.getResultSetType();
    }

    public void addBatch(String sql) throws SQLException {
        myPreparedStatement.addBatch(sql);
        myBatchSql.add(sql);
    }

    public void clearBatch() throws SQLException {
        myPreparedStatement.clearBatch();
        myBatchSql.clear();
    }

    public int[] executeBatch() throws SQLException {
        try {
            // If the batch throws, the finally block still clears the list, so none of its entries
            // is recorded and none carries over into the next batch.
            int[] ret_value = myPreparedStatement.executeBatch();
            for (String sql : myBatchSql) {
                addIncrementSql(sql);
            }
            return ret_value;
        } finally {
            myBatchSql.clear();
        }
    }

    public Connection getConnection() throws SQLException {
        // A new wrapper is created on each call around the wrapped statement's connection.
        return new LoggedConnection(myPreparedStatement.getConnection());
    }

    public boolean getMoreResults(int current) throws SQLException {
        return myPreparedStatement.getMoreResults(current);
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return myPreparedStatement.getGeneratedKeys();
    }

    public int executeUpdate(String sql, int autoGeneratedKeys)
            throws SQLException {
        // The generated-keys and column variants pass straight through: no logging and no
        // recording.
        return myPreparedStatement.executeUpdate(sql, autoGeneratedKeys);
    }

    public int executeUpdate(String sql, int[] columnIndexes)
            throws SQLException {
        return myPreparedStatement.executeUpdate(sql, columnIndexes);
    }

    public int executeUpdate(String sql, String[] columnNames)
            throws SQLException {
        return myPreparedStatement.executeUpdate(sql, columnNames);
    }

    public boolean execute(String sql, int autoGeneratedKeys)
            throws SQLException {
        return myPreparedStatement.execute(sql, autoGeneratedKeys);
    }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return myPreparedStatement.execute(sql, columnIndexes);
    }

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return myPreparedStatement.execute(sql, columnNames);
    }

    public int getResultSetHoldability() throws SQLException {
        return myPreparedStatement.getResultSetHoldability();
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setRowId(parameterIndex, x);
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        setObjectAsString(parameterIndex, value);
        myPreparedStatement.setNString(parameterIndex, value);
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length)
            throws SQLException {
        setObjectAsString(parameterIndex, value);
        myPreparedStatement.setNCharacterStream(parameterIndex, value, length);
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        setObjectAsString(parameterIndex, value);
        myPreparedStatement.setNCharacterStream(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        setObjectAsString(parameterIndex, value);
        myPreparedStatement.setNClob(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setNClob(parameterIndex, reader, length);
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setNClob(parameterIndex, reader);
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setClob(parameterIndex, reader, length);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setClob(parameterIndex, reader);
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length)
            throws SQLException {
        setObjectAsString(parameterIndex, inputStream);
        myPreparedStatement.setBlob(parameterIndex, inputStream, length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        setObjectAsString(parameterIndex, inputStream);
        myPreparedStatement.setBlob(parameterIndex, inputStream);
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        setObjectAsString(parameterIndex, xmlObject);
        myPreparedStatement.setSQLXML(parameterIndex, xmlObject);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setAsciiStream(parameterIndex, x, length);
    }

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setAsciiStream(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setBinaryStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        setObjectAsString(parameterIndex, x);
        myPreparedStatement.setBinaryStream(parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length)
            throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setCharacterStream(parameterIndex, reader, length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        setObjectAsString(parameterIndex, reader);
        myPreparedStatement.setCharacterStream(parameterIndex, reader);
    }

    public boolean isClosed() throws SQLException {
        return myPreparedStatement.isClosed();
    }

    public void setPoolable(boolean poolable) throws SQLException {
        myPreparedStatement.setPoolable(poolable);
    }

    public boolean isPoolable() throws SQLException {
        return myPreparedStatement.isPoolable();
    }

    public void closeOnCompletion() throws SQLException {
        myPreparedStatement.closeOnCompletion();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return myPreparedStatement.isCloseOnCompletion();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Answers with this wrapper when it matches the requested type, and otherwise defers to
        // the wrapped statement.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        return myPreparedStatement.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || myPreparedStatement.isWrapperFor(iface);
    }

    public String toString() {
        return myPreparedStatement.toString();
    }

    private void log() {
        // Logs the wrapped statement's own toString, not the rebuilt text from
        // getQueryFromPreparedStatement.
        if (EpassGlobals.isConnectionLogEnabled()) {
            ourLogger.info(myPreparedStatement.toString());
        }
    }

    private void addIncrementSql(String sql) {
        if (EpassGlobals.isIncrementBackupSupported()) {
            // Each entry is stamped with the time of recording, which is after the statement has
            // run.
            SqlStatementManager.getInstance().addIncrementSql(sql, Calendar.getInstance().getTime());
        }
    }

    protected void growValues(int newMax) {
        int size = myValues.length;
        // New length is the requested index plus 32, e.g. index 40 gives arrays of length 72; old
        // entries are copied and new flags start false.
        Object[] values_tmp = new Object[newMax + GROW_MAX];
        boolean[] isString_tmp = new boolean[newMax + GROW_MAX];
        System.arraycopy(myValues, 0, values_tmp, 0, size);
        myValues = values_tmp;
        System.arraycopy(myIsString, 0, isString_tmp, 0, size);
        myIsString = isString_tmp;
    }

    protected void setObjectAsString(int parameterIndex, Object value) {
        // A negative index is ignored, and nothing is recorded.
        if ((myValues == null) || (parameterIndex < 0)) {
            return;
        }
        // An index equal to the length is already out of range, hence the >= test.
        if (parameterIndex >= myValues.length) {
            growValues(parameterIndex);
        }
        // Non-null values are quoted when rebuilt; null becomes the bare word NULL.
        myValues[parameterIndex] = (value == null ? "NULL" : value.toString());
        myIsString[parameterIndex] = (value != null);
    }

    protected void setObjectAsInt(int parameterIndex, Object value) {
        if ((myValues == null) || (parameterIndex < 0)) {
            return;
        }
        if (parameterIndex >= myValues.length) {
            growValues(parameterIndex);
        }
        // Always stored unquoted; a null value becomes an empty string.
        myValues[parameterIndex] = (value == null ? "" : value.toString());
        myIsString[parameterIndex] = false;
    }

    // Builds the query text with the recorded parameter values in place of the '?' placeholders.
    private final String getQueryFromPreparedStatement() {
        int i;
        int len;
        int limit;
        int base;
        StringBuffer t;
        // E.g. "UPDATE t SET a=? WHERE b=?" after setString(1, "x") and setInt(2, 3) rebuilds as
        // "UPDATE t SET a='x' WHERE b=3"; a slot never set appends "null", since the StringBuffer
        // prints a null entry that way.
        len = myPreparedQuery.length();
        // Initial capacity is twice the template length, to leave room for the substituted values
        // without early resizing.
        t = new StringBuffer(2 * len);
        limit = 0;
        base = 0;
        if (myValues == null) {
            return t.toString();
        }
        // The first '?' maps to parameter 1, matching JDBC numbering.
        i = 1;
        while ((limit = myPreparedQuery.indexOf('?', limit)) != -1) {
            if (myIsString[i]) {
                t.append(myPreparedQuery.substring(base, limit));
                appendQuoted(t, myValues[i]);
            } else {
                t.append(myPreparedQuery.substring(base, limit));
                t.append(myValues[i]);
            }
            i++;
            // Moves past the '?' so the next search and the next copied piece start after it.
            base = ++limit;
        }
        // Copies the text after the last placeholder, e.g. a closing parenthesis.
        if (base < len) {
            t.append(myPreparedQuery.substring(base));
        }
        return t.toString();
    }

    private static String toHexLiteral(byte[] x) {
        // Two hex digits per byte plus three characters for X and the two quotes.
        StringBuilder sb = new StringBuilder(2 * x.length + 3);
        sb.append("X'");
        for (byte b : x) {
            // High nibble first, then low; Character.forDigit gives lowercase digits, e.g. byte
            // 0xA0 gives "a0".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        sb.append('\'');
        return sb.toString();
    }

    // Appends the value as an SQL string literal, doubling embedded single quotes and
    // backslashes (MariaDB reads a backslash in a literal as an escape).
    private static void appendQuoted(StringBuffer t, Object value) {
        // A null value becomes the text "null" inside quotes; e.g. O'Brien is written as
        // 'O''Brien'.
        String s = String.valueOf(value);
        t.append('\'');
        for (int j = 0; j < s.length(); j++) {
            char c = s.charAt(j);
            if (c == '\'' || c == '\\') {
                t.append(c);
            }
            t.append(c);
        }
        t.append('\'');
    }
}
