/*
 * Wraps a user id as an operator. The login name is looked up through the user manager on each
 * call. Business-unit posts are found by asking the operator manager for post ids, then resolving
 * each id through the business-unit-post manager. Equality and hashing use only the user id.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.OperatorManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealOperator implements Operator, ICacheable {
   private static final Logger ourLogger = Logger.getLogger(RealOperator.class);
   private IUserManager myUserManager;
   private long         myUserID;
   private OperatorManager   myOperatorManager;
   private BusinessUnitPostManager myBuPostManager;
    
   private static final long serialVersionUID = 7991446340452587797L;
   
   public RealOperator(IUserManager userManager,
                       IUser user,
                       OperatorManager   holderManager,
                       OperationManager  optManager,
                       BusinessUnitPostManager buPostMgr) 
   {
      myUserManager = userManager;
      // Only the id is kept, not the user object, so later lookups go back through the user
      // manager.
      myUserID = user.getID();
      myOperatorManager = holderManager;
      myBuPostManager = buPostMgr;
   }
   
   /*
    * @see ICacheable#getCachedSize()
    */
   public int getCachedSize() {
      // The estimate is one, plus four object references, plus one long, each sized by CacheSizes.
      int size = 1;
      size += 4 * CacheSizes.sizeOfObject();
      size += CacheSizes.sizeOflong();
      return size;
   }
  
   public String getUsername() {
      IUser user;
      try {
         user = myUserManager.getUser(myUserID);
         return user.getLoginName();
      } catch (UserNotFoundException ex) {
         // An id that no longer resolves is treated as impossible and rethrown as an unchecked
         // AssertionError, so callers handle no checked exception.
         throw new AssertionError(ex);
      }
   }
   
   public long getID() {
      return myUserID;
   }
   
   public List getBusinessUnitPostsBelongTo() {
      List ret = new ArrayList();
      // The operator manager is passed this instance and reads its id to load the post ids.
      long[] ids = myOperatorManager.getBusinessUnitPosts(this);
      for (int i = 0; i < ids.length; i++) {
         try {
            ret.add(myBuPostManager.getBusinessUnitPost(ids[i]));
         } catch (Exception ex) {
            ourLogger.error(ex);
         }
      }
      return ret;
   }
   
   public boolean equals(Object obj) {
      if (obj instanceof Operator) {
         Operator temp = (Operator)obj;
         // Any Operator with the same id is equal, whatever its class.
         return this.getID() == temp.getID(); 
      }
      return false;
   }
   
   public int hashCode() {
      // The narrowing cast keeps the low 32 bits, so ids that differ only above them share a hash
      // while equals still tells them apart.
      return (int)myUserID;
   }
}
