/*
 * Decides whether an operator may perform an analysed operation on a given business unit with a
 * given owner. The owner and the unit should be set before isAuthorized, because the owner is
 * compared with equals and the unit is looked up in the permitted list.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.PermissionChecker;

import java.util.List;

public class RealPermissionChecker implements PermissionChecker {
   private BusinessUnit myBusinessUnit;
   private PermissionAnalyst myAnalyst;
   private Operator myOwner;
   
   public static RealPermissionChecker getInstance(PermissionAnalyst analyst) {
      return new RealPermissionChecker(analyst);
   }
   
   private RealPermissionChecker(PermissionAnalyst analyst) {
      myAnalyst = analyst;
   }
   
   public void setOwner(Operator owner) {
      myOwner = owner;
   }
   
   public void setBusinessUnit(BusinessUnit bizUnit) {
      myBusinessUnit = bizUnit;
   }

   public boolean isAuthorized(Operator operator) {
      if (myAnalyst.isConfined()) {
         // Owner rights are checked first, so if both flags are true the owner is still let
         // through.
         if (myAnalyst.ownerHasRights()) {
            if (myOwner.equals(operator)) return true;
         }
         if (myAnalyst.operatorShouldNotBeOwner()) {
            if (myOwner.equals(operator)) return false;
         }
         // This sets the operator on the shared analyst, which keeps it after the call.
         myAnalyst.setOperator(operator);
         List permittedBizUnits = myAnalyst.getPermittedBusinessUnits();
         return permittedBizUnits.contains(myBusinessUnit);
      } else {
         // An unconfined operation ignores business units; excluding the owner is its only
         // restriction.
         if (myAnalyst.operatorShouldNotBeOwner()) {
            return ! myOwner.equals(operator);
         } else {
            return true;
         }
      }
   }
}
