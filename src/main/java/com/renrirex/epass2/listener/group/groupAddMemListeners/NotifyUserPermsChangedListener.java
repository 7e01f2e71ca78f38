package com.renrirex.epass2.listener.group.groupAddMemListeners;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.group.GroupAddMemberListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

/** notifies that the permissions of a member added to a group have changed
 */
public class NotifyUserPermsChangedListener extends GroupAddMemberListener
{
  /** dispatch listeners specified */
  public void fireMemberOfGroupAdded(IGroup group, IUser admin)
  {
    // Unlike the administrator listeners, this fires whatever the authorisation setting. The
    // collection holds only the added member's ID.
    Collection users = new UserCollection( new long[] { admin.getID(), });
    UserPermsChangedListener.fireAll( users);
  }
}
