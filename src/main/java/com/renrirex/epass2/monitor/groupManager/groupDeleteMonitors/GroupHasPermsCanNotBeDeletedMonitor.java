/*
 * Refuses to delete a group that still holds any permission. It asks the shared
 * PermissionsManagerFactory for the managers granting the group something, and throws
 * GroupDeleteException listing their descriptions if there is at least one. Unlike the automatic
 * removal monitor, it changes nothing and leaves the group's grants for the user to revoke first.
 */
package com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors;

import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 如果群组享有授权，不能被删除
 */
public class GroupHasPermsCanNotBeDeletedMonitor extends GroupDeleteMonitor {

	private static Logger 	LOG = Logger.getLogger(GroupHasPermsCanNotBeDeletedMonitor.class.getName());
	
	private static PermissionsManagerFactory 	ourPermsManagerFactory =
		PermissionsManagerFactory.getFactoryInstance();
		
	public void queryBeforeDeleting(IGroup groupWillBeDeleted) throws GroupDeleteException {
		Iterator permsManagers = ourPermsManagerFactory.getPermsManagerOfGroupPermission(groupWillBeDeleted);
		// An empty iterator means no grants, so the method returns normally and the deletion may
		// proceed.
		if (permsManagers.hasNext()) {
			LOG.info("group with label<"+groupWillBeDeleted.getLabel()+"> has perms, can not be deleted...");
			
			String	propMessage = "群组["+groupWillBeDeleted.getLabel()+"]享有描述为"+
				                  CatenateHelper.catPermsManagerDescs(permsManagers)+
				                  "的授权，请先取消群组的授权，然后再删除群组。";
		                  
			throw new GroupDeleteException( propMessage );
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getGroupHasPermsCanNotBeDeletedWhenDeletingGroup();
	}
	
}
