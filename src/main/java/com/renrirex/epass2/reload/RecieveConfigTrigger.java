/*
 * Receives config files over a server socket and writes each one into a temp file under the epass
 * home directory, for a registered handler to act on. matchCondition has two modes: with no
 * handler it takes one connection, writes its files and returns true or false; with a handler it
 * loops without end, calling handle after each successful receive. resolveSocket reads a file
 * count, then for each file a PacketHeader and a name through a filtered object stream, and then
 * header-size raw bytes from the socket stream. Writes run under TEMP_CONFIG_LOCK, which
 * ReloadConfigHandler also takes while it swaps the temp files in.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.log4j.Logger;

public class RecieveConfigTrigger implements WatchTrigger {

  private static final Logger ourLogger = Logger
      .getLogger(RecieveConfigTrigger.class);

  private int myPort;

  /**
   * Accept timeout in milliseconds given to setSoTimeout; 0 lets accept block with no limit.
   */
  private int myWaitTime = 0;

  private String mySuffix = ".temp";

  private ServerSocket myServerSocket;

  /**
   * Zero-length array used only as a monitor; ReloadConfigHandler.handle locks it too, so a swap
   * never runs while temp files are being written.
   */
  protected static byte[] TEMP_CONFIG_LOCK = new byte[0];

  private WatchHandler myHandler;
  
  /**
   * Milliseconds to sleep between attempts to bind the server socket in handler mode.
   */
  private long retryInterval = 10000;

  public RecieveConfigTrigger(int port) {
    myPort = port;
    // Binds at once; on failure the error is logged and myServerSocket stays null, and
    // matchCondition tries again.
    initServerSocket();
  }

  private void initServerSocket() {
    try {
      myServerSocket = new ServerSocket(myPort);
      myServerSocket.setSoTimeout(myWaitTime);
    } catch (Exception ex) {
      ourLogger.error(ex);
    }
  }

  /**
   * The value is stored as well as applied, so a socket bound later by initServerSocket gets the
   * same timeout.
   */
  public void setTimeOut(int time) {
    myWaitTime = time;
    if (myServerSocket != null) try {
      myServerSocket.setSoTimeout(time);
    } catch (SocketException ex) {
      ourLogger.error(ex);
    }
  }

  public void setSuffixOfTempFile(String suffix) {
    mySuffix = suffix;
  }

  public void close() {
    if (myServerSocket != null) try {
      myServerSocket.close();
    } catch (IOException ex) {
      ourLogger.error(ex);
    }
  }

  /**
   * The mode depends on whether registerHandler was called first. Without a handler, a bind
   * failure or any error while receiving returns false. With a handler, it returns only if
   * interrupted while waiting to rebind.
   */
  public boolean matchCondition() {
    if (myHandler == null) {
      if (myServerSocket == null) {
        initServerSocket();
        if (myServerSocket == null) return false;
      }
      Socket s = null;
      try {
        if (ourLogger.isInfoEnabled()) {
          ourLogger.info("Try get socket.");
        }
        s = myServerSocket.accept();
        if (ourLogger.isInfoEnabled()) {
          ourLogger.info("Get a socket.");
        }

        // The whole receive runs under the shared lock so a config swap cannot see half-written
        // temp files.
        synchronized (TEMP_CONFIG_LOCK) {
          resolveSocket(s);
          return true;
        }
      } catch (Exception ex) {
        ourLogger.error(ex);
        return false;
      } finally {
        try {
          // The connection is closed on every path, including the early return inside the lock;
          // close errors are ignored.
          if (s != null) s.close();
        } catch (IOException ex) {

        }
      }
    } else for (;;) {

      // After a failed bind it sleeps retryInterval, then goes back to the top to check the socket
      // again.
      if (myServerSocket == null) {
        initServerSocket();
        try {
          Thread.sleep(retryInterval);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return false;
        }
        continue;
      }

      Socket s = null;
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info("Try get socket.");
      }
      try {
        s = myServerSocket.accept();
      } catch (IOException e1) {
        // Any accept failure, including a timeout set through setTimeOut, just starts the loop
        // again.
        continue;
      }
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info("Get a socket.");
      }
      try {
        synchronized (TEMP_CONFIG_LOCK) {
          if (ourLogger.isInfoEnabled()) {
            ourLogger.info("Start to write Socket to temp config...");
          }
          resolveSocket(s);
          if (ourLogger.isInfoEnabled()) {
            ourLogger.info("Write to temp config finished.");
          }
        }
      } catch (Exception ex) {
        ourLogger.error(ex);
        // A failed receive closes the connection and skips the handler, so handle runs only after
        // every file in a connection was written.
        try {
          s.close();
        } catch (IOException e) {

        }
        continue;
      }
      // Called after the lock is released; ReloadConfigHandler.handle takes the same lock itself.
      myHandler.handle();
      try {
        if (s != null) s.close();
      } catch (IOException ex) {

      }
    }
  }

  /**
   * The temp path is home + separator + name + suffix, and each file is created before its bytes
   * are copied. Bytes after the name come from the raw socket stream, not from the object stream.
   */
  private void resolveSocket(Socket s) throws IOException,
      ClassNotFoundException {
    InputStream is = s.getInputStream();
    ObjectInputStream ois = openObjectStream(is);
    int configCount = ois.readInt();
    for (int i = 0; i < configCount; i++) {
      PacketHeader packetHeader = (PacketHeader) ois.readObject();
      String file_name = (String) ois.readObject();
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info(new StringBuffer().append("Recieve config file[")
            .append(file_name).append("]").toString());
      }
      String temp_file_name = new StringBuffer().append(
                                                        EpassGlobals
                                                            .getEpassHome())
          .append(File.separator).append(file_name).append(mySuffix).toString();
      File tempConfig = new File(temp_file_name);
      String homePath = new File(String.valueOf(EpassGlobals.getEpassHome()))
          .getCanonicalPath() + File.separator;
      // Both paths are canonical and the home path ends in a separator, so a name such as "../x"
      // or one that reaches a sibling folder named like home is rejected before any file is
      // created.
      if (!tempConfig.getCanonicalPath().startsWith(homePath)) {
        throw new IOException("Config file outside home directory: " + file_name);
      }
      if (!tempConfig.exists()) {
        tempConfig.createNewFile();
      }
      createTempConfigFile(is, packetHeader, tempConfig);
      // A WRONG_FILE packet is still written to its temp file; the type only adds an error log.
      if (packetHeader.getType() == SendConfigHandler.WRONG_FILE) {
        ourLogger.error(new StringBuffer().append("Get Wrong config file[")
            .append(file_name).append("]").toString());
      }
    }
    ois.close();
    is.close();
  }

  /**
   * Copies exactly packetHeader.getSize() bytes. Each chunk is min(remaining, 1000, available)
   * with a floor of 1: with 2500 left and 300 available it reads up to 300, and with 0 available
   * it asks for 1 byte so read blocks instead of looping with zero-length reads.
   */
  private void createTempConfigFile(InputStream is, PacketHeader packetHeader,
                                    File tempConfig) throws FileNotFoundException,
      IOException {
    OutputStream out = new FileOutputStream(tempConfig);
    try {
      byte[] readStock = new byte[1000];
      int readCount = 0;
      long totalReadCount = 0;
      while (totalReadCount < packetHeader.getSize()) {
        int minimal = getMinimumValue(packetHeader.getSize() - totalReadCount,
                                      readStock.length, is.available());
        readCount = minimal > 1 ? minimal : 1;
        readCount = is.read(readStock, 0, readCount);
        // The stream ended before the declared size arrived; the partly written file is closed by
        // the finally block.
        if (readCount < 0) {
          throw new EOFException("Stream ended before config file was received");
        }
        out.write(readStock, 0, readCount);
        totalReadCount += readCount;
      }
      out.flush();
    } finally {
      out.close();
    }
  }

  /**
   * Only PacketHeader and String classes resolve. Any other class in the stream fails with
   * InvalidClassException before it is loaded. readInt and readLong do not go through
   * resolveClass.
   */
  private static ObjectInputStream openObjectStream(InputStream is)
      throws IOException {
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

  // Returns the smallest of the three values.
  private int getMinimumValue(long first, long second, int third) {
    long min = first >= second ? second : first;
    // The cast cannot overflow because the result is never larger than third, which is an int.
    return (int) (min >= third ? third : min);
  }

  /**
   * Setting a handler switches matchCondition from single-connection mode to its endless loop.
   */
  public void registerHandler(WatchHandler watchHandler) {
    myHandler = watchHandler;
  }
}
