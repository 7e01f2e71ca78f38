/*
 * Before an element is deleted, unbinds it from the business layer: it detaches any operation
 * attached to the element, then revokes every authorization granted on it to user classes. Both
 * steps go through the BusinessDomainManager that BusinessDomainFactory returns. Any exception
 * from them is logged and rethrown as ElementDeleteException, so the caller sees one checked
 * failure type for the whole cleanup.
 */
package com.renrirex.epass2.monitor.resource.elementDeleteMonitors;

import com.renrirex.epass2.appsystem.ElementDeleteException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 取消业务按钮的业务绑定.
 */
public class AutoDetachBusinessElementMonitor extends ElementDeleteMonitor
  {
    /**
     * Receives the element about to be removed. Throwing ElementDeleteException is how this
     * monitor reports that the cleanup did not complete.
     */
    public void queryBeforeDeleting(IElement elementWillBeDeleted)
      throws ElementDeleteException
      {
        if (ourLogger.isInfoEnabled())
          ourLogger.info("Automatically remvoe attached operation when element ["+
            elementWillBeDeleted.getID()+"] is deleted!");

        try
          {
        BusinessDomainManager myBizDomainManager =
          BusinessDomainFactory.getManager();
        BizElementManager bizElemMgr = myBizDomainManager.getBizElementManager();

        // A null result means no operation is attached, so the detach call is skipped.
        Operation opt = bizElemMgr.getAttachedOperation(
          elementWillBeDeleted);
        if (opt!=null)
          {
            if (ourLogger.isInfoEnabled())
              ourLogger.info("No operation attached to element ["+
                elementWillBeDeleted.getID()+"];");
            bizElemMgr.detachElement(elementWillBeDeleted,opt);
          }

        ObjectBizAuthorization auth = myBizDomainManager.getObjectBizAuthFactory().getObjectAuthorization(elementWillBeDeleted);
        List list1 = auth.getAuthorizedUserClasses();
        // The authorized classes are copied into an array before any revoke runs, so the revoke
        // loop walks its own array rather than the list returned by getAuthorizedUserClasses.
        com.renrirex.epass2.biz.UserClass[] userClasses = new com.renrirex.epass2.biz.UserClass[list1.size()];
        for (int i = 0, n = list1.size(); i < n; i++)
        {
           userClasses[i] = (com.renrirex.epass2.biz.UserClass)list1.get(i);
        }
        for (int i = 0; i < userClasses.length; i++)
          {
            // revokeAll is called once per user class, and every grant that class holds on this
            // element is removed.
            auth.revokeAll(userClasses[i]);
          }
          }
        catch (Exception e)
          {
            // Only the message is passed on to ElementDeleteException; the stack trace survives
            // only in this log entry.
            ourLogger.error(e.getMessage(),e);
            throw new ElementDeleteException(e.getMessage());
          }
      }

    public String getDesc()
      {
        return "取消业务按钮的业务绑定";
      }

        /**
         * Define a static logger variable so that it references the
         * Logger instance named <code>AutoDetachBusinessElementMonitor</code>.
         */
        private static Logger ourLogger = Logger.getLogger(AutoDetachBusinessElementMonitor.class);
  }
