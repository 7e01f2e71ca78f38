package com.renrirex.epass2.database;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Driver, URI and credentials of one database, taken from the init-params of its connection
 * factory. Serializable, so it can be sent to the hot-standby peer.
 */
public class JdbcConfig implements Serializable {

	private static final long serialVersionUID = -6310729548874305286L;

	private String myJdbcDriver;
	private String myJdbcUri;
	private String myJdbcUsername;
	private String myJdbcPassword;

	public JdbcConfig(Map factoryProps) {
		myJdbcDriver = (String) factoryProps.get(DefaultConnectionFactory.JDBC_DRIVER);
		myJdbcUri = (String) factoryProps.get(DefaultConnectionFactory.JDBC_URI);
		myJdbcUsername = (String) factoryProps.get(DefaultConnectionFactory.JDBC_USERNAME);
		myJdbcPassword = (String) factoryProps.get(DefaultConnectionFactory.JDBC_PASSWORD);
	}

	public String getJdbcDriver() {
		return myJdbcDriver;
	}

	public String getJdbcUri() {
		return myJdbcUri;
	}

	public String getJdbcUsername() {
		return myJdbcUsername;
	}

	public String getJdbcPassword() {
		return myJdbcPassword;
	}

	/**
	 * Returns a new, modifiable map of the jdbc-* init-params that DefaultConnectionFactory reads.
	 */
	public Map composePropsForConnectionFacotoryConfig() {
		Map props = new HashMap();
		props.put(DefaultConnectionFactory.JDBC_DRIVER, myJdbcDriver);
		props.put(DefaultConnectionFactory.JDBC_URI, myJdbcUri);
		props.put(DefaultConnectionFactory.JDBC_USERNAME, myJdbcUsername);
		props.put(DefaultConnectionFactory.JDBC_PASSWORD, myJdbcPassword);
		return props;
	}

	/** The password is masked. */
	public String toString() {
		return "JdbcConfig[driver=" + myJdbcDriver + ", uri=" + myJdbcUri + ", username="
				+ myJdbcUsername + ", password=******]";
	}
}
