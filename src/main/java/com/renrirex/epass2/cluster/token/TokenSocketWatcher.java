/*
 * Pull-mode watcher that pairs the shared TokenChangedTrigger with a SendTokenBySocketHandler,
 * which forwards the trigger's queued token changes to the other nodes. The constructor must
 * create the trigger before the handler, because the handler is given the trigger's set objects.
 * stop discards those sets. start recreates them and rewires the handler, so a stopped watcher can
 * resume.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.List;
import java.util.Map;

public class TokenSocketWatcher extends Watcher {
  public String myWatcherName = "Token-Socket-Watcher";
  
  private TokenChangedTrigger myRealTrigger;
  
  public TokenSocketWatcher(Map props) {
    initTrigger(props);
    initHandler(props);
    String name = (String)props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
    if (name != null && !"".equals(name))
      setWatcherName(name); 
    // A missing or non-numeric period leaves the inherited default in place.
    String period = (String)props.get(ClusterGlobals.WATCHER_PROP_PERIOD);
    if (period != null)
      try {
        setPeriod(Long.parseLong(period));
      } catch (NumberFormatException nex) {} 
    setPullMode();
  }
  
  public void setWatcherName(String n) {
    this.myWatcherName = n;
  }
  
  public String getWatcherName() {
    return this.myWatcherName;
  }
  
  public void initTrigger(Map props) {
    // Every instance shares the singleton, so initTokenBuffer here replaces its sets and drops any
    // changes queued before construction.
    this.myRealTrigger = TokenChangedTrigger.getInstance();
    this.myRealTrigger.initTokenBuffer();
    this.myTrigger = this.myRealTrigger;
  }
  
  public void initHandler(Map props) {
    String dests = (String)props.get(ClusterGlobals.WATCHER_PROP_DESTINATIONS);
    if (dests == null)
      dests = ""; 
    // An absent destination list is treated as an empty string.
    List all_dest_list = Destination.getDestinationsFromCommerSplitedString(dests);
    String port = (String)props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT);
    // The fallback matches the listener's default port, so when the port is missing or empty,
    // local detection compares against the port this node listens on.
    if (port == null || "".equals(port))
      port = ClusterGlobals.DEFAULT_TOKEN_LISTEN_PORT + ""; 
    // the local node is not a send destination
    List local_list = Destination.getLocalFromDestinations(all_dest_list, port);
    all_dest_list.removeAll(local_list);
    SendTokenBySocketHandler handler = new SendTokenBySocketHandler();
    handler.addDestinations(all_dest_list);
    String check_interval = (String)props.get(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL);
    if (check_interval != null)
      try {
        handler.setCheckAliveInterval(Long.parseLong(check_interval));
      } catch (NumberFormatException nex) {} 
    // The handler receives the very sets the trigger fills, paired with the locks that the
    // trigger's tell methods use.
    handler.setPutTokens(TokenChangedTrigger.getInstance().getPutTokens());
    handler.setPutTokenLock(ClusterGlobals.PUT_TOKENS_LOCK);
    handler.setRenewTokens(TokenChangedTrigger.getInstance().getRenewTokens());
    handler.setRenewTokenLock(ClusterGlobals.RENEW_TOKENS_LOCK);
    handler.setRemoveTokens(TokenChangedTrigger.getInstance().getRemoveTokens());
    handler.setRemoveTokenLock(ClusterGlobals.REMOVE_TOKENS_LOCK);
    this.myHandler = handler;
  }
  
  /**
   * Recreates the buffers only if stop has nulled any of them. It then hands the new sets to the
   * handler, which would otherwise keep the old cleared ones.
   */
  public void start() {
    if (this.myRealTrigger != null)
      if (this.myRealTrigger.getPutTokens() == null || this.myRealTrigger.getRenewTokens() == null || this.myRealTrigger.getRemoveTokens() == null) {
        this.myRealTrigger.initTokenBuffer();
        SendTokenBySocketHandler handler = (SendTokenBySocketHandler)this.myHandler;
        handler.setPutTokens(this.myRealTrigger.getPutTokens());
        handler.setRenewTokens(this.myRealTrigger.getRenewTokens());
        handler.setRemoveTokens(this.myRealTrigger.getRemoveTokens());
      }  
  }
  
  public void stop() {
    if (this.myRealTrigger != null)
      this.myRealTrigger.destroyTokenBuffer(); 
  }
}
