package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.ITypeManager;

import java.util.Iterator;

/**
* This interface defines management of extend attributes in one extend module.
* 这个接口定义了在一个扩展模块中的扩展属性管理。
*/
public interface IExtendModule
{
	/**
	* Returns extend module ID, this ID is unsigned.
	* @return extend module ID, this ID is unsigned.
	*/
	public int getID();

	/**
	* Returns extend module label of internationalization.

	* @return extend module label of internationalization.国际化的扩展模块标签。
	*/
	public String getLabel();

	/**
	* Returns extend module name.扩展模块名称。
	* @return extend module name.扩展模块名称。
	*/
	public String getName();

	/**
	* Returns extend module description.扩展模块说明。
	* @return extend module description.扩展模块说明。
	*/
	public String getDesc();

	/**
	* Modifies extend module name.
	* 修改扩展模块名称。
	* @param name new extend module name.新的扩展模块名称。
	* @exception UnauthorizedException is thrown if no permission.如果没有此权限返回的异常。
	* 如果没有此权限返回的异常。
	*/
	public void setName(String name);

	/**
	* Modifies extend module description.修改扩展模块说明。
	* 修改扩展模块说明。
	* @param desc	new extend module description.新的扩展模块说明。
	* 新的扩展模块说明。
	* @exception UnauthorizedException is thrown 如果没有此权限返回的异常。if no permission.
	*/
	public void setDesc(String desc);

	/**
	* Returns all extend attributes in extend module.
	* 返回扩展模块中的所有扩展属性。
	* @return all extend attributes in extend module.
	* 返回扩展模块中的所有扩展属性。
	*/
	public Iterator getAllExtendAttributes();

	/**
	* Returns number of extend attribute in extend module.
	* 返回扩展属性在扩展模块中的数目。
	* @return number of extend attribute in extend module.
	* 返回扩展属性在扩展模块中的数目。
	*/
	public int getAllExtendAttributesCount();

	/**
	* Returns IDs of all extend attribute in extend module.
	* 返回此扩展模块的所有扩展属性的ID。
	* @return IDs of all extend attribute in extend module.
	* 返回此扩展模块的所有扩展属性的ID。
	* @see ExtendAttribute
	*/
	public long[] getAllExtendAttributesID();

	/**
	* Adds an extend attribute.
	* 添加扩展属性。
	* @param attrType type of extend attribute.
	* 扩展属性的类型。
	* @param attrName name of extend attribute.
	* 扩展属性名称。
	* @return IExtendAttribute object of extend attribute.
	* 扩展属性的 IExtendAttribute 对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出 ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限返回的异常。
	* @see ExtendAttribute
	*/
	public IExtendAttribute addExtendAttribute(ITypeManager attrType, String attrName) throws ExtendAttributeAlreadyExistsException;

	/**
	* Adds an extend attribute.
	* 添加扩展属性。
	* @param id			id of extend attribute.
	* 扩展属性的ID。
	* @param attrType type of extend attribute.扩展属性的类型。
	* 扩展属性的类型。
	* @param attrName name of extend attribute.扩展属性的名称。
	* 扩展属性的名称。
	* @return IExtendAttribute object of extend attribute.扩展属性的IExtendAttribute对象。
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限返回的异常。
	* @see ExtendAttribute
	*/
	public IExtendAttribute addExtendAttribute(long id, ITypeManager attrType, String attrName) throws ExtendAttributeAlreadyExistsException;

	/**
	* Adds an extend attribute.
	* 添加一个扩展属性。
	* @param attrType type of extend attribute.扩展属性的类型。
	* 扩展属性的类型。
	* @param attrName name of extend attribute.扩展属性的名称。
	* 扩展属性的名称。
	* @param isUnique indicate if extend attribute value is required to be unique value.如果扩展属性值要求是唯一值，则用标志位表示。扩展属性值为 TRUE 则表示要求是唯一值。
	* 扩展属性值为 TRUE 则表示要求是唯一值。
	* @return IExtendAttribute object of extend attribute.
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.如果没有此权限返回的异常。
	* 如果没有此权限返回的异常。
	* @see ExtendAttribute
	*/
  public IExtendAttribute addExtendAttribute(ITypeManager attrType, String attrName, boolean isUnique)
  	throws ExtendAttributeAlreadyExistsException;

	/**
	* Adds an extend attribute.添加扩展属性。
	* 添加扩展属性。
	* @param id				 id of extend attribute.扩展属性的ID。
	* 扩展属性的ID。
	* @param attrType type of extend attribute.扩展属性的类型。
	* 扩展属性的类型。
	* @param attrName name of extend attribute.扩展属性的名称。
	* 扩展属性的名称。
	* @param isUnique indicate if extend attribute value is required to be unique value.如果扩展属性值要求是唯一值，则用标志位表示。扩展属性值为 TRUE 则表示要求是唯一值。
	* 扩展属性值为 TRUE 则表示要求是唯一值。
	* @return IExtendAttribute object of extend attribute.
	* 返回扩展属性的 IExtendAttribute 对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限返回的异常。
	* @see ExtendAttribute
	*/
  public IExtendAttribute addExtendAttribute(long id, ITypeManager attrType, String attrName, boolean isUnique)
  	throws ExtendAttributeAlreadyExistsException;

  /**
   * Deletes an extend attribute, if the extend attribute doesn't contain
   * in this extend module, just return.
   删除一个扩展属性，如果这个扩展属性没有包含进这个扩展模块，那么直接返回。
   * @param ext_attr IExtendAttribute object of extend attribute.
   扩展属性的 IExtendAttribute 对象。
   * @exception UnauthorizedException is thrown if no permission.
   如果没有此权限返回的异常。
   * @see ExtendAttribute
   */
	public void deleteExtendAttribute(IExtendAttribute ext_attr) throws ExtendAttributeException;

  /**
   * Indicates whether the extend attribute contains in this extend module.
   * 指示是否扩展属性包含在本扩展模块中。
   * @param ext_attr IExtendAttribute object of extend attribute.扩展属性的 IExtendAttribute 对象。
   * 扩展属性的 IExtendAttribute 对象。
   * @return boolean false-doesn't contain in this extend module，true-contains in this extend module.
   * 返回 boolean 型假——不包含在此扩展模块中，真——包含在此扩展模块中。
   * @see ExtendAttribute
   */
	public boolean isModuleAttribute(IExtendAttribute ext_attr);

	/**
	* Checks if this object is authorized specified behavior.
	* 检查是否该对象被授权指定的行为。
	* @param behavior_id behavior ID.
	* @return boolean true - this object is authorized specified behavior,
	*                 false - this object is not authorized specified behavior.
	*/
	public boolean isAuthorized(int behavior_id);
}
