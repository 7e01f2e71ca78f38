/*
 * Before a permissions manager is deleted, looks up every user-class authorization recorded
 * against it and revokes each one through the object authorization for that same manager. Both
 * helper managers are taken from BusinessDomainFactory when the monitor is constructed, and every
 * later call reuses them.
 */
package com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;
import com.renrirex.epass2.monitor.perms.PermissionsManagerDeleteMonitor;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 删除权限管理器中的对此权限管理器的所有业务对象用户类、用户组授权
 * </p>
 * 
 */

/**
 * 
 * 当权限管理器被删除时,删去与它相关的所有用户类/用户组授权
 */
public class AutoRemoveUserClassAuthorization extends
        PermissionsManagerDeleteMonitor {

    @Override
    public void queryBeforeDeleting(IPermissionsManager instance) {

        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("queryBeforeDeleting [" + instance + "].");
        }

        Iterator auths = myAuthManager.getUserClassAuthorizations(instance)
                .iterator();
        // Fetched once before the loop and shared by all revocations; it is requested even when
        // there are no authorizations to revoke.
        ObjectBizAuthorization objectAuth = myAuthFactory
                .getObjectAuthorization(instance);

        while (auths.hasNext()) {
            UserClassAuthorization auth = (UserClassAuthorization) auths.next();
            if (ourLogger.isDebugEnabled()) {
                ourLogger.debug("revoke [" + auth + "].");
            }
            // Revocation is keyed by the user class plus the behavior ID, so each recorded pair is
            // undone separately.
            objectAuth.revoke(auth.getUserClass(), auth.getBehavior().getID());
        }
    }

    static {
        ourLogger = Logger.getLogger(AutoRemoveUserClassAuthorization.class);
    }

    private static final Logger ourLogger;

    /**
     * Resolved per instance at construction, so BusinessDomainFactory.getManager() must already be
     * usable when this monitor is created.
     */
    private UserClassAuthorizationManager myAuthManager = BusinessDomainFactory
            .getManager().getUserClassAuthorizationManager();
    private ObjectBizAuthorizationFactory myAuthFactory = BusinessDomainFactory
            .getManager().getObjectBizAuthFactory();
}
