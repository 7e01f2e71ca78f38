/*
 * Decides whether a user may access a resource, either through the resource's own permission set
 * or, when an organization is given, through the business-domain authorization attached to the
 * resource or to its elements. Both organization-scoped checks resolve the organization to a
 * business unit and pass the authorized user classes to checkUserClasses, which looks for a
 * restriction bound to the user that the unit satisfies. Runtime failures in those lookups are
 * logged and treated as a denial. A single lazily created instance is shared through getInstance.
 */
package com.renrirex.epass2.helper.authorization;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceProxy;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.restrict.RestrictOperator;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 * 用户级的权限判定Helper
 * 负责判定用户级的权限
 */
public class ResourcePermCheckHelper {

    private final static org.apache.log4j.Logger ourLogger = org.apache.log4j.Logger.getLogger(com.renrirex.epass2.helper.authorization.ResourcePermCheckHelper.class);

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static ResourcePermCheckHelper INSTANCE = null;

    protected ResourcePermCheckHelper() {

    }

    public static ResourcePermCheckHelper getInstance() {
        if (INSTANCE == null) {
            // init checks for null again while holding its lock, so threads that race past the
            // unlocked check still create only one instance.
            init();
        }
        return INSTANCE;
    }

    private static synchronized void init() {
        if (INSTANCE == null) {
            INSTANCE = new ResourcePermCheckHelper();
        }
    }

    /**
     * 判定用户是否可以访问资源
     *
     * @return boolean
     */
    public boolean canAccessResource(IResource res, IUser user) {
        // Business units play no part here; only the resource's permission manager, asked for this
        // user's permissions, decides.
        return res.getPermissionsManager().getUserPermissions(user).hasPermission(ResourceProxy.RES_ACCESS_B_ID);
    }

    /**
     * 判定用户在特定的业务单元下是否可以访问资源
     *
     * @param user 用户
     * @return boolean
     */
    public boolean canAccessResource(IResource res, IUser user, IOrganization org) {
        // A null organization skips the business-domain check and defers to the resource's own
        // canAccess, which does not take the user.
        if (org == null) {
            return res.canAccess();
        }

        try {
            BusinessDomainManager bu_manager = BusinessDomainFactory.getManager();
            ObjectBizAuthorizationFactory obj_auth_factory = bu_manager.getObjectBizAuthFactory();
            ObjectBizAuthorization auth = obj_auth_factory.getObjectAuthorization(res);

            BusinessUnit bizUnit = bu_manager.getBusinessUnit(org);

            Iterator all_uc = auth.getAuthorizedUserClasses().iterator();
            return checkUserClasses(all_uc, user, bizUnit);
        } catch (RuntimeException e) {
            // Any runtime failure in the lookups or the user-class check is logged and read as no
            // access, so callers get false rather than an exception.
            ourLogger.error(e.getMessage(), e);

            return false;
        }
    }

    public boolean canAccessResourceSubElement(IResource res, IUser user, IOrganization org) {
        // Unlike canAccessResource, a missing organization means no access here rather than a
        // fallback check.
        if (org == null) {
            return false;
        }
        try {
            BusinessDomainManager bu_manager = BusinessDomainFactory.getManager();
            ObjectBizAuthorizationFactory obj_auth_factory = bu_manager.getObjectBizAuthFactory();
            BusinessUnit bizUnit = bu_manager.getBusinessUnit(org);
            // Access is granted as soon as one element authorizes the user; a resource with no
            // elements yields false.
            Iterator all_elements = res.getAllElements();
            while (all_elements.hasNext()) {
                IElement elem = (IElement) all_elements.next();
                ObjectBizAuthorization auth = obj_auth_factory.getObjectAuthorization(elem);
                Iterator all_uc = auth.getAuthorizedUserClasses().iterator();
                if (this.checkUserClasses(all_uc, user, bizUnit))
                    return true;
            }
        } catch (RuntimeException e) {
            ourLogger.error(e.getMessage(), e);
            return false;
        }
        return false;
    }

    /**
     * Returns true at the first user class holding a restriction instance whose ID equals the
     * user's ID and which the business unit satisfies; no classes, no restrictions or no match
     * give false.
     */
    private boolean checkUserClasses(Iterator userClasses, IUser user, BusinessUnit bizUnit) {
        while (userClasses.hasNext()) {
            UserClass uc = (UserClass) userClasses.next();
            Iterator it = uc.getAllRestrictInstance().iterator();
            while (it.hasNext()) {
                RestrictOperator rOpt = (RestrictOperator) it.next();
                // The ID test comes first, so satisfy is only evaluated for restrictions that
                // belong to this user.
                if ((rOpt.getID() == user.getID()) && rOpt.satisfy(bizUnit))
                    return true;
            } // end while
        } // end while
        return false;
    }
}
