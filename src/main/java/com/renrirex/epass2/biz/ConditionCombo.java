package com.renrirex.epass2.biz;

/**
 * 组合条件.这是一个可以缓存的对象.
 */
public interface ConditionCombo extends Condition {

	/** 与条件标识 */
	public static final int AND = 1;

	/** 或条件标识 */
	public static final int OR = 0;

	/** 是否是与条件 */
	boolean isAnd();

	/** 判断是否是或者条件 */
	boolean isOr() ;

	/**
	 * 返回组合条件第一个先决条件
	 * 
	 * @return
	 */
	Condition getFirstCondition();

	/**
	 * 返回组合条件第二个先决条件
	 * 
	 * @return
	 */
	Condition getSecondCondition();

}
