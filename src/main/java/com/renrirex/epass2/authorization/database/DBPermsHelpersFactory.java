package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsCheckHelper;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermsHelpersFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

import java.util.Iterator;

/**
 * Gives the permission check helper that reads the permissions as they are stored.
 */
public class DBPermsHelpersFactory extends PermsHelpersFactory {
    private static final IPermsCheckHelper ourCheckHelper = new CheckHelper();

    public DBPermsHelpersFactory() {
    }

    public IPermsCheckHelper getCheckHelper() {
        return ourCheckHelper;
    }

    /**
     * A user may do the administration of a kind of object when he holds the system
     * administration behaviour, the system behaviour for the top objects of that kind, or the
     * admin behaviour of one such object. Nothing is cached.
     */
    private static final class CheckHelper implements IPermsCheckHelper {

        /**
         * Nothing is cached, so there is nothing to clear.
         */
        public void clearAllCachedCheckResults() {
        }

        public boolean canDoAppSystemAdminTasks(IAuthenToken one_authen_token) {
            return canAdmin(one_authen_token, AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID,
                EpassObjects.APP_SYSTEM_TYPE_ID);
        }

        public boolean canDoOrganizationAdminTasks(IAuthenToken one_authen_token) {
            return canAdmin(one_authen_token, AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID,
                EpassObjects.ORGANIZATION_TYPE_ID);
        }

        private boolean canAdmin(IAuthenToken token, int top_behavior, int type_id) {
            Permissions system = AuthorizationFactory.getInstance().getPermissions(token);
            if (system.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) || system.hasPermission(top_behavior)) {
                return true;
            }
            IUser user;
            try {
                user = UserFactory.getManagerInstance().getUser(token.getUserID());
            } catch (UserNotFoundException e) {
                return false;
            }
            IAOType type = AuthorizableObjectFactory.getManagerInstance().getAOType(type_id);
            int admin = type.getAdminBehavior().getID();
            Iterator it = PermissionsManagerFactory.getFactoryInstance().getPermissionManagersOfUserFinalPerms(user, type);
            while (it.hasNext()) {
                if (((IPermissionsManager) it.next()).getFinalUserPermissions(user).hasPermission(admin)) {
                    return true;
                }
            }
            return false;
        }
    }
}
