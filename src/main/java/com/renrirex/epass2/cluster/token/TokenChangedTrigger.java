/*
 * Singleton that collects local token changes into three sets, one each for puts, renews and
 * removes. The pull-mode TokenSocketWatcher polls it through matchCondition, and that watcher's
 * handler drains it. Each set is guarded by its matching global lock in ClusterGlobals. The sets
 * exist only between initTokenBuffer and destroyTokenBuffer, and while they are null the tell
 * methods drop every change.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class TokenChangedTrigger implements WatchTrigger {
  private static final Logger ourLogger = Logger.getLogger(TokenChangedTrigger.class);
  
  private static TokenChangedTrigger INSTANCE = new TokenChangedTrigger();
  
  private Set myPutTokens;
  
  private Set myRenewTokens;
  
  private Set myRemoveTokens;
  
  protected TokenChangedTrigger() {}
  
  public static TokenChangedTrigger getInstance() {
    return INSTANCE;
  }
  
  /**
   * Returns false until all three buffers exist. After that it returns true as soon as any one set
   * is non-empty.
   */
  public boolean matchCondition() {
    if (this.myPutTokens == null || this.myRenewTokens == null || this.myRemoveTokens == null)
      return false; 
    if (this.myPutTokens.isEmpty() && this.myRenewTokens.isEmpty() && this.myRemoveTokens.isEmpty())
      return false; 
    if (ourLogger.isDebugEnabled())
      ourLogger.debug("Token changed is [true]."); 
    return true;
  }
  
  public void tellPutToken(String ticket, IAuthenToken authenToken) {
    if (this.myPutTokens == null)
      return; 
    synchronized (ClusterGlobals.PUT_TOKENS_LOCK) {
      // Set semantics apply here: identical puts queued before a drain are sent once.
      this.myPutTokens.add(new PutTokenBean(ticket, authenToken));
    } 
  }
  
  public void tellRenewToken(String ticket) {
    if (this.myRenewTokens == null)
      return; 
    synchronized (ClusterGlobals.RENEW_TOKENS_LOCK) {
      // Repeated renews of one ticket before a drain collapse into one message.
      this.myRenewTokens.add(ticket);
    } 
  }
  
  public void tellRemoveToken(String ticket) {
    if (this.myRemoveTokens == null)
      return; 
    synchronized (ClusterGlobals.REMOVE_TOKENS_LOCK) {
      this.myRemoveTokens.add(ticket);
    } 
  }
  
  public void registerHandler(WatchHandler handler) {}
  
  public Set getPutTokens() {
    return this.myPutTokens;
  }
  
  public Set getRenewTokens() {
    return this.myRenewTokens;
  }
  
  public Set getRemoveTokens() {
    return this.myRemoveTokens;
  }
  
  /**
   * Replaces the three sets with empty ones, without locking. A handler still holding the old sets
   * keeps reading those, so the caller must pass the new sets to the handler.
   */
  public void initTokenBuffer() {
    this.myPutTokens = new HashSet();
    this.myRenewTokens = new HashSet();
    this.myRemoveTokens = new HashSet();
  }
  
  /**
   * Clears and nulls each set under its own lock, so queued changes are discarded rather than
   * sent.
   */
  public void destroyTokenBuffer() {
    synchronized (ClusterGlobals.PUT_TOKENS_LOCK) {
      if (this.myPutTokens != null) {
        this.myPutTokens.clear();
        this.myPutTokens = null;
      } 
    } 
    synchronized (ClusterGlobals.RENEW_TOKENS_LOCK) {
      if (this.myRenewTokens != null) {
        this.myRenewTokens.clear();
        this.myRenewTokens = null;
      } 
    } 
    synchronized (ClusterGlobals.REMOVE_TOKENS_LOCK) {
      if (this.myRemoveTokens != null) {
        this.myRemoveTokens.clear();
        this.myRemoveTokens = null;
      } 
    } 
  }
}
