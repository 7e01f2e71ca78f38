package com.renrirex.epass2.log;

import java.util.Date;

/**
 * 要记录的对象都满足的属性
 *
 */
public class LogInfo {
    /**
     * Built from epoch milliseconds in every constructor.
     */
    private Date myTime;

    private long myUserID;

    private int myOptType;

    private String myOptInfo;
    
    /**
     * IP address where this user work from
     */
    private String myIPAddress;

    /**
     * which app software system this user work on
     */
    private String myAppName;

    /**
     * check whether this operation was successful or not
     */
    private int mySuccessStatus;

    /**
     * 构造子
     *
     * @param time 记录时间
     * @param userID 用户id
     * @param optType 操作类型
     * @param optInfo 操作信息
     */
    public LogInfo(long time, long userID, int optType, String optInfo) {
        myTime = new Date(time);
        myUserID = userID;
        myOptType = optType;
        myOptInfo = optInfo;
        // The short constructor uses empty strings rather than null for IP and app name, and sets
        // status 1 for success. The exported fields therefore come out empty.
        myIPAddress = "";
        myAppName = "";
        mySuccessStatus = 1;
    }

    /**
     * 构造子。增加如下信息：1，客户端IP，不一定必须为能连接系统的合法IP。 2，软件系统名称。即能够标明哪个软件系统执行的操作。
     *
     * @param time 记录时间
     * @param clientIP 客户端IP（不一定必须为能连接系统的合法IP）
     * @param systemName 软件系统名称（即能够标明哪个软件系统执行的操作）
     * @param userID 用户id
     * @param optType 操作类型
     * @param optInfo 操作信息
     */
    public LogInfo(long time, String clientIP, String systemName, long userID, int optType, String optInfo) {
        myTime = new Date(time);
        myUserID = userID;
        myOptType = optType;
        myOptInfo = optInfo;
        // clientIP and systemName are stored as given, null included; an export then writes
        // "null".
        myIPAddress = clientIP;
        myAppName = systemName;
        mySuccessStatus = 1;
    }

    /**
     * 构造子。 增加用于标注该操作是否成功执行的标识字段。除此之外，还增加如下信息：1，客户端IP，不一定必须为能连接系统的合法IP。2，软件系统名称。即能够标明哪个软件系统执行的操作。
     *
     * @param time 记录时间
     * @param clientIP 客户端IP（不一定必须为能连接系统的合法IP）
     * @param systemName 软件系统名称（即能够标明哪个软件系统执行的操作）
     * @param userID 用户id
     * @param optType 操作类型
     * @param optInfo 操作信息
     * @param isSuccess 操作是否成功标识
     */
    public LogInfo(long time, String clientIP, String systemName, long userID, int optType, String optInfo, int isSuccess) {
        myTime = new Date(time);
        myUserID = userID;
        myOptType = optType;
        myOptInfo = optInfo;
        myIPAddress = clientIP;
        myAppName = systemName;
        // The value is stored unchecked; the other constructors use 1 to mean success.
        mySuccessStatus = isSuccess;
    }

    /**
     * @return time
     */
    public Date getTime() {
        // Returns the internal Date itself, so a caller that changes it changes this record.
        return myTime;
    }

    /**
     * @return userID
     */
    public long getUserID() {
        return myUserID;
    }

    /**
     * @return logType
     */
    public int getType() {
        return myOptType;
    }

    /**
     * @return optinfo
     */
    public String getInfo() {
        return myOptInfo;
    }

    /**
     * @return longIP
     */
    public String getIP() {
        return myIPAddress;
    }

    /**
     * @return SystemName
     */
    public String getAppName() {
        return myAppName;
    }

    /**
     * @return success
     */
    public int getSuccessStatus() {
        return mySuccessStatus;
    }
}
