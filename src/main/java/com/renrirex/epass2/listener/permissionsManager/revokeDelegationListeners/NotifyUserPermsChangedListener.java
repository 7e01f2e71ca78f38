/*
 * Reacts to a revoked delegation by broadcasting a permissions-changed event for the deputy alone,
 * since the deputy is the user who loses the delegated rights. The owner's permissions are not
 * reported.
 */
package com.renrirex.epass2.listener.permissionsManager.revokeDelegationListeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RevokeDelegationListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RevokeDelegationListener {


    /**
     * Constructor
     */
    public NotifyUserPermsChangedListener() {
        super();
    }


    /**
     * Method fireDelegationRevoked.
     * @see RevokeDelegationListener#fireDelegationRevoked(IUser, IUser)
     */
    public void fireDelegationRevoked(IUser owner, IUser deputy) {
        // Only the deputy's ID goes into the one-element collection.
        Collection users = new UserCollection(new long[]{deputy.getID()});
        UserPermsChangedListener.fireAll(users);
    }

}
