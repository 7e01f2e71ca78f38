/*
 * Stores a config file sent by the peer in the EPASS home folder under the name
 * EpassAgent.PEER_CONFIG_FILE. handle() replaces any existing file with an empty one and then
 * copies the connection's input stream into it until end of stream. Any I/O failure is logged and
 * rethrown as IllegalStateException.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.net.PacketHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 *对配置文件的包进行处理的类
 */
public class PacketHandler4EpassConfigFile implements PacketHandler
{
  private static Logger ourLogger = Logger.getLogger(
      PacketHandler4EpassConfigFile.class);

  public PacketHandler4EpassConfigFile()
  {
  }

  /**
   * An existing file is deleted and recreated empty, so data from an earlier transfer never
   * remains.
   */
  private File createNewFile(String name) throws IOException
  {
    File file = new File(name);

    if (file.isFile())
    {
      file.delete();
    }

    file.createNewFile();
    return file;
  }

  public void handle(InputStream in, ObjectOutputStream output)
  {
    ourLogger.info("Receiving config files ...");

    // Written beside the node's own config under a separate name, not over it.
    String tempConfigFileName = EpassGlobals.getEpassHome() +
        File.separator + EpassAgent.PEER_CONFIG_FILE;
    OutputStream file_stream = null;
    File configFile = null;

    try
    {
      configFile = createNewFile(tempConfigFileName);
      file_stream =
          new FileOutputStream(configFile);

      // Copies in 1000-byte chunks; a read of 0 bytes just loops again and only -1 (end of stream)
      // stops the loop.
      byte[] temp = new byte[1000];
      int readCount = temp.length;

      while (readCount >= 0)
      {
        readCount = in.read(temp, 0, temp.length);

        if (readCount > 0)
          file_stream.write(temp, 0, readCount);
      }

      ourLogger.info("config file received");
    }
    catch (IOException ex)
    {
      ourLogger.fatal(ex.getMessage(), ex);
      // The file stays partly written if the stream fails midway.
      throw new IllegalStateException(ex.getMessage());
    }
    finally
    {
      // Closes only the file; the input stream belongs to the caller.
      if (file_stream != null)
      {
        try
        {
          file_stream.close();
        }
        catch (IOException ex1)
        {
        }
      }
    }
  }
}
