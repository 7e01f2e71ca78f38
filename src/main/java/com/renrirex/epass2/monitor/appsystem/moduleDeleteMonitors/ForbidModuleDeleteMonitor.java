/*
 * Deletion hook that vetoes every module deletion: queryBeforeDeleting throws
 * ModuleDeleteException unconditionally, whatever the module holds, and getDesc returns the
 * localized description from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor;

public class ForbidModuleDeleteMonitor extends ModuleDeleteMonitor
{
  public void queryBeforeDeleting( IModule moduleWillBeDeleted )
      throws ModuleDeleteException
  {
    throw new ModuleDeleteException( "资源组合删除操作被禁止" );
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getForbidModuleDelete();
  }
}
