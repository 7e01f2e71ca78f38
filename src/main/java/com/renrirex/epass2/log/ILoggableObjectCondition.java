package com.renrirex.epass2.log;

import com.renrirex.epass2.searcher.SearchComparator;

import java.lang.reflect.Method;

/**
 * 
 * 条件接口
 * 
 */
public interface ILoggableObjectCondition {

	/**
	 * 获取可记录日志的对象类型
	 * 
	 * @return logType.
	 */
	public ILoggableObjectType getLoggableObjectType();
	
	/**
	 * 根据Loggable对象类型反射获取相应的方法
	 * 
	 * @return method
	 */
	public Method getComparableMethod();

	/**
	 * 获取比较器
	 * 
	 * @return comparator
	 */
	public SearchComparator getComparator();

	/**
	 * 获取被比较的对象
	 * 
	 * @return compareObject
	 */

	public Object getCompareObject();

	/**
	 * @param log log
	 * @return 是否满足某条件
	 */
	public boolean satisfy(Object log);
}
