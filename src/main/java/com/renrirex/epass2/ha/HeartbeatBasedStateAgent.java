/*
 * Decides whether this node is ACTIVE or PASSIVE by heartbeats between the two nodes. run() starts
 * a receiver whose handler records the arrival time of each HEART_BEAT packet. It then reports the
 * initial state and starts a keeper thread that calls keepState() until interrupted. A PASSIVE
 * node waits up to the dead time for a newer heartbeat and becomes ACTIVE if none came. An ACTIVE
 * node probes and heartbeats the peer each keep-alive interval, and steps down to PASSIVE when a
 * heartbeat arrives and it is not configured active. The receiver thread and keeper thread share
 * myLastHearbeatTime under myLock.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.net.PacketHandler;
import com.renrirex.epass2.net.PacketReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 *基于心跳监听机制的状态机，用于确定主机状态
 */
public class HeartbeatBasedStateAgent extends StateAgent
{
  private static Logger ourLogger;
  /**
   * Starts at INIT and stays there until the first passive cycle, which uses it to add the
   * one-minute start-up grace.
   */
  private int myPrevState = HAGlobals.HA_INIT_STATE;
  private int myState = HAGlobals.HA_INIT_STATE;
  private Object myLock = new Object();
  /**
   * Written by the receiver thread and read by the keeper thread; volatile lets the active branch
   * read it outside the lock.
   */
  private volatile Date myLastHearbeatTime;
  private int myLocalPort;
  private InetAddress myPeerHost;
  private int myPeerPort;
  private long myKeepAliveInterval;
  private long myDeadTime;
  private PacketReceiver myHeartbeatReceiver = null;
  private Thread myHeartbeatKeeper = null;

  /**
   * 实例化基于心跳监听机制的状态机
   * 根据主机配置文件初始化主备机通信本机端口，主备机地址和主备机通信端口
   */
  public HeartbeatBasedStateAgent()
  {
    // A node created this way always starts PASSIVE, whatever the active setting, and must see a
    // missing heartbeat before it becomes ACTIVE.
    this( HAGlobals.getInstance().getHeartbeatLocalPort(),
           HAGlobals.getInstance().getPeerHost(),
           HAGlobals.getInstance().getHeartbeatPeerPort(),
           HAGlobals.getInstance().getHeartbeatKeepAliveTime(),
           HAGlobals.getInstance().getHeartbeatDeadTime(),
           HAGlobals.HA_PASSIVE_STATE);
  }

  public HeartbeatBasedStateAgent( int localport, InetAddress peerHost,
                                    int peerPort, long keepAlive,
                                    long deadTime, int initial_state )
  {
    myLocalPort = localport;
    myPeerHost = peerHost;
    myPeerPort = peerPort;
    myKeepAliveInterval = keepAlive;
    myDeadTime = deadTime;
    myState = initial_state;
    // Seeds the time so the first passive cycle has a value to compare against.
    myLastHearbeatTime = Calendar.getInstance().getTime();
  }

  /**
   * The receiver and keeper are created here rather than in the constructor, so stop() only works
   * after run().
   */
  public void run()
  {
    // start heartbeat receiver

    if( ourLogger.isInfoEnabled() )
    {
      ourLogger.info( "HeartbeatBasedStateAgent is running..." );
    }

    myHeartbeatReceiver = new PacketReceiver( myLocalPort );

    // HEART_BEAT is the only type registered on this port.
    myHeartbeatReceiver.registerPacketHandler( HAGlobals.HEART_BEAT, new HeartBeatPacketHandler() );
    myHeartbeatReceiver.setDaemon( true );
    myHeartbeatReceiver.start();

    // notify the initial state, then start a thread for keeping state.
    notifyStateChanged( myPrevState, myState );

    // Reports the INIT to initial-state change before the keeper starts, so listeners learn the
    // starting state before any switch.
    myHeartbeatKeeper = new Thread( new KeepStateThread() );
    myHeartbeatKeeper.setDaemon( true );
    myHeartbeatKeeper.start();
  }

  public void stop()
  {
    myHeartbeatReceiver.stop();
    // Interrupting ends a pending wait or sleep, and keepState() then returns with the flag set so
    // the loop exits.
    myHeartbeatKeeper.interrupt();
  }

  public int getCurrentState()
  {
    return myState;
  }

  /**
   * notifyAll wakes a passive keeper waiting in keepState(), which then sees the new time and
   * skips the takeover.
   */
  private void receiveHeartbeat()
  {
    synchronized( myLock )
    {
      myLastHearbeatTime = Calendar.getInstance().getTime();
      myLock.notifyAll();
    }
  }

  /**
   * Treats the peer as alive only if a TCP connection to its heartbeat port succeeds; the socket
   * is closed at once.
   */
  private boolean isPeerAlive()
  {
    try
    {
      Socket probe = new Socket( myPeerHost.getHostAddress(), myPeerPort );

      try
      {
        probe.close();
      }
      catch( IOException ignored )
      {
      }

      return true;
    }
    catch( IOException ex )
    {
      return false;
    }
  }

  private void keepState()
  {
    // Holds myLock across the wait; wait releases it so receiveHeartbeat() can update the time
    // meanwhile.
    if( myState == HAGlobals.HA_PASSIVE_STATE )
    {
      // I'm a server in PASSIVE state.

      synchronized( myLock )
      {
        Date previous = myLastHearbeatTime;
        long deadTime = myDeadTime;

        if( myPrevState == HAGlobals.HA_INIT_STATE )
        {
          // wait 1 minute longer, only on the first cycle
          deadTime += 60 * 1000L;
          myPrevState = myState;
        }

        try
        {
          // Returns after deadTime ms, or earlier when notified by a heartbeat.
          myLock.wait( deadTime );
        }
        catch( InterruptedException ex )
        {
          // stopped
          Thread.currentThread().interrupt();
          // The wait clears the interrupted flag; setting it again lets KeepStateThread's loop see
          // it and stop.
          return;
        }

        // An unchanged timestamp means no heartbeat arrived during the whole wait.
        if( myLastHearbeatTime.equals( previous ) )
        {
          // no new heartbeat received
          // swith to ACTIVE state
          myPrevState = myState;
          myState = HAGlobals.HA_ACTIVE_STATE;
          ourLogger.info( "[PASSIVE]current State has changed to active!!!" );
          notifyStateChanged( myPrevState, myState );
        }
        else
        {
          ourLogger.debug( "[PASSIVE] active server is alive ..." );
        }
      }
    }
    else if( myState == HAGlobals.HA_ACTIVE_STATE )
    {
      // I'm a server in ACTIVE state

      sendHeartbeat();

      // wait KeepAliveInterval
      Date previous = myLastHearbeatTime;

      try
      {
        // Heartbeats arriving during this sleep change myLastHearbeatTime, which is how a second
        // active node is detected.
        Thread.sleep( myKeepAliveInterval );
      }
      catch( java.lang.InterruptedException ex )
      {
        // stopped
        Thread.currentThread().interrupt();
        return;
      }

      // Only a node not configured active steps down, so a configured active node stays ACTIVE
      // after hearing its peer.
      if( myLastHearbeatTime.equals( previous ) == false )
      {
        // received another active heartbeat ...
        // switch to PASSIVE state
        if( HAGlobals.getInstance().isActive() == false )
        {
          myPrevState = myState;
          myState = HAGlobals.HA_PASSIVE_STATE;
          ourLogger.info( "[ACTIVE] State has changed to passive!!!" );
          notifyStateChanged( myPrevState, myState );
        }
      }
    }
    else
    {
      // state error ...
      ourLogger.warn( "HA State is :" + myState );
    }
  }

  private void sendHeartbeat()
  {
    // Probes first, so no heartbeat is sent when the peer's port does not accept a connection.
    if( isPeerAlive() )
    {
      if( ourLogger.isDebugEnabled() )
      {
        ourLogger.debug( "[ACTIVE] peer host exist, send heartbeat ..." );
      }

      HeartbeatSender sender = new HeartbeatSender( myPeerHost, myPeerPort );

      try
      {
        // A failed send is only logged; the state does not change for it.
        sender.sendHeartbeat();
      }
      catch( IOException ex2 )
      {
        ourLogger.warn( "Can not send heartbeat: " + ex2.getMessage() +
                          "[" + ex2.getClass() + "]" );
      }
    }
    else
    {
      ourLogger.debug(
            "[ACTIVE] peer host not exist,  do NOT send heartbeat ..." );
    }
  }

  static
  {
    ourLogger = Logger.getLogger( HeartbeatBasedStateAgent.class );
  }

  /**
   * Each pass runs one keepState() cycle, which blocks for about the dead time or keep-alive
   * interval.
   */
  private class KeepStateThread implements Runnable
  {
    public void run()
    {
      while( !Thread.currentThread().isInterrupted() )
      {
        keepState();
      }
    }
  }

  class HeartBeatPacketHandler implements PacketHandler
  {
    /**
     * The packet content is not read; only its arrival counts.
     */
    public void handle( InputStream in, ObjectOutputStream out )
    {
      if( ourLogger.isDebugEnabled() )
      {
        ourLogger.debug( "received Heartbeat packet ..." );
      }
      receiveHeartbeat();
    }
  }
}
