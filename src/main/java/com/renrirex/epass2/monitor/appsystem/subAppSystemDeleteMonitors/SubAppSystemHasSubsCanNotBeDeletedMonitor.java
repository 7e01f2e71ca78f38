/*
 * Refuses to let a sub application system be deleted while it still has child sub application
 * systems, and leaves those children untouched. queryBeforeDeleting reads the child count once and
 * throws AppSystemDeleteException naming the system when it is positive. getDesc supplies the
 * description text from EpassStringsManager.instance.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

/**
 * 
 * 在删除子应用系统的时候,如果具有子应用系统的子应用系统不能被删除.
 */
public class SubAppSystemHasSubsCanNotBeDeletedMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     * @throws AppSystemDeleteException
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        // Only the count is read, so no child is deleted. For example, 2 children lead to the
        // exception below, while 0 lets the method return normally.
        int subsCount = subAppSystemWillBeDeleted.getAllSubAppSystemCount();
        if(subsCount > 0){
            throw new AppSystemDeleteException("子应用系统["+subAppSystemWillBeDeleted
                    .getLabel()+"]有子应用系统，不能被删除。");
        }
    }
    
    /**
     *阻止删除操作 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getSubAppSystemHasSubsCanNotBeDeleted();
    }

}
