/*
 * Deletion hook that refuses to delete a resource which still has elements, throwing
 * ResourceDeleteException with the resource label when getAllElementCount is above zero. A
 * resource with zero elements passes, and the hook removes nothing itself.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

public class ResourceHasElementsCanNotBeDeletedMonitor
    extends ResourceDeleteMonitor
{
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    if( resourceWillBeDeleted.getAllElementCount() > 0 )
      throw new ResourceDeleteException( "资源["
          + resourceWillBeDeleted.getLabel()
          + "]有元素，不能被删除" );
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getResourceHasElementsCanNotBeDeleted();
  }
}
