/*
 * Holds the factory settings, pool settings and encoding of one database exactly as the
 * constructor gets them; nothing is checked or copied, so a null argument comes back as null from
 * its getter.
 */
package com.renrirex.epass2.database;

/**
 * Everything configured for one database: its connection factory, its pool settings and the
 * character encoding.
 */
public class DatabaseConfigInfo {

	private ConnectionFactoryConfig myConnectionFactoryConfig;
	private ConnectionPoolProps myConnectionPoolProps;
	/**
	 * A null or blank encoding is kept as given.
	 */
	private String myCharacterEncoding;

	public DatabaseConfigInfo(ConnectionFactoryConfig factoryConfig, ConnectionPoolProps poolProps,
			String encoding) {
		myConnectionFactoryConfig = factoryConfig;
		myConnectionPoolProps = poolProps;
		myCharacterEncoding = encoding;
	}

	public ConnectionFactoryConfig getConnectionFactoryConfig() {
		return myConnectionFactoryConfig;
	}

	public ConnectionPoolProps getConnectionPoolProps() {
		return myConnectionPoolProps;
	}

	public String getCharacterEncoding() {
		return myCharacterEncoding;
	}
}
