/*
 * After an organization moves, this gathers every member found recursively under it into a
 * UserCollection and fires one permissions-changed notification for that whole set.
 */
package com.renrirex.epass2.listener.org.organizationMovedListeners;

import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.org.OrganizationMovedListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends OrganizationMovedListener
{

    public void fireOrganizationMoved(IOrganization org, IOrganization oldParent, IOrganization newParent)
    {
        Collection users = new UserCollection(org.getAllRecursiveMembers());

        UserPermsChangedListener.fireAll(users);
    }

}
