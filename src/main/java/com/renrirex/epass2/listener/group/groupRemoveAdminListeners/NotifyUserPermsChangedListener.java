/*
 * When a group administrator is removed, tells the user-permissions listeners that this one user's
 * permissions changed, but only while authorising to group administrators is enabled.
 */
package com.renrirex.epass2.listener.group.groupRemoveAdminListeners;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.group.GroupRemoveAdministratorListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends GroupRemoveAdministratorListener
{
  /** dispatch listeners specified */
  public void fireAdminstratorOfGroupRemoved(IGroup group, IUser admin)
  {
    // The setting is read on every event, so changing it takes effect without reloading listeners.
    if(AuthorizationFactory.getInstance().getSystemMaintainer().isAuthorisingToGroupAdminsEnabled() )
    {

      // The collection holds only the removed administrator's ID, so only that user is reported.
      Collection users = new UserCollection( new long[] { admin.getID(), });
      UserPermsChangedListener.fireAll( users);
    }
  }
}
