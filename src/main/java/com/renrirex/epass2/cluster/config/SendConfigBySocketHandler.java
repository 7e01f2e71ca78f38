/*
 * Pushes changed config files to every live cluster destination over sockets. handle drains the
 * shared set of pending files into a private buffer under the lock, then, outside it, opens a
 * client socket per alive destination and closes it after each send. sendConfig writes a
 * PacketHeader with the reload command and file length, then the file name, both as serialized
 * objects. The raw file bytes follow, in the layout RecieveConfigBySocketTrigger reads.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.SendSocketHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SendConfigBySocketHandler extends SendSocketHandler
{
  private static final Logger ourLogger = 
    Logger.getLogger(SendConfigBySocketHandler.class);
  /**
   * Pending files, filled by whoever owns the set; handle returns at once while it is unset.
   */
  private Set myConfigs;
  /**
   * Snapshot of pending files so sockets are used without holding the lock.
   */
  private List myTempBuffer = new ArrayList();
  private Object myLock = ClusterGlobals.CONFIGS_LOCK;
  
  public void handle()
  {
    if (this.myConfigs == null) {
      return;
    }
    synchronized (this.myLock)
    {
      if (!this.myConfigs.isEmpty())
      {
        // Copying and clearing under the lock means a file added during sending waits for the next
        // handle call.
        Iterator it = this.myConfigs.iterator();
        while (it.hasNext()) {
          this.myTempBuffer.add(it.next());
        }
        this.myConfigs.clear();
      }
    }
    Iterator it = this.myTempBuffer.iterator();
    // An exception for one file is swallowed, skipping its remaining destinations, and the loop
    // continues with the next file.
    while (it.hasNext()) {
      try
      {
        File config = (File)it.next();
        int n = super.myDestinations.size();
        for (int i = 0; i < n; i++)
        {
          Destination dest = (Destination)super.myDestinations.get(i);
          if (isDestinationAlive(dest))
          {
             // A new socket per file per destination; a null socket marks that destination not
             // alive.
             Socket socket = dest.getClientSocket();
            if (socket != null)
            {
              sendConfig(socket, config);
              try
              {
                socket.close();
              }
              catch (IOException ex1) {}
            }
            else
            {
              dest.setAlive(false);
              ourLogger.error("socket is NULL.");
            }
          }
        }
      }
      catch (Exception ex) {}
    }
    this.myTempBuffer.clear();
  }
  
  private void sendConfig(Socket socket, File config)
  {
    OutputStream out = null;
    ObjectOutputStream objectOut = null;
    try
    {
      out = socket.getOutputStream();
      objectOut = new ObjectOutputStream(out);
      
      // A zero-length file is sent with a null header.
      PacketHeader configHeader = null;
      if (config.length() != 0L) {
        configHeader = new PacketHeader(ClusterGlobals.COMMAND_RELOAD_CONFIG, config.length());
      }
      objectOut.writeObject(configHeader);
      // Only the bare name is sent; the receiver places it under its own epass home.
      objectOut.writeObject(config.getName());
      
      InputStream configStream = new FileInputStream(config);
      try
      {
      byte[] strBytes = new byte[1000];
      int readCount = strBytes.length;
      // readCount starts at the buffer length only to enter the loop; read returns -1 at end of
      // file.
      while (readCount > 0)
      {
        readCount = configStream.read(strBytes, 0, strBytes.length);
        if (readCount > 0) {
          out.write(strBytes, 0, readCount);
        }
      }
      }
      finally
      {
        configStream.close();
      }
      if (ourLogger.isInfoEnabled())
      {
        ourLogger.info(new StringBuilder().append("Send config[name: ").append(config)
          .append(", size: ").append(config.length()).append("] to socket[")
          .append(socket.getInetAddress()).append(":").append(socket.getPort())
          .append("] complete.").toString());
      }
    }
    catch (IOException ex)
    {
      ourLogger.error(ex);
    }
    finally
    {
      try
      {
        if (out != null) {
          out.close();
        }
      }
      catch (IOException ex1) {}
      try
      {
        if (objectOut != null) {
          objectOut.close();
        }
      }
      catch (IOException ex2) {}
    }
  }
  
  public void setConfigs(Set configs)
  {
    this.myConfigs = configs;
  }
  
  /**
   * A lock set here is no longer the one the receiver holds, since the receiver always uses
   * ClusterGlobals.CONFIGS_LOCK.
   */
  public void setConfigLock(Object lock)
  {
    this.myLock = lock;
  }
}
