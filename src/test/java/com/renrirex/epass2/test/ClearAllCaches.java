/*
 * Empties every cache registered with CacheFactory as an Executable step, and execute turns any
 * failure into an IllegalStateException.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;
import java.util.Map;

/**
 * to remove ALL caches.
 */
public class ClearAllCaches extends Executable{
	public void clear() throws Exception{
		Iterator it = CacheFactory.getAllCacheNames().iterator();
		while(it.hasNext()){
			// Each named cache is cast to Map, so a cache of another type stops the loop with
			// ClassCastException.
			Map map = (Map)CacheFactory.getCache((String)it.next());
			map.clear();
		}
	}
	public void execute(){
		try{
			clear();
		}
		catch(Exception e){
			e.printStackTrace();
			throw new IllegalStateException(
				new StringBuffer().append(e.getClass().getName()).append("[")
					.append(e.getMessage()).append("]").toString());
		}
	}
}
