/*
 * Deletion hook that vetoes every resource deletion: queryBeforeDeleting throws
 * ResourceDeleteException unconditionally without looking at the resource, and getDesc returns the
 * localized description from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

public class ForbidResourceDeleteMonitor extends ResourceDeleteMonitor
{
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    throw new ResourceDeleteException( "资源删除操作被禁止" );
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getForbidResourceDelete();
  }
}
