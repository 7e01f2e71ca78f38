/*
 * Wraps a real system maintainer and forwards every query and change to it, writing an operation
 * log entry after most setting changes. Each logging setter first calls the delegate. It then
 * builds an EpassMethod holding the method name, a description and the single parameter as
 * primitive type, wrapper class and string value. It passes that to the shared EpassLogger under
 * the LOG_B_GLOBAL_SET action. Getters, backup, log-configuration calls and the log-clean and
 * log-file settings go straight to the delegate with no log entry. The logger is created once in
 * the constructor from the token and this wrapper, and every logging setter reuses it.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.backup.BackupFailureException;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

/**
 * <p>Title: EPASS</p>
 *
 * <p>Description: 记录操作日志过程中使用的系统维护者代理类</p>
 */
public class LoggableSystemMaintainer
    implements ISystemMaintainer
{
    /**
     * Delegate that holds and applies the real settings; every method reads or writes through it,
     * so it must be set before any call.
     */
    private ISystemMaintainer myMaintainer; // 委派的真实系统维护者对象
    /**
     * Used only in the constructor, to build the logger; no method reads it afterwards.
     */
    private IAuthenToken myToken; // 登陆标志
    /**
     * Created once per wrapper and shared by every logging setter, so all records from one wrapper
     * go through the same logger.
     */
    private EpassLogger myEpassLogger; // 操作日志记录对象

    /**
     * 用来描述记录系统维护者修改操作的常量
     */
    public final static String LOG_B_GLOBAL_SET = "global_set";

    /**
     * 标准构造方法
     * @param aMaintainer 系统维护者对象
     * @param token 登陆标志
     */
    public LoggableSystemMaintainer(ISystemMaintainer aMaintainer,
                                    IAuthenToken token)
    {
        // The constructor does not check either argument; a null maintainer only shows up on the
        // first delegated call.
        myMaintainer = aMaintainer;
        myToken = token;
        // The logger gets this class's name, the token, this wrapper itself, an empty description
        // and a fixed target ID string, whereas LoggableType passes the wrapped type's ID.
        myEpassLogger = EpassLogger.getLogger(LoggableSystemMaintainer.class.
            getName(),
                                              myToken, this,
                                              "",
                                              "-1");
    }

    /**
     * 返回系统是否开启了向管理员授予权限
     *
     * @return 是否后授管理员
     */
    public boolean isAuthorisingToGroupAdminsEnabled()
    {
        return myMaintainer.isAuthorisingToGroupAdminsEnabled();
    }

    /**
     * 设置在授权时是否将群组管理员当成群组成员
     *
     * @param value 是否在授权时将群组管理员当成群组成员
     */
    public void enableAuthorisingToGroupAdmins(boolean value)
    {
        // The delegate is called before the log entry is built, so if it throws, the exception
        // leaves the method and no record is written for that change.
        myMaintainer.enableAuthorisingToGroupAdmins(value);

        // The first argument repeats this method's own name, and the second is a readable
        // description stored with the record.
        EpassMethod method = new
            EpassMethod("enableAuthorisingToGroupAdmins",
                        "设置是否在授权时将群组管理员当成群组成员");
        // Parameter index 1 is recorded with declared type boolean, wrapper Boolean and the text
        // form of the value, so true is stored as "true" and false as "false".
        method.addParameter(1,
                            "是否在授权时将群组管理员当成群组成员",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        // Every global setting uses the same LOG_B_GLOBAL_SET action, so records for different
        // settings are told apart only by the method name inside the EpassMethod.
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回是否记录操作日志
     *
     * @return 是否记录操作日志
     */
    public boolean isOperationLogEnabled()
    {
        return myMaintainer.isOperationLogEnabled();
    }

    /**
     * 设置是否记录操作日志
     *
     * @param value 是否记录操作日志
     */
    public void enableOperationLog(boolean value)
    {
        // The change is logged whatever the new value is; this wrapper never reads
        // isOperationLogEnabled, so turning the log off still produces a record here.
        myMaintainer.enableOperationLog(value);

        EpassMethod method = new EpassMethod("enableOperationLog",
                                             "设置是否记录操作日志");
        method.addParameter(1,
                            "是否记录操作日志",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统每个群组最小管理员数量
     * @return 每个群组最小管理员数量
     */
    public int getMinGroupAdmins()
    {
        return myMaintainer.getMinGroupAdmins();
    }

    /**
     * 设置系统每个群组最小管理员数量
     * @param min int 每个群组最小管理员数量
     */
    public void setMinGroupAdmins(int min)
    {
        // No range check is made here; min goes to the delegate as given, and its relation to
        // getMaxGroupAdmins is left to the delegate.
        myMaintainer.setMinGroupAdmins(min);
        EpassMethod method = new EpassMethod("setMinGroupAdmins",
                                             "设置最小群组管理员数量");
        // Integers are logged as decimal text by concatenating with an empty string, so min 3 is
        // stored as "3" and -2 as "-2".
        method.addParameter(1,
                            "最小群组管理员数量",
                            Integer.TYPE,
                            Integer.class, min + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统每个群组最大管理员数量
     * @return 每个群组最大管理员数量
     */
    public int getMaxGroupAdmins()
    {
        return myMaintainer.getMaxGroupAdmins();
    }

    /**
     * 设置系统每个群组最大管理员数量
     * @param max int 最大管理员数量
     */
    public void setMaxGroupAdmins(int max)
    {
        // As with the minimum, the value is applied unchecked and logged only after the delegate
        // returns.
        myMaintainer.setMaxGroupAdmins(max);
        EpassMethod method = new EpassMethod("setMaxGroupAdmins",
                                             "设置最大群组管理员数量");
        method.addParameter(1,
                            "最大群组管理员数量",
                            Integer.TYPE,
                            Integer.class, max + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统是否进行权限验证
     *
     * @return 是否进行权限验证
     */
    public boolean isAuthorizationCheckEnabled()
    {
        return myMaintainer.isAuthorizationCheckEnabled();
    }

    /**
     * 设置系统是否进行权限验证
     *
     * @param value 是否进行权限验证
     */
    public void enableAuthorizationCheck(boolean value)
    {
        // Delegate first, then log, so the recorded value is the one the delegate accepted without
        // throwing.
        myMaintainer.enableAuthorizationCheck(value);

        EpassMethod method = new EpassMethod("enableAuthorizationCheck",
                                             "设置是否需要进行权限验证");
        method.addParameter(1,
                            "是否需要进行权限验证",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统是否开启了向用户授予权限
     *
     * @return 是否向用户授予权限
     */
    public boolean isAuthorisingToUserEnabled()
    {
        return myMaintainer.isAuthorisingToUserEnabled();
    }

    /**
     * 设置系统是否允许向用户授予权限
     *
     * @param value 是否向用户授予权限
     */
    public void enableAuthorisingToUser(boolean value)
    {
        // Each of the per-target authorising switches follows the same delegate-then-log pattern
        // with its own method name and description.
        myMaintainer.enableAuthorisingToUser(value);

        EpassMethod method = new EpassMethod("enableAuthorisingToUser",
                                             "设置是否允许将权限授予用户");
        method.addParameter(1,
                            "是否允许将权限授予用户",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统是否开启了向群组授予权限
     *
     * @return 是否后授群组
     */
    public boolean isAuthorisingToGroupEnabled()
    {
        return myMaintainer.isAuthorisingToGroupEnabled();
    }

    /**
     * 设置系统是否允许向群组授予权限
     *
     * @param value 是否向群组授予权限
     */
    public void enableAuthorisingToGroup(boolean value)
    {
        myMaintainer.enableAuthorisingToGroup(value);

        EpassMethod method = new EpassMethod("enableAuthorisingToGroup",
                                             "设置是否允许将权限授予群组");
        method.addParameter(1,
                            "是否允许将权限授予群组",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统是否开启了向组织机构授予权限
     *
     * @return 是否向组织机构授予权限
     */
    public boolean isAuthorisingToOrganizationEnabled()
    {
        return myMaintainer.isAuthorisingToOrganizationEnabled();
    }

    /**
     * 设置系统是否允许向组织机构授予权限
     *
     * @param value 是否向组织机构授予权限
     */
    public void enableAuthorisingToOrganization(boolean value)
    {
        myMaintainer.enableAuthorisingToOrganization(value);

        EpassMethod method = new EpassMethod("enableAuthorisingToOrganization",
            "设置是否允许将权限授予组织机构");
        method.addParameter(1,
                            "是否允许将权限授予组织机构",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 获取缺省口令过期时间
     *
     * @return int 缺省口令过期时间
     */
    public int getDefaultPwdExpireDate()
    {
        return myMaintainer.getDefaultPwdExpireDate();
    }

    /**
     * 获取缺省口令过期提醒时间
     *
     * @return int 缺省口令过期提醒时间
     */
    public int getDefaultPwdRemindDay()
    {
        return myMaintainer.getDefaultPwdRemindDay();
    }

    /**
     * 设置缺省口令过期时间
     *
     * @param value int 缺省口令过期时间
     */
    public void setDefaultPwdExpireDate(int value)
    {
        // The value is stored by the delegate and logged as plain decimal text; this wrapper
        // attaches no unit to it.
        myMaintainer.setDefaultPwdExpireDate(value);
        EpassMethod method = new EpassMethod("setDefaultPwdExpireDate",
                                             "设置缺省口令过期时间");
        method.addParameter(1,
                            "缺省口令过期时间",
                            Integer.TYPE,
                            Integer.class, value + "");
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 设置缺省口令过期提醒时间
     *
     * @param value int 设置缺省口令过期提醒时间
     */
    public void setDefaultPwdRemindDay(int value)
    {
        // Same pattern as the expiry setter; the two values are independent here, and no ordering
        // between them is checked.
        myMaintainer.setDefaultPwdRemindDay(value);
        EpassMethod method = new EpassMethod("setDefaultPwdRemindDay",
                                             "设置缺省口令过期提醒时间");
        method.addParameter(1,
                            "缺省口令过期提醒时间",
                            Integer.TYPE,
                            Integer.class, value + "");
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 获取缺省账号过期时间
     *
     * @return int 缺省账号过期时间
     */
    public int getDefaultAccountExpireDate()
    {
        return myMaintainer.getDefaultAccountExpireDate();
    }

    /**
     * 设置缺省账号过期时间
     *
     * @param value int 缺省账号过期时间
     */
    public void setDefaultAccountExpireDate(int value)
    {
        // Applied to the delegate, then logged as decimal text under the global-setting action.
        myMaintainer.setDefaultAccountExpireDate(value);
        EpassMethod method = new EpassMethod(
            "setDefaultAccountExpireDate",
            "设置缺省帐号过期时间");
        method.addParameter(1,
                            "缺省帐号过期时间",
                            Integer.TYPE,
                            Integer.class, value + "");
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统口令最大长度
     * @return 口令最大长度
     */
    public int getPwdMaxLength()
    {
        return myMaintainer.getPwdMaxLength();
    }

    /**
     * 是否进行恶意登陆检测
     *
     * @return 是否进行恶意登陆检测
     */
    public boolean isIntrusionDetectionEnabled()
    {
        return myMaintainer.isIntrusionDetectionEnabled();
    }

    /**
     * 设置是否进行恶意登陆检测
     *
     * @param value 是否进行恶意登陆检测
     */
    public void enableIntrusionDetection(boolean value)
    {
        // Only the on/off switch is logged here; the window, count and lock-time settings below
        // each write their own record.
        myMaintainer.enableIntrusionDetection(value);
        EpassMethod method = new EpassMethod("enableIntrusionDetection",
                                             "设置是否进行恶意登录请求控制");
        method.addParameter(1,
                            "是否进行恶意登录请求控制",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 设置入侵检测时间段参数
     *
     * @param value 以分钟为单位的时间段长度值
     */
    public void setIntrusionLimitMinute(int value)
    {
        // The parameter label records the value as a length in minutes, so 30 is logged as "30"
        // under that label.
        myMaintainer.setIntrusionLimitMinute(value);
        EpassMethod method = new EpassMethod("setIntrusionLimitMinute",
                                             "设置入侵检测时间段参数");
        method.addParameter(1,
                            "时间段长度(分钟)",
                            Integer.TYPE,
                            Integer.class, value + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 获取入侵检测时间段参数
     *
     * @return 以分钟为单位的时间段长度值
     */
    public int getIntrusionLimitMinute()
    {
        return myMaintainer.getIntrusionLimitMinute();
    }

    /**
     * 获取登录失败允许次数
     *
     * @return int 登录失败允许次数
     */
    public int getIntrusionLimitCount()
    {
        return myMaintainer.getIntrusionLimitCount();
    }

    /**
     * 获取入侵者帐号禁用时间
     *
     * @return int 入侵者帐号禁用时间
     */
    public int getIntruderLockTime()
    {
        return myMaintainer.getIntruderLockTime();
    }

    /**
     * 设置登录失败允许次数
     *
     * @param value int 登录失败允许次数
     */
    public void setIntrusionLimitCount(int value)
    {
        // Logged separately from the time window, so changing both produces two records in call
        // order.
        myMaintainer.setIntrusionLimitCount(value);
        EpassMethod method = new EpassMethod("setIntrusionLimitCount",
                                             "设置入侵检测次数阈值");
        method.addParameter(1,
                            "入侵次数阈值(分钟)",
                            Integer.TYPE,
                            Integer.class, value + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 设置入侵者帐号禁用时间
     *
     * @param value int 入侵者帐号禁用时间(分钟)
     */
    public void setIntruderLockTime(int value)
    {
        myMaintainer.setIntruderLockTime(value);
        EpassMethod method = new EpassMethod("setIntruderLockTime",
                                             "设置入侵者帐号禁用时间");
        method.addParameter(1,
                            "禁用时间(分钟)",
                            Integer.TYPE,
                            Integer.class, value + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 设置系统口令最大长度
     * @param max int 最大长度
     */
    public void setPwdMaxLength(int max)
    {
        // Length limits are passed on unchecked; the relation between maximum and minimum is left
        // to the delegate.
        myMaintainer.setPwdMaxLength(max);
        EpassMethod method = new EpassMethod("setPwdMaxLength",
                                             "设置口令最大长度");
        method.addParameter(1,
                            "口令最大长度",
                            Integer.TYPE,
                            Integer.class, max + "");
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回系统口令最小长度
     * @return 口令最小长度
     */
    public int getPwdMinLength()
    {
        return myMaintainer.getPwdMinLength();
    }

    /**
     * 设置系统口令最小长度
     * @param min int 最小长度
     */
    public void setPwdMinLength(int min)
    {
        // Delegate first, then a record holding the new minimum as decimal text.
        myMaintainer.setPwdMinLength(min);
        EpassMethod method = new EpassMethod("setPwdMinLength",
                                             "设置口令最小长度");
        method.addParameter(1,
                            "口令最小长度",
                            Integer.TYPE,
                            Integer.class, min + "");

        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 返回操作日志清除模式设置标志
     *
     * @return boolean 操作日志清除模式设置标志
     */
    public boolean isOperationLogCleanEnabled()
    {
        return myMaintainer.isOperationLogCleanEnabled();
    }

    /**
     * 设置操作日志清除模式设置标志
     *
     * @param value boolean 操作日志清除模式设置标志
     */
    public void enableOperationLogClean(boolean value)
    {
        // Passes straight through: unlike the neighbouring setters, no log entry is written for
        // this change.
        myMaintainer.enableOperationLogClean(value);
    }

    /**
     * 设置操作日志文件内容操作数量
     *
     * @param value int 操作日志文件内容操作数量
     */
    public void setOperationCountPerLogFile(int value)
    {
        // Passed straight to the delegate with no log entry.
        myMaintainer.setOperationCountPerLogFile(value);
    }

    /**
     * 返回操作日志文件内容操作数量
     *
     * @return int 操作日志文件内容操作数量
     */
    public int getOperationCountPerLogFile()
    {
        return myMaintainer.getOperationCountPerLogFile();
    }

    /**
     * 设置系统操作日志文件最大数量
     *
     * @param value int 操作日志文件最大数量
     */
    public void setLogFileMaxCount(int value)
    {
        // Passed straight to the delegate with no log entry.
        myMaintainer.setLogFileMaxCount(value);
    }

    /**
     * 返回系统操作日志文件最大数量
     *
     * @return int 操作日志文件最大数量
     */
    public int getLogFileMaxCount()
    {
        return myMaintainer.getLogFileMaxCount();
    }

    /**
     * 返回是否可以删除系统内置类型成员
     * @return boolean 是否可以删除系统内置类型成员
     */
    public boolean isSystemInitialTypeDeletionEnabled()
    {
        return myMaintainer.isSystemInitialTypeDeletionEnabled();
    }

    /**
     * 设置是否可以删除系统内置类型成员
     * @param value boolean 是否可以删除系统内置类型成员
     */
    public void enableSystemInitialTypeDeletion(boolean value)
    {
        // Logged after the delegate accepts it, under the same global-setting action as the other
        // switches.
        myMaintainer.enableSystemInitialTypeDeletion(value);
        EpassMethod method = new
            EpassMethod("enableSystemInitialTypeDeletion",
                        "设置是否允许删除系统内置类型成员");
        method.addParameter(1,
                            "是否允许删除系统内置类型成员",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 设置是否进行权限限制
     *
     * @param value boolean 是否进行权限限制
     */
    public void enableAccessControl(boolean value)
    {
        // Recorded with the same one-parameter boolean layout as the other switches.
        myMaintainer.enableAccessControl(value);
        EpassMethod method = new
            EpassMethod("enableAccessControl",
                        "设置是否进行权限限制");
        method.addParameter(1,
                            "是否进行权限限制",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 获取系统是否进行权限限制
     *
     * @return boolean 系统是否进行权限限制
     */
    public boolean isAccessControlEnabled()
    {
        return myMaintainer.isAccessControlEnabled();
    }

    /**
     * 返回系统是否正在进行数据库备份
     *
     * @return boolean 系统是否正在进行数据库备份
     */
    public boolean isDatabaseBackupPerforming()
    {
        return myMaintainer.isDatabaseBackupPerforming();
    }

    /**
     * 执行系统数据备份过程
     *
     * @param is_increment boolean 是否进行增量备份
     * @throws BackupFailureException 备份过程中发生的错误
     */
    public void performBackup(boolean is_increment) throws
        BackupFailureException
    {
        // The backup runs on the delegate, and any BackupFailureException reaches the caller
        // unchanged; no log entry is written either way.
        myMaintainer.performBackup(is_increment);
    }

    /**
     * 设置指定类型日志的配置值
     *
     * @param logType int 日志类型
     * @param value String 日志配置值
     */
    public void setLogConfigValue(int logType,
                                  String value)
    {
        // Forwarded without a log record; the logType code and value reach the delegate unchanged.
        myMaintainer.setLogConfigValue(logType, value);
    }

    /**
     * 删除指定类型日志的配置值
     *
     * @param logType int 日志类型
     */
    public void removeLogConfigValue(int logType)
    {
        // Forwarded without a log record.
        myMaintainer.removeLogConfigValue(logType);
    }

    /**
     * 获取指定类型日志的配置值
     *
     * @param logType int 日志类型
     * @return String 对应指定类型日志的配置值
     */
    public String getLogConfigValue(int logType)
    {
        return myMaintainer.getLogConfigValue(logType);
    }

    /**
     * 设置是否启用事件日志
     *
     * @param value boolean 是否启用事件日志
     */
    public void enableEventLog(boolean value)
    {
        myMaintainer.enableEventLog(value);
        EpassMethod method = new EpassMethod("enableEventLog",
                                             "设置是否记录事件日志");
        method.addParameter(1,
                            "是否记录事件日志",
                            Boolean.TYPE,
                            Boolean.class, (new Boolean(value)).toString());
        // Logged through the operation logger under the global-setting action, whatever value is
        // passed.
        myEpassLogger.log(method, LOG_B_GLOBAL_SET);
    }

    /**
     * 获取是否启用事件日志
     *
     * @return boolean 是否启用事件日志
     */
    public boolean isEventLogEnabled()
    {
        return myMaintainer.isEventLogEnabled();
    }

    /**
     * 判断当前服务器是否为主ha服务器
     *
     * @return 当前服务器为主ha服务器时返回真(true)
     */
    public boolean isActiveHaServer()
    {
        return myMaintainer.isActiveHaServer();
    }

    /**
     * 返回该用户对于特定行为有无授权
     *
     * @param behavior_id 行为的ID
     * @return 是否有权限
     */
    public boolean isAuthorized(int behavior_id)
    {
        // The authorization decision comes from the delegate; this wrapper adds no check of its
        // own.
        return myMaintainer.isAuthorized(behavior_id);
    }

    /**
     * 通过操作者代码生成系统维护者对象
     *
     * @param operator 操作者代码
     * @param value 未使用
     * @return 系统维护者对象
     */
    public static ISystemMaintainer valueOf(String operator, String value)
    {
        // Only the operator code picks the token; the value argument is ignored.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

        // Returns whatever maintainer the authorization factory yields for that token; this method
        // does not wrap the result in a LoggableSystemMaintainer itself.
        return AuthorizationFactory.getInstance(token).getSystemMaintainer();
    }
}
