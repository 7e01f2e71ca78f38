/*
 * On member removal, this sends a permissions-changed notification for the removed user alone.
 */
package com.renrirex.epass2.listener.org.orgRemoveMemListeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.org.OrganizationRemoveMemberListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends OrganizationRemoveMemberListener
{

    public void fireOrganizationMemberRemoved(IOrganization org, IUser member)
    {
        // The collection is built from a one-element id array, so only the removed member's id
        // reaches fireAll, not those of the remaining members.
        Collection users = new UserCollection(new long[]{member.getID()});

        UserPermsChangedListener.fireAll(users);
    }

}
