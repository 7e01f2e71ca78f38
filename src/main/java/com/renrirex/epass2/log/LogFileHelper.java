/*
 * Manages the files in one log directory whose names follow the day_index.xml pattern that
 * LogFileConfig parses. It counts them, lists the days that have logs, sorts one day's files by
 * index and works out the next free file name for a day. Names that do not parse are logged and
 * skipped instead of failing the call. Each helper holds only its directory and reads the listing
 * again on every call, so nothing is cached between calls.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 日志目录下的log文件管理
 * 
 */
public class LogFileHelper {

	/**
	 * 日志工具
	 */
	private static Logger LOG = Logger.getLogger(LogFileHelper.class);

	/**
	 * 日志目录
	 */
	private File myLogFileDirectory;

	/**
	 * 根据日志文件存放位置构造LogFileHelper对象
	 * 
	 * @param logDir directory
	 * @return LogFileHelper
	 */
	public static LogFileHelper getInstance(File logDir) {
		return new LogFileHelper(logDir);
	}

	/**
	 * 构建辅助类
	 * 
	 * @param dir directory
	 */
	private LogFileHelper(File dir) {
		myLogFileDirectory = dir;
	}

	/**
	 * 获取日志目录
	 * 
	 * @return 日志目录
	 */
	public File getLocation() {
		return myLogFileDirectory;
	}

	/**
	 * 删除日志目录下的所有文件
	 */
	public void removeAllFile() {
		String names[] = myLogFileDirectory.list();
		// File.list returns null when the path is not a directory or cannot be read, so in that
		// case there is nothing to delete.
		if (names == null) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			File thisFile = new File(myLogFileDirectory.getAbsolutePath() + File.separator + names[i]);
			thisFile.delete();
		}
	}

	/**
	 * 获取log文件个数
	 * 
	 * @return log文件个数
	 */
	public int getLogFileCount() {
		String[] names = myLogFileDirectory.list(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				String log_file_name = new File(fileName).getName();
				LOG.info("file[" + log_file_name + "] was checked.");
				try {
					// A file counts as a log file only if its name parses; any exception from
					// parsing leaves it out of the count.
					LogFileConfig.getConfigByFilename(log_file_name);
					return true;
				} catch (Exception ex) {
					LOG.warn(ex.getMessage() + "[" + ex.getClass().getName() + "]");
					return false;
				}
			}
		});
		return names == null ? 0 : names.length;
	}

	/**
	 * 获取有日志记录的天数 根据日志文件的命名原则搜索所有符合规则的文件即可。 注意：不要把不符合日志管理器命名原则的日志文件放在日志文件夹里面
	 * 
	 * @return 有日志记录的天数
	 */
	public List getDaysHasLog() {
		List result = new ArrayList();
		String[] names = myLogFileDirectory.list();
		if (names == null) {
			return result;
		}
		for (int i = 0; i < names.length; i++) {
			try {
				LogFileConfig config = LogFileConfig.getConfigByFilename(names[i]);
				// Several files can share one day (index 1, 2, and so on), so each day is added
				// only once, which relies on Day equality.
				if (!result.contains(config.getDay()))
					result.add(config.getDay());
			} catch (IllegalArgumentException ex) {
				LOG.error("Warning: file[" + names[i] + "] may be not a valid log file!");
			}
		}
		// sort
		Collections.sort(result, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((Day) o1).compareTo((Day) o2);
			}
		});
		return result;
	}

	/**
	 * 获取当天的日志文件。格式： 日期_n where n is int. 所有日志文件按照n递增排序
	 * 
	 * @param day 天
	 * @return log文件
	 */
	public List getSortedLogFileConfigs(final Day day) {
		List result = new ArrayList();

		// 为了在fileNameFilter中使用，这里把day设置为final型常量
		final Day specDay = day;

		// Only names that parse and whose day equals the requested day pass the filter, so parsing
		// them again below does not throw.
		String[] names = myLogFileDirectory.list(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				String log_file_name = new File(fileName).getName();
				try {
					LogFileConfig config = LogFileConfig.getConfigByFilename(log_file_name);
					return config.getDay().equals(specDay);
				} catch (IllegalArgumentException ex) {
					LOG.error("Warning: file[" + log_file_name + "] may be not a valid log file!");
					return false;
				}
			}
		});

		if (names == null) {
			return result;
		}
		for (int i = 0; i < names.length; i++) {
			result.add(LogFileConfig.getConfigByFilename(names[i]));
		}

		// sort
		Collections.sort(result, new Comparator() {
			public int compare(Object o1, Object o2) {
				// Orders the files by ascending index, e.g. files with indexes 3, 1 and 2 come out
				// as 1, 2, 3, so the last element holds the highest index.
				return ((LogFileConfig) o1).getIndex() > ((LogFileConfig) o2).getIndex() ? 1
						: -1;
			}
		});

		return result;
	}

	/**
	 * 根据天数获取应该新生成的一个日志文件名，不包括路径
	 * 
	 * @param day 天
	 * @return 日志文件名
	 */
	public String getNewLogFileName(Day day) {
		// The index starts at 1 for a day with no files; otherwise it is one past the highest
		// index, e.g. existing indexes 1 and 4 give 5, and gaps are not reused.
		int newIndex = 1;

		List configs = getSortedLogFileConfigs(day);
		if (configs.size() > 0) {
			LogFileConfig config = (LogFileConfig) configs.get(configs.size() - 1);
			newIndex = config.getIndex() + 1;
		}

		return LogFileConfig.getConfig(day, newIndex).composeLogFileName();
	}

	/**
	 * 根据天数获取应该新生成的一个日志文件名,包括日志目录的绝对路径
	 * 
	 * @param day 天
	 * @return 日志文件
	 */
	public String getNewLogFilePath(Day day) {
        return getLocation().getAbsolutePath() + File.separator + getNewLogFileName(day);
	}

	/**
	 * Removes every file of the operation log directory, EPASS_HOME/log4epass.
	 *
	 * @param args 参数
	 * @throws Exception 异常
	 */
	public static void main(String[] args) throws Exception {

		LogFileHelper helper = LogFileHelper.getInstance(new File(EpassLoggerManager.OPT_LOG_DIRECTORY));
		helper.removeAllFile();
	}
}
