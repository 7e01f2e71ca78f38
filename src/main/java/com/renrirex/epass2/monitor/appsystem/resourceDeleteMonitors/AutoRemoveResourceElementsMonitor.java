/*
 * Deletion hook for a resource that clears out what depends on it first. It deletes each of the
 * resource's elements, then revokes all business authorizations granted on the resource for every
 * authorized user class. An ElementException from element deletion is rethrown as
 * ResourceDeleteException. If elements still remain afterwards, deletion is refused as well.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.ElementException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

import java.util.Iterator;
import java.util.List;

public class AutoRemoveResourceElementsMonitor extends ResourceDeleteMonitor
{
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    try	
    {
      Iterator all_elements = resourceWillBeDeleted.getAllElements();
      while( all_elements.hasNext() )
      {
        IElement element = (IElement)all_elements.next();
        resourceWillBeDeleted.deleteElement(element);
      }
  
      // revoke all authorizations granted on the resource
      BusinessDomainManager myBizDomainManager = 
          BusinessDomainFactory.getManager(); 
      ObjectBizAuthorization auth = 
        myBizDomainManager.getObjectBizAuthFactory().
        getObjectAuthorization(resourceWillBeDeleted);
      List list = auth.getAuthorizedUserClasses();
      // Copies the authorized user classes into an array first, so the revoke loop walks this
      // fixed snapshot rather than the list returned by auth.
      UserClass[] userClasses = new UserClass[list.size()];
      for (int i = 0,n = list.size();i < n ;i++) {
        userClasses[i] = (UserClass)list.get(i);
      }
      for (int i = 0; i < userClasses.length; i++) {
        auth.revokeAll(userClasses[i]);
      }
    }
    catch( ElementException e )
    {
      throw new ResourceDeleteException( "删除资源下的元素时出现异常["
        + e.getMessage()
        + "],请先手动删除资源下的所有元素," 
        +"然后在删除资源" );
    }
    // Checked after the try block, so it also runs when the loop finished without an exception but
    // left elements behind.
    if( resourceWillBeDeleted.getAllElementCount() > 0 )
      throw new ResourceDeleteException( "自动删除资源下的元素失败,请先手动删除资源下的所有元素," 
        +"然后在删除资源" );
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getAutoRemoveResourceElements();
  }
}
