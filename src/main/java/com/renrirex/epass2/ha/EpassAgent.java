/*
 * Runs this node's hot-standby side: a singleton that, on creation, sets up a packet receiver for
 * peer requests, a timed backup task and a heartbeat state agent, and then switches the first two
 * on or off as the heartbeat state changes. init() reads every port, host and backup setting from
 * HAGlobals, so that configuration must load before the first getInstance() call. start() sets the
 * INIT state, registers this object with the state agent and runs it. stateChanged() then listens
 * on the service port while PASSIVE and schedules the backup while ACTIVE. stop() shuts down all
 * three parts.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.backup.EpassSystemDataBackupTimerTask;
import com.renrirex.epass2.net.PacketReceiver;
import com.renrirex.epass2.util.task.FixedTimerTask;

import java.net.InetAddress;

import org.apache.log4j.Logger;

/**
 *内部机制：
 *此类主要负责epass-config.xml文件的备份，以及从主机家在数据库驱动，设置连接池，重新加载所有执行计划数据
 */
public class EpassAgent implements StateChangedListener
{
    //备机状态机代理
    private HeartbeatBasedStateAgent myStateAgent;
    //单例模式
    private static volatile EpassAgent SELF = null;
    //同步锁
    private static Object LOCK = new Object();
    //当前主备机状态
    private int myState = HAGlobals.HA_UNLOADED_STATE;
    //网络监听器
    private PacketReceiver myPacketReceiver;

    //定时器
    private FixedTimerTask myDataBackupTask;

    //备机配置文件名
    public static String PEER_CONFIG_FILE = "epass_config.xml.peer";

    /**
     * Only state changes, or states that did not change, are logged through this logger; the
     * switching itself never depends on it.
     */
    private static Logger ourLogger = Logger.getLogger(EpassAgent.class);

    /**
     * 获得实例
     * @return EpassAgent实例
     */
    public static EpassAgent getInstance()
    {
        // Double-checked locking: the unlocked test skips the lock once an instance exists, and
        // SELF being volatile means another thread sees the instance only after its constructor
        // and init() have finished.
        if(EpassAgent.SELF == null)
        {
            synchronized(LOCK)
            {
                // Checked again under the lock, because a second thread may have created the
                // instance while this one waited.
                if(EpassAgent.SELF == null)
                {
                    EpassAgent tmp = new EpassAgent();
                    EpassAgent.SELF = tmp;
                }
            }
        }

        return EpassAgent.SELF;
    }

    /**
     * 私有构造方法，防止实例化
     */
    private EpassAgent()
    {
        // Every part is built here, but nothing is started until start() and stateChanged() run.
        init();
    }

    /**
     * 初始化备机的整个过程，包括网络监听器、定时备份任务和心跳状态机的创建
     */
    private void init()
    {
        // If ha-peer cannot be resolved, HAGlobals throws IllegalStateException, and the singleton
        // is not created.
        InetAddress peerHost = HAGlobals.getInstance().getPeerHost();
        myPacketReceiver =
            new PacketReceiver(HAGlobals.getInstance().getServiceLocalPort());
        // As a daemon, the receiver thread does not keep the JVM alive on its own.
        myPacketReceiver.setDaemon(true);

        //注册HA服务端口，开始侦听

        //注册jdbc查询处理类
        myPacketReceiver.registerPacketHandler(HAGlobals.JDBC_QUERY_REQUEST,
                                               new PacketHandler4JdbcQuery());
        //注册epass_config.xml的备份机处理类
        myPacketReceiver.registerPacketHandler(HAGlobals.SEND_CONFIG_FILE,
                                               new PacketHandler4EpassConfigFile());

        //注册重启加载数据的处理类
        myPacketReceiver.registerPacketHandler(HAGlobals.REFRESH_ALL_DATA,
                                               new PacketHandler4LoadingAllData());

        //备份epass_config.xml的定时器
        EpassSystemDataBackupTimerTask backupDataTask =
            new EpassSystemDataBackupTimerTask(peerHost,
                                               HAGlobals.getInstance()
                                               .getServicePeerPort());
        // Fires at the configured hour and minute and then every interval, which HAGlobals gives
        // in milliseconds; it is only scheduled once this node turns ACTIVE.
        myDataBackupTask =
            new FixedTimerTask(backupDataTask, HAGlobals.getInstance().getBackupHour(),
                               HAGlobals.getInstance().getBackupMinute(),
                               HAGlobals.getInstance().getBackupInterval());


        //在心跳侦听器闲注册；状态监听器
        myStateAgent = new HeartbeatBasedStateAgent();
    }

    /**
     * 开始运行备机，
     */
    public void start()
    {
        // Becomes INIT before registering, so the first reported state (PASSIVE with the default
        // agent) differs from it and takes the switching path in stateChanged().
        myState = HAGlobals.HA_INIT_STATE;
        myStateAgent.register(this);
        // Returns after starting the heartbeat receiver and keeper threads, so start() does not
        // block.
        myStateAgent.run();
    }

    /**
     * 停止备机运行
     */
    public void stop()
    {
        // Unregisters before stopping the agent, so this object stops taking part in any later
        // notifyStateChanged calls from it.
        myState = HAGlobals.HA_UNLOADED_STATE;
        myStateAgent.unregister(this);
        myStateAgent.stop();
        myPacketReceiver.stop();
        myDataBackupTask.stop();
    }

    /**
     * 得到当前状态
     * @return int 当前状态
     */
    public int getState()
    {
        return myState;
    }

    /**
     * 如果主机状态变化，备机跟着变化，并自动启动或者停止网络监听和定时备份机制
     * @param original_state int  变化前状态
     * @param now_state int  变化后状态
     */
    public void stateChanged(int original_state, int now_state)
    {
        // The check uses this object's own myState rather than original_state, so a repeated
        // notice of the current state changes nothing.
        if(myState == now_state)
        {
            //状态未改变
            if(ourLogger.isInfoEnabled())
            {
                ourLogger.info("State NOT changed [" + now_state + "] -> [" +
                                  myState + "]");
            }

            return;
        }

        //
        // status changed
        //

        myState = now_state;

        if(ourLogger.isInfoEnabled())
        {
            ourLogger.info("State changed [" + original_state + "] -> [" +
                              now_state + "]");
        }

        // Only ACTIVE and PASSIVE switch the receiver and the backup task; any other state is just
        // recorded.
        switch(now_state)
        {
            case HAGlobals.HA_ACTIVE_STATE :
                //本机成为主机：停止侦听，启动定时备份
                myPacketReceiver.stop();
                // The ACTIVE node pushes backups to the peer's service port, so it no longer needs
                // to accept them itself.
                myDataBackupTask.schedule();
                break;

            case HAGlobals.HA_PASSIVE_STATE :
                //本机成为备机：开始侦听，停止定时备份
                myPacketReceiver.start();
                // The PASSIVE node accepts config files, JDBC queries and reload requests, and
                // stops sending its own backups.
                myDataBackupTask.stop();
                break;

            default :
                break;
        }
    }
}
