package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerAlreadyExistsException;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeSetupExecute;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.org.IOrganization;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Test support of the application-system and extend-attribute tests: the database of
 * EpassTestSupport, the type managers and the extend modules that setup makes, and labels of their
 * own for each test.
 * <p>
 * While the permissions manager factory of the authorization part is not in the build, a stand-in
 * takes its place: it only creates, finds and destroys one permissions manager per object, which
 * is all these tests ask of it. The real factory is used as soon as it can be loaded.
 * </p>
 */
public final class AppSystemTestSupport {
    private static int ourCount = 0;

    private AppSystemTestSupport() {
    }

    public static synchronized void setUp() throws Exception {
        EpassTestSupport.setUp();
        if (PermissionsManagerFactory.getFactoryInstance() == null) {
            Field field = PermissionsManagerFactory.class.getDeclaredField("ourFactory");
            field.setAccessible(true);
            field.set(null, new StandInPermissionsManagerFactory());
            ReloadSystemConfig.SYSTEM_RELOAD_CONFIG.setNeedReloadPermsManagerFactory(false);
        }
        try {
            TypeManagerFactory.getInstance().getTypeManager(8);
        } catch (TypeManagerNotFoundException e) {
            new TypeSetupExecute().execute();
        }
        IExtendAttributeManager manager = ExtendAttributeFactory.getManagerInstance();
        String[][] modules = {{"3", "ApplicationSystemExtendModule"}, {"4", "ResourceExtendModule"},
            {"17", "CustomExtendModule"}};
        for (int i = 0; i < modules.length; i++) {
            int id = Integer.parseInt(modules[i][0]);
            try {
                manager.getExtendModule(id);
            } catch (ExtendModuleNotFoundException e) {
                manager.addExtendModule(id, modules[i][1], modules[i][1], "");
            }
        }
    }

    /**
     * @return a label no other test uses
     */
    public static synchronized String label(String prefix) {
        return prefix + "-" + System.currentTimeMillis() + "-" + (++ourCount);
    }

    /**
     * One permissions manager per object, which can be found and destroyed; nothing else.
     */
    private static class StandInPermissionsManagerFactory extends PermissionsManagerFactory {
        private final Map myManagers = new HashMap();

        public synchronized IPermissionsManager createPermsManager(int type_id, long object_id, String desc)
                throws PermissionsManagerAlreadyExistsException {
            final String key = type_id + "_" + object_id;
            if (myManagers.containsKey(key)) {
                throw new PermissionsManagerAlreadyExistsException(key);
            }
            IPermissionsManager manager = (IPermissionsManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IPermissionsManager.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("destroy")) {
                            synchronized (StandInPermissionsManagerFactory.this) {
                                myManagers.remove(key);
                            }
                            return null;
                        }
                        if (method.getName().equals("toString")) {
                            return key;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
            myManagers.put(key, manager);
            return manager;
        }

        public synchronized IPermissionsManager getPermsManager(int type_id, long object_id)
                throws PermissionsManagerNotFoundException {
            IPermissionsManager manager = (IPermissionsManager) myManagers.get(type_id + "_" + object_id);
            if (manager == null) {
                throw new PermissionsManagerNotFoundException(type_id + "_" + object_id);
            }
            return manager;
        }

        public IPermissionsManager getPermsManager(long self_acl_id) {
            throw new UnsupportedOperationException();
        }

        public IPermissionsManager getPermsManager(int type_id, String object_id) {
            throw new UnsupportedOperationException();
        }

        public IPermissionsManager createPermsManager(long self_acl_id, int type_id, String object_id, String desc) {
            throw new UnsupportedOperationException();
        }

        public IPermissionsManager createPermsManager(long self_acl_id, int type_id, long object_id, String desc) {
            throw new UnsupportedOperationException();
        }

        public IPermissionsManager createPermsManager(int type_id, String object_id, String desc) {
            throw new UnsupportedOperationException();
        }

        public Iterator getAllPermissionsManager() {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersOfUserFinalPerms(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersOfUserDeputyPermission(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersByAuthorizedUser(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersByAuthorizedGroup(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersByAuthorizedOrganization(IUser user) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermsManagerOfGroupPermission(IGroup group) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermsManagerOfOrganizationPermission(IOrganization org) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org) {
            throw new UnsupportedOperationException();
        }

        public Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType ao_type) {
            throw new UnsupportedOperationException();
        }
    }
}
