/*
 * Waits on a server socket for a cache-reload signal, where each connection carries one
 * PacketHeader read through an object stream that resolves only PacketHeader and String. With no
 * handler, matchCondition serves one connection and returns true only when its type is
 * CACHE_RELOAD_SIGNAL. With a handler, it loops without end, calling handle for each reload signal
 * and logging errors without stopping.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

public class RecieveSignalTrigger implements WatchTrigger {

  private static final Logger ourLogger = Logger
      .getLogger(RecieveSignalTrigger.class);

  private WatchHandler myHandler;

  private ServerSocket myServerSocket;

  private int myPort;
  
  /**
   * Milliseconds to wait between attempts to bind the server socket in handler mode.
   */
  private long retryInterval = 10000;

  public RecieveSignalTrigger(int port) {
    myPort = port;
    // A bind failure is logged and leaves myServerSocket null, so matchCondition tries to bind
    // again.
    initServerSocket();
  }

  private void initServerSocket() {
    try {
      myServerSocket = new ServerSocket(myPort);
    } catch (IOException ex) {
      ourLogger.error(ex);
    }
  }

  /**
   * In handler mode the only way out is an interrupt during the rebind sleep, which returns false.
   */
  public boolean matchCondition() {
    if (myHandler == null) {
      if (myServerSocket == null) {
        initServerSocket();
        if (myServerSocket == null) return false;
      }
      Socket s = null;
      InputStream is = null;
      ObjectInputStream ois = null;
      try {
        s = myServerSocket.accept();
        is = s.getInputStream();
        ois = openObjectStream(is);
        PacketHeader packetHeader = (PacketHeader) ois.readObject();
        // Any other packet type is not treated as a signal; the finally block still closes the
        // connection.
        if (packetHeader.getType() != SendSignalHandler.CACHE_RELOAD_SIGNAL) return false;
      } catch (Exception ex) {
        ourLogger.error(ex);
        return false;
      } finally {
        // Closed in reverse order of opening, and each close is separate so one failure does not
        // skip the rest.
        try {
          if (ois != null) ois.close();
        } catch (IOException ex) {
        }
        try {
          if (is != null) is.close();
        } catch (IOException ex) {
        }
        try {
          if (s != null) s.close();
        } catch (IOException ex) {
        }
      }
    } else for (;;) {

      if (myServerSocket == null) {
        initServerSocket();
        try {
          Thread.sleep(retryInterval);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return false;
        }
      }

      Socket s = null;
      InputStream is = null;
      ObjectInputStream ois = null;
      try {
        s = myServerSocket.accept();
        is = s.getInputStream();
        ois = openObjectStream(is);
        PacketHeader packetHeader = (PacketHeader) ois.readObject();
        // Other packet types are skipped without calling the handler; continue still runs the
        // finally block that closes the connection.
        if (packetHeader.getType() != SendSignalHandler.CACHE_RELOAD_SIGNAL) continue;
        if(ourLogger.isInfoEnabled())
        {
          ourLogger.info("Get Reload Signal.");
        }
        myHandler.handle();
      } catch (Exception ex) {
        ourLogger.error(ex);
      } finally {
        try {
          if (ois != null) ois.close();
        } catch (IOException ex) {
        }
        try {
          if (is != null) is.close();
        } catch (IOException ex) {
        }
        try {
          if (s != null) s.close();
        } catch (IOException ex) {
        }
      }
    }
    // Reached only in no-handler mode after a reload signal was received.
    return true;
  }

  private static ObjectInputStream openObjectStream(InputStream is)
      throws IOException {
    // Same class filter as in RecieveConfigTrigger: any class other than PacketHeader or String is
    // rejected before it is loaded.
    return new ObjectInputStream(is) {
      protected Class resolveClass(ObjectStreamClass desc) throws IOException,
          ClassNotFoundException {
        String name = desc.getName();
        if (!PacketHeader.class.getName().equals(name)
            && !String.class.getName().equals(name)) {
          throw new InvalidClassException(name, "Unexpected class in stream");
        }
        return super.resolveClass(desc);
      }
    };
  }

  public void registerHandler(WatchHandler handler) {
    myHandler = handler;
  }
}
