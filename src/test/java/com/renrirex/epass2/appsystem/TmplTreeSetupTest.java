package com.renrirex.epass2.appsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttributeManager;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The template-tree setup steps on the test database, and the owner of a common tree through the
 * operation-log wrapper.
 */
public class TmplTreeSetupTest {

    @Before
    public void setUp() throws Exception {
        AppSystemTestSupport.setUp();
    }

    @Test
    public void extendModuleSetup() throws Exception {
        IExtendAttributeManager manager = ExtendAttributeFactory.getManagerInstance();
        int[] ids = {7, 6};
        for (int i = 0; i < ids.length; i++) {
            try {
                manager.deleteExtendModule(manager.getExtendModule(ids[i]));
            } catch (ExtendModuleNotFoundException e) {
            }
        }
        new TmplTreeExtendModuleSetupExecute().execute();
        assertEquals("TemplateTreeExtendModule", manager.getExtendModule(6).getLabel());
        assertEquals(7, manager.getExtendModuleID("TemplateTreeNodeExtendModule"));
        try {
            new TmplTreeExtendModuleSetupExecute().execute();
            fail("the modules exist already");
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Runs once the authorization objects manager of the authorization part is in the build. On a
     * fresh database authorization object 3 does not exist yet; the tree object 6 is made anyway.
     */
    @Test
    public void authorizationObjectSetup() throws Exception {
        IAuthorizationObjectsManager manager = AuthorizableObjectFactory.getManagerInstance();
        Assume.assumeNotNull(manager);
        new TmplTreeAOSetup().execute();
        new TmplTreeAOSetup().execute();
        assertEquals(600, manager.getAOType(6).getAdminBehavior().getID());
    }

    @Test
    public void commonTreeHasNoOwner() throws Exception {
        IAppSystem top = AppSystemFactory.getManagerInstance().createTopAppSystem(
            AppSystemTestSupport.label("owner-top"), "top", "");
        ITmplTree tree = top.createCommonTmplTree(AppSystemTestSupport.label("owner-tree"), "tree", "");
        assertNull(new LoggableTmplTree(tree, AuthenticationFactory.getNullToken()).getOwner());
    }
}
