/*
 * Exercises the permission classes for an operation assigned to two posts, Buyer and Manager,
 * checking that an operator holding either post is limited to the AppleBranch unit. Each test
 * records the calls it expects on mocks from TestMockManager, pairing each call with the value it
 * returns. It then calls replayAll, drives the real analyst, checker or SQL composer, and ends
 * with verifyAll. The first two tests give the real analyst mocked posts and people. The last two
 * give the checker and composer a mocked analyst instead.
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

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestOperationAssignedToMorePostsCase extends TestCase {

	/**
	 * 测试环境管理器
	 */
	private TestMockManager myMockManager = TestMockManager.getManager();

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	public void testAnalyseRightsOfOneOperationAssignedToMorePosts() {
	
		// The operation is recorded as confined and assigned to both the Buyer and Manager posts,
		// so the analyst has to work out which of those posts the operator actually holds.
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		myMockManager.itsMockStockApprove.assignedPosts();
		List assignedPosts = new ArrayList();
		assignedPosts.add(myMockManager.itsMockBuyer);
		assignedPosts.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(assignedPosts);
		
		// Only the Manager post's canSuperDominateAllRecSubs answer is recorded, and it is false;
		// Kent's membership below holds the Manager post, not the Buyer one.
		myMockManager.itsMockManager.canSuperDominateAllRecSubs();
		myMockManager.itsMockManagerControl.setReturnValue(false);
		
		myMockManager.itsMockAppleBranchManager.getBusinessUnit();
		myMockManager.itsMockAppleBranchManagerControl
				.setReturnValue(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockAppleBranchManager.getPost();
		myMockManager.itsMockAppleBranchManagerControl
				.setReturnValue(myMockManager.itsMockManager);
		
		// Kent has one membership, AppleBranchManager, which maps to unit AppleBranch and post
		// Manager; that single pairing is why exactly one unit, AppleBranch, is expected.
		myMockManager.itsMockKent.getBusinessUnitPostsBelongTo();
		List list1 = new ArrayList();
		list1.add(myMockManager.itsMockAppleBranchManager);
		myMockManager.itsMockKentControl.setReturnValue(list1);
		
		myMockManager.replayAll();
		
		//分析权限
		PermissionAnalyst stockApproveAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		Assert.assertTrue(stockApproveAnalyst.isConfined());
		
		// The operator is set before getPermittedBusinessUnits because the permitted units come
		// from that operator's memberships.
		stockApproveAnalyst.setOperator(myMockManager.itsMockKent);
		List bizUnits = stockApproveAnalyst.getPermittedBusinessUnits();
		Assert.assertEquals(1, bizUnits.size());
		Assert.assertEquals(myMockManager.itsMockAppleBranch, bizUnits.get(0));
		
		myMockManager.verifyAll();
	}
	
	/**
	 * Mirror of the previous test from the Buyer side: Martin holds the Buyer post through
	 * AppleBranchBuyer, and the same single unit, AppleBranch, is expected.
	 */
	public void testAnalyseRightsOfOneOperationAssignedToMorePostsAgain() {
	
		myMockManager.itsMockStockApprove.isConfined();
		myMockManager.itsMockStockApproveControl.setReturnValue(true);
		myMockManager.itsMockStockApprove.assignedPosts();
		List assignedPosts = new ArrayList();
		assignedPosts.add(myMockManager.itsMockBuyer);
		assignedPosts.add(myMockManager.itsMockManager);
		myMockManager.itsMockStockApproveControl.setReturnValue(assignedPosts);
		
		// Here the flag is recorded as false for the Buyer post, matching the post Martin holds.
		myMockManager.itsMockBuyer.canSuperDominateAllRecSubs();
		myMockManager.itsMockBuyerControl.setReturnValue(false);
		
		myMockManager.itsMockAppleBranchBuyer.getBusinessUnit();
		myMockManager.itsMockAppleBranchBuyerControl
				.setReturnValue(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockAppleBranchBuyer.getPost();
		myMockManager.itsMockAppleBranchBuyerControl
				.setReturnValue(myMockManager.itsMockBuyer);
		
		myMockManager.itsMockMartin.getBusinessUnitPostsBelongTo();
		List list1 = new ArrayList();
		list1.add(myMockManager.itsMockAppleBranchBuyer);
		myMockManager.itsMockMartinControl.setReturnValue(list1);
		
		myMockManager.replayAll();
		
		//分析权限
		PermissionAnalyst analyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
		Assert.assertTrue(analyst.isConfined());
		
		analyst.setOperator(myMockManager.itsMockMartin);
		List bizUnits = analyst.getPermittedBusinessUnits();
		Assert.assertEquals(1, bizUnits.size());
		Assert.assertEquals(myMockManager.itsMockAppleBranch, bizUnits.get(0));
		
		myMockManager.verifyAll();
	}
	
	//测试在一个操作被分配给多个岗位的情况下权限控制的情况
	public void testCheckRightsOfOnePeratironAssignedToMorePosts() {
		// The checker is given a mocked analyst, so this test covers only how the checker uses the
		// analyst's answers, not how those answers are derived.
		PermissionAnalyst mockStockApproveAnalyst = myMockManager.itsMockPermsAnalyst;
		
		//为马丁准备数据期望
		mockStockApproveAnalyst.setOperator(myMockManager.itsMockMartin);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		// Both owner-related answers are false, so the outcome rests on the permitted units
		// recorded next.
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		// Martin's permitted units are just AppleBranch, the same unit later set on the checker,
		// which is what lets isAuthorized return true.
		mockStockApproveAnalyst.getPermittedBusinessUnits();
		List retValue = new ArrayList();
		retValue.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(retValue);
		
		//为肯特准备数据期望
		mockStockApproveAnalyst.setOperator(myMockManager.itsMockKent);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		mockStockApproveAnalyst.getPermittedBusinessUnits();
		retValue = new ArrayList();
		retValue.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(retValue);
		
		//开测试
		myMockManager.replayAll();
		
		PermissionChecker stockApproveChecker = RealPermissionChecker.getInstance(mockStockApproveAnalyst);
		Map appleOrderForm = new HashMap();
		appleOrderForm.put("SequenceNo", "1000");
		appleOrderForm.put("Capital", "200");
		appleOrderForm.put("BusinessUnit", "AppleBranch");
		
		// The unit under check is AppleBranch; both operators list it among their permitted units,
		// so both are expected to pass even though they hold different posts.
		stockApproveChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		Assert.assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockMartin));
		Assert.assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockKent));
		
		myMockManager.verifyAll();
	}
	
	//测试在一个操作被分配给多个岗位的情况下SQL生成机的情况
	public void testComposeSQLForOneOperationAssignedToMorePosts() {
		// Kent's expectations are recorded first because the composer is run for Kent before
		// Martin.
		PermissionAnalyst mockStockApproveAnalyst = myMockManager.itsMockPermsAnalyst;
		
		//为肯特准备数据期望
		mockStockApproveAnalyst.setOperator(myMockManager.itsMockKent);
		mockStockApproveAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		mockStockApproveAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits);
		
		// getLabel supplies the text placed in the SQL. With one unit labelled AppleBranch, the
		// clause becomes (fbizunit in (AppleBranch)), the label appearing unquoted inside the in
		// list.
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		
		//为马丁准备数据期望
		mockStockApproveAnalyst.setOperator(myMockManager.itsMockMartin);
		mockStockApproveAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		mockStockApproveAnalyst.getPermittedBusinessUnits();
		bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits);
		
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		
		//开测试
		myMockManager.replayAll();
		
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(mockStockApproveAnalyst);
		
		//实验肯特
		stockApproveComposer.setOperator(myMockManager.itsMockKent);
		String expectedSQL = "(fbizunit in (AppleBranch))";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		//实验马丁
		stockApproveComposer.setOperator(myMockManager.itsMockMartin);
		expectedSQL = "(fbizunit in (AppleBranch))";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		myMockManager.verifyAll();
	}
}
