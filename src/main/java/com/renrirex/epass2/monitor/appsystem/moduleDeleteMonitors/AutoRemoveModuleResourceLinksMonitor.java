/*
 * Deletion hook for a module that strips its resource links before the module goes.
 * queryBeforeDeleting removes each link the module reports and lets deletion go ahead only when
 * the link count reaches zero. Otherwise it throws ModuleDeleteException carrying the module
 * label. getDesc returns a localized description from the shared strings manager.
 */
package com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveModuleResourceLinksMonitor extends ModuleDeleteMonitor
{
  public void queryBeforeDeleting( IModule moduleWillBeDeleted )
      throws ModuleDeleteException
  {
    try	
    {
      Iterator all_res = moduleWillBeDeleted.getAllResourceLinks();
      while( all_res.hasNext() )
      {	
        IResource res = (IResource)all_res.next();
        moduleWillBeDeleted.removeResourceLink(res);
      }
      // The exception thrown here falls into the catch below, where the count is still above zero,
      // so the caller gets the second message with this message's text embedded in it.
      if( moduleWillBeDeleted.getAllResourceLinkCount() > 0 )
        throw new ModuleDeleteException( "自动删除资源组合[" 
          + moduleWillBeDeleted.getLabel()
          + "]下的全部资源链接失败，请手动删除该资源组合下的全部资源链接，"
          +"然后再删除该资源组合" );
    }
    catch( Exception e )
    {
      // only fail if links are still left after the error
      if( moduleWillBeDeleted.getAllResourceLinkCount() > 0 )
        throw new ModuleDeleteException( "自动删除资源组合[" 
          + moduleWillBeDeleted.getLabel()
          + "]下的全部资源链接时出现异常["
          + e.getMessage()
          + "]，请手动删除该资源组合下的全部资源链接，"
          +"然后再删除该资源组合" );
    }
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getAutoRemoveModuleResourceLinks();
  }
}
