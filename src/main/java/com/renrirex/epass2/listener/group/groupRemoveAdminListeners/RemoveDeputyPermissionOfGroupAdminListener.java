package com.renrirex.epass2.listener.group.groupRemoveAdminListeners;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.group.GroupRemoveAdministratorListener;

import java.util.Iterator;

/** on removal of a group administrator, cleans the deputized permissions of that administrator
 * in every permissions manager of the group's permissions */
public class RemoveDeputyPermissionOfGroupAdminListener extends GroupRemoveAdministratorListener
{
  /** dispatch listeners specified */
  public void fireAdminstratorOfGroupRemoved(IGroup group, IUser admin)
  {
    // Nothing is cleaned unless authorising to group administrators is enabled.
    if(AuthorizationFactory.getInstance().getSystemMaintainer().isAuthorisingToGroupAdminsEnabled()) 
    {
      // to remove deputized group perms of that administrator 
      PermissionsManagerFactory permsFactory = PermissionsManagerFactory.getFactoryInstance();
      // Each permissions manager for the group's permissions is visited. An empty iterator leaves
      // nothing to clean.
      Iterator permsManagerIt = permsFactory.getPermsManagerOfGroupPermission( group);
      for( ; permsManagerIt.hasNext(); ) {
        IPermissionsManager permsMgr = (IPermissionsManager)permsManagerIt.next();
        // Cleans only this administrator's deputized permissions, one manager at a time. A throw
        // here skips the remaining managers.
        DeputizedPermissionsCleaner.cleanDeputizedPermsFromUsers( permsMgr, admin);
      }
    }
  }
}
