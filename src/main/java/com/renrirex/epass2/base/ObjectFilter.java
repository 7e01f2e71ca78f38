package com.renrirex.epass2.base;

/**
 * 一个用户判断对象是否符合某条 件的接口
 * 
 */
public interface ObjectFilter {
	/**
	 * 如果该对象满足某条件就返回true否则返回false
	 * 
	 * @param anObject
	 */
	boolean filter(Object anObject);
}
