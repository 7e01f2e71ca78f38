package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The older provider API, with pool state queries; ConnectionManager works with
 * ConnectionFactory instead.
 */
public interface ConnectionProvider {

	boolean isPooled();

	Connection getConnection() throws SQLException;

	void start();

	void restart();

	void destroy();

	String getPassword();

	String getUsername();

	int getMaxConnections();

	int getMinConnections();

	int getConnectionCount();

	int getCheckoutCount(int i);

	int getCheckinCount(int i);

	boolean canCheckState();

	boolean isCheckedIn(int i);

	boolean isCheckedOut(int i);

	boolean isCreated(int i);
}
