package com.renrirex.epass2.extend;

import java.util.Iterator;

/**
 * This interface defines operations on extend modularized attribute.

该接口对扩展化模块化属性进行操作定义。
 */
public interface IExtendAttributeManager
{
	/**
	* Adds an extend module.添加一个扩展模块。
	* @param label 	label of extend module. 扩展模块的标签。
	* @param name name of extend module.扩展模块的名称。
	* @param desc 		description of extend module.扩展模块的描述。
	* @return IExtendModule object of extend module.扩展模块的 IExtendModule 对象。
	* @exception ExtendModuleAlreadyExistsException is thrown if the extend module has existed.如果有扩展模块存在则抛出 ExtendModuleAlreadyExistsException 异常。
	* @exception UnauthorizedException is thrown if no permission.没有权限则抛出 UnauthorizedException 异常。
	*/
	public IExtendModule addExtendModule(String label, String name, String desc)
		throws ExtendModuleAlreadyExistsException;

	/**
	* Adds an extend module.添加一个扩展模块。
	* @param id			 id of extend module.   扩展模块的ID。
	* @param label 	label of extend module. 扩展模块的标签。
	* @param name   name of extend module.扩展模块的名称。
	* @param desc 		description of extend module.扩展模块的描述。
	* @return IExtendModule object of extend module.扩展模块的 IExtendModule 对象。
	* @exception ExtendModuleAlreadyExistsException is thrown if the extend module has existed.
	* 如果有扩展模块存在则抛出 ExtendModuleAlreadyExistsException 异常。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常。
	*/
	public IExtendModule addExtendModule(int id, String label, String name, String desc)
		throws ExtendModuleAlreadyExistsException;

	/**
	* Deletes an extend module.
	* @param extModule IExtendModule of extend module.
	* @exception ExtendAttributeException is thrown if the module can not be deleted.
	* 如果模块无法删除则抛出 ExtendAttributeException 异常。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常。
	*/
	public void deleteExtendModule(IExtendModule extModule) throws ExtendAttributeException;

	/**
	* Returns IExtendAttribute object of extend modularized attribute according to user specified ID.
	* @param id ID of extend modularized attribute.该用户指定的ID返回扩展模块化属性的 IExtendAttribute 对象。
	* @return IExtendAttribute object of extend modularized attribute.
	* 返回扩展模块化属性的 IExtendAttribute 对象。
	* @exception ExtendAttributeNotFoundException is thrown if doesn't exist.
	* 如果不存在则抛出 ExtendAttributeNotFoundException 异常。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常。
	* @see IExtendAttribute
	*/
  public IExtendAttribute getExtendAttribute(long id) throws ExtendAttributeNotFoundException;

	/**
	* Returns IExtendModule object of extend module according to id.
	* @param id id of extend module.
	* 返回该指定ID的扩展模块的 IExtendModule 对象。
	* @return IExtendModule object of extend module.
	* 返回扩展模块的 IExtendModule 对象。
	* @exception ExtendModuleNotFoundException is thrown if doesn't exist.
	* 如果不存在则抛出 ExtendModuleNotFoundException 异常。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常。
	* @see IExtendModule
	*/
  public IExtendModule getExtendModule(int id) throws ExtendModuleNotFoundException;

	/**
	* Returns IExtendModule object of extend module according to name.
	* @param name name of extend module.
	* 根据该名称返回扩展模块的 IExtendModule 对象。
	* @return IExtendModule object of extend module.
	* 返回扩展模块的 IExtendModule 对象。
	* @exception ExtendModuleNotFoundException is thrown if doesn't exist.
	* 如果不存在则抛出 ExtendModuleNotFoundException 异常。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常。
	* @see IExtendModule
	*/
  public IExtendModule getExtendModule(String name) throws ExtendModuleNotFoundException;

	/**
	* Returns id of extend module specified name.
	* @param name name of extend module.扩展模块指定的名称返回扩展模块的ID。
	* @return id of extend module.
	* 返回该扩展模块的ID。
	* @exception ExtendModuleNotFoundException is thrown if doesn't exist.
	* 如果不存在则抛出 ExtendModuleNotFoundException 异常.
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常.
	* @see IExtendModule
	*/
	public int getExtendModuleID(String name) throws ExtendModuleNotFoundException;

	/**
	* Returns IExtendModule of custom extend module.
	* @return IExtendModule of custom extend module. 返回自定义扩展模块的 IExtendModule。
	* @exception UnauthorizedException is thrown if no permission.
	* 没有权限则抛出 UnauthorizedException 异常.
	* @see IExtendModule
	*/
  public IExtendModule getCustomExtendModule();

  /**
   * Returns all extend modules.
   * @return Iterator.
   * @exception UnauthorizedException is thrown if no permission.
   * 没有权限则抛出 UnauthorizedException 异常.
   */
  public Iterator getAllExtendModules();

  /**
   * Returns number of extend module.
   * @return number of extend module.
   * @exception UnauthorizedException is thrown if no permission.
	 * 没有权限则抛出 UnauthorizedException 异常.
   */
  public int getAllExtendModulesCount();

  /**
   * Returns IDs of all extend modules.
   * @return IDs of all extend modules.
   * @exception UnauthorizedException is thrown if no permission.
	 * 没有权限则抛出 UnauthorizedException 异常.
   */
  public int[] getAllExtendModulesID();

	/**
	* Checks if this object is authorized specified behavior.
	* @param behavior_id it corresponds to behavior ID definition in class com.renrirex.epass2.authorization.Behaviors.
	* @return boolean true - this object is authorized specified behavior.
	*                 false - this object is not authorized specified behavior.
	* @see com.renrirex.epass2.authorization.Behaviors
	*/
	public boolean isAuthorized(int behavior_id);
}
