/*
 * Sends the names of locally changed caches to every other live node. handle drains the shared
 * name set under the lock into a private buffer. Then, outside the lock, it sends each name to
 * each destination over that destination's own socket, as a PacketHeader of type
 * COMMAND_RELOAD_CACHE followed by the name. This is the order RecieveCacheBySocketTrigger reads.
 * CacheSocketWatcher supplies the set and the lock, so they are the ones CacheChangedTrigger
 * fills.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.SendSocketHandler;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SendCacheBySocketHandler extends SendSocketHandler {

    private static final Logger ourLogger = Logger.getLogger(SendCacheBySocketHandler.class);

    /**
     * Static, so setLock changes the monitor for every instance of this handler.
     */
    private static Object myLock = ClusterGlobals.CACHE_NAMES_LOCK;

    private Set myCacheNames;

    /**
     * Holds the names taken in one handle call and is emptied at the end of that call.
     */
    private List myTempBuffer = new ArrayList();

    public void handle() {
        // Null when no set was supplied, so there is nothing to send.
        if (myCacheNames == null)
            return;

        synchronized (myLock) {
            if (!myCacheNames.isEmpty()) {
                if(ourLogger.isDebugEnabled())
                    ourLogger.debug("Start to Send Caches by Socket...");

                //exchange cache names to do other transaction later!!!
                for (Iterator i = myCacheNames.iterator(); i.hasNext();) {
                    myTempBuffer.add(i.next());
                }
                // Clearing while the lock is still held means names added after this point wait
                // for the next call instead of being lost or sent twice. The network sends below
                // then run without blocking addCacheName.
                myCacheNames.clear();
            }
        }

        //send cache names to all other machines
        for(Iterator i = myTempBuffer.iterator();i.hasNext();){
            try{
                String cacheName = (String)i.next();
                if(ourLogger.isDebugEnabled())
                    ourLogger.debug("Start to Send Cache["+cacheName+"] by Socket...");
                // A failure for one name is swallowed, so the remaining names are still sent.
                sendCacheName(cacheName);
                if(ourLogger.isDebugEnabled())
                    ourLogger.debug("Cache["+cacheName+"] Send finished.");
            }catch(Exception x){
            
            }
        }
        myTempBuffer.clear();
    }

    public void setCacheNames(Set names) {
        myCacheNames = names;
    }

    public void setLock(Object lock) {
        myLock = lock;
    }

    private void sendCacheName(String cache_name) {
        int n = super.myDestinations.size();

        Destination dest;
        Socket socket;
        for (int i = 0; i < n; i++) {
            dest = (Destination)super.myDestinations.get(i);
            if(ourLogger.isDebugEnabled())
                ourLogger.debug("Try Send Cache["+cache_name+"] to Destination["+dest+"]...");
            
            // A destination that is not alive is skipped for this name. The name has already been
            // removed from the set, so it is not resent later.
            if (super.isDestinationAlive(dest)) {
                socket = dest.getClientSocket();
                if(socket != null){
                    //write the cache name to socket!!!
                    OutputStream out = null;
                    ObjectOutputStream objectOut = null;
                    try {
                        out = socket.getOutputStream();
                        objectOut = new ObjectOutputStream(out);
                        
                        // Each socket gets a new ObjectOutputStream, which writes its own stream
                        // header; the receiver opens a new ObjectInputStream per socket to match.
                        PacketHeader cacheHeader = new PacketHeader(ClusterGlobals.COMMAND_RELOAD_CACHE, 1L);
                        objectOut.writeObject(cacheHeader);
                        objectOut.writeObject(cache_name);
                    } catch (IOException iox) {
                        ourLogger.error(iox);
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException x) {
                            }
                        }
                        if (objectOut != null) {
                            try {
                                objectOut.close();
                            } catch (IOException x) {
                            }
                        }
                    }
                    try{socket.close();}catch(java.io.IOException x){}
                }else{
                    dest.setAlive(false);
                    ourLogger.warn("NULL Socket, Destination["+dest+"].");
                }
            }
        }
    }
}
