/*
 * Reads and writes system settings as string values keyed by name, through three helpers:
 * getBoolean and getInt parse the stored text, and setValue writes it. Setters store
 * String.valueOf of their argument, so flags are kept as "true" or "false" and counts as decimal
 * text. A few methods use other components instead of the table: backup state and backups through
 * EpassStateKeeper and EpassDatabaseBackup, logger settings through EventLoggerConfigManager, and
 * HA status through HAGlobals. Only enableAuthorisingToGroupAdmins notifies listeners after
 * writing.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.backup.BackupFailureException;
import com.renrirex.epass2.backup.EpassDatabaseBackup;
import com.renrirex.epass2.base.EpassStateKeeper;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.ha.HAGlobals;
import com.renrirex.epass2.listener.systemMaintainer.EnableAuthorisingToGroupAdminsListener;
import com.renrirex.epass2.log.EventLoggerConfigManager;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * The system parameters, kept as key/value rows of t_eps_system_param and read at every call, so
 * every instance (and every server of a cluster) sees the same values. A missing row gives the
 * default named at each getter; a day count of 0 or less means "no expiry date".
 */
public class DBSystemMaintainer implements ISystemMaintainer {
    /**
     * One row per key name. UPDATE_VALUE and INSERT_VALUE both match that name, and setValue picks
     * between them.
     */
    private static final String LOAD_VALUE =
        "SELECT fKeyValue FROM t_eps_system_param WHERE fKeyName=?";
    private static final String UPDATE_VALUE =
        "UPDATE t_eps_system_param SET fKeyValue=? WHERE fKeyName=?";
    private static final String INSERT_VALUE =
        "INSERT INTO t_eps_system_param (fKeyName, fKeyValue) VALUES (?,?)";

    /**
     * These strings are the stored fKeyName values. Changing one makes existing rows invisible, so
     * the getter falls back to its default.
     */
    private static final String AUTHORISING_TO_GROUP_ADMINS = "authorisingToGroupAdmins.enabled";
    private static final String OPERATION_LOG = "operationLog.enabled";
    private static final String OPERATION_LOG_CLEAN = "operationLogClean.enabled";
    private static final String OPERATION_COUNT_PER_LOG_FILE = "operationLog.countPerFile";
    private static final String LOG_FILE_MAX_COUNT = "operationLog.maxFileCount";
    private static final String MIN_GROUP_ADMINS = "group.minAdmins";
    private static final String MAX_GROUP_ADMINS = "group.maxAdmins";
    private static final String AUTHORIZATION_CHECK = "authorizationCheck.enabled";
    private static final String AUTHORISING_TO_USER = "authorisingToUser.enabled";
    private static final String AUTHORISING_TO_GROUP = "authorisingToGroup.enabled";
    private static final String AUTHORISING_TO_ORGANIZATION = "authorisingToOrganization.enabled";
    private static final String DEFAULT_PWD_EXPIRE_DAYS = "password.defaultExpireDays";
    private static final String DEFAULT_PWD_REMIND_DAYS = "password.remindDays";
    private static final String INTRUSION_DETECTION = "intrusionDetection.enabled";
    private static final String INTRUSION_LIMIT_MINUTES = "intrusion.limitMinutes";
    private static final String INTRUSION_LIMIT_COUNT = "intrusion.limitCount";
    private static final String INTRUDER_LOCK_MINUTES = "intrusion.lockMinutes";
    private static final String DEFAULT_ACCOUNT_EXPIRE_DAYS = "account.defaultExpireDays";
    private static final String PWD_MAX_LENGTH = "password.maxLength";
    private static final String PWD_MIN_LENGTH = "password.minLength";
    private static final String SYSTEM_INITIAL_TYPE_DELETION = "systemInitialTypeDeletion.enabled";
    private static final String ACCESS_CONTROL = "accessControl.enabled";
    private static final String EVENT_LOG = "eventLog.enabled";

    public DBSystemMaintainer() {
    }

    public boolean isAuthorisingToGroupAdminsEnabled() {
        // With no stored row, group administrators cannot authorise (default false).
        return getBoolean(AUTHORISING_TO_GROUP_ADMINS, false);
    }

    /**
     * Stores the switch, then tells the listeners, which drop the deputy grants of group
     * administrators and refresh the permissions of the users concerned.
     */
    public void enableAuthorisingToGroupAdmins(boolean enable) {
        setValue(AUTHORISING_TO_GROUP_ADMINS, String.valueOf(enable));
        // Listeners are told only after the row is written; if setValue throws, none of them fire.
        EnableAuthorisingToGroupAdminsListener.fireAll(enable);
    }

    public boolean isOperationLogEnabled() {
        return getBoolean(OPERATION_LOG, false);
    }

    public void enableOperationLog(boolean enable) {
        setValue(OPERATION_LOG, String.valueOf(enable));
    }

    public boolean isOperationLogCleanEnabled() {
        return getBoolean(OPERATION_LOG_CLEAN, false);
    }

    public void enableOperationLogClean(boolean enable) {
        setValue(OPERATION_LOG_CLEAN, String.valueOf(enable));
    }

    public int getOperationCountPerLogFile() {
        // The default is 1000 operations per log file when nothing is stored.
        return getInt(OPERATION_COUNT_PER_LOG_FILE, 1000);
    }

    public void setOperationCountPerLogFile(int op_count) {
        setValue(OPERATION_COUNT_PER_LOG_FILE, String.valueOf(op_count));
    }

    public int getLogFileMaxCount() {
        // The default is 10 log files.
        return getInt(LOG_FILE_MAX_COUNT, 10);
    }

    public void setLogFileMaxCount(int log_file_count) {
        setValue(LOG_FILE_MAX_COUNT, String.valueOf(log_file_count));
    }

    public int getMinGroupAdmins() {
        // The defaults are 0 as the minimum and 100 as the maximum administrators per group.
        return getInt(MIN_GROUP_ADMINS, 0);
    }

    public void setMinGroupAdmins(int min) {
        setValue(MIN_GROUP_ADMINS, String.valueOf(min));
    }

    public int getMaxGroupAdmins() {
        return getInt(MAX_GROUP_ADMINS, 100);
    }

    public void setMaxGroupAdmins(int max) {
        setValue(MAX_GROUP_ADMINS, String.valueOf(max));
    }

    public boolean isAuthorizationCheckEnabled() {
        // The authorization check, and the authorising switches below, default to true when no row
        // exists.
        return getBoolean(AUTHORIZATION_CHECK, true);
    }

    public void enableAuthorizationCheck(boolean enable) {
        setValue(AUTHORIZATION_CHECK, String.valueOf(enable));
    }

    public boolean isAuthorisingToUserEnabled() {
        return getBoolean(AUTHORISING_TO_USER, true);
    }

    public void enableAuthorisingToUser(boolean enable) {
        setValue(AUTHORISING_TO_USER, String.valueOf(enable));
    }

    public boolean isAuthorisingToGroupEnabled() {
        return getBoolean(AUTHORISING_TO_GROUP, true);
    }

    public void enableAuthorisingToGroup(boolean enable) {
        setValue(AUTHORISING_TO_GROUP, String.valueOf(enable));
    }

    public boolean isAuthorisingToOrganizationEnabled() {
        return getBoolean(AUTHORISING_TO_ORGANIZATION, true);
    }

    public void enableAuthorisingToOrganization(boolean enable) {
        setValue(AUTHORISING_TO_ORGANIZATION, String.valueOf(enable));
    }

    /**
     * @return days a new password stays valid; 0 or less for no expiry date
     */
    public int getDefaultPwdExpireDate() {
        return getInt(DEFAULT_PWD_EXPIRE_DAYS, 0);
    }

    public int getDefaultPwdRemindDay() {
        // Defaults to reminding 7 days before a password expires.
        return getInt(DEFAULT_PWD_REMIND_DAYS, 7);
    }

    public void setDefaultPwdExpireDate(int days) {
        setValue(DEFAULT_PWD_EXPIRE_DAYS, String.valueOf(days));
    }

    public void setDefaultPwdRemindDay(int days) {
        setValue(DEFAULT_PWD_REMIND_DAYS, String.valueOf(days));
    }

    public boolean isIntrusionDetectionEnabled() {
        // Intrusion detection is on when nothing is stored.
        return getBoolean(INTRUSION_DETECTION, true);
    }

    public void enableIntrusionDetection(boolean enable) {
        setValue(INTRUSION_DETECTION, String.valueOf(enable));
    }

    public int getIntrusionLimitMinute() {
        // The three intrusion values work together in DBIntrusiveUserManager. With the defaults
        // (10 minutes, 5 failures, 30 minutes), five failures from one address within 10 minutes
        // lock that address for 30 minutes, counted from the fifth failure.
        return getInt(INTRUSION_LIMIT_MINUTES, 10);
    }

    public void setIntrusionLimitMinute(int minute) {
        setValue(INTRUSION_LIMIT_MINUTES, String.valueOf(minute));
    }

    public int getIntrusionLimitCount() {
        // DBIntrusiveUserManager raises a count below 1 to 1 before using it.
        return getInt(INTRUSION_LIMIT_COUNT, 5);
    }

    public void setIntrusionLimitCount(int count) {
        setValue(INTRUSION_LIMIT_COUNT, String.valueOf(count));
    }

    public int getIntruderLockTime() {
        // The lock length is in minutes; the intrusion manager multiplies it by 60000 to get
        // milliseconds.
        return getInt(INTRUDER_LOCK_MINUTES, 30);
    }

    public void setIntruderLockTime(int lock_time) {
        setValue(INTRUDER_LOCK_MINUTES, String.valueOf(lock_time));
    }

    /**
     * @return days a new account stays valid; 0 or less for no expiry date
     */
    public int getDefaultAccountExpireDate() {
        return getInt(DEFAULT_ACCOUNT_EXPIRE_DAYS, 0);
    }

    public void setDefaultAccountExpireDate(int default_account_expire_date) {
        setValue(DEFAULT_ACCOUNT_EXPIRE_DAYS, String.valueOf(default_account_expire_date));
    }

    public int getPwdMaxLength() {
        // Password length defaults are at most 32 and at least 1.
        return getInt(PWD_MAX_LENGTH, 32);
    }

    public void setPwdMaxLength(int max_len) {
        setValue(PWD_MAX_LENGTH, String.valueOf(max_len));
    }

    public int getPwdMinLength() {
        return getInt(PWD_MIN_LENGTH, 1);
    }

    public void setPwdMinLength(int min_len) {
        setValue(PWD_MIN_LENGTH, String.valueOf(min_len));
    }

    public boolean isSystemInitialTypeDeletionEnabled() {
        // Deleting system initial types is off by default, as is access control below.
        return getBoolean(SYSTEM_INITIAL_TYPE_DELETION, false);
    }

    public void enableSystemInitialTypeDeletion(boolean enable) {
        setValue(SYSTEM_INITIAL_TYPE_DELETION, String.valueOf(enable));
    }

    public void enableAccessControl(boolean enable) {
        setValue(ACCESS_CONTROL, String.valueOf(enable));
    }

    public boolean isAccessControlEnabled() {
        return getBoolean(ACCESS_CONTROL, false);
    }

    public boolean isDatabaseBackupPerforming() {
        // The answer comes from the state keeper that performBackup sets, not from the parameter
        // table.
        return EpassStateKeeper.getInstance().isDatabaseBackupPerforming();
    }

    /**
     * @param is_increment true for an incremental backup, false for a complete one (as
     *        ConnectionProviderUtil and SystemMaintainerProxy call it)
     */
    public void performBackup(boolean is_increment) throws BackupFailureException {
        // The flag is raised before the backup starts and cleared in finally. A failed backup
        // therefore never leaves isDatabaseBackupPerforming returning true.
        EpassStateKeeper.getInstance().setDatabaseIsBackuping(true);
        try {
            EpassDatabaseBackup.getInstance().backup(is_increment);
        } finally {
            EpassStateKeeper.getInstance().setDatabaseIsBackuping(false);
        }
    }

    public void setLogConfigValue(int key, String value) {
        // Logger settings are held by EventLoggerConfigManager, not in t_eps_system_param.
        EventLoggerConfigManager.getConfigManager().setLoggerConfigValue(key, value);
    }

    public void removeLogConfigValue(int key) {
        EventLoggerConfigManager.getConfigManager().removeObjectLoggerConfig(key);
    }

    public String getLogConfigValue(int key) {
        return EventLoggerConfigManager.getConfigManager().getLoggerConfigValue(key);
    }

    public boolean isEventLogEnabled() {
        // Event logging is on when no row exists.
        return getBoolean(EVENT_LOG, true);
    }

    public void enableEventLog(boolean enable) {
        setValue(EVENT_LOG, String.valueOf(enable));
    }

    public boolean isActiveHaServer() {
        return HAGlobals.getInstance().isActive();
    }

    /**
     * The raw maintainer checks nothing; SystemMaintainerProxy does.
     */
    public boolean isAuthorized(int behaviorId) {
        return true;
    }

    private boolean getBoolean(String key, boolean whenMissing) {
        String value = DBSupport.queryString(LOAD_VALUE, new Object[] {key});
        // Boolean.valueOf is true only for "true" in any letter case. Any other stored text reads
        // as false, not as the default.
        return value == null ? whenMissing : Boolean.valueOf(value.trim()).booleanValue();
    }

    private int getInt(String key, int whenMissing) {
        String value = DBSupport.queryString(LOAD_VALUE, new Object[] {key});
        // Surrounding spaces are trimmed, but non-numeric text makes Integer.parseInt throw
        // NumberFormatException rather than fall back to the default.
        return value == null ? whenMissing : Integer.parseInt(value.trim());
    }

    private void setValue(String key, String value) {
        // Key and value pass through ValidityManager first, and the checked key is the one looked
        // up and written.
        key = ValidityManager.getSystemParamKeyName(key);
        value = ValidityManager.getSystemParamKeyValue(value);
        // If the key has a row, it is updated; if not, a row is inserted.
        if (DBSupport.queryString(LOAD_VALUE, new Object[] {key}) == null) {
            DBSupport.update(INSERT_VALUE, new Object[] {key, value});
        } else {
            DBSupport.update(UPDATE_VALUE, new Object[] {value, key});
        }
    }

    public String toString() {
        return "DBSystemMaintainer";
    }
}
