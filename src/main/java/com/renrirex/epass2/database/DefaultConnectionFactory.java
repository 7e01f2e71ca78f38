/*
 * Turns the init-params into a driver class name, a URI and JDBC connection Properties once in the
 * constructor. Each getConnection then loads the driver class when one is named and asks
 * DriverManager for a new connection with those stored values.
 */
package com.renrirex.epass2.database;

import com.renrirex.epass2.util.ClassUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

/**
 * Opens a new connection through DriverManager on every call. Reads the init-params
 * jdbc-driver, jdbc-uri, jdbc-username, jdbc-password and jdbc-encoding.
 */
public class DefaultConnectionFactory implements ConnectionFactory {

	public static final String JDBC_DRIVER = "jdbc-driver";
	public static final String JDBC_URI = "jdbc-uri";
	public static final String JDBC_USERNAME = "jdbc-username";
	public static final String JDBC_PASSWORD = "jdbc-password";
	public static final String JDBC_ENCODING = "jdbc-encoding";

	private String myDriver;
	private String myUri;
	private Properties myProperties = new Properties();

	public DefaultConnectionFactory(Map props) {
		myDriver = (String) props.get(JDBC_DRIVER);
		myUri = (String) props.get(JDBC_URI);
		String username = (String) props.get(JDBC_USERNAME);
		String password = (String) props.get(JDBC_PASSWORD);
		String encoding = (String) props.get(JDBC_ENCODING);
		// An absent user or password key leaves that property unset rather than empty.
		if (username != null) {
			myProperties.setProperty("user", username);
		}
		if (password != null) {
			myProperties.setProperty("password", password);
		}
		// An encoding of only blanks counts as none; otherwise it is trimmed and set together with
		// useUnicode=true.
		if (encoding != null && encoding.trim().length() > 0) {
			myProperties.setProperty("useUnicode", "true");
			myProperties.setProperty("characterEncoding", encoding.trim());
		}
	}

	public Connection getConnection() throws SQLException {
		// With no driver name the driver must already be known to DriverManager; a named class is
		// loaded again on every call.
		if (myDriver != null && myDriver.trim().length() > 0) {
			try {
				ClassUtils.forName(myDriver.trim());
			} catch (ClassNotFoundException ex) {
				throw new SQLException("JDBC driver not found: " + myDriver);
			}
		}
		return DriverManager.getConnection(myUri, myProperties);
	}
}
