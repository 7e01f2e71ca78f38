/*
 * Sends a cache-reload signal to each registered destination in registration order. For each one
 * it connects using SendConfigHandler's getSocket and retry constants, writes a single
 * PacketHeader of type CACHE_RELOAD_SIGNAL through an ObjectOutputStream, and closes the
 * connection. Unlike SendConfigHandler, it takes no lock and sends no files. Destinations must be
 * added with addDestination before handle is called.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SendSignalHandler implements WatchHandler {
    private static final Logger ourLogger = Logger.getLogger(SendSignalHandler.class);

    private List myDestsNeedSend = new ArrayList();
    /**
     * This code differs from SendConfigHandler's 1000 and 2000, so a signal header never carries
     * the same type as a file header.
     */
    protected static int CACHE_RELOAD_SIGNAL = 1001;

    public SendSignalHandler() {
        super();
    }

    public void addDestination(InetAddress address, String dest_port){
        myDestsNeedSend.add(new Destination(address, Integer.parseInt(dest_port)));
    }

    public void handle() {


        int n = myDestsNeedSend.size();
        for(int i = 0; i < n; i++ ){
            if (ourLogger.isInfoEnabled())
                ourLogger.info("start to get destination...");


            Destination dest = (Destination)myDestsNeedSend.get(i);
            Socket socket = SendConfigHandler.getSocket(dest);
            // The retry rule matches SendConfigHandler: one attempt plus up to 3 retries, 200 ms
            // apart. An interrupt stops the retries and leaves the interrupt flag set.
            for (int j = 0; (j < SendConfigHandler.RETRY_COUNT) && (socket == null); j++) {
                try {
                    Thread.sleep(SendConfigHandler.SLEEP_TIME);
                }catch (InterruptedException ex){
                    Thread.currentThread().interrupt();
                    break;
                }
                socket = SendConfigHandler.getSocket(dest);
            }

            if (socket != null) {
                OutputStream out = null;
                ObjectOutputStream objectOut = null;
                try {
                    out = socket.getOutputStream();
                    objectOut = new ObjectOutputStream(out);
                    // The header's length field is 1, but no payload follows; the header alone is
                    // the whole message.
                    PacketHeader cacheHeader = new PacketHeader(CACHE_RELOAD_SIGNAL,1L);
                    objectOut.writeObject(cacheHeader);

                }
                catch (IOException ex) {
                    ourLogger.error(ex);
                }
                finally {
                    // Closing the output stream also closes the socket. A write failure is only
                    // logged, and the loop still moves on to the next destination.
                    try {
                        if (out != null)
                            out.close();
                    } catch (IOException quiet) {
                    }
                    try {
                        if (objectOut != null)
                            objectOut.close();
                    } catch (IOException quiet) {
                    }
                }

                try {
                    socket.close();
                } catch (IOException ex){}
            } else {
                // An unreachable destination is logged and skipped; the remaining destinations are
                // still signalled.
                ourLogger.error("socket is NULL.");
            }

        }


    }

}
