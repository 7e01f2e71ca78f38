/*
 * Holds the HA protocol's packet type codes and node state codes, and reads the hot-standby
 * settings from epass_ha_config.xml in the EPASS home folder. The constructor loads the XML once,
 * and each getter parses its own property the first time it is called and keeps the result in a
 * wrapper field, so later calls return the cached value. Settings that are missing or malformed
 * surface as IllegalStateException when the getter is first called. Optional peer ports fall back
 * to the matching local port, and the backup start time is split into hour and minute once for
 * both getters.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Title:        Epass2
 * Description:
 *设置不同的主备机请求类型的常量信息
 */
public class HAGlobals
{
    //主备机请求类型常量信息 开始
    public static final int SEND_CONFIG_FILE = 201;
    /**
     * The request type codes go into PacketHeader; each PacketReceiver looks them up to choose the
     * registered handler, so both nodes must use the same values.
     */
    public static final int ACK_FOR_SEND_CONFIG_FILE = 202;
    public static final int REFUSE_FOR_SEND_CONFIG_FILE = 203;
    public static final int REFRESH_ALL_DATA = 301;
    public static final int HEART_BEAT = 401;
    public static final int JDBC_QUERY_REQUEST = 501;
    public static final int JDBC_QUERY_RESPONSE = 502;

    //主备机状态信息
    public static final int HA_UNLOADED_STATE = - 1;
    /**
     * States reported by the state agent; UNLOADED is negative, so it cannot collide with any
     * state the agent produces.
     */
    public static final int HA_INIT_STATE = 0;
    public static final int HA_ACTIVE_STATE = 1;
    public static final int HA_PASSIVE_STATE = 2;

    //主备机请求类型常量信息 结束

    private static Logger ourLogger = Logger.getLogger(HAGlobals.class);

    //主备机配置文件名称
    private static String EPASS_HA_CONFIG_FILENAME = "epass_ha_config.xml";
    /**
     * Created on first use in getInstance() without locking; each caller is handed this one shared
     * instance.
     */
    private static HAGlobals SELF = null;

    /**
     * A null wrapper field means its property has not been read yet; after a successful read it is
     * never reset.
     */
    private XMLProperties myProperties;
    private InetAddress myPeerAddress = null;
    private Integer myPeerPort = null;
    private Integer myPort = null;
    private Integer myBackupHour = null;
    private Integer myBackupMinute = null;
    private Long myBackupInterval = null;
    private Boolean myIsActive = null;
    private Integer myHeartbeatLocalPort = null;
    private Integer myHeartbeatPeerPort = null;
    private Long myHeartbeatKeepAlive = null;
    private Long myHeartbeatDeadTime = null;

    /**
     * 得到HAGlodbals实例
     * @return HAGlobals
     */
    public static HAGlobals getInstance()
    {
        if(SELF == null)
        {
            SELF = new HAGlobals(EpassGlobals.getEpassHome() + File.separator +
                                 EPASS_HA_CONFIG_FILENAME);
        }

        return SELF;
    }

    /**
     * 读取主备机配置文件，以XMLProperties对象症心设置
     * @param config_file String  主备机配置文件
     */
    public HAGlobals(String config_file)
    {
        try
        {
            // A missing or unreadable file ends construction with IllegalStateException, so no
            // HAGlobals exists without properties.
            myProperties = new XMLProperties(config_file);
        }
        catch(IOException e)
        {
            ourLogger.fatal("fatal! HA configuration file could not be loaded", e);
            throw new IllegalStateException("HA config file can not be loaded!");
        }
    }

    /**
     * Whether this node runs the hot standby at all (<code>enabled</code>, "true" only); the
     * program's start starts {@link EpassAgent} only then.
     * @return boolean
     */
    public boolean isEnabled()
    {
        // Read on every call and not cached; Boolean.valueOf gives true only for "true" ignoring
        // case, so a missing property means disabled.
        return Boolean.valueOf(myProperties.getProperty("enabled")).booleanValue();
    }

    /**
     * 判断本机是否配置为主机
     * @return boolean
     */
    public boolean isActive()
    {
        if(myIsActive == null)
        {
            // Same parsing as isEnabled, so anything but "true" (including absence) makes this
            // node not configured as active.
            myIsActive = Boolean.valueOf(myProperties.getProperty("active"));
        }
        return myIsActive.booleanValue();
    }

    /**
     * 获得主或者是备机InetAddress类型
     * @return InetAddress
     */
    public InetAddress getPeerHost()
    {
        if(myPeerAddress == null)
        {
            // InetAddress.getByName returns the loopback address for a null host, so a missing
            // ha-peer is not an error here.
            String hostIP = myProperties.getProperty("ha-peer");

            try
            {
                myPeerAddress = InetAddress.getByName(hostIP);
            }
            catch(UnknownHostException ex)
            {
                throw new IllegalStateException("Can not get InetAddress object from name[" +
                                                   hostIP + "]");
            }
        }

        return myPeerAddress;
    }

    /**
     * 得到主备机通信端口
     * @return int：主备机通信端口
     */
    public int getServicePeerPort()
    {
        //注意，得到peer int：主备机通信端口
        if(myPeerPort == null)
        {
            String portStr = myProperties.getProperty(
                "service-port.peer-port");

            // A missing peer port means both nodes listen on the same service port, e.g.
            // local-port 7080 gives peer port 7080.
            if(portStr == null)
            {
                //如果没有配置主备机通信端口，使用本机通信端口
                myPeerPort = new Integer(getServiceLocalPort());
            }
            else
            {
                try
                {
                    myPeerPort = Integer.valueOf(portStr);
                }
                catch(NumberFormatException ex)
                {
                    throw new IllegalStateException(
                        "peer port is not an integer:" + portStr);
                }
            }
        }
        return myPeerPort.intValue();
    }

    /**
     * 获得本机通信端口
     * @return int
     */
    public int getServiceLocalPort()
    {
        if(myPort == null)
        {
            String portStr =
                myProperties.getProperty("service-port.local-port");

            try
            {
                // Integer.valueOf(null) throws NumberFormatException too, so a missing local-port
                // is reported as "not an integer:null".
                myPort = Integer.valueOf(portStr);
            }
            catch(NumberFormatException ex)
            {
                throw new IllegalStateException(
                    "local port is not an integer:" + portStr);
            }
        }
        return myPort.intValue();
    }

    /**
     * 只对主机有效，备机不执行相关功能
     * 主备机心跳间隔时间
     * @return long
     */
    public long getHeartbeatKeepAliveTime()
    {
        if(myHeartbeatKeepAlive == null)
        {
            String tempStr = myProperties.getProperty("heartbeat.keepalive");

            try
            {
                // The value is used as milliseconds in Thread.sleep by the active node between
                // heartbeats.
                myHeartbeatKeepAlive = Long.valueOf(tempStr);
            }
            catch(NumberFormatException ex)
            {
                throw new IllegalStateException("keep alive is not an long:" +
                    tempStr);
            }
        }
        return myHeartbeatKeepAlive.longValue();
    }

    /**
     * 只有备机有效，可以说希望收到主心的响应时间
     * @return long
     */
    public long getHeartbeatDeadTime()
    {
        if(myHeartbeatDeadTime == null)
        {
            String tempStr = myProperties.getProperty("heartbeat.deadtime");

            try
            {
                // The value is used as milliseconds in Object.wait by the passive node before it
                // takes over.
                myHeartbeatDeadTime = Long.valueOf(tempStr);
            }
            catch(NumberFormatException ex)
            {
                throw new IllegalStateException("dead time is not an long:" +
                    tempStr);
            }
        }
        return myHeartbeatDeadTime.longValue();
    }

    /**
     * 本机的通信端口
     * @return int
     */
    public int getHeartbeatLocalPort()
    {
        if(myHeartbeatLocalPort == null)
        {
            String tempStr =
                myProperties.getProperty("heartbeat.local-port");

            try
            {
                myHeartbeatLocalPort = Integer.valueOf(tempStr);
            }
            catch(NumberFormatException ex)
            {
                throw new IllegalStateException(
                    "local port is not an integer:" + tempStr);
            }
        }

        return myHeartbeatLocalPort.intValue();
    }

    /**
     * 主备机的通信端口
     * @return int
     */
    public int getHeartbeatPeerPort()
    {
        if(myHeartbeatPeerPort == null)
        {
            String tempStr = myProperties.getProperty(
                "heartbeat.peer-port");

            if(tempStr == null)
            {
				// Falls back to the local heartbeat port, mirroring getServicePeerPort.
				myHeartbeatPeerPort = new Integer(getHeartbeatLocalPort());
            }
            else
            {
                try
                {
                    myHeartbeatPeerPort = Integer.valueOf(tempStr);
                }
                catch(NumberFormatException ex)
                {
                    throw new IllegalStateException(
                        "peer port is not an integer:" + tempStr);
                }
            }
        }
        return myHeartbeatPeerPort.intValue();
    }

    /**
     * 得到备份时间间隔
     * @return long
     */
    public long getBackupInterval()
    {
        if(myBackupInterval == null)
        {
            try
            {
                String interval_string =
                    myProperties.getProperty("backup.interval");
                int interval_value = Integer.parseInt(interval_string);
                // The property is in minutes; multiplying by 60L makes the arithmetic long, e.g.
                // 30 gives 30*60*1000 = 1800000 ms.
                myBackupInterval = new Long(interval_value * 60L * 1000);
            }
            catch(Exception e)
            {
                throw new IllegalStateException("can not get backup interval:" +
                    e.getMessage());
            }
        }

        return myBackupInterval.longValue();
    }

    /**
     * 获得备份开始时间
     */
    private void initBackupTime()
    {
        try
        {
            String backup_time_string =
                myProperties.getProperty("backup.start-time");

            // Length is checked before trimming, so "0230" passes but " 230" passes the check and
            // then fails in substring(2,4) after trimming.
            if(backup_time_string == null ||
                                   backup_time_string.length() != 4)
            {
                throw new IllegalStateException(
                    "start time should be 4-length string:" +
                    backup_time_string);
            }

            // "0230" gives hour 2 and minute 30; both fields are set together so either getter
            // fills the other.
            myBackupHour = Integer.valueOf(backup_time_string.trim().substring(0,
                2));
            myBackupMinute = Integer.valueOf(backup_time_string.trim().substring(2,
                4));
        }
        catch(Exception ex)
        {
            // Catches the IllegalStateException thrown above as well as NumberFormatException, and
            // reports both under one message.
            throw new IllegalStateException("can NOT get backup time:" +
                ex.getMessage());
        }
    }

    /**
     * 获得备份时间的分钟时间，可知备份时间精确到分钟
     * @return int  备份时间的分钟时间
     */
    public int getBackupMinute()
    {
        if(myBackupMinute == null)
        {
            initBackupTime();
        }

        return myBackupMinute.intValue();
    }

    /**
     * 获得备份时间的小时时间
     * @return int  备份时间的小时时间
     */
    public int getBackupHour()
    {
        if(myBackupHour == null)
        {
            initBackupTime();
        }

        return myBackupHour.intValue();
    }
}
