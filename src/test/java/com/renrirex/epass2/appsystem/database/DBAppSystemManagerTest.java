/*
 * Exercises the database-backed app system manager from start to finish: it builds app systems,
 * resources, elements, modules and template trees, reorders and moves them, and deletes them under
 * different delete-monitor settings. Each test gets the manager from AppSystemFactory after
 * EpassTestSupport.setUp and takes every label from AppSystemTestSupport.label, so data left by
 * earlier runs cannot collide. Tests that flip a static monitor switch or reload the
 * top-app-system delete monitors restore the defaults in finally, so the next test sees default
 * behaviour. ID arrays are compared in order, so they also pin the child ordering the manager
 * returns.
 */
package com.renrirex.epass2.appsystem.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.epass2.appsystem.AppSystemAlreadyExistsException;
import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.LoggableResource;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceException;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;

import org.junit.Before;
import org.junit.Test;

/**
 * The application systems, resources, elements, modules and template trees on the database,
 * through AppSystemFactory.
 */
public class DBAppSystemManagerTest {
    /**
     * Re-fetched before each test; the tests share no other state through it.
     */
    private IAppSystemManager myManager;

    @Before
    public void setUp() throws Exception {
        EpassTestSupport.setUp();
        myManager = AppSystemFactory.getManagerInstance();
    }

    @Test
    public void appSystemTree() throws Exception {
        IAppSystem top = myManager.createTopAppSystem(AppSystemTestSupport.label("top"), "top", "");
        IAppSystem sub1 = top.createSubAppSystem(AppSystemTestSupport.label("sub1"), "sub1", "");
        IAppSystem sub2 = top.createSubAppSystem(AppSystemTestSupport.label("sub2"), "sub2", "");
        IAppSystem sub11 = sub1.createSubAppSystem(AppSystemTestSupport.label("sub11"), "sub11", "");

        assertTrue(top.isTopAppSystem());
        assertNull(top.getParent());
        assertEquals(top, myManager.getAppSystem(top.getLabel()));
        // Direct children come back in creation order, and the recursive listing is depth-first:
        // sub1, then its child sub11, then sub2.
        assertArrayEquals(new long[] {sub1.getID(), sub2.getID()}, top.getAllSubAppSystemIDs());
        assertArrayEquals(new long[] {sub1.getID(), sub11.getID(), sub2.getID()}, top.getAllRecursiveSubAppSystemIDs());
        // As asserted, a start of 1 with a count of 5 yields only sub2, the one child left after
        // index 1. A start of 2, past the last child, yields an empty array rather than an error.
        assertArrayEquals(new long[] {sub2.getID()}, top.getSubAppSystemIDs(1, 5));
        assertEquals(0, top.getSubAppSystemIDs(2, 1).length);
        assertEquals(sub1, sub11.getParent());
        // Depth counts the top app system as 1, so top is 1, sub1 is 2 and sub11 is 3.
        assertEquals(3, sub11.getAppSystemDepth());
        assertTrue(sub11.isRecursiveSubAppSystemOf(top));

        // Moving sub2 to index 0 pushes sub1 to index 1, which getChildIndex reports next.
        top.setSubAppSystemIndex(sub2, 0);
        assertArrayEquals(new long[] {sub2.getID(), sub1.getID()}, top.getAllSubAppSystemIDs());
        assertEquals(1, sub1.getChildIndex());

        // sub1 is reparented under sub2, and sub11 goes with it, so sub11 is now a recursive
        // descendant of sub2.
        top.moveSubAppSystem(sub1, sub2);
        assertArrayEquals(new long[] {sub2.getID()}, top.getAllSubAppSystemIDs());
        assertEquals(sub2, sub1.getParent());
        assertTrue(sub11.isRecursiveSubAppSystemOf(sub2));

        // Moving to the virtual root makes sub1 a top app system; moveTopAppSystem then hangs it
        // back under top.
        sub2.moveSubAppSystem(sub1, AppSystemFactory.getVirtualRootAppSystem());
        assertTrue(sub1.isTopAppSystem());
        myManager.moveTopAppSystem(sub1, top);
        assertEquals(top, sub1.getParent());

        try {
            // Labels are unique across all app systems, so a sub app system's label cannot be
            // reused for a top one.
            myManager.createTopAppSystem(sub11.getLabel(), "again", "");
            fail("a label is used once");
        } catch (AppSystemAlreadyExistsException e) {
        }
        try {
            // moveTopAppSystem accepts only a top app system as the one to move; sub2 is a sub, so
            // the lookup fails with AppSystemNotFoundException.
            myManager.moveTopAppSystem(sub2, top);
            fail("not a top app system");
        } catch (AppSystemNotFoundException e) {
        }
    }

    @Test
    public void resourcesElementsAndModules() throws Exception {
        IAppSystem top = myManager.createTopAppSystem(AppSystemTestSupport.label("res-top"), "top", "");
        IAppSystem sub = top.createSubAppSystem(AppSystemTestSupport.label("res-sub"), "sub", "");
        IAppSystem other = myManager.createTopAppSystem(AppSystemTestSupport.label("res-other"), "other", "");
        // The label may contain slashes, so a path-like label is found by getResource just like a
        // plain one.
        IResource page = top.createResource("/" + AppSystemTestSupport.label("i9") + "/page.jsp", "page", "", "");
        IResource image = top.createResource(AppSystemTestSupport.label("image"), "image", "", "");
        IResource subPage = sub.createResource(AppSystemTestSupport.label("sub-page"), "sub page", "", "");
        IResource foreign = other.createResource(AppSystemTestSupport.label("foreign"), "foreign", "", "");
        IElement button = page.createElement(AppSystemTestSupport.label("button"), "button", "");

        assertEquals(page, myManager.getResource(page.getLabel()));
        assertEquals(page, button.getResource());
        assertArrayEquals(new long[] {button.getID()}, page.getAllElementIDs());
        // The recursive listing gives top's own resources first, in creation order, then the
        // resource of sub; the same holds for elements.
        assertArrayEquals(new long[] {page.getID(), image.getID(), subPage.getID()}, top.getAllRecursiveResourceIDs());
        assertArrayEquals(new long[] {button.getID()}, top.getAllRecursiveElementIDs());
        assertTrue(page.getPermissionsManager() != null);

        // Moving image to index 0 reverses the direct order to image, page.
        top.setSubResourceIndex(image, 0);
        assertArrayEquals(new long[] {image.getID(), page.getID()}, top.getAllResourceIDs());
        // The resource is re-read from the manager to show that the lock was stored; a locked
        // resource reports that it cannot be accessed until it is unlocked.
        top.lockResource(page);
        assertTrue(myManager.getResource(page.getID()).isLocked());
        assertFalse(myManager.getResource(page.getID()).canAccess());
        top.unlockResource(page);
        assertTrue(myManager.getResource(page.getID()).canAccess());

        IModule module = top.createModule(AppSystemTestSupport.label("module"), "module", "");
        module.addResourceLink(page);
        module.addResourceLink(image);
        // Linking page a second time adds nothing, so the links stay in first-added order: page,
        // image.
        module.addResourceLink(page);
        assertArrayEquals(new long[] {page.getID(), image.getID()}, module.getAllResourceLinkIDs());
        assertEquals(module, myManager.getResourceModules(page).next());
        module.removeResourceLink(image);
        assertFalse(module.hasLinked(image));
        try {
            // A module links only resources of its own app system; foreign belongs to other, so
            // ModuleException is thrown.
            module.addResourceLink(foreign);
            fail("a resource of another app system");
        } catch (ModuleException e) {
        }

        // The moved image is listed after other's existing resource. top no longer owns it, so
        // locking it through top fails with ResourceNotFoundException.
        top.moveResource(image, other);
        assertEquals(other, myManager.getResource(image.getID()).getAppSystem());
        assertArrayEquals(new long[] {foreign.getID(), image.getID()}, other.getAllResourceIDs());
        try {
            top.lockResource(image);
            fail("no longer a resource of this app system");
        } catch (ResourceNotFoundException e) {
        }
    }

    @Test
    public void deleteAskingTheMonitors() throws Exception {
        IAppSystem top = myManager.createTopAppSystem(AppSystemTestSupport.label("del-top"), "top", "");
        IAppSystem sub = top.createSubAppSystem(AppSystemTestSupport.label("del-sub"), "sub", "");
        IAppSystem subsub = sub.createSubAppSystem(AppSystemTestSupport.label("del-subsub"), "subsub", "");
        IModule subModule = sub.createModule(AppSystemTestSupport.label("del-sub-module"), "module", "");
        IResource page = top.createResource(AppSystemTestSupport.label("del-page"), "page", "", "");
        IResource image = top.createResource(AppSystemTestSupport.label("del-image"), "image", "", "");
        IElement button = page.createElement(AppSystemTestSupport.label("del-button"), "button", "");
        IModule module = top.createModule(AppSystemTestSupport.label("del-module"), "module", "");
        module.addResourceLink(page);
        module.addResourceLink(image);
        ITmplTree tree = top.createCommonTmplTree(AppSystemTestSupport.label("del-tree"), "tree", "");
        ITTNode node = tree.createTTNode("node", "");
        // image is both linked by module and a leaf of a tree node, so its later delete shows that
        // links and leaves are cleaned up as well.
        node.addResourceLeaf(image);

        // While the element delete monitor forbids deletes, the refused delete leaves the button
        // in place; finally turns the switch off again.
        ElementDeleteMonitor.enableForbidElementDelete(true);
        try {
            page.deleteElement(button);
            fail("element delete is forbidden");
        } catch (ElementDeleteException e) {
            assertArrayEquals(new long[] {button.getID()}, page.getAllElementIDs());
        } finally {
            ElementDeleteMonitor.enableForbidElementDelete(false);
        }

        // With automatic removal of elements off, a resource that still has elements refuses
        // deletion, while image, which has none, is deleted. finally restores the automatic
        // removal.
        ResourceDeleteMonitor.enableAutoRemoveResourceElements(false);
        try {
            try {
                top.deleteResource(page);
                fail("a resource with elements stays");
            } catch (ResourceException e) {
                assertEquals(page, myManager.getResource(page.getID()));
            }
            top.deleteResource(image);
        } finally {
            ResourceDeleteMonitor.enableAutoRemoveResourceElements(true);
        }
        // Deleting image removed the resource itself, its permissions manager, its module link and
        // its template-tree leaf.
        assertGone(image);
        assertFalse(module.hasLinked(image));
        assertEquals(0, node.getAllResourceLeavesCount());

        // Once the module is deleted, it no longer appears among page's modules.
        top.deleteModule(module);
        try {
            myManager.getModule(module.getID());
            fail("module deleted");
        } catch (ModuleNotFoundException e) {
        }
        assertFalse(myManager.getResourceModules(page).hasNext());

        // A forbidden sub app system delete leaves sub listed under top.
        SubAppSystemDeleteMonitor.enableForbidSubAppSystemDelete(true);
        try {
            top.deleteSubAppSystem(sub);
            fail("sub app system delete is forbidden");
        } catch (AppSystemDeleteException e) {
            assertArrayEquals(new long[] {sub.getID()}, top.getAllSubAppSystemIDs());
        } finally {
            SubAppSystemDeleteMonitor.enableForbidSubAppSystemDelete(false);
        }
        // Deleting sub takes its own sub app system and its module with it.
        top.deleteSubAppSystem(sub);
        assertEquals(0, top.getAllSubAppSystemCount());
        try {
            myManager.getAppSystem(subsub.getID());
            fail("sub sub app system deleted");
        } catch (AppSystemNotFoundException e) {
        }
        try {
            myManager.getModule(subModule.getLabel());
            fail("module of the sub app system deleted");
        } catch (ModuleNotFoundException e) {
        }

        // the default monitors, but resources refuse the delete instead of going with the system
        EpassGlobals.setEpassProperties("Monitors.asManager.forTopAppSystemDelete.className", new String[] {
            "com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemModulesMonitor",
            "com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.TopAppSystemHasResourcesCanNotBeDeletedMonitor",
            "com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemSubsMonitor",
            "com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemRolesMonitor"});
        // loadMonitors reads the monitor class list set just above, so it must run after that
        // property is set; resetDefaultMonitors in finally undoes both.
        TopAppSystemDeleteMonitor.loadMonitors();
        try {
            try {
                // top still owns page, so the monitor that refuses app systems with resources
                // stops the delete and top remains.
                myManager.deleteTopAppSystem(top);
                fail("a top app system with resources stays");
            } catch (AppSystemDeleteException e) {
                assertEquals(top, myManager.getAppSystem(top.getID()));
            }
            // An app system without resources passes every monitor in the list, and its common
            // template tree is deleted along with it.
            IAppSystem empty = myManager.createTopAppSystem(AppSystemTestSupport.label("del-empty"), "empty", "");
            ITmplTree emptyTree = empty.createCommonTmplTree(AppSystemTestSupport.label("del-empty-tree"), "tree", "");
            myManager.deleteTopAppSystem(empty);
            try {
                myManager.getTmplTree(emptyTree.getID());
                fail("tree of the deleted app system");
            } catch (TmplTreeNotFoundException e) {
            }
            // The deleted app system's ID must be gone from the list of top app system IDs.
            assertFalse(contains(myManager.getAllTopAppSystemIDs(), empty.getID()));
        } finally {
            TopAppSystemDeleteMonitor.resetDefaultMonitors();
        }
    }

    /** A null type clears a resource's type through the operation-log wrapper. */
    @Test
    public void resourceTypeClearedThroughLogWrapper() throws Exception {
        IAppSystem top = myManager.createTopAppSystem(AppSystemTestSupport.label("type-top"), "top", "");
        IResource page = top.createResource(AppSystemTestSupport.label("type-page"), "page", "",
            TypeManagerFactory.getInstance().getType(13), "");
        // The wrapper is built with the null token, and setType(null) clears the type; re-reading
        // from the manager shows that the cleared type was stored.
        new LoggableResource(page, AuthenticationFactory.getNullToken()).setType(null);
        assertNull(myManager.getResource(page.getID()).getType());
    }

    @Test
    public void templateTree() throws Exception {
        IUser admin = UserFactory.getManagerInstance().getUser("admin");
        IAppSystem top = myManager.createTopAppSystem(AppSystemTestSupport.label("tree-top"), "top", "");
        IAppSystem sub = top.createSubAppSystem(AppSystemTestSupport.label("tree-sub"), "sub", "");
        IResource page = top.createResource(AppSystemTestSupport.label("tree-page"), "page", "", "");
        IResource image = top.createResource(AppSystemTestSupport.label("tree-image"), "image", "", "");
        IResource subPage = sub.createResource(AppSystemTestSupport.label("tree-sub-page"), "sub page", "", "");
        ITmplTree common = top.createCommonTmplTree(AppSystemTestSupport.label("tree-common"), "common", "");
        // The root node is created along with the tree and takes the tree's name, "common", as
        // asserted below.
        ITTNode root = common.getRootTTNode();
        ITTNode node = common.createTTNode("node", "");
        ITTNode sub1 = node.createSubTTNode("sub1", "");
        ITTNode sub2 = node.createSubTTNode("sub2", "");

        assertTrue(root.isRootNode());
        assertEquals("common", root.getName());
        assertNull(root.getParentNode());
        assertNull(common.getOwner());
        assertEquals(node, sub1.getParentNode());
        // Depth counts the root as 1, so root is 1, node is 2 and sub1 is 3.
        assertEquals(3, sub1.getTTNodeDepth());
        assertArrayEquals(new long[] {root.getID(), node.getID(), sub1.getID(), sub2.getID()}, common.getAllRecursiveTTNodeIDs());
        // sub2 moves to index 0, so sub1 is now shown at index 1.
        node.setSubTTNodeIndex(sub2, 0);
        assertEquals(1, sub1.getDisplayIndex());
        // sub2 leaves node and is appended under root after node, while sub1 stays under node and
        // so stays under root recursively.
        node.moveSubNode(sub2, root);
        assertArrayEquals(new long[] {node.getID(), sub2.getID()}, root.getAllSubTTNodeIDs());
        assertTrue(sub1.isRecursiveSubNodeOf(root));

        node.addResourceLeaf(page);
        node.addResourceLeaf(image);
        // Moving image up swaps it ahead of page, so page now has leaf index 1.
        node.moveLeafUp(image);
        assertArrayEquals(new long[] {image.getID(), page.getID()}, node.getAllResourceLeafIDs());
        assertEquals(1, node.getLeafDisplayIndex(page));
        // page is a leaf of node, not of root directly, so only the recursive check succeeds.
        assertTrue(root.isRecursiveResourceLeaf(page));
        assertFalse(root.isResourceLeaf(page));

        // The import makes a node named after sub with sub's resources as leaves; a second import
        // of the same app system returns that same node instead of adding another.
        ITTNode imported = root.importAppSystemStructure(sub);
        assertEquals("sub", imported.getName());
        assertArrayEquals(new long[] {subPage.getID()}, imported.getAllResourceLeafIDs());
        assertEquals(imported, root.importAppSystemStructure(sub));

        // node, with its two leaves and its one remaining child sub1, is copied under sub2.
        ITTNode copy = sub2.cloneTTNode(node);
        assertArrayEquals(new long[] {image.getID(), page.getID()}, copy.getAllResourceLeafIDs());
        assertEquals(1, copy.getAllSubTTNodeCount());

        try {
            // Only top app systems may own template trees, so creating one on a sub app system
            // throws TmplTreeException.
            sub.createCommonTmplTree(AppSystemTestSupport.label("tree-sub-tree"), "sub tree", "");
            fail("template trees belong to top app systems, whose trees a resource delete cleans");
        } catch (TmplTreeException e) {
        }

        // A custom tree is owned by the given user and is listed among that user's custom trees.
        ITmplTree custom = top.createCustomTmplTree(AppSystemTestSupport.label("tree-custom"), "custom", "", admin);
        assertEquals(admin, custom.getOwner());
        assertArrayEquals(new long[] {custom.getID()}, top.getAllCustomTmplTreeIDs(admin));
        // The custom tree becomes one of admin's displayed trees, and the common tree becomes the
        // default for everyone.
        top.selectDisplayTmplTree(custom, admin, true);
        top.selectTmplTreeDefault(common);
        assertArrayEquals(new long[] {custom.getID()}, top.getSelectedDisplayTmplTreeIDs(admin));
        assertArrayEquals(new long[] {common.getID()}, top.getDefaultTmplTreeIDs());

        // The clone copies the whole node tree, including the leaves that came in with the import.
        ITmplTree clone = top.cloneCommonTmplTree(common, AppSystemTestSupport.label("tree-clone"));
        assertEquals(common.getAllRecursiveTTNodeCount(), clone.getAllRecursiveTTNodeCount());
        assertTrue(clone.getRootTTNode().isRecursiveResourceLeaf(subPage));

        try {
            // deleteCommonTmplTree refuses a custom tree; custom trees are removed through
            // deleteCustomTmplTree, which also clears admin's display selection.
            top.deleteCommonTmplTree(custom);
            fail("not a common tree");
        } catch (TmplTreeException e) {
        }
        top.deleteCustomTmplTree(custom);
        assertEquals(0, top.getSelectedDisplayTmplTreeCount(admin));
        // Deleting node removes its child sub1 with it; the remaining depth-first order is root,
        // sub2, the copy under sub2, the copy's child, and the imported node.
        common.deleteTTNode(node);
        assertArrayEquals(new long[] {root.getID(), sub2.getID(), copy.getID(), copy.getAllSubTTNodeIDs()[0],
            imported.getID()}, common.getAllRecursiveTTNodeIDs());
    }

    /**
     * Checks both that the resource is gone and that its permissions manager was destroyed along
     * with it.
     */
    private void assertGone(IResource resource) throws Exception {
        try {
            myManager.getResource(resource.getID());
            fail("resource deleted");
        } catch (ResourceNotFoundException e) {
        }
        try {
            PermissionsManagerFactory.getFactoryInstance().getPermsManager(EpassObjects.RESOURCE_TYPE_ID, resource.getID());
            fail("permissions manager destroyed");
        } catch (PermissionsManagerNotFoundException e) {
        }
    }

    /**
     * Linear scan, because the order of the listed top app system IDs is not asserted.
     */
    private static boolean contains(long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }
}
