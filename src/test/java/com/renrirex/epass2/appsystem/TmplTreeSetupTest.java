/*
 * Tests the template-tree setup steps on the database that EpassTestSupport prepares before each
 * test, and the LoggableTmplTree wrapper. The setup tests read extend module 6 and node module 7
 * and authorizable object type 6, then rerun a setup step and expect either an
 * IllegalStateException or an unchanged result. The wrapper tests build a fresh top app system and
 * common tree under labels from AppSystemTestSupport, so repeated runs never clash, and wrap the
 * tree with the null authentication token.
 */
package com.renrirex.epass2.appsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.fixture.EpassTestSupport;

import org.junit.Before;
import org.junit.Test;

/**
 * The template-tree setup steps on the set-up database, and the owner of a common tree through the
 * operation-log wrapper.
 */
public class TmplTreeSetupTest {

    @Before
    public void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /** Setup made the tree modules; a second run refuses. */
    @Test
    public void extendModuleSetup() throws Exception {
        IExtendAttributeManager manager = ExtendAttributeFactory.getManagerInstance();
        // The module with ID 6 must carry the tree module label and the node module label must map
        // to ID 7, as the setup left them.
        assertEquals("TemplateTreeExtendModule", manager.getExtendModule(6).getLabel());
        assertEquals(7, manager.getExtendModuleID("TemplateTreeNodeExtendModule"));
        try {
            // A second extend-module setup must throw IllegalStateException; the empty catch is
            // the passing path.
            new TmplTreeExtendModuleSetupExecute().execute();
            fail("the modules exist already");
        } catch (IllegalStateException e) {
        }
    }

    /** A second run leaves the tree object and its admin behaviour as setup made them. */
    @Test
    public void authorizationObjectSetup() throws Exception {
        // Rerunning the authorization object setup must not throw, and type 6 must still report
        // admin behaviour 600 afterwards.
        new TmplTreeAOSetup().execute();
        assertEquals(600, AuthorizableObjectFactory.getManagerInstance().getAOType(6).getAdminBehavior().getID());
    }

    @Test
    public void commonTreeHasNoOwner() throws Exception {
        IAppSystem top = AppSystemFactory.getManagerInstance().createTopAppSystem(
            AppSystemTestSupport.label("owner-top"), "top", "");
        ITmplTree tree = top.createCommonTmplTree(AppSystemTestSupport.label("owner-tree"), "tree", "");
        // A common tree is created without an owner user, so its owner is null, also when read
        // through the wrapper.
        assertNull(new LoggableTmplTree(tree, AuthenticationFactory.getNullToken()).getOwner());
    }

    /** A null value clears a tree's property through the operation-log wrapper. */
    @Test
    public void propertyClearedThroughLogWrapper() throws Exception {
        IAppSystem top = AppSystemFactory.getManagerInstance().createTopAppSystem(
            AppSystemTestSupport.label("clear-top"), "top", "");
        ITmplTree tree = top.createCommonTmplTree(AppSystemTestSupport.label("clear-tree"), "tree", "");
        // The attribute is added to extend module 6 under a unique label, so each run gets an
        // attribute of its own.
        IExtendAttribute colour = ExtendAttributeFactory.getManagerInstance().getExtendModule(6)
            .addExtendAttribute(TypeManagerFactory.getInstance().getTypeManager(5), AppSystemTestSupport.label("colour"));
        // The value is set first so that clearing it is observable; reading the plain tree
        // afterwards shows that the wrapper passed the null value through to the stored property.
        tree.setProperty(colour, "red");
        new LoggableTmplTree(tree, AuthenticationFactory.getNullToken()).setProperty(colour, null);
        assertNull(tree.getProperty(colour));
    }
}
