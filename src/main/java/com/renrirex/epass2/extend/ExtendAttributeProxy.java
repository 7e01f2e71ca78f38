package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.UnauthorizedException;

/**
* This class wrappers <code>IExtendAttribute</code> interface
* and is used as proxy to check permission.
* @see IExtendAttribute
*/
public class ExtendAttributeProxy implements IExtendAttribute
{
	/**
	 * Every mutator checks permissions only when myNeedPermsCheck is set. All getters pass through
	 * to the wrapped attribute unchecked.
	 */
	private IExtendAttribute myExtAttr;
	private Permissions myCurrentPerms;
	private boolean myNeedPermsCheck;

	public ExtendAttributeProxy(IExtendAttribute ext_attr, IAuthenToken token, Permissions perms, boolean need_perms_check)
	{
		myNeedPermsCheck = need_perms_check;
		myExtAttr = ext_attr;

		// myCurrentPerms stays null when checking is off. Every read of it is guarded by
		// myNeedPermsCheck, so it is never touched then.
		if (myNeedPermsCheck)
			myCurrentPerms = new Permissions(perms);
	}

	/**
	* Returns extend attribute ID.
	* @return extend attribute ID.
	*/
	public long getID()
	{
		return myExtAttr.getID();
	}

	/**
	* Returns extend module which contains this extend attribute.
	* @return extend module which contains this extend attribute.
	*/
	public IExtendModule getExtendModule()
	{
		return myExtAttr.getExtendModule();
	}

	/**
	* Returns extend attribute type.
	* @return extend attribute type.
	*/
	public ITypeManager getAttrType()
	{
		return myExtAttr.getAttrType();
	}

	/**
	* Returns extend attribute name.
	* @return extend attribute name.
	*/
	public String getAttrName()
	{
		return myExtAttr.getAttrName();
	}

	/**
	* Sets extend attribute name.
	* @param name extend attribute name.
	* @exception UnauthorizedException is thrown if no permission.
	*/
	public void setAttrName(String name)
	{
		if (myNeedPermsCheck)
		{
			// Holding behavior 100 or behavior 101 is enough to rename. Without either one,
			// UnauthorizedException is thrown and the wrapped attribute is left unchanged.
			if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
			    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID))
				myExtAttr.setAttrName(name);
			else
				throw new UnauthorizedException();
		}
		else
			myExtAttr.setAttrName(name);
	}

	/**
	* Returns extend attribute value is required to be unique value.
	* @return boolean false - doesn't require unique value.
	*	      boolean true  - requires unique value.
	*/
  public boolean isUnique()
  {
    return myExtAttr.isUnique();
  }

	/**
	* Checks if this object is authorized specified behavior.
	* @param behavior_id it corresponds to behavior ID definition in class com.renrirex.epass2.authorization.Behaviors.
	* @return boolean true - this object is authorized specified behavior.
	*                 false - this object is not authorized specified behavior.
	* @see com.renrirex.epass2.authorization.Behaviors
	*/
	public boolean isAuthorized(int behavior_id)
	{
		// With checking off, every behavior ID, including unknown ones, is reported as authorized.
		if (myNeedPermsCheck)
			return myCurrentPerms.hasPermission(behavior_id);
		else
			return true;
	}

	public String toString()
	{
		return myExtAttr.toString();
	}

	/**
	 * hashCode and equals delegate to the wrapped attribute, so the proxy hashes the same as the
	 * object it wraps.
	 */
	public int hashCode()
	{
		return myExtAttr.hashCode();
	}

  public boolean equals(Object obj)
  {
  	return myExtAttr.equals(obj);
  }
}
