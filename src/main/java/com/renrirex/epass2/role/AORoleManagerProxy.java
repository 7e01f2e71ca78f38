/*
 * Wraps an IAORoleManager so that attaching or detaching role groups is refused for a token
 * without the object's admin behavior, while every read is forwarded unchanged. The admin decision
 * is made once, in the constructor, and cached in myCanAdmin. An existing proxy therefore does not
 * see later changes to the token's permissions. When need_perms_check is false, no lookup is made
 * and every call passes straight through.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

public class AORoleManagerProxy implements IAORoleManager
{
	public AORoleManagerProxy(IAORoleManager role_manager, IAuthenToken token,
							  Permissions perms, boolean need_perms_check)
	{
		myAORoleManager = role_manager;
		myToken = token;
		myNeedPermsCheck = need_perms_check;

		if (myNeedPermsCheck )
		{
			// The permissions manager is found by the wrapped manager's AO type ID and AO ID. The
			// token's final user permissions are then tested for the ID of that type's admin
			// behavior.
			try
			{
				IAOType aoType = myAORoleManager.getAOType();
		
				PermissionsManagerFactory permsManagerFac = AuthorizationFactory.getInstance(myToken).getPermissionsManagerFacoty();
				IPermissionsManager permsManager = permsManagerFac.getPermsManager(aoType.getID(), myAORoleManager.getAOID());

				myCanAdmin = permsManager.getFinalUserPermissions(myToken).hasPermission(aoType.getAdminBehavior().getID());
			}
			catch (PermissionsManagerNotFoundException ex)
			{
				// The lookup failure is rethrown unchecked, keeping only its message, so a missing
				// permissions manager aborts construction of the proxy.
				throw new IllegalArgumentException(ex.getMessage());
			}
		}
	}

	public IAOType getAOType()
	{
		return myAORoleManager.getAOType();
	}

	public long getAOID()
	{
		return myAORoleManager.getAOID();
	}

	public String getAOIDString()
	{
		return myAORoleManager.getAOIDString();
	}

	public void attachToRole(IGroup group)
	{
		// With checks on, a token lacking admin rights gets UnauthorizedException before the
		// wrapped manager is touched.
		if( myNeedPermsCheck) 
		{
			if (!myCanAdmin)
			{
				throw new UnauthorizedException();
			}

			myAORoleManager.attachToRole(group);
		}
		else
		{
			myAORoleManager.attachToRole(group);
		}
	}

	public void detachFromRole(IGroup group)
	{
		if( myNeedPermsCheck) 
		{
			if (!myCanAdmin)
			{
				throw new UnauthorizedException();
			}

			myAORoleManager.detachFromRole(group);
		}
		else
		{
			myAORoleManager.detachFromRole(group);
		}
	}

	public long[] getAllRoleIDs()
	{
		return myAORoleManager.getAllRoleIDs();
	}
	public int getRoleCount()
	{
		return myAORoleManager.getRoleCount();
	}

	/**
	 * The wrapped manager's iterator is returned as is, with no proxy around its groups.
	 */
	public Iterator getRoles(int start_index, int result_num)
	{
		return myAORoleManager.getRoles(start_index, result_num);
	}

	public boolean isAttached(IGroup group)
	{
		return myAORoleManager.isAttached(group);
	}

	private IAORoleManager myAORoleManager;
	private IAuthenToken myToken;
	private boolean myNeedPermsCheck;
	/**
	 * Set only when checks are on; otherwise it stays false and is never read.
	 */
	private boolean myCanAdmin;
}
