/*
 * Tests how permissions are analysed, checked and turned into an SQL filter when one operator
 * holds several business-unit/post pairs. Each test records expected calls and return values on
 * EasyMock mocks from TestMockManager, switches them to replay with replayAll, drives a real
 * RealPermissionAnalyst, RealPermissionChecker or RealSQLComposer, asserts the results and ends
 * with verifyAll. Analyst tests mock the operation, posts, pairs and operator. Checker and
 * composer tests mock the analyst itself and feed it a fixed list of permitted units. Two
 * scenarios are covered: the same post in two units, and two different posts in one unit.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.TestMockManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * TestCase class for test EPASS framework in the case that an operator belongs
 * to more than one post in same or different business unit.
 * 
 */

public class TestOperatorBelongToMoreBizUnitPostsCase extends TestCase {
	/**
	 * Holds the mock objects and their MockControl handles used by every test; it is fetched again
	 * in setUp before each test method.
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
	 * this test case tests the case which operator bob is assigned with
	 * bizUnit-post pairs, which are AppleBranch-Manager and BananaBranch-Manager.
	 * both of the roles can operate the stock approve operation
	 */
	public void testAnalyseRightsOfOperatorBelongToSamePostInDifferentBusinessUnit() {
		// operation to check analyse rights of bob who is posted in branch
		// AppleBranch as Manager, and posted in branch BananaBranch as Manager too
		myMockManager.itsMockStockApprove.isConfined();
		// In record mode the mock call just above only registers an expectation, and
		// setReturnValue attaches its answer; with no count given, exactly one call is expected.
		myMockManager.itsMockStockApproveControl.setReturnValue(true);

		// The stock approve operation is assigned a single post, the Manager post, so any pair
		// carrying that post should qualify.
		myMockManager.itsMockStockApprove.assignedPosts();
		List listOfPosts = new ArrayList();
		listOfPosts.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(listOfPosts);

		// the Manager post is asked twice whether it can super-dominate all its
		// rec subs, ANSWER: not super-dominate
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		// Exactly two calls are expected, matching the two Manager pairs held by itsMockBob;
		// verifyAll fails if the analyst asks any other number of times.
		myMockManager.itsMockManagerControl.setReturnValue(false, 2);

		// the info of AppleBranch-Manager is fetched normally
		myMockManager.itsMockAppleBranchManager.getBusinessUnit();
		// Each pair mock answers its business unit and post once, so the analyst may read each
		// pair only once during getPermittedBusinessUnits.
		myMockManager.itsMockAppleBranchManagerControl
				.setReturnValue(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockAppleBranchManager.getPost();
		myMockManager.itsMockAppleBranchManagerControl
				.setReturnValue(myMockManager.itsMockManager);

		// the info of BananaBranch-Manager is fetched normally
		myMockManager.itsMockBananaBranchManager.getBusinessUnit();
		myMockManager.itsMockBananaBranchManagerControl
				.setReturnValue(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockBananaBranchManager.getPost();
		myMockManager.itsMockBananaBranchManagerControl
				.setReturnValue(myMockManager.itsMockManager);

		// bob is assigned with pairs BananaBranch-Manager and
		// AppleBranch-Manager, the former is the first element of this list,
		// and the latter the second element
		myMockManager.itsMockBob.getBusinessUnitPostsBelongTo();
		List listOfBizUnitPosts = new ArrayList();
		listOfBizUnitPosts.add(myMockManager.itsMockBananaBranchManager);
		listOfBizUnitPosts.add(myMockManager.itsMockAppleBranchManager);
		// BananaBranch-Manager is listed first on purpose, so the assertions below can check that
		// the permitted units keep the order of the operator's pairs.
		myMockManager.itsMockBobControl.setReturnValue(listOfBizUnitPosts);

		// Switches every mock from recording to replay; calls from here on are matched against the
		// expectations above.
		myMockManager.replayAll();

		PermissionAnalyst stockApproveAnalyst = RealPermissionAnalyst.getInstance(
				myMockManager.itsMockStockApprove);
		assertTrue(stockApproveAnalyst.isConfined());

		stockApproveAnalyst.setOperator(myMockManager.itsMockBob);
		List permittedBusinessUnitOfStockApprove = stockApproveAnalyst
				.getPermittedBusinessUnits();
		// Both pairs carry the assigned Manager post, so two units are expected, BananaBranch then
		// AppleBranch, following the pair list order.
		assertEquals(2, permittedBusinessUnitOfStockApprove.size());
		assertEquals(myMockManager.itsMockBananaBranch,
				permittedBusinessUnitOfStockApprove.get(0));
		assertEquals(myMockManager.itsMockAppleBranch,
				permittedBusinessUnitOfStockApprove.get(1));

		// Fails the test if any expectation recorded with a fixed count was not fully used.
		myMockManager.verifyAll();
	}

	public void testCheckRightsOfOperatorBelongToSamePostInDifferentBusinessUnit() {
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockBob);
		// setVoidCallable(2) expects the void setOperator call exactly twice, once for each
		// isAuthorized call below; the other analyst answers also use a count of 2 for the same
		// reason.
		myMockManager.itsMockPermsAnalystControl.setVoidCallable(2);
		myMockManager.itsMockPermsAnalyst.isConfined();
		// The operation is confined, owners get no extra rights and the owner is not excluded, so
		// authorization depends only on the permitted business units.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true, 2);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 2);

		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		listOfPermittedBizUnit.add(myMockManager.itsMockBananaBranch);
		// Both branches are permitted, so either unit set on the checker below should pass.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(listOfPermittedBizUnit, 2);

		myMockManager.replayAll();

		PermissionChecker stockApproveChecker = RealPermissionChecker
				.getInstance(myMockManager.itsMockPermsAnalyst);
		Map fieldsMap = new HashMap();
		fieldsMap.put("SequenceNo", "1000");
		fieldsMap.put("Capital", "200");
		fieldsMap.put("BusinessUnit", "AppleBranch");
		stockApproveChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		// Expected true because AppleBranch is in the permitted list answered by the mocked
		// analyst.
		assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockBob));

		fieldsMap = new HashMap();
		fieldsMap.put("SequenceNo", "2000");
		fieldsMap.put("Capital", "200");
		fieldsMap.put("BusinessUnit", "BananaBranch");
		stockApproveChecker.setBusinessUnit(myMockManager.itsMockBananaBranch);
		// The second isAuthorized call uses up the second of the two recorded answers for each
		// analyst method.
		assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockBob));

		myMockManager.verifyAll();
	}

	public void testComposeSQLForOperatorBelongToSamePostInDifferentBusinessUnit() {
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockBob);
		myMockManager.itsMockPermsAnalyst.isConfined();
		// Each analyst answer is recorded once, since composeSQLClause is called a single time.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);

		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		listOfPermittedBizUnit.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl
				.setReturnValue(listOfPermittedBizUnit);

		myMockManager.itsMockAppleBranch.getLabel();
		// The labels supply the text placed in the clause, so their order follows the permitted
		// list: AppleBranch then BananaBranch.
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		myMockManager.itsMockBananaBranch.getLabel();
		myMockManager.itsMockBananaBranchControl.setReturnValue("BananaBranch");

		myMockManager.replayAll();

		SQLComposer composer = RealSQLComposer
				.getInstance(myMockManager.itsMockPermsAnalyst);
		composer.setOperator(myMockManager.itsMockBob);
		// Confined operation with no owner rules: the clause lists the labels of the permitted
		// units, comma separated, inside a single fbizunit in condition.
		String expectedSQLClause = "(fbizunit in (AppleBranch,BananaBranch))";
		assertEquals(expectedSQLClause, composer.composeSQLClause());

		myMockManager.verifyAll();
	}

	/**
	 * this test case tests the case which operator Robert is assigned with
	 * bizUnit-post pairs, which is AppleBranch-Manager and AppleBranch-Buyer.
	 * The former one can operate stock approve operation, and the latter
	 * stock submit operation
	 */
	public void testAnalyseRightsOfOperatorBelongToDifferentPostsInDifferentBusinessUnit() {
		// operation to check analyse rights of Robert who is posted in branch
		// AppleBranch as Manager, and posted in branch AppleBranch as Buyer
		myMockManager.itsMockStockSubmit.isConfined();
		// ZERO_OR_MORE accepts any number of isConfined calls on the submit operation, so the test
		// does not fix how often the analyst consults it.
		myMockManager.itsMockStockSubmitControl.setReturnValue(true,
				MockControl.ZERO_OR_MORE);
		myMockManager.itsMockStockSubmit.assignedPosts();
		List listOfPosts = new ArrayList();
		listOfPosts.add(myMockManager.itsMockBuyer);
		// Stock submit is assigned only the Buyer post, unlike stock approve below, which is
		// assigned only the Manager post.
		myMockManager.itsMockStockSubmitControl.setReturnValue(listOfPosts);
		// can the Buyer post super-dominate all its rec subs, ANSWER: not
		// super-dominate
		myMockManager.itsMockBuyer.canSuperDominateAllRecSubs();
		myMockManager.itsMockBuyerControl.setReturnValue(false);

		// the info of AppleBranch-Buyer is fetched normally
		myMockManager.itsMockAppleBranchBuyer.getBusinessUnit();
		// Open counts are used because both analyses below read the operator's pairs, and each may
		// query the AppleBranch-Buyer pair.
		myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(
				myMockManager.itsMockAppleBranch, MockControl.ZERO_OR_MORE);
		myMockManager.itsMockAppleBranchBuyer.getPost();
		myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(
				myMockManager.itsMockBuyer, MockControl.ZERO_OR_MORE);

		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);

		myMockManager.itsMockStockApprove.assignedPosts();
		listOfPosts = new ArrayList();
		listOfPosts.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(listOfPosts);
		// can the Manager post super-dominate all its rec subs, ANSWER: not
		// super-dominate
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockManagerControl.setReturnValue(false);

		// the info of AppleBranch-Manager is fetched normally
		myMockManager.itsMockAppleBranchManager.getBusinessUnit();
		myMockManager.itsMockAppleBranchManagerControl.setReturnValue(
				myMockManager.itsMockAppleBranch, MockControl.ZERO_OR_MORE);
		myMockManager.itsMockAppleBranchManager.getPost();
		myMockManager.itsMockAppleBranchManagerControl.setReturnValue(
				myMockManager.itsMockManager, MockControl.ZERO_OR_MORE);

		// Robert belongs to AppleBranch-Manager and AppleBranch-Buyer
		myMockManager.itsMockRobert.getBusinessUnitPostsBelongTo();
		List listOfBizUnitPosts = new ArrayList();
		listOfBizUnitPosts.add(myMockManager.itsMockAppleBranchManager);
		listOfBizUnitPosts.add(myMockManager.itsMockAppleBranchBuyer);
		// Both analysts below set itsMockRobert as operator, so this list may be requested more
		// than once.
		myMockManager.itsMockRobertControl.setReturnValue(listOfBizUnitPosts,
				MockControl.ZERO_OR_MORE);

		// Mocks for both operations are switched to replay together, since both analyses run
		// within one replay phase.
		myMockManager.replayAll();

		PermissionAnalyst analyst = RealPermissionAnalyst.getInstance(
				myMockManager.itsMockStockSubmit);
		assertTrue(analyst.isConfined());
		analyst.setOperator(myMockManager.itsMockRobert);
		List permittedBizUnitOfStockSubmit = analyst
				.getPermittedBusinessUnits();
		// Of the two pairs only AppleBranch-Buyer carries the Buyer post, so one unit,
		// AppleBranch, is expected for stock submit.
		assertEquals(1, permittedBizUnitOfStockSubmit.size());
		assertEquals(myMockManager.itsMockAppleBranch,
				permittedBizUnitOfStockSubmit.get(0));

		// A new analyst for the approve operation; here only AppleBranch-Manager matches the
		// Manager post, again giving AppleBranch alone.
		analyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		assertTrue(analyst.isConfined());
		analyst.setOperator(myMockManager.itsMockRobert);
		List permittedBizUnitOfStockApprove = analyst
				.getPermittedBusinessUnits();
		assertEquals(1, permittedBizUnitOfStockApprove.size());
		assertEquals(myMockManager.itsMockAppleBranch,
				permittedBizUnitOfStockApprove.get(0));

		myMockManager.verifyAll();
	}

	public void testCheckRightsOfOperatorBelongToDifferentPostsInDifferentBusinessUnit() {
		// stockSubmitAnalyst and stockApproveAnalyst both refer to itsMockPermsAnalyst, so the two
		// blocks below record two successive rounds of expectations on one mock.
		PermissionAnalyst stockSubmitAnalyst = myMockManager.itsMockPermsAnalyst;

		// Called in record mode, this registers an expected setOperator call with no return value.
		stockSubmitAnalyst.setOperator(myMockManager.itsMockRobert);

		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);

		stockSubmitAnalyst.getPermittedBusinessUnits();
		List listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl
				.setReturnValue(listOfPermittedBizUnit);

		PermissionAnalyst stockApproveAnalyst = myMockManager.itsMockPermsAnalyst;

		stockApproveAnalyst.setOperator(myMockManager.itsMockRobert);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		stockApproveAnalyst.getPermittedBusinessUnits();
		listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl
				.setReturnValue(listOfPermittedBizUnit);

		// From here the first checker uses up the first recorded round and the second checker the
		// second round.
		myMockManager.replayAll();

		PermissionChecker stockSubmitChecker = RealPermissionChecker
				.getInstance(myMockManager.itsMockPermsAnalyst);
		// AppleBranch is the only permitted unit in each round, so setting it should authorize
		// both operations.
		stockSubmitChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		assertTrue(stockSubmitChecker.isAuthorized(myMockManager.itsMockRobert));

		PermissionChecker stockApproveChecker = RealPermissionChecker
				.getInstance(stockApproveAnalyst);
		Map fieldsMap = new HashMap();
		fieldsMap.put("SequenceNo", "1000");
		fieldsMap.put("Capital", "200");
		fieldsMap.put("BusinessUnit", "AppleBranch");
		stockApproveChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		assertTrue(stockApproveChecker
				.isAuthorized(myMockManager.itsMockRobert));

		myMockManager.verifyAll();
	}

	public void testComposeSQLForOperatorBelongToDifferentPostsInDifferentBusinessUnit() {
		// As in the checker test, both analyst variables are the same mock, so each
		// composeSQLClause below uses up one recorded round, including one getLabel call.
		PermissionAnalyst stockSubmitAnalyst = myMockManager.itsMockPermsAnalyst;

		stockSubmitAnalyst.setOperator(myMockManager.itsMockRobert);
		stockSubmitAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		stockSubmitAnalyst.getPermittedBusinessUnits();
		List listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl
				.setReturnValue(listOfPermittedBizUnit);

		myMockManager.itsMockAppleBranch.getLabel();
		// Each round asks the AppleBranch label once, giving the single entry in the clause.
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");

		PermissionAnalyst stockApproveAnalyst = myMockManager.itsMockPermsAnalyst;

		stockApproveAnalyst.setOperator(myMockManager.itsMockRobert);
		stockApproveAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		stockApproveAnalyst.getPermittedBusinessUnits();
		listOfPermittedBizUnit = new ArrayList();
		listOfPermittedBizUnit.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl
				.setReturnValue(listOfPermittedBizUnit);

		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");

		myMockManager.replayAll();

		SQLComposer composer = RealSQLComposer
				.getInstance(stockSubmitAnalyst);
		composer.setOperator(myMockManager.itsMockRobert);
		// One permitted unit gives a one-item list: (fbizunit in (AppleBranch)).
		String expectedSQLClause = "(fbizunit in (AppleBranch))";
		assertEquals(expectedSQLClause, composer.composeSQLClause());

		// Built on the same mock again, this composer uses up the second recorded round and so
		// yields the same clause.
		composer = RealSQLComposer.getInstance(stockSubmitAnalyst);
		composer.setOperator(myMockManager.itsMockRobert);
		expectedSQLClause = "(fbizunit in (AppleBranch))";
		assertEquals(expectedSQLClause, composer.composeSQLClause());

		myMockManager.verifyAll();
	}
}
