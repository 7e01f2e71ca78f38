package com.renrirex.epass2.database;

import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.cache.CacheFactory;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class EpassDatabaseSwitcher {
	private static Logger ourLogger = Logger
		.getLogger(EpassDatabaseSwitcher.class);
	
	/**
	 * Clears all caches, installs the given provider and requests a reload of
	 * all data.
	 */
	public static void switchDatabase(ConnectionFactory provider) {
		// Caches are emptied before the provider changes, so no entries from the old database
		// survive. Every cache must be a Map, or a ClassCastException stops the switch before the
		// provider is set.
		for (Iterator it = CacheFactory.getAllCacheNames().iterator(); it
				.hasNext();) {
			String cache_name = (String) it.next();
			Map map = (Map) CacheFactory.getCache(cache_name);
			map.clear();
		}
		ConnectionManager.setConnectionProvider(provider);
		ReloadSystemConfig reload_config = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;

		if (ourLogger.isDebugEnabled()) {
			ourLogger.debug("after swappint to another connection provider, "
					+ "reload all data");
		}

		// This only flags the reload; the data is not reloaded here.
		reload_config.setNeedReloadAll(true);
	}
}
