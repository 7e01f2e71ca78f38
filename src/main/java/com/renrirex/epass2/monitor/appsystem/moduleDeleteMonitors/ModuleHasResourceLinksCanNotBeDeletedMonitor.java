/*
 * Deletion hook that blocks removal of a module while it still has resource links, throwing
 * ModuleDeleteException with the module label; a module with zero links passes. Unlike the
 * auto-remove monitor, it changes nothing on the module.
 */
package com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor;

public class ModuleHasResourceLinksCanNotBeDeletedMonitor
    extends ModuleDeleteMonitor
{
  public void queryBeforeDeleting( IModule moduleWillBeDeleted )
      throws ModuleDeleteException
  {
    if( moduleWillBeDeleted.getAllResourceLinkCount() > 0 )
      throw new ModuleDeleteException( "资源组合[" 
        + moduleWillBeDeleted.getLabel()
        + "]有资源链接，不能被删除" );
    return;
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getModuleHasResourceLinksCanNotBeDeleted();
  }
}
