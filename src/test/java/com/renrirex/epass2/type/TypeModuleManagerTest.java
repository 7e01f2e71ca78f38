/*
 * Checks that the module type manager's type count grows by exactly one when a module is created
 * under a new top application system.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class TypeModuleManagerTest extends TestCase {
    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /** The module type manager counts the modules of the application systems. */
    public void testCountsTheModules() throws Exception {
        ITypeManager modules = TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_MODULE_TYPE_ID);
        IAppSystem top = AppSystemFactory.getManagerInstance().createTopAppSystem(
            AppSystemTestSupport.label("type-top"), "top", "");
        // The count is read after the top system exists and before the module is created, so only
        // the new module accounts for the extra one.
        int count = modules.getTypeCount();
        top.createModule(AppSystemTestSupport.label("type-module"), "module", "");
        assertEquals(count + 1, modules.getTypeCount());
    }
}
