/*
 * Unit tests of the permission analyst, checker and SQL composer for two operators: Bob, whose
 * Manager post can super-dominate every recursive sub unit, and Robert, whose LocalManager post
 * cannot. Each test records expected calls on mocks held by TestMockManager by calling a mock
 * method and then giving its result through the matching control. It then switches the mocks with
 * replayAll, runs the real class built over a mock, and ends with verifyAll. The analyst tests
 * derive the permitted business units from mocked posts and units, while the checker and composer
 * tests start from a mocked analyst that already returns those units.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.TestMockManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestSuperDominateSubsCase extends TestCase {

	/**
	 * Shared source of the mocks and their controls, fetched in setUp before each test.
	 */
	private TestMockManager myMockManager;
	
	public void setUp() throws Exception {
		super.setUp();
		myMockManager = TestMockManager.getManager();
	}
	
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Bob holds the Manager post at Headquarters, and Manager can super-dominate all recursive
	 * subs. The expected permitted units are therefore Headquarters followed by its two recursive
	 * sub units, three in all.
	 */
	public void testAnalyseRightsOfSuperDominateSub() {
		// Analyse the stock approve operation
		// expect
		myMockManager.itsMockStockApprove.isConfined();
		// isConfined is given true and ownerHasRights false; the assertions after replay read
		// these answers back through the real analyst.
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.ownerHasRights();
		myMockManager.itsMockStockApproveControl.setReturnValue(false);
		
		// The stock approve operation is assigned only the Manager post.
		myMockManager.itsMockStockApprove.assignedPosts();
		List posts = new ArrayList();
		posts.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(posts);
		
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockManagerControl.setReturnValue(true);
		
		// Bob's single business-unit post pairs Headquarters with Manager, and the recorded
		// expectations say its unit and post are read from this object.
		myMockManager.itsMockHeadquartersManager.getBusinessUnit();
		myMockManager.itsMockHeadquartersManagerControl
		.setReturnValue(myMockManager.itsMockHeadquarters);
		myMockManager.itsMockHeadquartersManager.getPost();
		myMockManager.itsMockHeadquartersManagerControl
		.setReturnValue(myMockManager.itsMockManager);
		
		// The recursive sub units of Headquarters are the Apple and Banana branches. The Robert
		// analyst test records no getAllRecSubs call, because its post cannot super-dominate.
		myMockManager.itsMockHeadquarters.getAllRecSubs();
		List subUnits = new ArrayList();
		subUnits.add(myMockManager.itsMockAppleBranch);
		subUnits.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockHeadquartersControl.setReturnValue(subUnits);
		
		// when user is Bob
		myMockManager.itsMockBob.getBusinessUnitPostsBelongTo();
		List bizUnitPosts = new ArrayList();
		bizUnitPosts.add(myMockManager.itsMockHeadquartersManager);
		myMockManager.itsMockBobControl.setReturnValue(bizUnitPosts);
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		PermissionAnalyst pa = RealPermissionAnalyst
		.getInstance(myMockManager.itsMockStockApprove);
		// The real analyst must report the same confined and owner-rights values that the mocked
		// operation was given.
		Assert.assertTrue(pa.isConfined());
		Assert.assertFalse(pa.ownerHasRights());
		
		// when user is Bob
		pa.setOperator(myMockManager.itsMockBob);
		List permittedBUs = pa.getPermittedBusinessUnits();
		// The assertions require Headquarters first, then the sub units in the order getAllRecSubs
		// returned them.
		Assert.assertEquals(3, permittedBUs.size());
		Assert.assertEquals(myMockManager.itsMockHeadquarters, permittedBUs.get(0));
		Assert.assertEquals(myMockManager.itsMockAppleBranch, permittedBUs.get(1));
		Assert.assertEquals(myMockManager.itsMockBananaBranch, permittedBUs.get(2));
		
		// verify
		myMockManager.verifyAll();		
	}
	
	/**
	 * This test mocks the analyst directly. Every analyst expectation carries a count of 2,
	 * matching the two isAuthorized calls below, one per business unit.
	 */
	public void testCheckRightsOfSuperDominateSub() {
		// Check whether current user has the permission to execute operation
		// expect
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true, 2);
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);
		
		// when user is Bob
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockBob);
		// setOperator returns nothing, so setVoidCallable sets only its expected count of 2.
		myMockManager.itsMockPermsAnalystControl.setVoidCallable(2);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List permittedBUs = new ArrayList();
		permittedBUs.add(myMockManager.itsMockHeadquarters);
		permittedBUs.add(myMockManager.itsMockAppleBranch);
		permittedBUs.add(myMockManager.itsMockBananaBranch);
		// Headquarters, Apple and Banana branches are the list the analyst test above derived for
		// Bob, returned here for each of the two checks.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(permittedBUs, 2);
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		PermissionChecker pca = RealPermissionChecker
		.getInstance(myMockManager.itsMockPermsAnalyst);
		
		// when user is Bob
		pca.setBusinessUnit(myMockManager.itsMockAppleBranch);
		// Apple Branch is in the three-unit permitted list, so Bob is authorized; the Banana
		// Branch check below passes for the same reason.
		Assert.assertTrue(pca.isAuthorized(myMockManager.itsMockBob));
		
		// when user is Bob
		pca.setBusinessUnit(myMockManager.itsMockBananaBranch);
		Assert.assertTrue(pca.isAuthorized(myMockManager.itsMockBob));
		
		// verify
		myMockManager.verifyAll();
	}
	
	/**
	 * The composer turns the permitted units' labels into a SQL condition on the fbizunit column;
	 * every expectation is recorded once because the clause is composed once.
	 */
	public void testComposeSQLForSuperDominateSub() {
		// get all business rights for an operation to compose a SQL statement
		// expect
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		// when user is Bob
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockBob);
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List permittedBUs = new ArrayList();
		permittedBUs.add(myMockManager.itsMockHeadquarters);
		permittedBUs.add(myMockManager.itsMockAppleBranch);
		permittedBUs.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(permittedBUs);
		
		// convert business units to string expression
		myMockManager.itsMockHeadquarters.getLabel();
		// Each unit's label is recorded once and in list order, since the labels become the items
		// of the IN list.
		myMockManager.itsMockHeadquartersControl.setReturnValue("Headquarters");
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		myMockManager.itsMockBananaBranch.getLabel();
		myMockManager.itsMockBananaBranchControl.setReturnValue("BananaBranch");
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		SQLComposer sc = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		
		// when operator is Bob
		sc.setOperator(myMockManager.itsMockBob);
		// The labels are joined by commas without spaces, in permitted-list order, inside an IN
		// clause wrapped in parentheses.
		String expectedSQL = "(fbizunit in (Headquarters,AppleBranch,BananaBranch))";
		Assert.assertEquals(expectedSQL, sc.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}

	/**
	 * Robert holds only the LocalManager post at Headquarters, and LocalManager cannot
	 * super-dominate its sub units, so only Headquarters is expected to be permitted.
	 */
	public void testAnalyseRightsOfSuperNotDominateSub() {
		// Analyse the stock approve operation
		// expect
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.ownerHasRights();
		myMockManager.itsMockStockApproveControl.setReturnValue(false);
		
		// Both Manager and LocalManager are assigned to the operation, yet only LocalManager's
		// canSuperDominateAllRecSubs answer is recorded, since Robert holds just that post.
		myMockManager.itsMockStockApprove.assignedPosts();
		List posts = new ArrayList();
		posts.add(myMockManager.itsMockManager);
		posts.add(myMockManager.itsMockLocalManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(posts);
		
		myMockManager.itsMockLocalManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockLocalManagerControl.setReturnValue(false);
		
		myMockManager.itsMockHeadquartersLocalManager.getBusinessUnit();
		myMockManager.itsMockHeadquartersLocalManagerControl
		.setReturnValue(myMockManager.itsMockHeadquarters);
		myMockManager.itsMockHeadquartersLocalManager.getPost();
		myMockManager.itsMockHeadquartersLocalManagerControl
		.setReturnValue(myMockManager.itsMockLocalManager);
		
		// when user is Robert
		myMockManager.itsMockRobert.getBusinessUnitPostsBelongTo();
		// Robert belongs to one business-unit post, which pairs Headquarters with LocalManager.
		List bizUnitPosts = new ArrayList();
		bizUnitPosts.add(myMockManager.itsMockHeadquartersLocalManager);
		myMockManager.itsMockRobertControl.setReturnValue(bizUnitPosts);
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		PermissionAnalyst pa = RealPermissionAnalyst
		.getInstance(myMockManager.itsMockStockApprove);
		Assert.assertTrue(pa.isConfined());
		Assert.assertFalse(pa.ownerHasRights());
		
		// when user is robert
		pa.setOperator(myMockManager.itsMockRobert);
		List permittedBUs = pa.getPermittedBusinessUnits();
		// With no getAllRecSubs expectation recorded, the result holds Headquarters alone.
		Assert.assertEquals(1, permittedBUs.size());
		Assert.assertEquals(myMockManager.itsMockHeadquarters, permittedBUs.get(0));
		
		// verify
		myMockManager.verifyAll();		
	}
	
	/**
	 * Here the mocked analyst permits only Headquarters, so the checker must accept Robert there
	 * and reject him at Apple Branch.
	 */
	public void testCheckRightsOfSuperNotDominateSub() {
		// Check whether current user has the permission to execute operation
		// expect
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true, 2);
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);
		
		// when user is Robert
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockRobert);
		// Two setOperator calls are expected, one for each isAuthorized check below.
		myMockManager.itsMockPermsAnalystControl.setVoidCallable(2);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List permittedBUs = new ArrayList();
		permittedBUs.add(myMockManager.itsMockHeadquarters);
		// The single-entry list is returned for both checks.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(permittedBUs, 2);
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		PermissionChecker pca = RealPermissionChecker
		.getInstance(myMockManager.itsMockPermsAnalyst);
		
		// when user is Robert
		pca.setBusinessUnit(myMockManager.itsMockHeadquarters);
		Assert.assertTrue(pca.isAuthorized(myMockManager.itsMockRobert));
		
		// when user is Robert
		pca.setBusinessUnit(myMockManager.itsMockAppleBranch);
		// Apple Branch is absent from the single-entry permitted list, so authorization fails.
		Assert.assertFalse(pca.isAuthorized(myMockManager.itsMockRobert));
		
		// verify
		myMockManager.verifyAll();
	}
	
	/**
	 * With one permitted unit, the IN list holds a single label and no commas.
	 */
	public void testComposeSQLForSuperNotDominateSub() {
		// get all business rights for an operation to compose a SQL statement
		// expect
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		// when user is Robert
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockRobert);
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List permittedBUs = new ArrayList();
		permittedBUs.add(myMockManager.itsMockHeadquarters);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(permittedBUs);
		
		// convert business units to string expression
		myMockManager.itsMockHeadquarters.getLabel();
		// Only Headquarters needs a label, because it is the only permitted unit.
		myMockManager.itsMockHeadquartersControl.setReturnValue("Headquarters");
		
		// run
		myMockManager.replayAll();
		
		// with mock objects
		SQLComposer sc = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		
		// when operator is Robert
		sc.setOperator(myMockManager.itsMockRobert);
		String expectedSQL = "(fbizunit in (Headquarters))";
		Assert.assertEquals(expectedSQL, sc.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}
}
