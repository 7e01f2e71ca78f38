/*
 * Collects the names of caches that changed locally, so that a pull-mode watcher can send them to
 * other nodes. One shared instance holds a name set that exists only while the sending watcher
 * runs. initCacheNamesBuffer creates the set, addCacheName fills it, matchCondition reports
 * whether anything is pending, and destroyCacheNamesBuffer drops it. Writers hold
 * ClusterGlobals.CACHE_NAMES_LOCK, the same monitor the sending handler holds while it empties the
 * set.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class CacheChangedTrigger implements WatchTrigger{
    
    private static final Logger ourLogger = Logger.getLogger(CacheChangedTrigger.class);
    
    private static CacheChangedTrigger INSTANCE = new CacheChangedTrigger();
    
    private Set myCacheNames;
    
    protected CacheChangedTrigger(){
        
    }
    
    public static CacheChangedTrigger getInstance(){
        return INSTANCE;
    }
    
    /**
     * 
     * 将发生变化的Cache名称加入到列表中去。
     */
    public void addCacheName(String cache_name){
        
        // A null set means no buffer exists, so the change is logged and dropped rather than
        // queued.
        if(myCacheNames == null){
            if(ourLogger.isDebugEnabled())
                ourLogger.debug("Cache["+cache_name+"] has been changed, but no cluster running.");
            return;
        }
        synchronized(ClusterGlobals.CACHE_NAMES_LOCK){
            
            if(ourLogger.isInfoEnabled())
                ourLogger.info("Cache["+cache_name+"] has been changed.");
            
            // Checked again under the lock, because destroyCacheNamesBuffer may null the field
            // between the first check and entry to this block. A name added twice is kept once by
            // the set.
            if(myCacheNames != null)
                myCacheNames.add(cache_name);
        }
    }
    
    public Set getCacheNames(){
        return myCacheNames;
    }
 
    public boolean matchCondition(){
        
        // True only when a buffer exists and holds at least one name.
        if(myCacheNames == null)
            return false;
        if(myCacheNames.isEmpty())
            return false;
        
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Cache changed is ["+true+"].");
        
        return true;
    }

    public void registerHandler(WatchHandler watchHandler) {
    }

    /**
     * 初始化Cache名称Buffer。
     */
    public void initCacheNamesBuffer() {
        // Replaces any earlier set. Names recorded before are lost, and a handler still holding
        // the old set must be given the new one.
        myCacheNames = new HashSet();
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("CacheChangedTrigger initialized.");
    }
    
    /**
     * 使Cache名称缓冲区被释放。
     */
    public void destroyCacheNamesBuffer(){
        
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("CacheChangedTrigger destroy CacheName Buffer.");
        
        synchronized(ClusterGlobals.CACHE_NAMES_LOCK){
            if(myCacheNames != null){
                myCacheNames.clear();
                myCacheNames = null;
            }
        }
    }
}
