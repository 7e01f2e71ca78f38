/*
 * Runs RealPermissionAnalyst with the fixture's domination manager, so each operator's posts are
 * widened by their dominating posts before being matched against the operation's assigned posts.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.PermissionAnalyst;

import java.util.List;

public class RealPermissionAnalystTestBasic extends BizMockTestCase {
   public RealPermissionAnalystTestBasic(String name) {
      super(name);
   }

   public void testBasicGetter() {

      // All expectations come from the BizMockTestCase fixture; nothing is added before replay.
      replayAll();
      
      PermissionAnalyst myPermsAnalyst = RealPermissionAnalyst.getInstance(mockSubmit, mockBuPostDominationManager);
      myPermsAnalyst.setOperator(mockMartin);
      List list = myPermsAnalyst.getPermittedBusinessUnits();
      // The sizes would also count duplicates, since the analyst does not remove them.
      assertEquals(2, list.size());
      assertTrue(list.contains(mockBananaBranch));
      assertTrue(list.contains(mockAppleBranch));
   
      myPermsAnalyst = RealPermissionAnalyst.getInstance(mockSubmit, mockBuPostDominationManager);
      myPermsAnalyst.setOperator(mockAndrew);
      list = myPermsAnalyst.getPermittedBusinessUnits();
      assertEquals(2, list.size());
      assertTrue(list.contains(mockBananaBranch));
      assertTrue(list.contains(mockAppleBranch));
   
      myPermsAnalyst = RealPermissionAnalyst.getInstance(mockApprove, mockBuPostDominationManager);
      myPermsAnalyst.setOperator(mockBob);
      list = myPermsAnalyst.getPermittedBusinessUnits();
      // For Bob under Approve, only the count is checked.
      assertEquals(3, list.size());

      verifyAll();
   }
}
