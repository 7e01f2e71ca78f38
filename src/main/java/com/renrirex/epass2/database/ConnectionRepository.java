package com.renrirex.epass2.database;

import java.sql.SQLException;

/**
 * A connection factory that holds connections between calls (a pool); it is started before use
 * and destroyed when replaced.
 */
public interface ConnectionRepository extends ConnectionFactory {

	void start() throws SQLException;

	void destroy() throws SQLException;
}
