/*
 * Empties a sub application system of its resources before it is deleted. queryBeforeDeleting
 * calls deleteResource for every resource the iterator yields, then checks getAllResourceCount. It
 * returns normally at zero and throws AppSystemDeleteException, with the system's label, when
 * resources remain. getDesc reads its description from EpassStringsManager.instance.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

import java.util.Iterator;

/**
 * 在子应用系统删除的时候,自动删除所有该子应用系统所有的资源.
 */
public class AutoRemoveSubAppSystemResourcesMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     * @throws AppSystemDeleteException 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        try {
            Iterator it = subAppSystemWillBeDeleted.getAllResources();
            while(it.hasNext()) {
                subAppSystemWillBeDeleted.deleteResource((IResource)it.next());
            }
            
            // The recount catches resources that survived without an exception. For example, if 2
            // of 5 are still counted after the loop, the deletion is refused with the label in the
            // message.
            if(subAppSystemWillBeDeleted.getAllResourceCount() > 0) {
                throw new AppSystemDeleteException("不能自动删除子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]下的所有资源,请先手动删除子应用系统下的所有资源,然后再删除子应用系统");
            }
        }catch(ResourceException re) {
            // A ResourceException ends the loop early but only becomes AppSystemDeleteException
            // when the count is above zero. If the failing call still left no resources, the
            // method returns normally and the error text is dropped.
            if(subAppSystemWillBeDeleted.getAllResourceCount() > 0) {
                throw new AppSystemDeleteException("自动删除子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]下的资源时出现异常["+re.getMessage()+"],请先手动删除子应用系统下的所有资源,然后再删除子应用系统");
            }
        }
    }

    /**
     *自动删除子应用系统下的资源
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveSubAppSystemResources();
    }

}
