/*
 * When a member leaves an organization, this looks up each permissions manager that the factory
 * ties to that organization's final organization permission. It then clears the deputized
 * permissions linked to the removed member from each manager. The factory returns a raw Iterator,
 * so each element is cast, and an empty iterator changes nothing.
 */
package com.renrirex.epass2.listener.org.orgRemoveMemListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.org.OrganizationRemoveMemberListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

public class AutoRemoveDeputizedPermsFromRemovedMem extends OrganizationRemoveMemberListener
{

    public void fireOrganizationMemberRemoved(IOrganization org, IUser member)
    {
        PermissionsManagerFactory permsFactory = PermissionsManagerFactory.getFactoryInstance();

        Iterator permsManagerIt = permsFactory.getPermsManagerOfFinalOrganizationPermission(org);

        while (permsManagerIt.hasNext())
        {
            IPermissionsManager permsMgr = (IPermissionsManager) permsManagerIt.next();

            DeputizedPermissionsCleaner.cleanDeputizedPermsFromUsers(permsMgr, member);
        }
    }
}
