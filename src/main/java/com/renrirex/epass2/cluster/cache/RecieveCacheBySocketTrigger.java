/*
 * Receiving side of cache synchronization. For each accepted socket, resolveSocket deserializes a
 * PacketHeader and, when its type is COMMAND_RELOAD_CACHE, a cache name. reloadCache then empties
 * that cache and marks the system configuration for a full reload. Deserialization resolves only
 * String and the PacketHeader class chain. Any other class, a bad stream or a failed reload is
 * logged, and the streams are closed.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.watcher.RecieveSocketTrigger;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.util.Map;

import org.apache.log4j.Logger;

public class RecieveCacheBySocketTrigger extends RecieveSocketTrigger{
    
    private static final Logger ourLogger = Logger.getLogger(RecieveCacheBySocketTrigger.class);
    
    public void registerHandler(WatchHandler watchHandler) {
        //cannot register handlers!!!
    }
    
    /**
     * The cache is cast to Map. If it is not one, the ClassCastException reaches resolveSocket's
     * catch and is only logged, and the reload flag is not set.
     */
    private void reloadCache(String cache_name){
        
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Reload Cache["+cache_name+"] ...");
        
        //1.清除当前的缓存对象
        ((Map)CacheFactory.getCache(cache_name)).clear();
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Reload Cache["+cache_name+"] finished.");
        
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Reload ePass Factory and Manager...");
        //2.使用下次调用Reload操作时，重新初始化EPASS核心。
        ReloadSystemConfig reloadConfig = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
        reloadConfig.setNeedReloadAll(true);
        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Reload ePass Factory and Manager finished.");
    }

    private static boolean isPacketClass(String name){
        if(String.class.getName().equals(name))
            return true;
        // Walks from PacketHeader up through each superclass to Object, so a stream naming any
        // class in that chain is accepted.
        for(Class c = PacketHeader.class; c != null; c = c.getSuperclass()){
            if(c.getName().equals(name))
                return true;
        }
        return false;
    }

    public void resolveSocket(Socket socket) {
        
        InputStream is = null;
        ObjectInputStream ois = null;
        try{
            is = socket.getInputStream();
            ois = new ObjectInputStream(is){
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if(!isPacketClass(desc.getName()))
                        throw new InvalidClassException(desc.getName(), "Unexpected class in cache packet");
                    return super.resolveClass(desc);
                }
            };
            PacketHeader packetHeader = (PacketHeader)ois.readObject();
            // The read order must match the sender: header first, then the name. A packet of any
            // other type is read and then ignored.
            if(packetHeader.getType() == ClusterGlobals.COMMAND_RELOAD_CACHE){
                String cacheName = (String)ois.readObject();
                reloadCache(cacheName);
            }
        }catch(Exception ex){
            ourLogger.error(ex);
        }finally{
            if(ois != null){
                try{ois.close();}catch(IOException o){}
            }
            if(is != null){
                try{is.close();}catch(IOException i){}
            }
        }
    }

}
