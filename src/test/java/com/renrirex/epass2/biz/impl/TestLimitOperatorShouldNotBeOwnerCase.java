/*
 * Tests the rule that an operator must not be the owner, across the permission analyst, the
 * permission checker and the SQL composer. Each test records expected calls on mocks supplied by
 * TestMockManager: a call on a mock, then setReturnValue on its control, gives that call's result.
 * The test then switches the mocks to replay, runs the real implementation, and verifies the
 * recording. Because of this, the recording fixes exactly which mock calls the code under test
 * must make and how often, and an extra or missing call fails the test.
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

public class TestLimitOperatorShouldNotBeOwnerCase extends TestCase {

    public TestLimitOperatorShouldNotBeOwnerCase() {
    }
    
    public void setUp() throws Exception {
        super.setUp();        
        // Each test records into the mocks this manager hands out.
        myMockManager = TestMockManager.getManager();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * 审核库存权限(固定限制：操作者不能是注单者)
     *     StockApprove is confined.
     *     StockApprove has user limit - OperatorShouldNotBeOwner
     * StockApprove权限被指定给买员职位
     * 操作员属于苹果经销商的买员职位
     * 结论：操作员被许可的业务单元只有苹果经销商
     */
    public void testAnalyseOperatorShouldNotBeOwner(){
        myMockManager.itsMockStockApprove.isConfined();
        myMockManager.itsMockStockApproveControl.setReturnValue(true);

        myMockManager.itsMockStockApprove.ownerHasRights();
        myMockManager.itsMockStockApproveControl.setReturnValue(false);

        myMockManager.itsMockStockApprove.operatorShouldNotBeOwner();
        myMockManager.itsMockStockApproveControl.setReturnValue(true);

        // The permission is assigned only to the buyer post, so a business unit can qualify only
        // if it is reached through a buyer post.
        myMockManager.itsMockStockApprove.assignedPosts();
        List assignedPosts = new ArrayList();
        assignedPosts.add(myMockManager.itsMockBuyer);
        myMockManager.itsMockStockApproveControl.setReturnValue(assignedPosts);

        // With canSuperDominateAllRecSubs returning false, the expected result comes from Martin's
        // posts. Martin has a single business-unit post, which links the buyer post to the apple
        // branch.
        myMockManager.itsMockBuyer.canSuperDominateAllRecSubs();
        myMockManager.itsMockBuyerControl.setReturnValue(false);
        myMockManager.itsMockAppleBranchBuyer.getBusinessUnit();
        myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(myMockManager.itsMockAppleBranch);
        myMockManager.itsMockAppleBranchBuyer.getPost();
        myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(myMockManager.itsMockBuyer);
        myMockManager.itsMockMartin.getBusinessUnitPostsBelongTo();
        List list1 = new ArrayList();
        list1.add(myMockManager.itsMockAppleBranchBuyer);
        myMockManager.itsMockMartinControl.setReturnValue(list1);
        
        // From here on, calls on the mocks are matched against the recording instead of being
        // recorded.
        myMockManager.replayAll();
        
        PermissionAnalyst stockApproveAnalyst =
            RealPermissionAnalyst.getInstance(myMockManager.itsMockStockApprove);
        Assert.assertTrue(stockApproveAnalyst.isConfined());
        Assert.assertFalse(stockApproveAnalyst.ownerHasRights());
        Assert.assertTrue(stockApproveAnalyst.operatorShouldNotBeOwner());
        
        stockApproveAnalyst.setOperator(myMockManager.itsMockMartin);
        // Martin's only post maps the buyer post to the apple branch, so exactly one unit, the
        // apple branch, is expected.
        List bizUnits = stockApproveAnalyst.getPermittedBusinessUnits();
        Assert.assertEquals(1, bizUnits.size());
        Assert.assertEquals(myMockManager.itsMockAppleBranch, bizUnits.get(0));

        // This fails if any recorded call, such as getPost or assignedPosts, was never made.
        myMockManager.verifyAll();
    }

    /**
     * The three flags are recorded twice, matching the two isAuthorized calls below. setOperator
     * and getPermittedBusinessUnits are recorded only for Robert, so Martin, as owner, must be
     * refused without reaching that step.
     */
    public void testCheckOperatiorShouldNotBeOwner(){
        myMockManager.itsMockPermsAnalyst.isConfined();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        myMockManager.itsMockPermsAnalyst.ownerHasRights();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
        myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);

        myMockManager.itsMockPermsAnalyst.isConfined();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        myMockManager.itsMockPermsAnalyst.ownerHasRights();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
        myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        
        myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockRobert);
        myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
        List bizUnits = new ArrayList();
        bizUnits.add(myMockManager.itsMockAppleBranch);
        myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits);

        myMockManager.replayAll();
        
        PermissionChecker stockApproveChecker =
            RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
        
        stockApproveChecker.setOwner(myMockManager.itsMockMartin);
        stockApproveChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
        // Martin owns the record, so he is refused even though he acts within the apple branch.
        // Robert is a different user, and the apple branch is among his permitted units, so he is
        // authorized.
        Assert.assertFalse(stockApproveChecker.isAuthorized(myMockManager.itsMockMartin));
        Assert.assertTrue(stockApproveChecker.isAuthorized(myMockManager.itsMockRobert));

        myMockManager.verifyAll();
    }

    /**
     * The expected clause joins an owner exclusion on the operator's username with an in-list of
     * permitted unit labels, so "martin" and the single label "AppleBranch" give the string below.
     */
    public void testComposeSQLForOperatorShouldNotBeOwner(){
        myMockManager.itsMockPermsAnalyst.isConfined();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        myMockManager.itsMockPermsAnalyst.ownerHasRights();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
        myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);

        myMockManager.itsMockMartin.getUsername();
        myMockManager.itsMockMartinControl.setReturnValue("martin");
        myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
        myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
        List bizUnits = new ArrayList();
        bizUnits.add(myMockManager.itsMockAppleBranch);
        myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits);
        myMockManager.itsMockAppleBranch.getLabel();
        myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");

        myMockManager.replayAll();
        
        SQLComposer stockApproveComposer =
            RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
        
        stockApproveComposer.setOperator(myMockManager.itsMockMartin);
        String expectedSQL =
            "(fowner<>'martin' "
          + "and fbizunit in (AppleBranch))";
        Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
        
        myMockManager.verifyAll();
    }

    /**
     * ownerHasRights and operatorShouldNotBeOwner are both true, which conflict, and only these
     * three flags are recorded. So composeSQLClause must raise AssertionError before it asks for
     * the username or the units.
     */
    public void testErrorInComposeSQLWhenOwnerHasRightsConflictWithOperatorShouldNotBeOwner(){
        myMockManager.itsMockPermsAnalyst.isConfined();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        myMockManager.itsMockPermsAnalyst.ownerHasRights();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
        myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
        myMockManager.itsMockPermsAnalystControl.setReturnValue(true);

        myMockManager.replayAll();
        
        SQLComposer stockApproveComposer =
            RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
        
        stockApproveComposer.setOperator(myMockManager.itsMockMartin);
        try {
            stockApproveComposer.composeSQLClause();
            Assert.fail("AssertionError should happen!");
        } catch (AssertionError err) {
        }
        
        myMockManager.verifyAll();
    }

    /**
     * Mock set for every test in this class, filled in setUp.
     */
    private TestMockManager myMockManager;
}
