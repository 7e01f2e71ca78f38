package com.renrirex.epass2.database;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.exception.ApplicationDataError;
import com.renrirex.epass2.util.exception.ExceptionHandler;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Manages the connections in EPASS and exposes the capabilities of the
 * database behind the current connection provider.
 */

public class ConnectionManager {
	/**
	 * Provider, props and flag are static, so every caller shares whichever provider was installed
	 * last.
	 */
	private static Logger ourLogger = Logger
			.getLogger(ConnectionManager.class.getName());

	private static ConnectionFactory ourConnectionProvider;
	private static boolean ourNeedSetTransactionIsolationLevelToBeRC;
	private static ConnectionProviderProperty ourConnectionProviderProps;

	static {

		// Read once at class load. Only the exact string "true" enables it, and later changes to
		// the property have no effect.
		String value = EpassGlobals
				.getEpassProperty("database.needSetTILevelToRC");
		if ("true".equals(value)) {
			ourNeedSetTransactionIsolationLevelToBeRC = true;
			ourLogger.warn("need set transaction isolation level to be RC...");
		} else {
			ourNeedSetTransactionIsolationLevelToBeRC = false;
		}

		try {
			// Only a server installs a provider here. Elsewhere ourConnectionProvider stays null
			// until setConnectionProvider is called, so getConnection() throws
			// NullPointerException before then.
			if (EpassGlobals.isServer()) {
				ourLogger.info("Initialize Connection Manager...");
				setConnectionProvider(ConnectionProviderUtil.getInstance()
						.getActiveConnectionFactory());
			}
		} catch (Exception ex) {
			// The failure is only logged. The class still loads, with no props, and with no provider
			// or one whose pool did not start.
			ourLogger.fatal(
					"failed to create the connection provider.", ex);

			
		}
	}

	/**
	 * Destroys the current provider if it is a pool, then installs and starts
	 * the given one.
	 */
	public synchronized static void setConnectionProvider(
			ConnectionFactory ourConnectionBroker) {
		try {
			// The old pool is destroyed before the new provider is assigned, so no two pools run
			// at once. A SQLException from destroy or start is logged and thrown on as
			// DatabaseHandleException, and ourConnectionProviderProps then keeps its previous value.
			if (ourConnectionProvider instanceof ConnectionRepository) {
				ourLogger.debug("Start to destroy Connection Pool...");
				((ConnectionRepository) ourConnectionProvider).destroy();
			}
			ourConnectionProvider = ourConnectionBroker;
			if (ourConnectionProvider instanceof ConnectionRepository) {
				ourLogger.debug("Starting Connection Pool...");
				((ConnectionRepository) ourConnectionProvider).start();
			}
			ourConnectionProviderProps = new ConnectionProviderProperty(
					ourConnectionProvider);
		} catch (SQLException ex) {
			ourLogger.error(ex.getMessage(), ex);
			throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");
		}
	}

	/**
	 * Convenience method; the connection is logged when incremental backup is
	 * supported.
	 * 
	 * @see #getConnection(boolean)
	 */
	public static Connection getConnection() throws java.sql.SQLException {
		return getConnection(EpassGlobals.isIncrementBackupSupported());
	}

	public static Connection getConnection(boolean need_log)
			throws java.sql.SQLException {
		ConnectionFactory provider = ourConnectionProvider;
		Connection con;
		try {
			con = provider.getConnection();
		} catch (SQLException ex) {
			// SQL state class 08: the database can not be reached, a data error.
			if (ex.getSQLState() != null && ex.getSQLState().startsWith("08")) {
				dataError(provider, new ApplicationDataError(ex.getMessage()));
			}
			throw ex;
		}
		// A null connection is logged and reported as a SQLException.
		if (con == null) {
			ourLogger
					.error("WARNING: ConnectionManager.getConnection() failed to obtain a connection.");
			throw new SQLException("failed to obtain a connection.");
		}

		// Wrapped connections skip the read-committed setting; it is applied only to plain
		// connections.
		if (need_log || EpassGlobals.isConnectionLogEnabled()) {
			ourLogger.debug("connection log is enabled.");
			return new LoggedConnection(con);
		} else {
			ourLogger.debug("connection log is disabled.");
			if (ourNeedSetTransactionIsolationLevelToBeRC) {
				con
						.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			}
			return con;
		}
	}

	/**
	 * Hands a data error of the database behind the provider to util.exception.ExceptionHandler
	 * (the switch to the first backup database, or the emergent state) while that provider is
	 * still the one in use, so that callers failing on the same database at the same time do not
	 * switch twice.
	 */
	public static synchronized void dataError(ConnectionFactory provider, ApplicationDataError error) {
		if (provider == ourConnectionProvider) {
			ExceptionHandler.handle(error);
		}
	}

	// ////////////////////////////////////////////////////////////
	// This section gets information about the capabilities
	// of the database to which we are currently connected.
	// This information is encapsulated in the provider class.
	// ////////////////////////////////////////////////////////////

	public static String getDatabaseName() {
		// These accessors read props set by setConnectionProvider and throw NullPointerException
		// if none was ever set.
		return ourConnectionProviderProps.getDatabaseName();
	}

	/**
	 * Returns whether or not transactions are supported.
	 */
	public static boolean isTransactionsSupported() {
		return ourConnectionProviderProps.isTransactionsSupported();
	}

	public static boolean isSubqueriesSupported() {
		return ourConnectionProviderProps.isSubqueriesSupported();
	}

	public static boolean isScrollResultsSupported() {
		return ourConnectionProviderProps.isScrollResultsSupported();
	}

	public static ConnectionFactory GetConnectionProvider() {
		return ourConnectionProvider;
	}

}
