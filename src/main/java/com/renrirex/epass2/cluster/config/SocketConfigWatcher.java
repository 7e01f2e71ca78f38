/*
 * Builds a push-mode watcher that listens for config files sent by other cluster nodes. The
 * constructor creates a RecieveConfigBySocketTrigger, configures it from the property map and
 * installs it as the watcher's trigger. It also installs the ReloadConfigHandler singleton as the
 * handler and applies an optional name. stop only ends the trigger's listening.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.Map;

public class SocketConfigWatcher extends Watcher
{
  public String myWatcherName = "Socket-Config-Watcher";
  private RecieveConfigBySocketTrigger myRealTrigger;
  
  public SocketConfigWatcher(Map props)
  {
    initTrigger(props);
    super.myHandler = ReloadConfigHandler.getInstance();
    String name = (String)props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
    // An absent or empty name keeps "Socket-Config-Watcher".
    if ((name != null) && (!"".equals(name))) {
      setWatcherName(name);
    }
    setPushMode();
  }
  
  public void setWatcherName(String name)
  {
    this.myWatcherName = name;
  }
  
  public String getWatcherName()
  {
    return this.myWatcherName;
  }
  
  public void initTrigger(Map props)
  {
    this.myRealTrigger = new RecieveConfigBySocketTrigger();
    try
    {
      // Integer.parseInt(null) throws NumberFormatException, so a missing or bad port both fall
      // back to DEFAULT_CONFIG_LISTEN_PORT.
      this.myRealTrigger.setListenPort(Integer.parseInt((String)props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT)));
    }
    catch (NumberFormatException ex)
    {
      this.myRealTrigger.setListenPort(ClusterGlobals.DEFAULT_CONFIG_LISTEN_PORT);
    }
    try
    {
      // A missing or bad interval leaves the trigger's own default.
      this.myRealTrigger.setRetryInterval(Long.parseLong((String)props.get(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL)));
    }
    catch (NumberFormatException ex1) {}
    try
    {
      String threshold = (String)props.get(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_RATE_THRESHOLD);
      // Needed because Double.parseDouble(null) throws NullPointerException, which the catch below
      // would not handle; otherwise the 0.5 default stays.
      if (threshold != null) {
        this.myRealTrigger.setFileChangeRateThreshold(Double.parseDouble(threshold));
      }
    }
    catch (NumberFormatException ex1) {}
    super.myTrigger = this.myRealTrigger;
  }
  
  public void stop()
  {
    if (this.myRealTrigger != null) {
      this.myRealTrigger.stopListening();
    }
  }
}
