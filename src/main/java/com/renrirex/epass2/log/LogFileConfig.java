package com.renrirex.epass2.log;

import com.renrirex.epass2.util.time.Day;

/**
 * 日志文件名的格式说明类
 * 
 * 
 */
public class LogFileConfig {

	/**
	 * 文件名分隔符
	 */
	private static final String ourIndexSeparator = "_";

	/**
	 * 文件后缀
	 */
	private static final String ourSuffix = "xml";

	/**
	 * 天
	 */
	private Day myDay;

	/**
	 * 索引
	 */
	private int myIndex;

	/**
	 * 从文件名提取配置
	 * 
	 * <pre>
	 *   文件名 => 天 + 索引
	 * </pre>
	 * 
	 * @param filename name
	 * @return LogFileConfig
	 * @see com.renrirex.epass2.util.time.Day
	 */
	public static LogFileConfig getConfigByFilename(String filename) {
		// The suffix check is case-sensitive, so "name.XML" is rejected.
		if (!filename.endsWith("." + ourSuffix)) {
			throw new IllegalArgumentException("filename should be ended with '" + ourSuffix + "'");
		}

		String prefix = filename.substring(0, filename.lastIndexOf("."));
		try {
			// For "<day>_3.xml" the prefix is "<day>_3": the day text lies before the last "_",
			// and 3 lies after it.
			int index = prefix.lastIndexOf(ourIndexSeparator);
			if (index < 0) {
				throw new IllegalArgumentException("filename [" + filename + "] is not valid!");
			}
			String dateStr = prefix.substring(0, index);
			String indexStr = prefix.substring(index + 1);
			// parseInt rejects an empty or non-numeric index, but accepts a negative one such as
			// "-1".
			return new LogFileConfig(Day.parse(dateStr), Integer.parseInt(indexStr));
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("filename [" + filename + "] is not valid!");
		}
	}

	/**
	 * 获取LogFileConfig配置对象<br>
	 * 使用静态函数创建对象。所以只在本类利用构造子
	 * 
	 * @param day 天
	 * @param index 索引
	 * @return LogFileConfig
	 */
	public static LogFileConfig getConfig(Day day, int index) {
		return new LogFileConfig(day, index);
	}

	/**
	 * 以Day对象和索引值构造
	 * 
	 * @param day 天
	 * @param index 索引
	 */
	protected LogFileConfig(Day day, int index) {
		myDay = day;
		myIndex = index;
	}

	/**
	 * 便于外部访问私有变量
	 * 
	 * @return day
	 */
	public Day getDay() {
		return myDay;
	}

	/**
	 * 便于外部访问私有变量
	 * 
	 * @return 本天日志文件的序号
	 */
	public int getIndex() {
		return myIndex;
	}

	/**
	 * 不支持，请使用composeLogFileName()
	 */
	public String toString() {
		// Throws, so string concatenation or logging of this object fails; use composeLogFileName
		// instead.
		throw new UnsupportedOperationException(
            "replace with composeLogFileName");
	}
    
    /**
     * @return log file name 
     */
    public String composeLogFileName() {
        // This is the inverse of getConfigByFilename. For example, index 3 gives "<day>_3.xml".
        return myDay.toString()
            + ourIndexSeparator + myIndex 
            + "." + ourSuffix;
    }
}
