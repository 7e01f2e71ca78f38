package com.renrirex.epass2.base;

import com.renrirex.epass2.backup.BackupFailureException;

/**
 *  负责管理<code>EPASS AUTHORIZATION</code>系统的整体属性.
 * <p/>
 *  主要功能有：读取系统的多个参数，并更改其中的部分参数.
 */
public interface ISystemMaintainer {

	/**
	 * 返回是否允许向组管理员授权.
	 * @return 是 <code>true</code> 否 <code>false</code>
	 */
	public boolean isAuthorisingToGroupAdminsEnabled();

	/**
	 * 设置是否允许向组管理员授权.
	 * @param enable 需要启用 <code>true</code> ，否则 <code>false</code>
	 */
	public void enableAuthorisingToGroupAdmins(boolean enable);

    /**
     * 检查操作日志是否被启用.
     *
     * @return 已经启用 <code>true</code>
     */
    public boolean isOperationLogEnabled();

    /**
     * 启用或禁用操作日志.
     *
     * @param enable 启用 <code>true</code> 禁用 <code>false</code>
     */
    public void enableOperationLog(boolean enable);

    /**
     * 检测操作日志清除功能是否启用.
     *
     * @return 已启用 <code>true</code>
     */
    public boolean isOperationLogCleanEnabled();
    
    /**
     * 打开或关闭操作日志清除功能
     *
     * @param enable 启用 <code>true</code>   否则 <code> false </code>
     */
    public void enableOperationLogClean(boolean enable);

    /**
     * 返回单个操作日志中存在日志的总条数.
     * 
     * @return  <code>int</code> 
     */
    public int getOperationCountPerLogFile();

    /**
     * 设置单个操作日志中存在日志的最大条数
     *
     * @param op_count 单个操作日志中存在日志的最大条数
     */
    public void setOperationCountPerLogFile(int op_count);

    /** 
     * 返回日志文件的最大个数.
     *
     * @return  <code>int</code>
     */
    public int getLogFileMaxCount();

    /**
     * 设置系统操作日志的最大数量.
     * 
     * @param log_file_count 日志文件最大个数
     */
    public void setLogFileMaxCount(int log_file_count);

    /**
     * 获取一个系统中一个组允许的管理员的最小数量.
     * 
     * @return 某个组管理员的最小数
     */
    int getMinGroupAdmins();

    /**
     * 设置一个系统中一个组允许的管理员的最小数量
     *
     * @param min 某个组管理员的最小数
     */
    void setMinGroupAdmins(int min);
	
    /**
     * 获取的一个系统中一个组允许的管理员的最大数量
     *
     * @return   某个组管理员的最大数量
     */
    int getMaxGroupAdmins();

    /**
     * 设置一个系统中一个组允许的管理员的最大数量.
     *
     * @param max  某个组管理员的最大数量
     */
    void setMaxGroupAdmins(int max);
	
	/**
	 * 返回系统中是否启用授权检测.
	 * @return <code>true</code> 已启用 否则 <code>false</code>
	 */
	public boolean isAuthorizationCheckEnabled();

	/**
	 * 启用或禁用授权检测功能.
	 * @param enable 启用 <code>true</code> 否则 <code>false</code>
	 */
	public void enableAuthorizationCheck(boolean enable);

	/**
	 * Returns whether granting rights to individual users is enabled. It is a switch parallel to
	 * the group-admin one at the top of this interface, and it is read and written only through
	 * this pair.
	 */
	public boolean isAuthorisingToUserEnabled();

	/**
	 * Turns granting rights to individual users on or off. It is separate from the group and
	 * organization switches, so enabling one does not change the others.
	 */
	public void enableAuthorisingToUser(boolean enable);

	/**
	 * Returns whether granting rights to groups is enabled. It is independent of the user and
	 * organization switches and of the group-admin switch.
	 */
	public boolean isAuthorisingToGroupEnabled();

	/**
	 * Turns granting rights to groups on or off. The group-admin switch is set through its own
	 * method, not this one.
	 */
	public void enableAuthorisingToGroup(boolean enable);
	
	/**
	 * Returns whether granting rights to organizations is enabled. It is the third of the grantee
	 * switches, alongside users and groups.
	 */
	public boolean isAuthorisingToOrganizationEnabled();

	/**
	 * Turns granting rights to organizations on or off, without touching the user or group
	 * switches.
	 */
	public void enableAuthorisingToOrganization (boolean enable);

	/**
	 * 返回密码有效期限的默认值
	 *
	 * @return  密码的有效期限
	 */
	public int getDefaultPwdExpireDate();

	/**
	 * 返回密码有效期限提醒天数
	 * @return  密码有效期提醒天数
	 */
	public int getDefaultPwdRemindDay();

	/**
	 *  设置密码有效期限.
	 * @param days  密码的有效期限
	 */
	public void setDefaultPwdExpireDate(int days);

	/**
	 *  设置密码有效期限提醒天数.
	 *
	 * @param days  密码有效期提醒天数
	 */
	public void setDefaultPwdRemindDay(int days);

	/**
	 *  检测入侵检测功能是否启用.
	 *
	 * @return     已启用 <code>true</code>
	 */
	public boolean isIntrusionDetectionEnabled(); 

	/**
	 *  允许/禁止入侵检测功能.
	 *
	 * @param enable  启用 <code>true</code> 否则 <code>false</code>
	 */
	public void enableIntrusionDetection(boolean enable);

	/**
	 *  返回锁定时间间隔（分钟）.
	 *
	 * @return 锁定时间间隔
	 */
	public int getIntrusionLimitMinute();

	/**
	 *  设置锁定时间间隔（分钟）.
	 *
	 * @param minute 锁定时间间隔
	 */
	public void setIntrusionLimitMinute(int minute);

	/**
	 *  返回允许失败登录的最大次数.
	 *
	 * @return 允许失败的最大次数
	 */
	public int getIntrusionLimitCount();

	/**
	 *  设置允许失败登录的最大次数.
	 *
	 * @param count 允许失败的最大次数
	 */
	public void setIntrusionLimitCount(int count);

	/**
	 *  返回锁定的用户账号时间（分钟）.
	 *
	 * @return 锁定的用户账号时间
	 */
	public int getIntruderLockTime();

	/**
	 *  设置锁定的用户账号时间（分钟）.
	 *
	 * @param lock_time 锁定的用户账号时间
	 */
	public void setIntruderLockTime(int lock_time);

	/**
	 *  返回用户账号有效期限（天）的默认值.
	 *
	 * @return 用户账号有效期限（天）的默认值
	 */
	public int getDefaultAccountExpireDate();

	/**
	 *  设置用户账号有效期限（天）的默认值.
	 *
	 * @param default_account_expire_date 用户账号有效期限（天）的默认值
	 */
	public void setDefaultAccountExpireDate(int default_account_expire_date);

	/**
	 *  返回允许的最大的密码长度.
	 *
	 * @return 允许的最大的密码长度
	 */
	public int getPwdMaxLength();

	/**
	 *  设置允许的最大的密码长度.
	 *
	 * @param max_len 允许的最大的密码长度
	 */
	public void setPwdMaxLength(int max_len);

	/**
	 *   返回允许的最小的密码长度.
	 *
	 * @return 允许的最小的密码长度
	 */
	public int getPwdMinLength();

	/**
	 * 设置允许的最小的密码长度.
	 * 
	 * @param min_len 允许的最小的密码长度
	 */
	public void setPwdMinLength(int min_len);

	/**
	 * 返回是否允许删除系统初始类型.
	 *
	 * @return    已启用 <code>true</code>
	 */
	public boolean isSystemInitialTypeDeletionEnabled();

	/**
	 * 设置是否允许删除系统初始类型.
	 *
	 * @param enable   启用 <code>true</code> 否则 <code>false</code>
	 */
	public void enableSystemInitialTypeDeletion(boolean enable);

	/**
	 * 设置是否启用资源控制功能.
	 *
	 * @param enable  启用 <code>true</code> 否则 <code>false</code>
	 */
	public void enableAccessControl(boolean enable);

	/**
	 * 返回是否启用了资源控制功能.
	 *
	 * @return <code>true</code> 表示已经启用，否则 <code>false</code>
	 */
	public boolean isAccessControlEnabled();

	/**
	 * 检查数据库是否在备份.
	 *
	 * @return <code>true</code> 表示备份中，否则<code>false</code>
	 */
	public boolean isDatabaseBackupPerforming();

	/**
	 * 数据库备份.
	 *
	 * @param full 完全备份 <code>true</code> 否则 <code>false</code>
	 * @throws BackupFailureException 备份失败时
	 */
	public void performBackup(boolean full) throws BackupFailureException;

	/**
	 * 设置日志参数
	 *
	 * @param key    参数键
	 * @param value  参数值
	 */
	public void setLogConfigValue (int key, String value);

	/**
	 * 删除相应日志参数
	 *
	 * @param key    参数键
	 */
	public void removeLogConfigValue (int key);

	/**
	 * 得到相应日志参数
	 *
	 * @param key    参数键
	 *
	 * @return  <code>String</code> 参数值
	 */
	public String getLogConfigValue (int key);

	/**
	 * 检测是否作事件日志.
	 *
	 * @return     已启用 <code>true</code>
	 */
	public boolean isEventLogEnabled();

	/**
	 * 允许/禁止作事件日志.
	 *
	 * @param enable  启用 <code>true</code> 否则 <code>false</code>
	 */
	public void enableEventLog(boolean enable);
	
	/**
	 * 返回是否该SERVER是活动SERVER.
	 *
	 * @return  是活动SERVER <code>true</code>
	 */
	public boolean isActiveHaServer();

	/**
	 * Checks whether the operator holds the given behavior id for system maintenance, with the
	 * same contract as IAuthorizable.isAuthorized. Callers can test this before a setter to avoid
	 * a refused change.
	 */
	public boolean isAuthorized(int behaviorId);
}
