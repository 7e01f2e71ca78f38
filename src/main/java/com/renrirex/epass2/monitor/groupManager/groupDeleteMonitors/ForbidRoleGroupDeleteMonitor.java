/*
 * Refuses to delete a group that is attached as a role of an authorizable object. GroupHelper
 * finds the attached permissions manager, and a non-null result throws GroupDeleteException naming
 * that object's description. Otherwise the check passes and is logged.
 */
package com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.helper.group.GroupHelper;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;

import org.apache.log4j.Logger;

/**
 * 如果群组被绑定到可授权对象了，不能被删除
 */
public class ForbidRoleGroupDeleteMonitor extends GroupDeleteMonitor {

	private static Logger 	LOG = Logger.getLogger(ForbidRoleGroupDeleteMonitor.class.getName());
	
	public void queryBeforeDeleting(IGroup groupWillBeDeleted) throws GroupDeleteException {
		if (LOG.isDebugEnabled()) {
			LOG.debug(" 监视器["+getDesc()+"]正被加载执行 ");
		}
		
		IPermissionsManager attatchedPermsManager = GroupHelper.getAttachedAuthorizableObject(groupWillBeDeleted);
		// Null means the group is not bound to any authorizable object.
		if (attatchedPermsManager != null) {
			throw new GroupDeleteException("该群组已绑定为授权对象["+attatchedPermsManager.getDesc()+"]的某个角色, 不能删除!");
		}

		if (LOG.isInfoEnabled()) {
			LOG.info("群组["+groupWillBeDeleted+"]没有被设定成角色, 可以被删除!");
		}
	}

	public String getDesc() {
		return "绑定为某授权对象的角色不能被删除";
	}
	
}
