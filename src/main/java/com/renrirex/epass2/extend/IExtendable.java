package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.ITypeManager;

import java.util.Iterator;

/**
 * This interface defines management of attribute extend dynamically. An object implemented this interface is an extendable object, this object should hold attribute name and attribute value in order to support attribute extend dynamically.
 * 此接口定义属性扩展动态的管理。一个实现了该接口的对象是一个可扩展的对象，为了支持动态的属性扩展，这个对象应该拥有属性名称和属性值,此接口中定义的方法同属性操作间是否是线程安全无法进行确定，该线程同步工作应由该接口的实现者完成。
 */
public interface IExtendable
{
	/**
	* Indicates that attribute specified by extend attribute is custom property or extend property.
	* 指示该属性由扩展属性定制还是扩展属性。
	* @param ext_attr extend attribute.
	* @return boolean false - custom property, 自定义的属性true-extend property, 扩展属性
	*/
	public boolean isCustomProperty(IExtendAttribute ext_attr);

	/**
	* Gets the value of attribute specified by extend attribute.
	* 获取由扩展属性指定属性的值。
	* @param ext_attr extend attribute.
	* @return value of attribute.返回指定属性的值，如果返回的是一个空值则可能是该值未定义或未曾赋予值，且在此类中没有拥有该属性。
	* 返回指定属性的值，如果返回的是一个空值则可能是该值未定义或未曾赋予值，且在此类中没有拥有该属性。
	* @see IExtendAttribute
	*/
	public Object getProperty(IExtendAttribute ext_attr);

	/**
	* Sets the value of attribute specified by extend attribute.
	* 设置一个由扩展属性指定的属性值。
	* @param ext_attr extend attribute.
	* @param value	value to be set.设置该值，此对象类型要符合扩展属性的类型定义。
	* 设置该值，此对象类型要符合扩展属性的类型定义。
	* @see IExtendAttribute
	*/
	public void setProperty(IExtendAttribute ext_attr, Object value);

	/**
	* Deletes value of attribute specified by extend attribute, this operation is equivalent to setProperty(ext_attr, null).
	* 删除由扩展属性指定属性的值，这个操作等同于 setProperty (ext_attr，null)。
	* @param ext_attr extend attribute.
	* @see IExtendAttribute
	*/
	public void deleteProperty(IExtendAttribute ext_attr);

	/**
	* Returns all attributes in the object.返回该对象中所有的属性，其中包括系统中定义的系统属性和用户自定义的扩展属性。
	* @return all attributes in the object.
	*/
	public Iterator getAllProperties();

	/**
	* Indicates whether the attribute contains in the object.
	* @param ext_attr extend attribute.
	* @return boolean true-contains in the object.whether the attribute contains in this property.
	* @see IExtendAttribute
	*/
	public boolean isPropertyContained(IExtendAttribute ext_attr);

	/**
	* Adds custom attribute.添加用户自定义的属性。
	* 添加用户自定义的属性。
	* @param attrType type of attribute.该属性的类型。
	* 该属性的类型。
	* @param attrName name of attribute.该属性的名称。
	* 该属性的名称。
	* @return IExtendAttribute object.
	* 返回相应属性的 IExtendAttribute 对象。
	* @see IExtendAttribute
	*/
	public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName);

	/**
	* Adds custom attribute.
	* @param id			id of property.
	* 该属性的 id。
	* @param attrType type of attribute.该属性的类型。
	* 该属性的类型。
	* @param attrName name of attribute.该属性的名称。
	* 该属性的名称。
	* @return IExtendAttribute object.
	* 返回该 IExtendAttribute 对象。
	* @see IExtendAttribute
	*/
	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName);

	/**
	* Deletes custom attribute.
	* 删除自定义的属性。
	* @param attr IExtendAttribute.
	* 扩展属性。
	* @exception UnauthorizedException is thrown if no permission.
	*/
	public void deleteCustomProperty(IExtendAttribute attr) throws ExtendAttributeException;

	/**
	* Returns all custom attributes.
	* 返回所有自定义的属性。
	* @return all custom attributes.
	* 返回所有自定义的属性。
	*/
	public Iterator getAllCustomProperties();

	/**
	* Returns number of custom attribute.
	* 返回自定义属性的个数。
	* @return number of custom attribute.返回自定义属性的个数。
	* 返回自定义属性的个数。
	*/
	public int getAllCustomPropertiesCount();

	/**
	* Deletes all customer attributes.
	* 删除所有自定义的属性。
	* @exception UnauthorizedException is thrown if no permission.
	*/
	public void deleteAllProperties();
}
