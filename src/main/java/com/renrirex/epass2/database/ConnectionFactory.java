package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Source of JDBC connections. Implementations named in epass_database_config.xml are created
 * through a public constructor taking the Map of their init-params.
 */
public interface ConnectionFactory {

	Connection getConnection() throws SQLException;
}
