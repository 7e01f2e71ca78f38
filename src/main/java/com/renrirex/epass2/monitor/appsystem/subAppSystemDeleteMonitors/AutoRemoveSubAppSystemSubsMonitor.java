/*
 * Removes every child sub application system before its parent sub application system is deleted.
 * queryBeforeDeleting deletes each child through the parent's deleteSubAppSystem, then refuses
 * with AppSystemDeleteException if getAllSubAppSystemCount is still positive. getDesc supplies the
 * monitor's description text from EpassStringsManager.instance.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

import java.util.Iterator;

/**
 * 
 * 在删除子应用系统的时候,自动删除该系统下的所有子应用系统.
 */
public class AutoRemoveSubAppSystemSubsMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     *自动删除子应用系统下的所有子应用系统
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveSubAppSystemSubs();
    }
    
    /**
     * @throws AppSystemDeleteException 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        try {
            Iterator it = subAppSystemWillBeDeleted.getAllSubAppSystems();
            while(it.hasNext()) {
                // Only direct children from getAllSubAppSystems are passed to deleteSubAppSystem.
                // Anything below them is left to that call.
                subAppSystemWillBeDeleted.deleteSubAppSystem((IAppSystem)it.next());
            }
                
            // The count is checked after the loop so that children the loop did not remove still
            // block the deletion. With 4 children, 4 successful deletes give 0 and the method
            // returns.
            if(subAppSystemWillBeDeleted.getAllSubAppSystemCount() > 0) {
                throw new AppSystemDeleteException("自动删除子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]下的子应用系统失败，请先手动删除该子应用系统下的全部子应用系统，然后再删除该子应用系统");
            }
        }catch(AppSystemException ae){
            if(subAppSystemWillBeDeleted.getAllSubAppSystemCount() > 0) {
                throw new AppSystemDeleteException("自动删除子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]下的子应用系统时出现异常["+ae.getMessage()+"]，请先手动删除该子应用系统下的全部子应用系统，然后再删除该子应用系统");
            }
        }
    }

}
