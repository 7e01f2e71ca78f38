package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.TestMockManager;

import junit.framework.TestCase;

/**
 * TestCase class for test EPASS framework in the case that a operation is not
 * confined bizUnit and post, but the operator should not be the owner
 * 
 */
public class TestOptNotConfinedButOperatorNotBeOwnerCase extends TestCase {
	private TestMockManager myMockManager;

	public void setUp() throws Exception {
		super.setUp();
		myMockManager = TestMockManager.getManager();

	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test analysing an operation which is not confined, but whose operator
	 * should not be the owner
	 * 
	 */
	public void testAnalyseOperationNotConfinedButOperatorShouldNotBeOwner() {
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(false);

		myMockManager.itsMockStockApprove.operatorShouldNotBeOwner();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);

		myMockManager.replayAll();

		PermissionAnalyst stockApproveAnalyst = RealPermissionAnalyst.getInstance(
				myMockManager.itsMockStockApprove);
		assertFalse(stockApproveAnalyst.isConfined());
		assertTrue(stockApproveAnalyst.operatorShouldNotBeOwner());
		myMockManager.verifyAll();
	}

	public void testCheckOperationNotConfinedButOperatorShouldNotBeOwner() {
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 3);

		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true, 3);

		myMockManager.replayAll();

		PermissionChecker stockApproveChecker = RealPermissionChecker
				.getInstance(myMockManager.itsMockPermsAnalyst);

		stockApproveChecker.setOwner(myMockManager.itsMockKent);
		assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockBob));
		assertFalse(stockApproveChecker
				.isAuthorized(myMockManager.itsMockKent));
		assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockDave));

		myMockManager.verifyAll();
	}

	/**
	 * Test composing SQL clause for operator bob when the operation is not
	 * confined but the operator should not be the owner: the clause excludes
	 * records owned by bob.
	 */
	public void testComposeSQLForOperationNotConfinedButOperatorShouldNotBeOwner() {
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);

		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);

		// the operator's user name is used in the owner condition
		myMockManager.itsMockBob.getUsername();
		myMockManager.itsMockBobControl.setReturnValue("bob");

		myMockManager.replayAll();

		SQLComposer stockApproveComposer = RealSQLComposer
				.getInstance(myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockBob);
		String expectedSQLClause = "(fowner<>'bob')";
		assertEquals(expectedSQLClause, stockApproveComposer.composeSQLClause());

		myMockManager.verifyAll();
	}

}
