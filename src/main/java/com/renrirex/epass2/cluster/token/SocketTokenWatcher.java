/*
 * Push-mode watcher whose trigger listens on a port for token commands from peers and applies them
 * locally. The constructor configures the receiving trigger from the property map. It replaces the
 * default name when a non-empty one is supplied. stop ends the listening.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.Map;

public class SocketTokenWatcher extends Watcher {
  public String myWatcherName = "Socket-Token-Watcher";
  
  private RecieveTokenBySocketTrigger myRealTrigger;
  
  public SocketTokenWatcher(Map props) {
    initTrigger(props);
    String name = (String)props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
    if (name != null && !"".equals(name))
      setWatcherName(name); 
    setPushMode();
  }
  
  public void setWatcherName(String n) {
    this.myWatcherName = n;
  }
  
  public String getWatcherName() {
    return this.myWatcherName;
  }
  
  public void initTrigger(Map props) {
    this.myRealTrigger = new RecieveTokenBySocketTrigger();
    try {
      // A missing or non-numeric port falls back to DEFAULT_TOKEN_LISTEN_PORT.
      // Integer.parseInt(null) also throws NumberFormatException, so an absent key lands there
      // too.
      this.myRealTrigger.setListenPort(Integer.parseInt((String)props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT)));
    } catch (NumberFormatException nex) {
      this.myRealTrigger.setListenPort(ClusterGlobals.DEFAULT_TOKEN_LISTEN_PORT);
    } 
    try {
      // A missing or non-numeric retry interval leaves the trigger's own setting unchanged.
      this.myRealTrigger.setRetryInterval(Long.parseLong((String)props.get(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL)));
    } catch (NumberFormatException nex) {}
    this.myTrigger = this.myRealTrigger;
  }
  
  public void stop() {
    if (this.myRealTrigger != null)
      this.myRealTrigger.stopListening(); 
  }
}
