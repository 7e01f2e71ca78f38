/*
 * Hands out SqlFieldProvider instances that read and write through the DataLoader given at
 * construction, each one wrapped in a caching layer.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.biz.SqlFieldProviderManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.CachedSqlFieldProvider;

public class RealSqlFieldProviderManager implements SqlFieldProviderManager {
	private DataLoader myDataLoader;
	
	public RealSqlFieldProviderManager(DataLoader dataLoader) {
		myDataLoader = dataLoader;
	}
	
	/**
	 * Each call builds a new provider and a new cache wrapper around the same DataLoader.
	 */
	public SqlFieldProvider getSqlFieldProvider() {
		
		// Wrapped in a caching provider.
		return new CachedSqlFieldProvider(RealSqlFieldProvider.getInstance(myDataLoader));
	}
}
