/*
 * Clears every cache that CacheFactory knows and then sets needReloadAll on the system reload
 * config, so cached data is loaded fresh.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReloadCacheHandler implements WatchHandler {

  private static final Logger ourLogger = Logger
      .getLogger(ReloadCacheHandler.class);

  public void handle() {
    if (ourLogger.isInfoEnabled()) {
      ourLogger.info("Reload Cache handling...");
    }
    Iterator it = CacheFactory.getAllCacheNames().iterator();
    while (it.hasNext()) {
      String cache_name = (String) it.next();
      // Each cache must be a Map; if one is not, the cast throws and the reload flag below is not
      // set.
      Map cache_map = (Map) CacheFactory.getCache(cache_name);
      cache_map.clear();
    }
    ReloadSystemConfig reloadConfig = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
    // The flag is set only after all caches are cleared.
    reloadConfig.setNeedReloadAll(true);
    if (ourLogger.isInfoEnabled()) {
      ourLogger.info("Reload Cache handle finished.");
    }
  }

}
