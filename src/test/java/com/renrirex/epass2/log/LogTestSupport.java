package com.renrirex.epass2.log;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsCheckHelper;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.ServerAuthenToken;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.database.DBSystemMaintainer;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.role.IRoleManager;

import java.lang.reflect.Field;

/**
 * Test support of the log tests: the databases and factories of EpassTestSupport and the loggable
 * types of LogSetupExecute. While the authorization part's database factory is not in the build,
 * AuthorizationFactory.getInstance() gets a stand-in that serves the system maintainer and the
 * user manager (what the loggers and these tests ask of it).
 */
final class LogTestSupport {

    private LogTestSupport() {
    }

    static synchronized void setUp() throws Exception {
        EpassTestSupport.setUp();
        if (getStatic(AuthorizationFactory.class, "factory") == null) {
            setStatic(AuthorizationFactory.class, "FACTORY_CLASS_NAME", StandInAuthorizationFactory.class.getName());
            setStatic(AuthorizationFactory.class, "factory", new StandInAuthorizationFactory());
        }
        try {
            LoggableObjectFactory.getFactoryInstance().getLoggableObjectType(
                    "com.renrirex.epass2.base.LoggableSystemMaintainer");
        } catch (LoggableObjectTypeNotFoundException e) {
            LogSetupExecute.main(new String[0]);
        }
    }

    /** A new user and a token of his. */
    static IAuthenToken createUserToken(String loginName) throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser(loginName, loginName, "Passw0rd");
        return new ServerAuthenToken(user.getID(), user.getLoginName());
    }

    static Object getStatic(Class clazz, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void setStatic(Class clazz, String name, Object value) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stands in for authorization.database.DBAuthorizationFactory until that is in the build. */
    static class StandInAuthorizationFactory extends AuthorizationFactory {
        public IUserManager getUserManager() {
            return UserFactory.getManagerInstance();
        }

        public ISystemMaintainer getSystemMaintainer() {
            return new DBSystemMaintainer();
        }

        public boolean isAuthorized(int behavior_id) {
            return true;
        }

        public IGroupManager getGroupManager() {
            throw new UnsupportedOperationException();
        }

        public IOrganizationManager getOrganizationManager() {
            throw new UnsupportedOperationException();
        }

        public IAppSystemManager getAppSystemManager() {
            throw new UnsupportedOperationException();
        }

        public IAuthorizationObjectsManager getAuthorizationObjectsManager() {
            throw new UnsupportedOperationException();
        }

        public ITypeManager getTypeManager(int type_type) {
            throw new UnsupportedOperationException();
        }

        public TypeManagerFactory getTypeManagerFactory() {
            throw new UnsupportedOperationException();
        }

        public IExtendAttributeManager getExtendAttributeManager() {
            throw new UnsupportedOperationException();
        }

        public PermissionsManagerFactory getPermissionsManagerFacoty() {
            throw new UnsupportedOperationException();
        }

        public IRoleManager getRoleManager() {
            throw new UnsupportedOperationException();
        }

        public IPAccessControlManagerFactory getIPAccessControlManagerFactory() {
            throw new UnsupportedOperationException();
        }

        public IDelegationManager getDelegationManager(IUser me) {
            throw new UnsupportedOperationException();
        }

        public IPermsCheckHelper getPermsCheckHelper() {
            throw new UnsupportedOperationException();
        }

        public Permissions getPermissions(IAuthenToken token) {
            throw new UnsupportedOperationException();
        }

        public IPermissionsManager getPermissionsManager() {
            throw new UnsupportedOperationException();
        }
    }
}
