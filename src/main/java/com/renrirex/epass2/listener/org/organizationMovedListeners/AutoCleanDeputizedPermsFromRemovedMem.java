/*
 * On an organization move, this walks the permissions managers that the factory links to the old
 * parent's final organization permission and wipes every deputized permission from each one.
 * Progress is logged at debug level. Managers are found through oldParent, not through the moved
 * organization or its new parent.
 */
package com.renrirex.epass2.listener.org.organizationMovedListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.listener.org.OrganizationMovedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class AutoCleanDeputizedPermsFromRemovedMem extends OrganizationMovedListener
{
    private static Logger LOG = Logger.getLogger(AutoCleanDeputizedPermsFromRemovedMem.class.getName());

    public void fireOrganizationMoved(IOrganization org, IOrganization oldParent, IOrganization newParent)

    {
        // The guard stops the label concatenation, which reads all three organizations, from
        // running unless debug logging is on.
        if(LOG.isDebugEnabled())
        {
            LOG.debug("AutoCleanDeputizedPermsFromRemovedMem is handling move org[" + org.getLabel() + "] " + "from[ " + oldParent.getLabel() + " ]  to[ " + newParent.getLabel() + " ]! ");
        }

        PermissionsManagerFactory permsFactory = PermissionsManagerFactory.getFactoryInstance();

        Iterator permsManagerIt = permsFactory.getPermsManagerOfFinalOrganizationPermission(oldParent);

        while (permsManagerIt.hasNext())
        {
            IPermissionsManager permsMgr = (IPermissionsManager) permsManagerIt.next();

            if(LOG.isDebugEnabled())
            {
                LOG.debug("is cleaning deputy permission of [" + permsMgr.getSelfACLID() + " : " + permsMgr.getDesc() + "]");
            }
            // Unlike the member-removal listener, this clears all deputized permissions on the
            // manager, not just those of one user.
            DeputizedPermissionsCleaner.cleanAllDeputizedPerms(permsMgr);
        }
    }
}
