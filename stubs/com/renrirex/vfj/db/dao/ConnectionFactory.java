/*
 * Stands in for the connection factory of the maker's other product (VFJ), which is not
 * available. database.VFJConnectionProvider takes its connections from here; this replacement
 * hands out connections of the active ePass database through ConnectionManager.
 */
package com.renrirex.vfj.db.dao;

import com.renrirex.epass2.database.ConnectionManager;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionFactory {

	private static final ConnectionFactory SELF = new ConnectionFactory();

	public static ConnectionFactory instance() {
		return SELF;
	}

	private ConnectionFactory() {
	}

	public Connection getConnection() throws SQLException {
		return ConnectionManager.getConnection();
	}
}
