package com.renrirex.epass2.log;

import com.renrirex.epass2.log.searcher.EventLogSearcherList;
import com.renrirex.epass2.util.ClassUtils;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 事件日志抽象类
 */
public abstract class EventLogger {

	/**
	 * 日志工具
	 */
	private static Logger ourLogger = Logger.getLogger(EventLogger.class);

	/**
	 * Null until getLogger first succeeds; after that, every caller shares this one instance.
	 */
	private static EventLogger ourObjectLogger = null;

	
	/**
	 * 获取事件日志记录器，首次调用时按类名加载并创建DBEventLogger实例
	 */
	public static synchronized EventLogger getLogger() {
		// Synchronized, so concurrent first calls create only one instance.
		if (ourObjectLogger == null) {
			try {
				// Loading by name keeps this class free of a compile-time reference to the
				// database implementation; that class needs a public no-argument constructor.
				Class cl = ClassUtils.forName("com.renrirex.epass2.log.database.DBEventLogger");
				ourObjectLogger = (EventLogger) cl.newInstance();
			} catch (Exception ex) {
			    ourLogger.error(ex.getMessage(), ex);
				// The field is still null after a failure, so the next call tries the load again.
				throw new IllegalStateException("Can not create object logger instance.");
			}
		}
		return ourObjectLogger;
	}

	/**
	 * 该方法用于记录普通的日志信息，默认日志成功状态为“1”，即成功
	 * 
	 * @param time 时间
	 * @param userID 用户编号
	 * @param optType 操作类型
	 * @param optInfo 操作信息
	 */
	public abstract void log(long time, long userID, int optType, String optInfo);

	/**
	 * 该方法用于记录普通的日志信息，默认日志成功状态为“1”，即成功
	 * 
	 * @param time 时间
	 * @param clientIP 客户端IP(不一定必须为能连接系统的合法IP)
	 * @param systemName 软件系统名称(即能够标明哪个软件系统执行的操作)
	 * @param userID 用户编号
	 * @param optType 操作类型
	 * @param optInfo 操作信息
	 */
	public abstract void log(long time, String clientIP, String systemName, long userID,
			int optType, String optInfo);

	/**
	 * 该方法用于记录普通的日志信息
	 * 
	 * @param time 时间
	 * @param clientIP 客户端IP(不一定必须为能连接系统的合法IP)
	 * @param systemName 软件系统名称(即能够标明哪个软件系统执行的操作)
	 * @param userID 用户编号
	 * @param optType 操作类型
	 * @param optInfo 操作信息
	 * @param isSuccess 操作是否成功标识
	 */
	public abstract void log(long time, String clientIP, String systemName, long userID,
			int optType, String optInfo, int isSuccess);

	/**
	 * 获取所有日志信息
	 * 
	 * @return list
	 */
	public abstract List getAllLogInfo();

	/**
	 * 按日志类型获取日志信息
	 * 
	 * @param type 日志类型
	 * @return list
	 */
    public abstract List getAllLogInfoByLogType(int type);

	/**
	 * 按条件查询符合要求的信息
	 * 
	 * @return list
	 * @param condition 条件
	 */
	public abstract List getAllLogInfoByCondition(EventLogSearcherList condition);

	/**
	 * 删除记录
	 * 
	 * @param log log
	 */
	public abstract void remove(LogInfo log);

}
