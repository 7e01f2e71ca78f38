/*
 * Receives a config file pushed over a socket, stages it as a temporary file in the epass home,
 * and swaps it in for the live file when the size change is within a threshold. resolveSocket
 * reads a PacketHeader and a file name through an ObjectInputStream limited to a small set of
 * classes. It then copies the header's size in raw bytes from the same socket stream into the temp
 * file. Replacement runs under ClusterGlobals.CONFIGS_LOCK and the Locker: the old file is renamed
 * to .bak and the temp file renamed into its place. After a successful swap, the registered
 * handler is called outside the monitor.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Locker;
import com.renrirex.epass2.util.locker.LockerFactory;
import com.renrirex.epass2.util.watcher.RecieveSocketTrigger;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public class RecieveConfigBySocketTrigger extends RecieveSocketTrigger
{
  private static final Logger ourLogger = 
    Logger.getLogger(RecieveConfigBySocketTrigger.class);
  private WatchHandler myHandler;
  private String mySuffix = "temp";
  /**
   * Largest allowed relative size difference between incoming and current file; 0.5 lets the new
   * file be up to half again larger or half smaller.
   */
  private double changeThreshold = 0.5D; 
  /**
   * Taken in addition to the CONFIGS_LOCK monitor, only around renaming the live config.
   */
  private Locker myLocker = LockerFactory.getLocker();
  
  public void setFileChangeRateThreshold(double threshold)
  {
    this.changeThreshold = threshold;
  }
  
  public void setTempConfigSuffix(String suffix)
  {
    this.mySuffix = suffix;
  }
  
  /**
   * The handler runs only after a config was swapped in; with none registered, a swap triggers
   * nothing.
   */
  public void registerHandler(WatchHandler watchHandler)
  {
    this.myHandler = watchHandler;
  }
  
  /**
   * Writes the payload that follows the serialized header and name into tempConfig, replacing any
   * earlier content. On IOException the partial file is deleted, and resolveSocket checks
   * tempConfig.exists() to notice this.
   */
  private void createTempConfigFile(InputStream is, PacketHeader packetHeader, File tempConfig)
  {
    OutputStream out = null;
    try
    {
      if (!tempConfig.exists()) {
        tempConfig.createNewFile();
      }
      out = new FileOutputStream(tempConfig);
      
      byte[] readStock = new byte[1000];
      int readCount = 0;
      long totalReadCount = 0L;
      while (totalReadCount < packetHeader.getSize())
      {
        // Each read is capped by bytes still owed, buffer size and is.available(); e.g. size 2500,
        // 2000 already read, 300 available gives 300.
        int realReadLen = getMinimumValue(packetHeader.getSize() - totalReadCount, 
          readStock.length, is.available());
        
        // When available() reports 0, ask for at least one byte so read blocks for data instead of
        // requesting zero bytes.
        readCount = realReadLen > 1 ? realReadLen : 1;
        
        readCount = is.read(readStock, 0, readCount);
        out.write(readStock, 0, readCount);
        totalReadCount += readCount;
      }
      out.flush();
    }
    catch (IOException ex)
    {
      ourLogger.error(ex);
      try
      {
        if (out != null) {
          out.close();
          out = null;
        }
      }
      catch (IOException ex2)
      {
        ourLogger.error(ex2);
      }
      tempConfig.delete();
    }
    finally
    {
      try
      {
        if (out != null) {
          out.close();
        }
      }
      catch (IOException ex)
      {
        ourLogger.error(ex);
      }
    }
  }
  
  /**
   * The result never exceeds available, an int, so the cast cannot overflow.
   */
  private int getMinimumValue(long remaining, long bufferLength, int available)
  {
    long min = remaining >= bufferLength ? bufferLength : remaining;
    min = min >= available ? available : min;
    
    return (int)min;
  }
  
  /**
   * Rejects the change when either file is empty or missing (length 0) or when |new-old|/old
   * exceeds the threshold; e.g. old 1000, new 1600 gives 0.6 and is rejected, new 1400 gives 0.4
   * and is accepted.
   */
  private boolean isNormalChange(File newFile, File oldFile)
  {
    long newLength = newFile.length();
    long oldLength = oldFile.length();
    if ((newLength == 0L) || (oldLength == 0L)) {
      return false;
    }
    double rate = (double)Math.abs(newLength - oldLength) / oldLength;
    if (rate > this.changeThreshold)
    {
      // Logged value is one minus the rate, so a 0.6 rate logs 0.4.
      double chaged = 1.0D - rate;
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info("Config changed[" + chaged + "]");
      }
      return false;
    }
    return true;
  }
  
  /**
   * Checked for every class the config stream resolves: String, PacketHeader or any type
   * PacketHeader is assignable to, and arrays of primitives.
   */
  private static boolean isExpectedClass(Class clazz)
  {
    if ((clazz == String.class) || clazz.isAssignableFrom(PacketHeader.class)) {
      return true;
    }
    return clazz.isArray() && clazz.getComponentType().isPrimitive();
  }
  
  public void resolveSocket(Socket socket)
  {
    InputStream is = null;
    ObjectInputStream ois = null;
    try
    {
      is = socket.getInputStream();
      // Failing in resolveClass stops deserialization with InvalidClassException before an object
      // of any other class is built.
      ois = new ObjectInputStream(is)
      {
        protected Class resolveClass(ObjectStreamClass desc)
          throws IOException, ClassNotFoundException
        {
          Class clazz = super.resolveClass(desc);
          if (!isExpectedClass(clazz)) {
            throw new InvalidClassException(desc.getName(), "Unexpected class in config packet");
          }
          return clazz;
        }
      };
      
      // The header must be the first object; its size tells createTempConfigFile how many raw
      // bytes follow the name.
      PacketHeader packetHeader = (PacketHeader)ois.readObject();
      // COMMAND_RELOAD_CONFIG marks a config file packet
      if (packetHeader.getType() != ClusterGlobals.COMMAND_RELOAD_CONFIG) {
        return;
      }
      String file_name = (String)ois.readObject();
      if (file_name != null) {
        // keep only the plain file name so the target stays inside the epass home
        file_name = new File(file_name).getName();
      }
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info("Recieve config file[" + file_name + "]");
      }
      // The temp file sits beside the target with the configured suffix, e.g. name app.xml and
      // suffix temp gives app.xml.temp.
      String temp_file_name = EpassGlobals.getEpassHome() + 
        File.separator + file_name + "." + this.mySuffix;
      File tempConfig = new File(temp_file_name);
      // Held across writing, checking and swapping; SendConfigBySocketHandler uses this object as
      // its default lock when draining pending files.
      synchronized (ClusterGlobals.CONFIGS_LOCK)
      {
        createTempConfigFile(is, packetHeader, tempConfig);
        // A missing temp file means createTempConfigFile hit an IOException and removed it.
        if (!tempConfig.exists()) {
          return;
        }
        File config = new File(new StringBuilder().append(EpassGlobals.getEpassHome())
    			.append(File.separator).append(file_name).toString());
        if (isNormalChange(tempConfig, config))
        {
          try
          {
            // If the locker cannot be taken, the temp file stays on disk and no reload happens.
            this.myLocker.lock();
          }
          catch (Exception ex3)
          {
            ourLogger.warn(ex3, ex3);
            return;
          }
          if (config.exists())
          {
            // Keeps the current file as name.bak; the delete removes it only if that rename left
            // it in place.
            config.renameTo(new File(config.getAbsolutePath() + ".bak"));
            config.delete();
          }
          if (!tempConfig.renameTo(config))
          {
            ourLogger.warn("Change Config failed.");
            this.myLocker.release();
            return;
          }
          ConfigChangedTrigger.getInstance().setConfigModifyTime(config);
          this.myLocker.release();
        }
        else
        {
          return;
        }
      }
      // Reached only after a successful swap, since every earlier failure path returns.
      if (this.myHandler != null) {
        this.myHandler.handle();
      }
    }
    catch (Exception ex)
    {
      ourLogger.error(ex);
    }
    finally
    {
      // Closing errors are ignored so both streams get a close attempt.
      if (ois != null) {
        try
        {
          ois.close();
        }
        catch (IOException ex1) {}
      }
      if (is != null) {
        try
        {
          is.close();
        }
        catch (IOException ex2) {}
      }
    }
  }
}
