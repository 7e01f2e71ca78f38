package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

/**
 * This class wrappers <code>IExtendModule</code> interface and is used
 * as proxy to check permission.
 * @see IExtendModule
 */
public class ExtendModuleProxy implements IExtendModule
{
	/**
	 * Reads pass straight through. When checking is on, changes to the name, the description or
	 * the attributes need behavior 100 or 101. Attributes created or listed through this proxy
	 * inherit its token, permissions and check flag.
	 */
	private IExtendModule myExtModule;
	private IAuthenToken myToken;
	private Permissions myPerms;
	private Permissions myCurrentPerms;
	private boolean myNeedPermsCheck;

	public ExtendModuleProxy(IExtendModule ext_module, IAuthenToken token, Permissions perms, boolean need_perms_check)
	{
		// The token is kept even when checking is off, because it is handed on to every attribute
		// proxy created here.
		myNeedPermsCheck = need_perms_check;
		myExtModule = ext_module;
		myToken = token;

		// myPerms keeps the caller's object for passing to children, while myCurrentPerms is this
		// proxy's own Permissions, used for its own checks. With checking off both stay null and
		// children receive null permissions. ExtendAttributeProxy reads those only when checking
		// is on.
		if (myNeedPermsCheck)
		{
			myPerms = perms;
			myCurrentPerms = new Permissions(perms);
		}
	}

	/**
	* Returns extend module ID, this ID is unsigned.
	* 返回扩展模块 ID，该 ID 属无符号由数。
	* @return extend module ID, this ID is unsigned.
	* 返回扩展模块 ID，该 ID 属无符号由数。
	*/
	public int getID()
	{
		return myExtModule.getID();
	}

	/**
	* Returns extend module label of internationalization.
	* 返回扩展模块国际化标签。
	* @return extend module label of internationalization.
	* 返回扩展模块国际化标签。
	*/
	public String getLabel()
	{
		return myExtModule.getLabel();
	}

	/**
	* Returns extend module name.扩展模块名称。
	* 返回扩展模块名称。
	* @return extend module name.
	* 返回扩展模块名称。
	*/
	public String getName()
	{
		return myExtModule.getName();
	}

	/**
	* Returns extend module description.扩展模块描述。
	* 返回扩展模块描述。
	* @return extend module description.
	* 返回扩展模块描述。
	*/
	public String getDesc()
	{
		return myExtModule.getDesc();
	}

	/**
	* Modifies extend module name.
	* 修改扩展模块名称。
	* @param name new extend module name.
	* 新的扩展模块名称。
 	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限则抛出此异常。
	*/
	public void setName(String name)
	{
		if (myNeedPermsCheck)
		{
			// Either behavior suffices. The check runs before delegation, so a refused call leaves
			// the module untouched.
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
				myExtModule.setName(name);
			else
				throw new UnauthorizedException();
		}
		else
			myExtModule.setName(name);
	}

	/**
	* Modifies extend module description.扩展模块描述。
	* 修改扩展模块描述。
	* @param desc	new extend module description.新的扩展模块描述。
	* 新的扩展模块描述。
	* @exception UnauthorizedException is thrown if no permission.如果没有此权限则抛出此异常。
	*	       is thrown if no permission.
	* 如果没有此权限则抛出此异常。
	*/
	public void setDesc(String desc)
	{
		if (myNeedPermsCheck)
		{
			// Same rule as setName.
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
				myExtModule.setDesc(desc);
			else
				throw new UnauthorizedException();
		}
		else
			myExtModule.setDesc(desc);
	}

	/**
	* Returns all extend attributes in extend module.
	* 返回此扩展模块中的所有扩展属性。
	* @return all extend attributes in extend module.
	* 返回此扩展模块中的所有扩展属性。
	*/
	public Iterator getAllExtendAttributes()
	{
		// The same token, the original permissions and the check flag are passed to the attribute
		// iterator wrapper.
		Iterator it = myExtModule.getAllExtendAttributes();

		return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
	}

	/**
	* Returns number of extend attribute in extend module.
	* 返回此扩展模块附属的扩展属性数。
	* @return number of extend attribute in extend module.
	* 返回此扩展模块附属的扩展属性数。
	*/
	public int getAllExtendAttributesCount()
	{
		// Counts and IDs are returned without any permission check, even when checking is on.
		return myExtModule.getAllExtendAttributesCount();
	}

	/**
	* Returns IDs of all extend attribute in extend module.
	* 返回此扩展模块附属所有扩展属性的ID。
	* @return IDs of all extend attribute in extend module.
	* 返回此扩展模块附属所有扩展属性的ID。
	*/
	public long[] getAllExtendAttributesID()
	{
		return myExtModule.getAllExtendAttributesID();
	}

	/**
	* Adds an extend attribute.
	* 添加一个扩展属性。
	* @param attrType type of extend attribute. 扩展属性的类型。
	* @param attrName name of extend attribute.  扩展属性名称。
	* @return IExtendAttribute object of extend attribute.
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限则抛出此异常.
	* @see ExtendAttribute
	*/
	public IExtendAttribute addExtendAttribute(ITypeManager attrType, String attrName) throws ExtendAttributeAlreadyExistsException
	{
		// Permission is checked before the add, so a refused call creates nothing. Any exception
		// from the wrapped module, such as ExtendAttributeAlreadyExistsException, propagates and
		// no proxy is built.
		if (myNeedPermsCheck)
		{
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
			{
				IExtendAttribute ext_attr = myExtModule.addExtendAttribute(attrType, attrName);

				// The new attribute is wrapped, so later renames through it face the same check as
				// this module.
				return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
			}
			else
				throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myExtModule.addExtendAttribute(attrType, attrName);

			return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
		}
	}

	/**
	* Adds an extend attribute.
	* 添加一个扩展属性。
	* @param id			id of extend attribute.
	* 扩展属性的ID。
	* @param attrType type of extend attribute. 扩展属性的类型。
	* @param attrName name of extend attribute.  扩展属性名称。
	* @return IExtendAttribute object of extend attribute.扩展属性的IExtendAttribute对象。
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限则抛出此异常.
	* @see ExtendAttribute
	*/
	public IExtendAttribute addExtendAttribute(long id, ITypeManager attrType, String attrName) throws ExtendAttributeAlreadyExistsException
	{
		// Same check and wrapping as the two-argument add. The caller-chosen id goes to the
		// wrapped module unchanged.
		if (myNeedPermsCheck)
		{
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
			{
				IExtendAttribute ext_attr = myExtModule.addExtendAttribute(id, attrType, attrName);

				return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
			}
			else
				throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myExtModule.addExtendAttribute(id, attrType, attrName);

			return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
		}
	}

	/**
	* Adds an extend attribute.
	* 添加一个扩展属性。
	* @param attrType type of extend attribute.扩展属性的类型。
	* 扩展属性的类型。
	* @param attrName name of extend attribute.扩展属性名称。
	* 扩展属性名称。扩展属性名称。
	* @param isUnique indicate if extend attribute value is required to be unique value.如果扩展属性值要求是唯一值，则用标志位表示。扩展属性值为true则表示要求是唯一值。
	* 扩展属性值为true则表示要求是唯一值。
	* @return IExtendAttribute object of extend attribute.
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限则抛出此异常。
	* @see ExtendAttribute
	*/
  public IExtendAttribute addExtendAttribute(ITypeManager attrType, String attrName, boolean isUnique)
  	throws ExtendAttributeAlreadyExistsException
  {
		// Same check and wrapping. isUnique is passed through untouched.
		if (myNeedPermsCheck)
		{
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
			{
				IExtendAttribute ext_attr = myExtModule.addExtendAttribute(attrType, attrName, isUnique);
				return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
			}
			else
				throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myExtModule.addExtendAttribute(attrType, attrName, isUnique);
			return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
		}
  }

	/**
	* Adds an extend attribute.
	* 添加一个扩展属性。
	* @param id			id of extend attribute.扩展属性的ID。
	* 扩展属性的ID。ID
	* @param attrType type of extend attribute.扩展属性的类型。
	* 扩展属性的类型。
	* @param attrName name of extend attribute.扩展属性的名称。
	* 扩展属性的名称。
	* @param isUnique indicate if extend attribute value is required to be unique value.如果扩展属性值要求是唯一值，则用标志位表示。扩展属性值为true则表示要求是唯一值。
	* 扩展属性值为true则表示要求是唯一值。
	* @return IExtendAttribute object of extend attribute.
	* 扩展属性的IExtendAttribute对象。
	* @exception ExtendAttributeAlreadyExistsException is thrown if the extend attribute has already existed in this extend module.
	* 如果此扩展属性已经存在于此扩展模块中，则抛出ExtendAttributeAlreadyExistsException。
	* @exception UnauthorizedException is thrown if no permission.
	* 如果没有此权限则抛出此异常.
	* @see ExtendAttribute
	*/
  public IExtendAttribute addExtendAttribute(long id, ITypeManager attrType, String attrName, boolean isUnique)
  	throws ExtendAttributeAlreadyExistsException
  {
		// Same check and wrapping, with both id and isUnique passed through.
		if (myNeedPermsCheck)
		{
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
			{
				IExtendAttribute ext_attr = myExtModule.addExtendAttribute(id, attrType, attrName, isUnique);
				return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
			}
			else
				throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myExtModule.addExtendAttribute(id, attrType, attrName, isUnique);
			return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
		}
  }

  /**
   * Deletes an extend attribute, if the extend attribute doesn't contain in this extend module, just return.
   * 删除一个扩展属性，如果这个扩展属性没有包含进这个扩展模块，那么直接返回。
   * @param ext_attr IExtendAttribute object of extend attribute. 扩展属性 IExtendAttribute 对象。
	 * @exception UnauthorizedException is thrown if no permission.
	 * 如果没有此权限则抛出此异常.
   * @see ExtendAttribute
   */
	public void deleteExtendAttribute(IExtendAttribute ext_attr) throws ExtendAttributeException
	{
		if (myNeedPermsCheck)
		{
			// Deleting needs the same behaviors as adding. An attribute that is not in this module
			// is left to the wrapped module's own handling.
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
				myExtModule.deleteExtendAttribute(ext_attr);
			else
				throw new UnauthorizedException();
		}
		else
			myExtModule.deleteExtendAttribute(ext_attr);
	}

  /**
   * Indicates that whether a extend attribute contain in this extend module.
   * 指示这个扩展模块中是否包含扩展属性。
   * @param ext_attr IExtendAttribute object of extend attribute. 扩展属性 IExtendAttribute 对象。
   * @return boolean false-doesn't contain in this extend module，true-contains in this extend module.
   * 返回布尔假则表示不包含在此扩展模块附属中，返回真则表示包含在此扩展模块附属中。
   * @see ExtendAttribute
   */
	public boolean isModuleAttribute(IExtendAttribute ext_attr)
	{
		// Membership is answered without any permission check.
		return myExtModule.isModuleAttribute(ext_attr);
	}

	/**
	* Checks if this object is authorized specified behavior.
	* 检查是否授权此对象被指定的行为。
	* @param behavior_id behavior ID.
	* 行为ID。
	* @return boolean true - this object is authorized specified behavior.
	* 返回为真则表示该对象被授权被指定的行为。
	*                 false - this object is not authorized specified behavior.
	* 返回假则表示该对象未被授权被指定的行为。
	*/
	public boolean isAuthorized(int behavior_id)
	{
		// With checking off, any behavior ID is reported as authorized.
		if (myNeedPermsCheck)
			return myCurrentPerms.hasPermission(behavior_id);
		else
			return true;
	}

	public String toString()
	{
		return myExtModule.toString();
	}

	/**
	 * hashCode and equals follow the wrapped module, so a proxy hashes the same as the module it
	 * wraps.
	 */
	public int hashCode()
	{
		return myExtModule.hashCode();
	}

  public boolean equals(Object obj)
  {
  	return myExtModule.equals(obj);
  }
}
