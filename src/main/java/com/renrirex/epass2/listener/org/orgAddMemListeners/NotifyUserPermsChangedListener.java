/*
 * Responds to a member joining an organization by firing a permissions-changed event for that
 * single user.
 */
package com.renrirex.epass2.listener.org.orgAddMemListeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.org.OrganizationAddMemberListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends OrganizationAddMemberListener
{
    public void fireOrganizationMemberAdded(IOrganization org, IUser member)
    {
        // The collection holds just the new member's ID; the organization argument is not used.
        Collection users = new UserCollection(new long[] { member.getID() });
        UserPermsChangedListener.fireAll(users);
    }
}
