/*
 * Declares loading an object from its numeric ID.
 */
package com.renrirex.epass2.base;

/**
 * 一个工厂模式的接口，根据一个对象的ID加载相应的对象
 * 
 */
public interface ObjectFactory {
	public Object loadObject(long object_id);
}
