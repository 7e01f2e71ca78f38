/*
 * Refuses to let a sub application system be deleted while it still holds resources, without
 * deleting any of them. queryBeforeDeleting reads getAllResourceCount and throws
 * AppSystemDeleteException naming the system when it is positive. getDesc supplies the description
 * text.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

/**
 * 
 * 在删除子应用系统的时候,如果具有资源的子应用系统不能被删除.
 */
public class SubAppSystemHasResourcesCanNotBeDeletedMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     * @throws AppSystemDeleteException 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        // The check only reads the count. For example, 3 resources give an exception with the
        // label, while 0 returns normally.
        if(subAppSystemWillBeDeleted.getAllResourceCount() > 0 ) {
            throw new AppSystemDeleteException("子应用系统["+subAppSystemWillBeDeleted.getLabel()+"]有资源,不能被删除");
        }
    }

    /**
     * 阻止删除操作
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getSubAppSystemHasResourcesCanNotBeDeleted();
    }

}
