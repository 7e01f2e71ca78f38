/*
 * Works out which business units an operator may act on for one operation. The operator's own
 * business-unit posts are gathered and, when a domination manager was given, widened by their
 * recursively dominating posts. Each such post whose post is assigned to the operation adds its
 * unit, plus all recursive sub-units if that post can super-dominate them. setOperator must be
 * called before getPermittedBusinessUnits, and the operator stays set between calls.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.Post;

import java.util.ArrayList;
import java.util.List;

public class RealPermissionAnalyst implements PermissionAnalyst {
   private Operation myOperation;   
   private Operator myOperator;
   private BuPostDominationManager myManager;
   
   public static RealPermissionAnalyst getInstance(Operation operation, BuPostDominationManager manager) {
      return new RealPermissionAnalyst(operation, manager);
   }
   
   public static RealPermissionAnalyst getInstance(Operation operation) {
      // Without a domination manager, only the operator's own posts are considered.
      return new RealPermissionAnalyst(operation, null);
   }
   
   private RealPermissionAnalyst(Operation operation, BuPostDominationManager manager) {
      myOperation = operation;
      myManager = manager;
   }

   public void setOperator(Operator operator) {
      myOperator = operator;
   }
   
   public boolean isConfined() {
      return myOperation.isConfined();
   }
   
   public List getPermittedBusinessUnits() {
      List ret = new ArrayList();
      // This is read before the operator's posts, so the operation is queried even when the
      // operator has none.
      List assignedPosts = myOperation.assignedPosts();
      List buPosts = getGoverningBuPosts(myOperator);
      for (int i = 0; i < buPosts.size(); i++) {
         BusinessUnitPost buPost = (BusinessUnitPost)buPosts.get(i);
         BusinessUnit bizUnit = buPost.getBusinessUnit();
         Post post = buPost.getPost();
         // Nothing is deduplicated here. A unit reached through two matching posts, or as both a
         // unit and a sub-unit, appears more than once.
         if (assignedPosts.contains(post)) {
            ret.add(bizUnit);
            if (post.canSuperDominateAllRecSubs()) {
               List allSubs = bizUnit.getAllRecSubs();
               for (int subIndex = 0; subIndex < allSubs.size(); subIndex ++) {
                  ret.add(allSubs.get(subIndex));
               }
            }
         }
      }
      return ret;
   }
   
   private List getGoverningBuPosts(Operator operator) {
      List ret = new ArrayList();
      List natives = operator.getBusinessUnitPostsBelongTo();

      if (myManager != null) {
         for (int i = 0; i < natives.size(); i++) {
            BusinessUnitPost buPost = (BusinessUnitPost)natives.get(i);
            // Order is kept: each native post is followed by its dominators. A native post already
            // added as another's dominator is skipped without looking up its own dominators.
            if (! ret.contains(buPost)) {
               ret.add(buPost);
               List temp = myManager.getRecursiveDominatingBuPosts(buPost);
               for (int j = 0; j < temp.size(); j++) {
                  BusinessUnitPost t = (BusinessUnitPost)temp.get(j);
                  if (! ret.contains(t)) ret.add(t);
               }
            }
         }
      } else {
         // The operator's list itself is returned, not a copy.
         ret = natives;
      }
      return ret;
   }
   
   public boolean ownerHasRights() {
      return myOperation.ownerHasRights();
   }
   
   public boolean operatorShouldNotBeOwner() {
      return myOperation.operatorShouldNotBeOwner();
   }
}
