/*
 * When an organization loses a permission, reports every user returned by
 * org.getAllRecursiveMembers to UserPermsChangedListener.fireAll in a single UserCollection.
 */
package com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RemoveOrgPermissionListener {
    public void fireOrgPermissionRemoved(IPermissionsManager permsMgr, IOrganization org, int behavior) {
        // The collection is built directly from the member iterator. No ID array is built, and no
        // administrator setting is consulted.
        final Collection users = new UserCollection(org.getAllRecursiveMembers());

        UserPermsChangedListener.fireAll(users);
    }
}
