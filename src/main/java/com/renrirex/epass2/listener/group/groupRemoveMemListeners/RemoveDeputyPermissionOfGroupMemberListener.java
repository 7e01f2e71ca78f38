package com.renrirex.epass2.listener.group.groupRemoveMemListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.group.GroupRemoveMemberListener;

import java.util.Iterator;

/** on removal of a group member, cleans the deputized permissions of that member
 * in every permissions manager of the group's permissions */
public class RemoveDeputyPermissionOfGroupMemberListener extends GroupRemoveMemberListener
{
  /** dispatch listeners specified */
  public void fireMemberOfGroupRemoved(IGroup group, IUser member)
  {
    // to remove deputized group perms of that member 
    PermissionsManagerFactory permsFactory = PermissionsManagerFactory.getFactoryInstance();
    // There is no authorisation-setting check here, unlike the administrator variant; every
    // removal cleans.
    Iterator permsManagerIt = permsFactory.getPermsManagerOfGroupPermission( group);
    for( ; permsManagerIt.hasNext(); ) {
      IPermissionsManager permsMgr = (IPermissionsManager)permsManagerIt.next();
      // Cleans only this member's deputized permissions. A throw here skips the remaining
      // managers.
      DeputizedPermissionsCleaner.cleanDeputizedPermsFromUsers( permsMgr, member);
    }
  }
}
