/*
 * Business units, posts, operators, post domination and operation permission checks are exercised
 * against a real database. Each test builds its data through the business domain manager and the
 * organization manager. It then calls BizDatabaseSupport.forgetCaches and reloads, so the
 * assertions read what was stored rather than objects still held in memory. Each test uses its own
 * prefixed codes, such as "dbTree", "dbCheck" and "dbTop", for businesses, unit types, levels,
 * organizations and users.
 */
package com.renrirex.epass2.biz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationProxy;

import org.junit.Before;
import org.junit.Test;

/**
 * Business units (organizations) with their posts and operators, domination between their posts,
 * and the permission checks of an operation, through BusinessDomainFactory on the database.
 */
public class BusinessUnitDatabaseTest {
    /**
     * Business domain manager from BizDatabaseSupport.setUp, obtained again before each test; all
     * lookups and creations in the tests go through it.
     */
    private BusinessDomainManager myManager;
    private IOrganizationManager myOrgs;

    @Before
    public void setUp() throws Exception {
        myManager = BizDatabaseSupport.setUp();
        myOrgs = OrganizationFactory.getManagerInstance();
    }

    @Test
    public void businessUnitTreeWithPostsAndOperators() throws Exception {
        // The post is created on a fresh business; the region level below hands it, together with
        // the Shop sub-unit type, to the sub-units it creates.
        Post buyer = myManager.createBusiness("dbTreeStock", "采购").createPost("buyer", "采购员");
        UnitType fruit = myManager.getUnitTypeManager().createUnitType("dbFruit", "水果", "", false, true);
        SubUnitType shop = fruit.createSubUnitType("Shop", "门店");
        UnitLevel region = myManager.getUnitLevelManager().createUnitLevel("dbRegion", "大区");
        // The level carries the sub-unit type and the post that
        // createSubBusinessUnitWithUnitLevelSetting uses for the head's new sub-unit.
        region.setSubUnitType(shop).setPost(buyer);
        IOrganization head = myOrgs.createTopOrganization("dbTreeHead", "总部", "");
        // made through the unchecked manager: the business manager (admin) needs the right to add sub-organizations
        head.getPermissionsManager().addUserPermission(UserFactory.getManagerInstance().getUser("admin"), OrganizationProxy.ORG_ADMIN_B_ID);
        BusinessUnit headUnit = myManager.getBusinessUnit(head);
        headUnit.setUnitType(fruit);
        headUnit.setUnitLevel(region);
        headUnit.createSubBusinessUnitWithUnitLevelSetting();
        IUser bob = UserFactory.getManagerInstance().createUser("dbTreeBob", "Bob", "bob");
        // The test expects the new sub-organization's code to be the head's code followed by the
        // sub-type code: "dbTreeHead" + "Shop" gives "dbTreeHeadShop".
        BusinessUnit shopUnit = myManager.getBusinessUnit(myOrgs.getOrganization("dbTreeHeadShop"));
        shopUnit.getBusinessUnitPost(buyer).addOperator(myManager.getOperator(bob));

        // Without dropping the caches, the assertions below could pass on the in-memory objects
        // even if nothing reached the database.
        BizDatabaseSupport.forgetCaches();
        shopUnit = myManager.getBusinessUnit(myOrgs.getOrganization("dbTreeHeadShop"));
        assertEquals(head.getID(), shopUnit.getParent().getID());
        assertEquals(region.getID(), shopUnit.getUnitLevel().getID());
        assertEquals(fruit.getID(), shopUnit.getUnitType().getID());
        assertEquals(shop.getID(), shopUnit.getSubUnitType().getID());
        assertEquals(fruit.getID(), myManager.getBusinessUnit(head).getUnitType().getID());
        Operator bobOperator = myManager.getOperator(bob);
        assertTrue(shopUnit.getBusinessUnitPost(buyer).isMember(bobOperator));
        // Bob joined only the shop's buyer post, so exactly one unit post is listed for him, and
        // the buyer post's only unit post is the shop's.
        assertEquals(1, bobOperator.getBusinessUnitPostsBelongTo().size());
        assertEquals(shopUnit.getID(), ((BusinessUnitPost) buyer.getAllBusinessUnitPosts().get(0)).getBusinessUnit().getID());
    }

    @Test
    public void dominationAndPermissionChecks() throws Exception {
        Business stock = myManager.createBusiness("dbCheckStock", "采购");
        Operation submit = stock.createOperation("submit", "提交");
        Post buyer = stock.createPost("buyer", "采购员");
        Post manager = stock.createPost("manager", "经理");
        // Only the buyer post is assigned the operation; Kent, who holds the manager post, can
        // reach it only through domination.
        submit.assignedTo(buyer);
        IOrganization head = myOrgs.createTopOrganization("dbCheckHead", "总部", "");
        IOrganization apple = head.createSubOrganization("dbCheckApple", "苹果分部", "");
        BusinessUnitPost headManager = myManager.getBusinessUnit(head).setPost(manager);
        BusinessUnitPost appleBuyer = myManager.getBusinessUnit(apple).setPost(buyer);
        IUser kent = UserFactory.getManagerInstance().createUser("dbCheckKent", "Kent", "kent");
        IUser bob = UserFactory.getManagerInstance().createUser("dbCheckBob", "Bob", "bob");
        headManager.addOperator(myManager.getOperator(kent));
        appleBuyer.addOperator(myManager.getOperator(bob));
        BuPostDominationManager domination = myManager.getBuPostDominationManager();
        // The head's manager post is set to dominate the apple unit's buyer post.
        domination.setDomination(headManager, appleBuyer);

        BizDatabaseSupport.forgetCaches();
        headManager = myManager.getBusinessUnitPost(headManager.getID());
        appleBuyer = myManager.getBusinessUnitPost(appleBuyer.getID());
        // As the test pins them, getDominatingBuPosts of the dominating post returns the post it
        // dominates, and getDominatedBuPosts of the dominated post returns its dominator.
        assertEquals(appleBuyer.getID(), ((BusinessUnitPost) domination.getDominatingBuPosts(headManager).get(0)).getID());
        assertEquals(headManager.getID(), ((BusinessUnitPost) domination.getDominatedBuPosts(appleBuyer).get(0)).getID());

        // The operation is reloaded by ID, so the checker is built from stored data.
        submit = myManager.getOperation(submit.getID());
        Operator kentOperator = myManager.getOperator(kent);
        PermissionChecker checker = BusinessDomainFactory.getOperationPermissionChecker(submit);
        checker.setOwner(myManager.getOperator(bob));
        checker.setBusinessUnit(myManager.getBusinessUnit(apple));
        // In the apple unit, Kent is authorized because his manager post dominates that unit's
        // buyer post, which holds the operation.
        assertTrue(checker.isAuthorized(kentOperator));
        checker.setBusinessUnit(myManager.getBusinessUnit(head));
        // In the head unit, no buyer post is dominated by Kent's post, so the same check fails.
        assertFalse(checker.isAuthorized(kentOperator));
        SQLComposer composer = BusinessDomainFactory.getOperationPermissionLimitingComposer(submit);
        composer.setOperator(kentOperator);
        // With no owner field name, the clause limits rows only by business unit.
        composer.setOwnerFieldName(null);
        // Kent's reachable units reduce to the apple unit, whose code fills the fbizunit list.
        assertEquals("(fbizunit in (dbCheckApple))", composer.composeSQLClause());

        domination.revokeDomination(headManager, appleBuyer);
        // The clause is composed again on each call: once the domination is revoked, no unit is
        // left and it becomes the always-false "(1=2)".
        assertEquals("(1=2)", composer.composeSQLClause());
    }

    @Test
    public void topUnitWhoseTypeUsesParentLevel() throws Exception {
        // The type is created with the three-argument overload, and the top unit gets no unit
        // level.
        UnitType branch = myManager.getUnitTypeManager().createUnitType("dbTopBranch", "分部", "");
        BusinessUnit top = myManager.getBusinessUnit(myOrgs.createTopOrganization("dbTopHead", "总部", ""));
        top.setUnitType(branch);
        // A top unit with a type but no level and no parent is its own top unit with a unit level.
        assertEquals(top.getID(), top.getTopBusinessUnitWithUnitLevel().getID());
    }
}
