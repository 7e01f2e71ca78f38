/*
 * Cleans up a group's permissions before it is deleted, in a fixed order. It first revokes the
 * business authorizations and dynamic user set memberships held by the group's user class. Then it
 * asks every permissions manager that grants the group something to remove all of those grants.
 * Finally it queries the factory again, so any grant that survived aborts the deletion with a
 * GroupDeleteException naming the remaining managers.
 */
package com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 自动回收群组的授权
 * 在删除群组前先收回群组的所有授权.
 * 如果群组的角色被绑定到哪些可授权对象上, 由 ForbidRoleGroupDeleteMonitor 负责
 */
public class AutoRemoveGroupPermsMonitor extends GroupDeleteMonitor {

	private static Logger 	LOG = Logger.getLogger(AutoRemoveGroupPermsMonitor.class.getName());
	
	private static PermissionsManagerFactory	ourPermsManagerFactory =
		PermissionsManagerFactory.getFactoryInstance();
		
	public void queryBeforeDeleting(IGroup groupWillBeDeleted) throws GroupDeleteException {
		/* 回收该群组作为用户类所拥有的业务授权 */
		UserClass uc = UserClassManager.getGroupMember(groupWillBeDeleted);
		BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
		
		//从所有的动态用户组中删除该群组
		DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);
		
		/* 1. 先把删除群组的相关授权回收 */
		for (Iterator permsManagers = 
							ourPermsManagerFactory.getPermsManagerOfGroupPermission(groupWillBeDeleted);
		     permsManagers.hasNext();
        ) {
			IPermissionsManager aPermsManager = (IPermissionsManager) permsManagers.next();	//all perms of the group would be removed...
			aPermsManager.removeAllPermissionsOfGroup(groupWillBeDeleted);
        }		
		
		/* 2. 检验删除群组的相关授权是否全部回收
		 */
		Iterator permsManagers = ourPermsManagerFactory.getPermsManagerOfGroupPermission(groupWillBeDeleted);
		// A fresh iterator is taken because the first one is exhausted; any manager it still
		// yields means some grant survived the removal pass, and the deletion is refused.
		if (permsManagers.hasNext()) {
			LOG.info("group <label="+groupWillBeDeleted.getLabel()+"> still has perms...");
			
			// The descriptions are joined from this same second iterator, so the message names
			// only the managers still left after removal.
			String propMessage = "群组["+groupWillBeDeleted.getLabel()+"]享有描述为"+
								 CatenateHelper.catPermsManagerDescs(permsManagers)+
								 "的授权不能被自动删除，请先取消群组的授权，然后再删除群组。";
			
			throw new GroupDeleteException( propMessage );
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveGroupPermsWhenDeletingGroup();
	}

}
