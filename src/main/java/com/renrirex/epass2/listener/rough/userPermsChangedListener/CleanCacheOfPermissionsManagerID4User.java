/*
 * Evicts cached permissions-manager ID packages for users whose permissions changed. For each user
 * it removes the entry keyed by that user's ID. It then asks the user's delegation manager for the
 * active delegators and removes their entries the same way. Each removal holds the shared cache
 * lock only for that one call.
 */
package com.renrirex.epass2.listener.rough.userPermsChangedListener;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.delegate.DelegationManagerFactory;
import com.renrirex.epass2.delegate.DelegationUtil;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;
import java.util.Iterator;

public class CleanCacheOfPermissionsManagerID4User extends UserPermsChangedListener {

    public CleanCacheOfPermissionsManagerID4User() {
    }


    public void fireUserPermsChanged(Collection aUsers) {
        Iterator itUsers = aUsers.iterator();
        while (itUsers.hasNext()) {
            IUser user = (IUser) itUsers.next();
            // The cache key is the user's ID wrapped in a Long. The delegators' entries below use
            // the same key form.
            Long userId = new Long(user.getID());
            // The lock is taken around each single removal rather than the whole loop, so the
            // delegation lookup below runs without holding it.
            synchronized (CacheUtils.USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK) {
                CacheUtils.removeCachedObject(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME, userId);
            }

            //above is for himself, below is for his active delegators

            IDelegationManager delegation_mgr = DelegationManagerFactory.getManagerInstance(user);
            DelegationUtil delegationUtil = DelegationUtil.getInstance(delegation_mgr);
            // An empty collection means only the user's own entry is removed for this user.
            Collection c_delegators = delegationUtil.getActiveDelegators();
            Iterator itDelegator = c_delegators.iterator();
            while (itDelegator.hasNext()) {
                IUser u_delegator = (IUser) itDelegator.next();
                synchronized (CacheUtils.USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK) {
                    Long tmpLong = new Long(u_delegator.getID());
                    CacheUtils.removeCachedObject(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME, tmpLong);
                }
            }
        }
    }


}
