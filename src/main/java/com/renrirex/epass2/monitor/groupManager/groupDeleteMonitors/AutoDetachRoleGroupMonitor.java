/*
 * Before a group is deleted, looks up the authorizable object the group is attached to and, if
 * there is one, detaches the group from its role through that object's role manager. A group with
 * no attachment passes untouched.
 */
package com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.helper.group.GroupHelper;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;
import com.renrirex.epass2.role.IAORoleManager;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.role.RoleFactory;

import org.apache.log4j.Logger;

/**
 * 自动解除群组的角色绑定
 */
public class AutoDetachRoleGroupMonitor extends GroupDeleteMonitor {

	private static Logger 	LOG = Logger.getLogger(AutoDetachRoleGroupMonitor.class.getName());
	
	public void queryBeforeDeleting(IGroup groupWillBeDeleted) throws GroupDeleteException {
		if (LOG.isDebugEnabled()) {
			LOG.debug(" 监视器["+getDesc()+"]正被加载执行 ");
		}
		
		IPermissionsManager attatchedPermsManager = GroupHelper.getAttachedAuthorizableObject(groupWillBeDeleted);
		if (attatchedPermsManager == null) {
			return;
		}
		
		IRoleManager	roleMgr = RoleFactory.getManagerInstance();
		// The object ID is held as a string but the role manager is keyed by a long, so a
		// non-numeric ID throws NumberFormatException here rather than a GroupDeleteException.
		long objId = Long.parseLong( attatchedPermsManager.getObjectID() );
		IAORoleManager	aoRoleMgr = roleMgr.getAORoleManager( attatchedPermsManager.getObjectType(), objId );
		
		aoRoleMgr.detachFromRole(groupWillBeDeleted);
	}

	public String getDesc() {
		return "自动解除群组的角色绑定";
	}
	
}
