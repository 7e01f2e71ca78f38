/*
 * Deletion hook that refuses to delete a resource while any module links it. It asks the shared
 * app-system manager, held in a static field, for the modules linking the resource. A non-empty
 * result throws ResourceDeleteException naming them, while an empty one lets deletion proceed.
 * Nothing is unlinked here.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

import java.util.Iterator;

public class ResourceLinkedInModuleCanNotBeDeletedMonitor 
    extends ResourceDeleteMonitor
{
  private static IAppSystemManager ourAppSystemManager = 
      AppSystemFactory.getManagerInstance();
  
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    Iterator linkedModules = 
        ourAppSystemManager.getResourceModules( resourceWillBeDeleted );
    if( linkedModules.hasNext() )
    {
      // hasNext only peeked, so catModuleLabels still receives every linked module.
      String propMessage = "资源[" 
          + resourceWillBeDeleted.getLabel()
          + "]已经被链接到标签为"
          + CatenateHelper.catModuleLabels( linkedModules )
          + "的资源组合中,不能被删除";
      throw new ResourceDeleteException( propMessage );
    }
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getResourceLinkedInModuleCanNotBeDeleted();
  }
}
