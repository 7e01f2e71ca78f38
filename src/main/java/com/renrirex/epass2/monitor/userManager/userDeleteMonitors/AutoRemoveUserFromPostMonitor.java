/*
 * Before a user is deleted, removes the user's operator from every business-unit post it belongs
 * to, then drops cached operator data. The operator comes from the BusinessDomainManager for that
 * user. Each post removes it through removeOperator, then the operator's cache entry is evicted by
 * ID and the operator-to-business-restriction cache is cleared in full. Any exception along the
 * way becomes a UserDeleteException.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.List;

import org.apache.log4j.Logger;

public class AutoRemoveUserFromPostMonitor extends UserDeleteMonitor{

    /**
       * Define a static logger variable so that it references the
       * Logger instance named <code>AutoRemoveUserFromPostMonitor</code>.
       */
      private static Logger ourLogger = Logger.getLogger(AutoRemoveUserFromPostMonitor.class);

    public void queryBeforeDeleting(IUser userWillBeDeled) throws UserDeleteException {

      try{
        if (ourLogger.isDebugEnabled())
                      ourLogger.debug("AutoRemoveUserFromPostMonitor is acting on user :"+
                      userWillBeDeled.getLoginName());
        BusinessDomainManager myBizDomainManager =
              BusinessDomainFactory.getManager();

          // Every later step uses this operator, so a failure here skips both the post removal and
          // the cache eviction.
          Operator operator = myBizDomainManager.getOperator(userWillBeDeled);


          // The list is read once. Removal is asked of each BusinessUnitPost in turn, not done on
          // the list itself.
          List list = operator.getBusinessUnitPostsBelongTo();
          for (int i = 0; i < list.size(); i++)
            {
              BusinessUnitPost buPost = (BusinessUnitPost) list.get(i);
              if (ourLogger.isDebugEnabled())
                      ourLogger.debug("remove user ["+operator.getUsername()+"] from post "+buPost.getPost().getDisplayName()+" of BU "+buPost.getBusinessUnit().getLabel());

              buPost.removeOperator(operator);
            }
                   // The operator cache is keyed by the ID turned into a string; for example, ID
                   // 42 gives the key "42". The restriction cache is cleared whole rather than
                   // entry by entry.
                   CacheUtils.removeCachedObject(
            CacheScaleManager.OPERATOR_CACHE_NAME,
            operator.getID() + "");
          CacheUtils.clearCache(CacheScaleManager.OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME);

      }catch(Exception e){
        // The new exception carries no message or cause, so callers learn only that this step
        // failed.
        throw new UserDeleteException();
      }
    }

    public String getDesc() {
       return "将用户从职位中自动删除";
    }
}
