/*
 * Tests RealPermissionAnalyst without a domination manager, so only an operator's own
 * business-unit posts count. Each test records on TestMockManager's mocks what the Submit
 * operation, the Buyer post and one operator's business-unit posts return. It then replays,
 * queries the analyst, and verifies that each recorded call was made.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.TestMockManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

public class RealPermissionAnalystTest extends TestCase {
   private TestMockManager myMockManager;
   /*
    * @see TestCase#setUp()
    */
   public void setUp() throws Exception {
      super.setUp();
      myMockManager = TestMockManager.getManager();
   }

   /*
    * @see TestCase#tearDown()
    */
   public void tearDown() throws Exception {
      super.tearDown();
   }
      
   public void testAnalyseRightsOfBusinessUnitPostOperator() {
      // Calls made in record mode declare expectations, and each setReturnValue answers the call
      // just before it, once.
      myMockManager.itsMockStockSubmit.isConfined();
      myMockManager.itsMockStockSubmitControl.setReturnValue(true);
      myMockManager.itsMockStockSubmit.assignedPosts();
      List assignedPosts = new ArrayList();
      assignedPosts.add(myMockManager.itsMockBuyer);
      myMockManager.itsMockStockSubmitControl.setReturnValue(assignedPosts);
      myMockManager.itsMockBuyer.canSuperDominateAllRecSubs();
      // Buyer cannot super-dominate, so no sub-units are requested or added.
      myMockManager.itsMockBuyerControl.setReturnValue(false);
      myMockManager.itsMockAppleBranchBuyer.getBusinessUnit();
      myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(myMockManager.itsMockAppleBranch);
      myMockManager.itsMockAppleBranchBuyer.getPost();
      myMockManager.itsMockAppleBranchBuyerControl.setReturnValue(myMockManager.itsMockBuyer);
      myMockManager.itsMockMartin.getBusinessUnitPostsBelongTo();
      List list1 = new ArrayList();
      list1.add(myMockManager.itsMockAppleBranchBuyer);
      // Martin holds only the Buyer post in the Apple branch.
      myMockManager.itsMockMartinControl.setReturnValue(list1);
      
      myMockManager.replayAll();
      
      PermissionAnalyst stockSubmitAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockSubmit);
      Assert.assertTrue(stockSubmitAnalyst.isConfined());
      stockSubmitAnalyst.setOperator(myMockManager.itsMockMartin);
      List bizUnits = stockSubmitAnalyst.getPermittedBusinessUnits();
      Assert.assertNotNull(bizUnits);
      // One own post matching the one assigned post gives exactly that post's unit.
      Assert.assertEquals(1, bizUnits.size());
      Assert.assertEquals(myMockManager.itsMockAppleBranch, bizUnits.get(0));
      
      myMockManager.verifyAll();
   }
   
   /**
    * Same post as the first test, but held in the Banana branch. The permission follows the unit
    * of the operator's own post, so only Banana is returned.
    */
   public void testAnalyseRightsOfSamePostOperatorsInOtherBusinessUnit() {
      myMockManager.itsMockStockSubmit.isConfined();
      myMockManager.itsMockStockSubmitControl.setReturnValue(true);
      myMockManager.itsMockStockSubmit.assignedPosts();
      List assignedPosts = new ArrayList();
      assignedPosts.add(myMockManager.itsMockBuyer);
      myMockManager.itsMockStockSubmitControl.setReturnValue(assignedPosts);
      myMockManager.itsMockBuyer.canSuperDominateAllRecSubs();
      myMockManager.itsMockBuyerControl.setReturnValue(false);
      myMockManager.itsMockBananaBranchBuyer.getBusinessUnit();
      myMockManager.itsMockBananaBranchBuyerControl.setReturnValue(myMockManager.itsMockBananaBranch);
      myMockManager.itsMockBananaBranchBuyer.getPost();
      myMockManager.itsMockBananaBranchBuyerControl.setReturnValue(myMockManager.itsMockBuyer);
      myMockManager.itsMockAndrew.getBusinessUnitPostsBelongTo();
      List list1 = new ArrayList();
      list1.add(myMockManager.itsMockBananaBranchBuyer);
      myMockManager.itsMockAndrewControl.setReturnValue(list1);
      
      myMockManager.replayAll();
      
      PermissionAnalyst stockSubmitAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockSubmit);
      Assert.assertTrue(stockSubmitAnalyst.isConfined());
      stockSubmitAnalyst.setOperator(myMockManager.itsMockAndrew);
      List bizUnits = stockSubmitAnalyst.getPermittedBusinessUnits();
      Assert.assertNotNull(bizUnits);
      Assert.assertEquals(1, bizUnits.size());
      Assert.assertEquals(myMockManager.itsMockBananaBranch, bizUnits.get(0));
      
      myMockManager.verifyAll();
   }
   
   /**
    * An operator with no business-unit posts gets an empty list, not null.
    */
   public void testAnalyseRightsOfNonBusinessUnitPostOperator() {
      myMockManager.itsMockStockSubmit.isConfined();
      myMockManager.itsMockStockSubmitControl.setReturnValue(true);
      myMockManager.itsMockStockSubmit.assignedPosts();
      List assignedPosts = new ArrayList();
      assignedPosts.add(myMockManager.itsMockBuyer);
      myMockManager.itsMockStockSubmitControl.setReturnValue(assignedPosts);
      // Only isConfined, assignedPosts and the operator's posts are expected. With no posts the
      // loop never asks a post for its unit, its post or its sub-units, so recording those calls
      // would make verifyAll fail.
      myMockManager.itsMockKent.getBusinessUnitPostsBelongTo();
      List list1 = new ArrayList();
      myMockManager.itsMockKentControl.setReturnValue(list1);
      
      myMockManager.replayAll();
      
      PermissionAnalyst stockSubmitAnalyst = RealPermissionAnalyst.getInstance(myMockManager.itsMockStockSubmit);
      Assert.assertTrue(stockSubmitAnalyst.isConfined());
      stockSubmitAnalyst.setOperator(myMockManager.itsMockKent);
      List bizUnits = stockSubmitAnalyst.getPermittedBusinessUnits();
      Assert.assertNotNull(bizUnits);
      Assert.assertEquals(0, bizUnits.size());
      
      myMockManager.verifyAll();
   }
}
