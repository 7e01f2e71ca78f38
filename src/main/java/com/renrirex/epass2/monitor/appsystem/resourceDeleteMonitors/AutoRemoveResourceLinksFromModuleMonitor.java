/*
 * Deletion hook for a resource that unlinks it from every module that links it. It asks the shared
 * app-system manager for those modules and calls removeResourceLink on each, ignoring failures,
 * then queries again. Any module still linked blocks deletion with a ResourceDeleteException
 * listing the module labels.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveResourceLinksFromModuleMonitor
    extends ResourceDeleteMonitor
{
  private static IAppSystemManager ourAppSystemManager = 
      AppSystemFactory.getManagerInstance();
  
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    Iterator linkedModules =
        ourAppSystemManager.getResourceModules( resourceWillBeDeleted );
    while( linkedModules.hasNext() )
    {
      // A failure on one module is swallowed so the loop goes on to the rest; the second query
      // below decides the outcome.
      try	
      {
        IModule module = (IModule)linkedModules.next();
        module.removeResourceLink(resourceWillBeDeleted);
      }
      catch (Exception e) {}
    }
    // look again for modules whose links could not be removed
    linkedModules =
        ourAppSystemManager.getResourceModules( resourceWillBeDeleted );
    if( linkedModules.hasNext() )
    {
      // linkedModules is the fresh iterator here, so only modules still linked are named.
      String propMessage = "资源[" 
          + resourceWillBeDeleted.getLabel()
          + "]被链接到标签为"
          + CatenateHelper.catModuleLabels( linkedModules )
          + "的资源组合中的链接不能被自动删除,"
          +"请先从这些资源组合中删除资源链接,"
          +"然后再删除资源";
      throw new ResourceDeleteException( propMessage );
    }
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getAutoRemoveModuleResourceLinks();
  }
}
