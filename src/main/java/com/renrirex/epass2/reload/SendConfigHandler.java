/*
 * Pushes configuration files from the epass home directory to each registered destination over
 * plain TCP sockets. Callers first register destinations with addDestination and file names with
 * addConfig. handle then holds ConfigChangedTrigger.CONFIG_LOCK, connects to each destination in
 * turn with a bounded retry, and writes every file through sendConfig. The data goes through an
 * ObjectOutputStream as a file count followed, for each file, by a PacketHeader, the file name and
 * the file's bytes. SendSignalHandler reuses getSocket and the retry constants.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SendConfigHandler implements WatchHandler {
    /**
     * Type codes for each PacketHeader. WRONG_FILE is chosen whenever File.length() is 0, which is
     * also what it returns for a missing file.
     */
    protected static int NORMAL_CONFIG_FILE = 1000;
    protected static int WRONG_FILE = 2000;
    private static final Logger ourLogger = Logger.getLogger(SendConfigHandler.class);

    /**
     * Both lists only grow, so every handle call sends every registered file to every registered
     * destination. A name or destination added twice is sent twice.
     */
    private List myDestsNeedSend = new ArrayList();
    private List myConfigsNeedSend = new ArrayList();

    protected static final int RETRY_COUNT = 3;
    protected static final int SLEEP_TIME = 200;

    public SendConfigHandler() {
        super();
    }


    /**
     * parseInt throws NumberFormatException for a non-numeric port, so a bad port fails here at
     * registration rather than during handle.
     */
    public void addDestination(InetAddress address, String dest_port){
        myDestsNeedSend.add(new Destination(address, Integer.parseInt(dest_port)));
    }

    public void addConfig(String file_name){
        // The path is fixed at registration, but the file is read only when sending, so whatever
        // it holds at handle time is what gets sent.
        myConfigsNeedSend.add(new File(EpassGlobals.getEpassHome() + File.separator + file_name));
    }

    public void handle() {


        // The lock is held for the entire loop over destinations, so code synchronizing on the
        // same lock waits until every destination has been served.
        synchronized (ConfigChangedTrigger.CONFIG_LOCK){
            if (ourLogger.isInfoEnabled())
                ourLogger.info("start to send configs...");


            int n = myDestsNeedSend.size();
            for(int i = 0; i < n; i++ ){
                if (ourLogger.isInfoEnabled())
                    ourLogger.info("start to get destination...");


                Destination dest = (Destination)myDestsNeedSend.get(i);
                Socket socket = getSocket(dest);
                // One first attempt plus up to RETRY_COUNT retries, SLEEP_TIME ms apart. That is
                // at most 4 attempts and 600 ms of sleep per destination. An interrupt ends the
                // retries and stays set on the thread.
                for (int j = 0; (j < RETRY_COUNT) && (socket == null); j++) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    }catch (InterruptedException ex){
                        Thread.currentThread().interrupt();
                        break;
                    }
                    socket = getSocket(dest);
                }


                // A destination still unreachable after the retries is logged and skipped, and the
                // loop moves on to the next destination.
                if (socket != null) {
                    sendConfig(socket);
                    try {
                        socket.close();
                    } catch (IOException ex){}
                } else {
                    ourLogger.error("socket is NULL.");
                }

            }
            if (ourLogger.isInfoEnabled())
                ourLogger.info("Send configs completed.");
        }

    }

    /**
     * Returns null instead of throwing when the connection fails, which is what the callers' retry
     * loops test for. The error is both printed to stderr and logged.
     */
    protected static Socket getSocket(Destination dest){
        try {
            return new Socket(dest.getAddress(), dest.getPort());
        }
        catch (IOException ex) {
            ex.printStackTrace();
            ourLogger.error(ex);
            return null;
        }
    }

    /**
     * An IOException is logged and ends the sending of the remaining files to this destination
     * only. handle still closes the socket and continues with the next destination.
     */
    private void sendConfig(Socket socket) {
        //for configs
        OutputStream out = null;
        ObjectOutputStream objectOut = null;

        try {

            out = socket.getOutputStream();
            objectOut = new ObjectOutputStream(out);

            int fileCount = myConfigsNeedSend.size();
            // The count goes first so that the receiver knows how many header, name and content
            // groups follow.
            objectOut.writeInt(fileCount);

            for(int i = 0; i < fileCount; i++) {
                File config = (File)myConfigsNeedSend.get(i);
                //  send the packet header
                PacketHeader configHeader = null;
                // The length is read here, before the content is streamed. A file that changes in
                // between can send a different number of bytes than its header states.
                if (config.length() == 0){
                    configHeader = new PacketHeader(WRONG_FILE,
                                                        config.length());
                }else{
                    configHeader = new PacketHeader(NORMAL_CONFIG_FILE,
                                                            config.length());
                }
                objectOut.writeObject(configHeader);

                //send name;
                objectOut.writeObject(config.getName());

                //  send the file
                InputStream configStream = new FileInputStream(config);
                try {
                    byte str[] = new byte[1000];
                    int  l;
                    // Starting l at str.length just makes the loop run at least once. The loop
                    // ends when read returns -1. A 2500-byte file, for example, typically goes out
                    // as 1000, 1000 and 500 bytes. The bytes are written to the raw socket stream,
                    // not through objectOut.
                    for (l = str.length; l > 0; ) {
                        l = configStream.read(str, 0, str.length);
                        if (l > 0) {
                            out.write(str, 0, l);
                        }
                    }
                } finally {
                    // Closing in finally releases the file handle even when a socket write fails
                    // partway.
                    configStream.close();
                }

                if (ourLogger.isInfoEnabled())
                    ourLogger.info("Send config[name: " + config + ", size: " + config.length() + "] to socket[" + socket.getInetAddress() + ":" + socket.getPort() +"] complete.");
            }


        }
        catch (IOException ex) {
            ourLogger.error(ex);
        }
        finally {
            // Closing the socket's output stream also closes the socket, so the later socket.close
            // in handle has nothing left to do. Errors from both closes are ignored.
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
    }

}
