/*
 * Tests, against mocks, how a document's owner keeps rights in three collaborators: the analyst
 * that finds an operator's permitted business units, the checker that decides whether an operator
 * may act on a document, and the SQL composer that builds a filter clause. Each test records
 * expected calls and return values on mocks from a shared manager, then calls replayAll and
 * exercises a Real* instance. It asserts the result and calls verifyAll at the end. The checker
 * and composer tests mock the analyst itself, so they depend only on its recorded answers and not
 * on the analyst's own logic.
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

/**
 * Cases fall into three groups: the owner is the operator, the owner and operator differ, and the
 * owner has moved to another business unit.
 */
public class TestOwnerHasRightsCase extends TestCase{
	
	/**
	 * Set in setUp from TestMockManager.getManager; every mock and its control used below is
	 * reached through it.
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
	 * The analyst is given one assigned post (manager), and the operator Martin belongs to no
	 * business-unit post, so the permitted-unit list is expected to be empty.
	 */
	public void testAnalyseRightsOfOwner() {
		
		// Each mock call followed by setReturnValue on its control records an expected call and
		// the value it returns after replay.
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.ownerHasRights();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.assignedPosts();
		List myPostList = new ArrayList();
		myPostList.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(myPostList);
		
		myMockManager.itsMockMartin.getBusinessUnitPostsBelongTo();
		List myEmptyList = new ArrayList();
		// With no business-unit posts for Martin, there is nothing to compare with the assigned
		// manager post.
		myMockManager.itsMockMartinControl.setReturnValue(myEmptyList);
		
		// Calls after this point run the code under test against the recorded expectations.
		myMockManager.replayAll();
		
		PermissionAnalyst myAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		Assert.assertTrue(myAnalyst.isConfined());
		Assert.assertTrue(myAnalyst.ownerHasRights());
		// The permitted units are computed for the operator given here.
		myAnalyst.setOperator(myMockManager.itsMockMartin);
		List actualResult = myAnalyst.getPermittedBusinessUnits();
		Assert.assertEquals(0, actualResult.size());
		
		myMockManager.verifyAll();
	}
	
	
	/**
	 * The owner Martin checks as the operator Martin and is authorized; only isConfined and
	 * ownerHasRights are recorded, so no permitted-unit lookup is expected when the operator is
	 * the owner.
	 */
	public void testCheckRightsOfOwner() {
	
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		
		
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockMartin);
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertTrue(myChecker.isAuthorized(myMockManager.itsMockMartin));
		myMockManager.verifyAll();
	}
	
	
	/**
	 * The analyst reports no permitted units, so the clause is expected to combine the owner match
	 * with a term that matches nothing.
	 */
	public void testComposeSQLForRightsOfOwner() {
	
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		// Returning false lets the owner term stay in the clause.
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockMartin.getUsername();
		myMockManager.itsMockMartinControl.setReturnValue("martin");
	
		// Recorded as an expected call: the composer is expected to pass its own operator on to
		// the mocked analyst before asking for units.
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);
	
		myMockManager.replayAll();
	
		SQLComposer myComposer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		
		myComposer.setOperator(myMockManager.itsMockMartin);
	
		// The username "martin" comes from getUsername and fills the default owner column fowner;
		// the empty unit list becomes "1=2", which is always false, so only rows owned by martin
		// match.
		String expect = "(fowner='martin' or 1=2)";
		String actual = myComposer.composeSQLClause();
		Assert.assertEquals(expect, actual);
		
		myMockManager.verifyAll();
	}
	
	
	/**
	 * Same setup as the previous test, except that the owner column name is changed before
	 * composing.
	 */
	public void testChangeOwnerFieldName() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockMartin.getUsername();
		myMockManager.itsMockMartinControl.setReturnValue("martin");
	
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);
	
		myMockManager.replayAll();
	
		SQLComposer myComposer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		// Replaces the default fowner, giving "(f_Owner='martin' or 1=2)"; the rest of the clause
		// is unchanged.
		myComposer.setOwnerFieldName("f_Owner");
		myComposer.setOperator(myMockManager.itsMockMartin);
	
		String expect = "(f_Owner='martin' or 1=2)";
		String actual = myComposer.composeSQLClause();
		
		Assert.assertEquals(expect, actual);
		
		myMockManager.verifyAll();
	}
	
	
	
	
	/*********************************************************************
	 *
	 *  owner is different from post operator.
	 *
	 ********************************************************************/
	
	
	public void testAnalyseOwnerHasRightsNotConflictWithPostRights() {
		
		// Kent belongs to one business-unit post whose post is manager, which matches the assigned
		// manager post, so AppleBranch is expected as his only permitted unit.
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.ownerHasRights();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.assignedPosts();
		List myPostList = new ArrayList();
		myPostList.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(myPostList);
		
		// The analyst is expected to ask this of the matched post; false keeps the result to the
		// unit of that business-unit post alone.
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockManagerControl.setReturnValue(false);
		
		myMockManager.itsMockAppleBranchManager.getBusinessUnit();
		myMockManager.itsMockAppleBranchManagerControl.setReturnValue(myMockManager.itsMockAppleBranch);
			
		myMockManager.itsMockAppleBranchManager.getPost();
		myMockManager.itsMockAppleBranchManagerControl.setReturnValue(myMockManager.itsMockManager);
		
		myMockManager.itsMockKent.getBusinessUnitPostsBelongTo();
		List myEmptyList = new ArrayList();
		// Despite its name, this list holds one entry, the AppleBranch manager post.
		myEmptyList.add(myMockManager.itsMockAppleBranchManager);
		myMockManager.itsMockKentControl.setReturnValue(myEmptyList);
		
		myMockManager.replayAll();
		
		PermissionAnalyst myAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		Assert.assertTrue(myAnalyst.isConfined());
		Assert.assertTrue(myAnalyst.ownerHasRights());
		myAnalyst.setOperator(myMockManager.itsMockKent);
		
		List actualResult = myAnalyst.getPermittedBusinessUnits();
		Assert.assertEquals(1, actualResult.size());
		// The unit comes from getBusinessUnit of the matched business-unit post.
		Assert.assertEquals(myMockManager.itsMockAppleBranch, actualResult.get(0));

		
		myMockManager.verifyAll();
	}

	
	/**
	 * Kent is both owner and operator here, so the owner rule alone is expected to authorize him,
	 * as in the Martin case.
	 */
	public void testCheckOwnerRightsNotConflictWithPostRights() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		
		
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockKent);  //kent is an operator, but is different with martin.
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertTrue(myChecker.isAuthorized(myMockManager.itsMockKent));
		
		myMockManager.verifyAll();
	}
	
	
	
	/**
	 * A non-owner operator is authorized when one of his permitted business units
	 * is the business unit of the document.
	 */
	
	public void testCheckNonOwnerButPostOperatorHasRights() {
		
		// The owner is Martin but the operator is Kent, so the checker is expected to fall back to
		// the analyst's units; [AppleBranch] contains the document's unit AppleBranch, so the
		// result is true.
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		// The checker is expected to hand the operator being checked to the analyst before asking
		// for units.
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myUnitList.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);
	
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockMartin);
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertTrue(myChecker.isAuthorized(myMockManager.itsMockKent));
		
		myMockManager.verifyAll();
	}
	

	/**
	 * Dave is not the owner and his only permitted unit is BananaBranch, which differs from the
	 * document's AppleBranch, so he is refused.
	 */
	public void testCheckNonOwnerOtherBusinessUnitPostOperatorHasNoRights() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockDave);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myUnitList.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);
	
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockMartin);
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertFalse(myChecker.isAuthorized(myMockManager.itsMockDave));
		
		myMockManager.verifyAll();
	}
	
	

	/**
	 * Andrew is not the owner and the analyst gives him no units at all, so the unit check cannot
	 * match and he is refused.
	 */
	public void testCheckNonOwnerNonPostOperatorHasNoRights() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockAndrew);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);
	
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockMartin);
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertFalse(myChecker.isAuthorized(myMockManager.itsMockAndrew));
		
		myMockManager.verifyAll();
	}
	
	
	
	
	/**
	 * Kent's permitted units are [AppleBranch], so the clause keeps the owner term and adds a unit
	 * list instead of the always-false term.
	 */
	public void testComposeSQLForOwnerRightsNotConflictWithPostRights() {
	
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockKent.getUsername();
		myMockManager.itsMockKentControl.setReturnValue("kent");
	
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myUnitList.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);		
		
		// One getLabel call is recorded because the list has one unit; its label is written into
		// the in-list without quotes.
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
	
		myMockManager.replayAll();
	
		SQLComposer myComposer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		
		myComposer.setOperator(myMockManager.itsMockKent);
	
		// Trace: getUsername gives kent for fowner, and the single unit's label AppleBranch fills
		// "fbizunit in (...)".
		String expect = "(fowner='kent' or fbizunit in (AppleBranch))";
		String actual = myComposer.composeSQLClause();
		
		Assert.assertEquals(expect, actual);
		
		myMockManager.verifyAll();
	}
	
	
	/**********************************************************************
	 *
	 *   Related owner moved other business unit.
	 *
	 *********************************************************************/
	
	public void testAnalyseRightsOfOwnerEvenAfterOwnerMoveToAnotherBusinessUnit() {
		
		// Kent now belongs only to a BananaBranch manager post, which still matches the assigned
		// manager post, so BananaBranch becomes his one permitted unit.
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.ownerHasRights();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		
		myMockManager.itsMockStockApprove.assignedPosts();
		List myPostList = new ArrayList();
		myPostList.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(myPostList);
		
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockManagerControl.setReturnValue(false);
		
		myMockManager.itsMockBananaBranchManager.getBusinessUnit();
		myMockManager.itsMockBananaBranchManagerControl.setReturnValue(myMockManager.itsMockBananaBranch);
			
		myMockManager.itsMockBananaBranchManager.getPost();
		myMockManager.itsMockBananaBranchManagerControl.setReturnValue(myMockManager.itsMockManager);
		
		myMockManager.itsMockKent.getBusinessUnitPostsBelongTo();
		List myEmptyList = new ArrayList();
		myEmptyList.add(myMockManager.itsMockBananaBranchManager);
		myMockManager.itsMockKentControl.setReturnValue(myEmptyList);
		
		myMockManager.replayAll();
		
		PermissionAnalyst myAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		// Here setOperator comes before the isConfined and ownerHasRights checks, unlike the
		// earlier analyst tests, and the expected result is unchanged.
		myAnalyst.setOperator(myMockManager.itsMockKent);
		Assert.assertTrue(myAnalyst.isConfined());
		Assert.assertTrue(myAnalyst.ownerHasRights());
		
		
		List actualResult = myAnalyst.getPermittedBusinessUnits();
		Assert.assertEquals(1, actualResult.size());
		Assert.assertEquals(myMockManager.itsMockBananaBranch, actualResult.get(0));

		
		myMockManager.verifyAll();
	}	
	
	
	/**
	 * The document stays in AppleBranch while its owner Kent works elsewhere; ownership alone is
	 * expected to authorize him, with no unit lookup recorded.
	 */
	public void testCheckRightsOfOwnerEvenAfterOwnerMoveToAnotherBusinessUnit() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		
		
		myMockManager.replayAll();
	
		PermissionChecker myChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		myChecker.setOwner(myMockManager.itsMockKent); //kent have been moved to BananaBusinessUnit.
		myChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
	
		Assert.assertTrue(myChecker.isAuthorized(myMockManager.itsMockKent));
		
		myMockManager.verifyAll();
	}
	
	
	
	/**
	 * The owner term still uses kent, while the unit term now lists BananaBranch, the unit of
	 * Kent's current post.
	 */
	public void testComposeSQLForRightsOfOwnerEvenAfterOwnerMoveToAnotherBusinessUnit() {
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
	
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
	
		myMockManager.itsMockKent.getUsername();
		myMockManager.itsMockKentControl.setReturnValue("kent");
	
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List myUnitList = new ArrayList();
		myUnitList.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(myUnitList);		
		
		myMockManager.itsMockBananaBranch.getLabel();
		myMockManager.itsMockBananaBranchControl.setReturnValue("BananaBranch");
	
		myMockManager.replayAll();
	
		SQLComposer myComposer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		
		myComposer.setOperator(myMockManager.itsMockKent);
	
		// Trace: getUsername gives kent, and getLabel on the one unit gives BananaBranch.
		String expect = "(fowner='kent' or fbizunit in (BananaBranch))";
		String actual = myComposer.composeSQLClause();
		
		Assert.assertEquals(expect, actual);
		
		myMockManager.verifyAll();
	}
	
	
	
}
