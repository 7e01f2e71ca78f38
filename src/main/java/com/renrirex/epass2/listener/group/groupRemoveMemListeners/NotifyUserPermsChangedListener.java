package com.renrirex.epass2.listener.group.groupRemoveMemListeners;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.group.GroupRemoveMemberListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

/** notifies that the permissions of a member removed from a group have changed
 */
public class NotifyUserPermsChangedListener extends GroupRemoveMemberListener
{
  /** dispatch listeners specified */
  public void fireMemberOfGroupRemoved(IGroup group, IUser member)
  {
     // This is a one-element collection holding only the removed member's ID. It fires whatever
     // the authorisation setting.
     Collection users = new UserCollection( new long[] { member.getID(), });
     UserPermsChangedListener.fireAll( users);
  }
}
