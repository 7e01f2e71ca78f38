package com.renrirex.epass2.listener.group.groupAddAdminListeners;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.group.GroupAddAdministratorListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

/** notifies that the permissions of an added group administrator have changed,
 * when authorising to group administrators is enabled
 */
public class NotifyUserPermsChangedListener extends GroupAddAdministratorListener
{
  /** dispatch listeners specified */
  public void fireAdminstratorOfGroupAdded(IGroup group, IUser admin)
  {
    // The event fires only when authorising to group administrators is enabled; otherwise nothing
    // is dispatched.
    if(AuthorizationFactory.getInstance().getSystemMaintainer().isAuthorisingToGroupAdminsEnabled() )
    {

      // This is a one-element collection holding only the added administrator's ID.
      Collection users = new UserCollection( new long[] { admin.getID(), });
      UserPermsChangedListener.fireAll( users);
    }
  }
}
