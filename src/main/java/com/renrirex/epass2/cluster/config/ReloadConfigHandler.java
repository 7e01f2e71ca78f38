/*
 * Singleton WatchHandler whose handle reloads all epass globals; SocketConfigWatcher installs it
 * as its handler.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.watcher.WatchHandler;

public class ReloadConfigHandler
  implements WatchHandler
{
  private static final ReloadConfigHandler INSTANCE = new ReloadConfigHandler();
  
  protected ReloadConfigHandler() {}
  
  public static ReloadConfigHandler getInstance()
  {
    return INSTANCE;
  }
  
  public void handle()
  {
    EpassGlobals.reloadAll();
  }
}
