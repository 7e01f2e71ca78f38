/*
 * Applies ticket changes to TokenManager's own-token store, either from socket packets or from a
 * shared command file, depending on the factory method used. In socket mode matchCondition loops
 * without end; in each connection the PacketHeader type selects put (id, name, ticket), renew or
 * remove. In file mode it takes a FileLocker lock, applies the commands in the file unless this
 * node wrote them, and then releases the lock. matchCondition never returns true in either mode,
 * and registerHandler ignores its argument, so these triggers never run a handler.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.ClusterAuthenToken;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.watcher.FileLocker;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

public class RecieveTicketTrigger implements WatchTrigger {

  private static final Logger ourLogger = Logger
      .getLogger(RecieveTicketTrigger.class);

  private ServerSocket myServerSocket;

  private String mySign;

  private File myFile;

  private FileLocker myFileLocker;

  /**
   * The two mode values stored in myState; each constructor sets exactly one.
   */
  private static int RECIEVE_BY_SOCKET = 1;

  private static int RECIEVE_BY_FILE = 2;

  private int myState;

  private int myPort;

  /**
   * Milliseconds to sleep before trying to bind again in socket mode.
   */
  private long retryInterval = 10000;

  public static RecieveTicketTrigger getSocketTrigger(int port) {
    return new RecieveTicketTrigger(port);
  }
  
  /**
   * lockerName is a class name created through its no-arg constructor; if that fails, myFileLocker
   * stays null and matchCondition just returns false.
   */
  public static RecieveTicketTrigger getFileTrigger(String sign, File file,
                                                    String lockerName) {
    return new RecieveTicketTrigger(sign, file, lockerName);
  }

  protected RecieveTicketTrigger(int port) {
    myState = RECIEVE_BY_SOCKET;
    myPort = port;
    initServerSocket();
  }

  private void initServerSocket() {
    try {
      myServerSocket = new ServerSocket(myPort);
    } catch (Exception ex) {
      ourLogger.error(ex);
    }
  }

  protected RecieveTicketTrigger(String sign, File file, String lockerName) {
    myState = RECIEVE_BY_FILE;
    mySign = sign;
    myFile = file;
    try {
      myFileLocker = (FileLocker) ClassUtils.forName(lockerName).newInstance();
      // The locker guards TicketChangedTrigger.LOCK_FILE rather than myFile, and sign identifies
      // this node to the locker.
      myFileLocker.setFile(TicketChangedTrigger.LOCK_FILE);
      myFileLocker.setSign(sign);
    } catch (Exception ex) {
      ourLogger.error("Can not init FileLocker!", ex);
    }
  }

  public boolean matchCondition() {
    if (myState == RECIEVE_BY_FILE) {
      if (myFileLocker == null) {
        return false;
      }
      // Retries with no pause until the lock is held, so this thread stays busy while another
      // holder keeps it.
      while (!myFileLocker.lockFile())
        ;
      // Commands are applied while the lock is held, so the file is read in one piece.
      preProcess(myFile, mySign);
      while (!myFileLocker.releaseFile())
        ;
      return false;
    }
    // Socket mode keeps serving connections; a failed connection is logged and the next one is
    // accepted.
    if (myState == RECIEVE_BY_SOCKET) for (;;) {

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
        // The type checks are independent; a type that matches none of them reads nothing after
        // the header.
        if (packetHeader.getType() == TicketChangedTrigger.PUT_TICKET) {
          long id = ois.readLong();
          String name = (String) ois.readObject();
          String ticket = (String) ois.readObject();
          putTicket(id, name, ticket);
        }
        if (packetHeader.getType() == TicketChangedTrigger.RENEW_TICKET) {
          String ticket = (String) ois.readObject();
          renewTicket(ticket);
        }
        if (packetHeader.getType() == TicketChangedTrigger.REMOVE_TICKET) {
          String ticket = (String) ois.readObject();
          removeTicket(ticket);
        }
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
    return false;
  }

  /**
   * Left empty, so a handler passed here is never stored or called.
   */
  public void registerHandler(WatchHandler handler) {

  }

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

  private void putTicket(long id, String name, String ticket) {
    IAuthenToken token = new ClusterAuthenToken(id, name, ticket);
    // The ticket string is the key, and renew and remove look tokens up by the same string.
    TokenManager.putOwnToken(ticket, token);
  }

  private void renewTicket(String ticket) {
    TokenManager.renewOwnToken(ticket);
  }

  private void removeTicket(String ticket) {
    TokenManager.removeOwnToken(ticket);
  }

  /**
   * The first line names the sign of the node that wrote the file. After it comes a command line
   * followed by its arguments: put takes id, name and ticket on three lines, while renew and
   * remove take one ticket line. Lines matching no command are skipped.
   */
  private void preProcess(File file, String sign) {

    BufferedReader bReader = null;
    FileReader reader = null;
    try {
      reader = new FileReader(file);
      bReader = new BufferedReader(reader);
      String modifier = bReader.readLine();
      String command = null;
      ourLogger.info(new StringBuffer().append("[").append(sign).append("]: ")
          .append("Start to check file.").toString());

      // A missing or empty first line, or this node's own sign, means there is nothing to apply,
      // so a node does not replay its own changes.
      if ((modifier == null || "".equals(modifier)) || (sign.equals(modifier))) {
        return;
      }
      while ((command = bReader.readLine()) != null) {
        if (TicketChangedTrigger.PUT_TICKET_COMMAND.equals(command)) {
          // A non-numeric id throws NumberFormatException; it is logged, and the rest of the file
          // is not applied.
          long id = Long.parseLong(bReader.readLine());
          String name = bReader.readLine();
          String ticket = bReader.readLine();
          putTicket(id, name, ticket);
        } else if (TicketChangedTrigger.RENEW_TICKET_COMMAND.equals(command)) {
          String ticket = bReader.readLine();
          renewTicket(ticket);
        } else if (TicketChangedTrigger.REMOVE_TICKET_COMMAND.equals(command)) {
          String ticket = bReader.readLine();
          removeTicket(ticket);
        }
      }
    } catch (Exception ex) {
      ourLogger.error(ex);
    } finally {
      if (bReader != null) try {
        bReader.close();
      } catch (IOException ex1) {
      }
      if (reader != null) try {
        reader.close();
      } catch (IOException ex1) {
      }
    }
  }
}
