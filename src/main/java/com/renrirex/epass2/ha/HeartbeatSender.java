/*
 * Sends one HEART_BEAT packet over a new TCP connection to a fixed address and port.
 * sendHeartbeat() builds the header and sendPacketHeader() connects, reads the peer's
 * serialization stream header, writes the PacketHeader object and closes the connection. Any
 * IOException reaches the caller after the connection is closed.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.net.PacketHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * 一个用于向主机或者备机发送心跳消息的类
 */
public class HeartbeatSender 
{
  //对方的IP
  private InetAddress myDestAddress;
  //对方的端口
  private int myDestPort;

  /**
   * 构造方法
   * @param address InetAddress
   * @param port int
   */
  public HeartbeatSender(InetAddress address, int port) 
  {
    // The target is fixed for the sender's lifetime; HeartbeatBasedStateAgent creates a new sender
    // for each heartbeat.
    this.myDestAddress = address;
    this.myDestPort = port;
  }

  /**
   * 发送一个心跳包
   * @throws IOException
   */
  public void sendHeartbeat() throws IOException 
  {
    //创建一个心跳消息类型的包头
    PacketHeader heartbeat =
        new PacketHeader(HAGlobals.HEART_BEAT, 0L);
    //调用sendPacketHeader发送
    sendPacketHeader(heartbeat);
  }

  /**
   * 根据参数列表发送PacketHeader
   * @param header PacketHeader
   * @throws IOException
   */
  private void sendPacketHeader(PacketHeader header) throws IOException 
  {
    // Both stay null until their step succeeds, so the finally block can tell how far the
    // connection got.
    ObjectOutputStream object_out = null;
    Socket aClient = null;

    try 
    {
      //和对方设置tcp消息连接
      aClient = new Socket(myDestAddress.getHostAddress(), myDestPort);
      //读取对方发来的对象流头
      new ObjectInputStream(aClient.getInputStream());

      //创建对象输出流
      object_out = new ObjectOutputStream(aClient.
                                                   getOutputStream());
      //写入心跳包
      object_out.writeObject(header);
    }
    catch (IOException ex) 
    {
      // Rethrown unchanged after the finally block has closed the connection.
      throw ex;
    }
    finally 
    {
      // Closing the socket's output stream also closes the socket, so only one of the two needs
      // closing.
      if (object_out != null) 
      {
        try 
        {
          //关闭tcp连接
          object_out.close();
        }
        catch (IOException ignored) 
        {
        }
      }
      else if (aClient != null)
      {
        try 
        {
          // the streams could not be opened: close the connection itself
          aClient.close();
        }
        catch (IOException ignored) 
        {
        }
      }
    }
  }

  /**
   * 测试用方法
   * @param argc String[]
   */
  public static void main(String[] argc) throws Exception 
  {
    // Sends one heartbeat to port 7080 on the local machine.
    InetAddress ad = InetAddress.getByName("127.0.0.1");
    HeartbeatSender sender = new HeartbeatSender(ad, 7080);
    sender.sendHeartbeat();
  }
}
