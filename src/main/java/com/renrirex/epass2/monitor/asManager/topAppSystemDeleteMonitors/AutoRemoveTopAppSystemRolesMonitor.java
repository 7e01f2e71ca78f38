/*
 * Before a top-level app system is deleted, takes that system's app role manager from the
 * authorization factory and detaches each role it returns. Unlike the other auto-remove monitors,
 * it rechecks no count and raises no veto of its own.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;
import com.renrirex.epass2.role.IAppRoleManager;

import java.util.Iterator;

public class AutoRemoveTopAppSystemRolesMonitor extends TopAppSystemDeleteMonitor{
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted) throws AppSystemDeleteException {
		IAppRoleManager appRoleMgr = AuthorizationFactory.getInstance().getRoleManager().getAppRoleManager(topAppSystemWillBeDeleted);
		// The range 0 to the current role count requests all roles in one call.
		for(Iterator it = appRoleMgr.getRoles(0,appRoleMgr.getRoleCount());it.hasNext();){
			IGroup role = (IGroup)it.next();
			appRoleMgr.detachFromRole(role);
		}
	}
	public String getDesc(){
		return "自动删除应用系统的所有角色";
	}
}
