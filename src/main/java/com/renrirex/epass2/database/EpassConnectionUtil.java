package com.renrirex.epass2.database;

import com.renrirex.epass2.base.EpassGlobals;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

public class EpassConnectionUtil {

	/**
	 * Opens a direct connection outside ConnectionManager, with no pool or logging wrapper. The
	 * props map must be mutable, and jdbc-encoding is always set from the global encoding.
	 */
	public static Connection getConnection(JdbcConfig config) throws SQLException {
		Map props = config.composePropsForConnectionFacotoryConfig();
		props.put("jdbc-encoding", EpassGlobals.getCharacterEncoding());
		ConnectionFactory factory = new DefaultConnectionFactory(props);
		return factory.getConnection();
	}

}
