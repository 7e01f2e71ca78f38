package com.renrirex.epass2.database;

import java.io.Serializable;
import java.util.Map;

/**
 * The connection-factory entry of one database in epass_database_config.xml: the factory class,
 * its init-params and whether a pool wraps it.
 */
public class ConnectionFactoryConfig implements Serializable {

	private static final long serialVersionUID = 2630364924151624946L;

	private String myFactoryClassName;
	private Map myFactoryProps;
	private boolean myFactoryNeedPool;

	public ConnectionFactoryConfig(String factoryClassName, Map factoryProps, boolean needPool) {
		myFactoryClassName = factoryClassName;
		myFactoryProps = factoryProps;
		myFactoryNeedPool = needPool;
	}

	public String getFactoryClassName() {
		return myFactoryClassName;
	}

	public Map getFactoryProps() {
		return myFactoryProps;
	}

	public boolean isFactoryNeedPool() {
		return myFactoryNeedPool;
	}
}
