/*
 * Checks that an operation reported as not confined is open to everyone. The analyst passes the
 * flag through, the checker authorizes each operator tried, and the composer emits a clause that
 * filters nothing. Each test records mock calls, replays them, runs the real class and verifies.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.TestMockManager;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * 未受限制的操作的测试用例
 */
public class TestOperationNotConfinedCase extends TestCase {
	private TestMockManager myMockManager;

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
		myMockManager = TestMockManager.getManager();
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	//分析无限制操作权限
	public void testAnalyseOperationNotConfined() {
		myMockManager.itsMockStockSubmit.isConfined();
		myMockManager.itsMockStockSubmitControl.setReturnValue(false);
		myMockManager.replayAll();
		
		// The real analyst is expected only to report the operation's own isConfined answer, here
		// false.
		PermissionAnalyst stockSubmitAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockSubmit);
		Assert.assertFalse(stockSubmitAnalyst.isConfined());
		
		myMockManager.verifyAll();
	}
	
	//测试无限制操作的检查
	public void testCheckOperationNotConfined() {
		myMockManager.itsMockPermsAnalyst.isConfined();
		// Three is the number of isAuthorized calls below, one each for Bob, Kent and Dave. No
		// getPermittedBusinessUnits call is recorded, so these grants come without any
		// business-unit lookup.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 3);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false, 3);
		myMockManager.replayAll();
		
		PermissionChecker stockSubmitChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		Assert.assertTrue(stockSubmitChecker.isAuthorized(myMockManager.itsMockBob));
		Assert.assertTrue(stockSubmitChecker.isAuthorized(myMockManager.itsMockKent));
		Assert.assertTrue(stockSubmitChecker.isAuthorized(myMockManager.itsMockDave));
		
		myMockManager.verifyAll();
	}
	
	public void testComposeSQLForOperationNotConfined() {
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.replayAll();
		
		SQLComposer stockSubmitComposer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		stockSubmitComposer.setOperator(myMockManager.itsMockBob);
		// 1=1 is true for every row, so an unconfined operation adds no restriction to the query.
		String expectedSQL = "(1=1)";
		Assert.assertEquals(expectedSQL, stockSubmitComposer.composeSQLClause());
		
		myMockManager.verifyAll();
	}
}
