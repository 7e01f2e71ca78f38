package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.authorization.database.AuthorizationTestSupport;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeSetupExecute;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttributeManager;


/**
 * Test support of the application-system and extend-attribute tests: the database and the
 * authorization setup of AuthorizationTestSupport, the type managers and the extend modules that setup makes, and labels of their
 * own for each test.
 */
public final class AppSystemTestSupport {
    private static int ourCount = 0;

    private AppSystemTestSupport() {
    }

    public static synchronized void setUp() throws Exception {
        AuthorizationTestSupport.setUp();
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
}
