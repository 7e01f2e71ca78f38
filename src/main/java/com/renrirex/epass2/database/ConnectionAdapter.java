/*
 * Forwards each java.sql.Connection method to one wrapped connection, so a subclass overrides only
 * the calls it changes. ConnectionPool's PooledConnection extends it and overrides close and
 * isClosed to hand the raw connection back to the pool. Every other call, statements and
 * transactions included, goes straight to the wrapped connection, so statements made here belong
 * to it and not to this wrapper.
 */
package com.renrirex.epass2.database;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A Connection that passes every call to the wrapped connection. Subclasses override the calls
 * they watch or change.
 */
public abstract class ConnectionAdapter implements Connection {

	/**
	 * Protected so subclasses can reach the raw connection, as PooledConnection does to release
	 * it; set only by the constructor.
	 */
	protected Connection m_connection;

	/**
	 * Nothing is checked here, so a null connection fails only at the first forwarded call.
	 */
	public ConnectionAdapter(Connection connection) {
		m_connection = connection;
	}

	public Statement createStatement() throws SQLException {
		return m_connection.createStatement();
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return m_connection.prepareStatement(sql);
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		return m_connection.prepareCall(sql);
	}

	public String nativeSQL(String sql) throws SQLException {
		return m_connection.nativeSQL(sql);
	}

	/**
	 * ConnectionPool's release reads auto-commit on the raw connection and rolls back when it is
	 * off, so a transaction left open through this wrapper does not reach the next user.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		m_connection.setAutoCommit(autoCommit);
	}

	public boolean getAutoCommit() throws SQLException {
		return m_connection.getAutoCommit();
	}

	public void commit() throws SQLException {
		m_connection.commit();
	}

	public void rollback() throws SQLException {
		m_connection.rollback();
	}

	/**
	 * Closes the wrapped connection outright; a subclass that shares it, as the pool does, must
	 * override this and isClosed together.
	 */
	public void close() throws SQLException {
		m_connection.close();
	}

	public boolean isClosed() throws SQLException {
		return m_connection.isClosed();
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return m_connection.getMetaData();
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		m_connection.setReadOnly(readOnly);
	}

	public boolean isReadOnly() throws SQLException {
		return m_connection.isReadOnly();
	}

	public void setCatalog(String catalog) throws SQLException {
		m_connection.setCatalog(catalog);
	}

	public String getCatalog() throws SQLException {
		return m_connection.getCatalog();
	}

	public void setTransactionIsolation(int level) throws SQLException {
		m_connection.setTransactionIsolation(level);
	}

	public int getTransactionIsolation() throws SQLException {
		return m_connection.getTransactionIsolation();
	}

	public SQLWarning getWarnings() throws SQLException {
		return m_connection.getWarnings();
	}

	public void clearWarnings() throws SQLException {
		m_connection.clearWarnings();
	}

	/**
	 * The int arguments of this and the following overloads are ResultSet constants for type,
	 * concurrency and holdability, passed unchanged.
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		return m_connection.createStatement(resultSetType, resultSetConcurrency);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		return m_connection.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		return m_connection.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return m_connection.getTypeMap();
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		m_connection.setTypeMap(map);
	}

	public void setHoldability(int holdability) throws SQLException {
		m_connection.setHoldability(holdability);
	}

	public int getHoldability() throws SQLException {
		return m_connection.getHoldability();
	}

	/**
	 * Savepoints are made on the wrapped connection and are used again only through
	 * rollback(Savepoint) and releaseSavepoint.
	 */
	public Savepoint setSavepoint() throws SQLException {
		return m_connection.setSavepoint();
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		return m_connection.setSavepoint(name);
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		m_connection.rollback(savepoint);
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		m_connection.releaseSavepoint(savepoint);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		return m_connection.createStatement(resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return m_connection.prepareStatement(sql, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		return m_connection.prepareCall(sql, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		return m_connection.prepareStatement(sql, autoGeneratedKeys);
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		return m_connection.prepareStatement(sql, columnIndexes);
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		return m_connection.prepareStatement(sql, columnNames);
	}

	public Clob createClob() throws SQLException {
		return m_connection.createClob();
	}

	public Blob createBlob() throws SQLException {
		return m_connection.createBlob();
	}

	public NClob createNClob() throws SQLException {
		return m_connection.createNClob();
	}

	public SQLXML createSQLXML() throws SQLException {
		return m_connection.createSQLXML();
	}

	/**
	 * The timeout is in seconds, 0 meaning no limit; ConnectionPool checks validity on the raw
	 * connection, not through this method.
	 */
	public boolean isValid(int timeout) throws SQLException {
		return m_connection.isValid(timeout);
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		m_connection.setClientInfo(name, value);
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		m_connection.setClientInfo(properties);
	}

	public String getClientInfo(String name) throws SQLException {
		return m_connection.getClientInfo(name);
	}

	public Properties getClientInfo() throws SQLException {
		return m_connection.getClientInfo();
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		return m_connection.createArrayOf(typeName, elements);
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		return m_connection.createStruct(typeName, attributes);
	}

	public void setSchema(String schema) throws SQLException {
		m_connection.setSchema(schema);
	}

	public String getSchema() throws SQLException {
		return m_connection.getSchema();
	}

	public void abort(Executor executor) throws SQLException {
		m_connection.abort(executor);
	}

	/**
	 * Unlike isValid, this timeout is in milliseconds.
	 */
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		m_connection.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		return m_connection.getNetworkTimeout();
	}

	/**
	 * The wrapper is checked first, so asking for ConnectionAdapter or a subclass returns this
	 * object; other types are looked up in the wrapped connection, whose unwrap throws
	 * SQLException when it is no wrapper for them.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		return m_connection.unwrap(iface);
	}

	/**
	 * Mirrors unwrap, so the two methods agree on which types can be unwrapped.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this) || m_connection.isWrapperFor(iface);
	}
}
