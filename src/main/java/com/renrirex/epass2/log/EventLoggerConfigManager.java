/*
 * Provides one shared configuration manager for event loggers. The first call to getConfigManager
 * loads the database-backed subclass by class name through reflection and caches it, and later
 * calls return that same object. Subclasses store, read and remove logger settings by integer key.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 日志记录器配置信息管理类
 * 
 */
public abstract class EventLoggerConfigManager {

    /**
     * 日志工具
     */
    private static Logger ourLogger = Logger.getLogger(EventLoggerConfigManager.class);

    private static EventLoggerConfigManager ourConfigManager = null;

    /**
     * 获取配置管理器，首次调用时按类名加载并创建DBEventLoggerConfigManager实例
     * 
     * @return configuration manager
     */
    public static synchronized EventLoggerConfigManager getConfigManager() {
        // The method is static and synchronized, so two concurrent first calls cannot create two
        // instances; if creation fails, the field stays null and the next call tries again.
        if (ourConfigManager == null)
        {
            try {
                Class cl = 
                    ClassUtils.forName("com.renrirex.epass2.log.database.DBEventLoggerConfigManager");
                ourConfigManager = (EventLoggerConfigManager) cl.newInstance();
            } catch (Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                throw new IllegalStateException("can not create logger config manager instance.");
            }
        }
        return ourConfigManager;
    }

    /**
     * @param key 配置键
     * @param value 配置值
     */
    public abstract void setLoggerConfigValue(int key, String value);

    /**
     * @param key 配置键
     * @return 配置值
     */
    public abstract String getLoggerConfigValue(int key);

    /**
     * @param logger_id log ID
     */
    public abstract void removeObjectLoggerConfig(int logger_id);

}
