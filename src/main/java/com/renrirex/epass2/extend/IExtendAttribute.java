package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.ITypeManager;

/**
* This interface defines basic standard for extend modularized attribute object.
* Extend modularized attributed object contains only information being defined by users, it will not contain such information as specification of system design, relation with other objects, etc.
* 此接口定义了扩展模块化的基本标准属性对象。
* 扩展模块化属性对象只包含用户定义的信息，并不包含系统设计规范、与其他对象之间的关系等信息。
*/
public interface IExtendAttribute
{
	/**
	* Returns ID of extend modularized attribute.
	* 返回扩展模块化的属性ID。
	* @return ID of extend modularized attribute.
	* 返回扩展模块化的属性ID。
	*/
	public long getID();

	/**
	* Returns extend module which contains this extend modularized attribute.
	* 返回包含该扩展模块化属性的扩展模块。
	* @return extend module which contains this extend modularized attribute.
	* 返回包含该扩展模块化属性的扩展模块。
	*/
	public IExtendModule getExtendModule();

	/**
	* Returns type of extend modularized attribute.
	* 返回模块化属性的类型。
	* @return type of extend modularized attribute.
	* 返回模块化属性的类型。
	*/
	public ITypeManager getAttrType();

	/**
   * Returns name of extend modularized attribute.
   * Extend modularized attributed name is unique.
   * 返回扩展模块化属性的名称。
   * 返回扩展模块化的属性名称是唯一的。
   * @return name of extend modularized attribute.
   * 返回扩展模块化的属性名称。
   */
  public String getAttrName();

	/**
   * Sets name of extend modularized attribute.
   * 设置模块化属性的名称。
   * @param name name of extend modularized attribute. 模块化属性的名称。
	 * @exception ExtendAttributeAlreadyExistsException is thrown if specified name of extend modularized attribute has already existed in the same module.
	 * 如果扩展模块化属性的指定名称已经存在于同一个模块中，则抛出ExtendAttributeAlreadyExistsException。
   */
  public void setAttrName(String name);

  /**
   * Indicates whether extend modularized attribute value is required to be unique value.
   * 表示是否要求模块化属性的值为唯一值。
   * @return boolean false-allow duplicate, true-not allow duplicate.
   * 返回boolean false-允许重复, true-不允许重复。
   */
  public boolean isUnique();

	/**
	 * Checks if this object is authorized specified behavior.
	 * @param behavior_id it corresponds to behavior ID definition in class com.renrirex.epass2.authorization.Behaviors.
	 * 它对应于类com.renrirex.epass2.authorization.Behaviors中的行为ID定义。
	 * @return boolean true - this object is authorized specified behavior.
	 * 这个对象是被授权的指定行为。
	 *                 false - this object is not authorized specified behavior.
	 * 这个对象是未被授权的指定行为。
	 * @see com.renrirex.epass2.authorization.Behaviors
	 * 类com.renrirex.epass2.authorization.Behaviors。
	 */
	public boolean isAuthorized(int behavior_id);
}
