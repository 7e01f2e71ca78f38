package com.renrirex.epass2.log;

import com.renrirex.epass2.searcher.SearchComparator;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * 可记录日志类型接口
 * 
 */
public interface ILoggableObjectType {

	/**
	 * 获取id
	 * 
	 * @return id
	 */
	public long getID();
	
	/**
	 * Get the label for the security object.
	 *
	 * @return a <CODE>String</CODE> containing the object label.
	 */
	public String getLabel();

	/**
	 * 获取name
	 * 
	 * @return name
	 */
	public String getName();

	/**
	 * 设置name
	 * 
	 * @param value name
	 */
	public void setName(String value);

	/**
	 * 获取描述信息
	 * 
	 * @return desc
	 */
	public String getDesc();

	/**
	 * 设置描述信息
	 * 
	 * @param value desc
	 */
	public void setDesc(String value);

	/**
	 * 是否允许记录日志
	 */
	public boolean isLogEnabled();

	/**
	 * 设置是否允许记录
	 * 
	 * @param value 是否允许记录
	 */
	public void setLogEnable(boolean value);

	/**
	 * 获取对象类型的所有行为记录的个数
	 * 
	 * @return behavior count
	 */
	public int getAllLoggableBehaviorCount();

	/**
	 * 获取对象类型的所有操作记录的获取迭代器
	 * 
	 * @return 操作记录
	 */
	public Iterator getAllLoggableBehaviors();

	/**
	 * 获取对象的所有条件对象
	 * 
	 * @return 条件列表
	 */
	public ILoggableObjectCondition[] getLoggableConditions();

	/**
	 * 创建一个包表达式<pre>property op value</pre>
	 * 的条件对象
	 *
	 * @param getter the accessor method associated with the field
     *				or property to be searched in this condition.
	 * @param comparator 比较符
	 * @param parameter 参数
	 * @return 条件对象
	 */
	public ILoggableObjectCondition createLoggableCondition(Method getter,
			SearchComparator comparator, Object parameter);

	/**
	 * 在对象类型中创建对象的操作记录类型对象
	 * 
	 * @param name 名字
	 * @param label 标签
	 * @param targetlabel 目标的标签
	 * @param logEnabled 标记
	 * @return behavior
	 * @throws LoggableObjectBehaviorAlreadyExistsException 如果对象行为信息已经存在 则抛出该异常
	 */
	public ILoggableObjectBehavior createBehaviorSet(String name , String label,
             String targetlabel, boolean logEnabled)throws LoggableObjectBehaviorAlreadyExistsException;

	/**
	 * 获取对象操作记录信息
	 * 
	 * @param name name
	 * @return behavior
	 * @throws LoggableObjectBehaviorNotFoundException 如果找不到对象的操作记录信息
	 */
	public ILoggableObjectBehavior getBehavior(String name)
	throws LoggableObjectBehaviorNotFoundException;
}
