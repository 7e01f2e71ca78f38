/*
 * Empties a sub application system of its modules before it is deleted. queryBeforeDeleting
 * deletes each module the system lists, then returns normally only if the module count has reached
 * zero, and otherwise throws AppSystemDeleteException. getDesc takes this monitor's description
 * from the shared EpassStringsManager instance.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

import java.util.Iterator;

/**
 * 
 * 在子应用系统删除的时候,自动删除所有该子应用系统所有的资源组合.
 */
public class AutoRemoveSubAppSystemModulesMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     * @throws AppSystemDeleteException 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        try {
            Iterator it = subAppSystemWillBeDeleted.getAllModules();
            while(it.hasNext()) {
                subAppSystemWillBeDeleted.deleteModule((IModule)it.next());
            }
            
            // The count is read again after the loop, so any module left behind blocks the
            // deletion even when no error was raised. For example, with 3 modules all removed the
            // count is 0 and nothing is thrown.
            if(subAppSystemWillBeDeleted.getAllModuleCount() > 0) {
                throw new AppSystemDeleteException("不能自动删除子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]下的所有资源组合,请先手动删除子应用系统下的所有资源组合,然后再删除该子应用系统");
            }
        }catch(ModuleException me) {
            // A ModuleException stops the loop at the failing module. It is swallowed when no
            // modules remain and reported only if some are still counted.
            if(subAppSystemWillBeDeleted.getAllModuleCount() > 0) {
                throw new AppSystemDeleteException("自动删除子应用系统下的资源组合时出现异常["+me.getMessage()+"],请先手动删除子应用系统下的所有资源组合,然后再删除该子应用系统");
            }
        }
    }

    /**
     * 自动删除子应用系统下的资源组合
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveSubAppSystemModules();
    }

}
