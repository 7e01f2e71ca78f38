/*
 * Refuses to let a sub application system be deleted while it still holds modules, and never
 * removes them itself. queryBeforeDeleting checks getAllModuleCount and throws
 * AppSystemDeleteException naming the system when it is positive. getDesc supplies the description
 * text.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

/**
 * 在删除子应用系统的时候,如果具有资源组合的子应用系统不能被删除.
 */
public class SubAppSystemHasModulesCanNotBeDeletedMonitor extends SubAppSystemDeleteMonitor {

    /**
     * @throws AppSystemDeleteException
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        // Any count of 1 or more throws with the label in the message. A count of 0 returns
        // normally and the check passes.
        if (subAppSystemWillBeDeleted.getAllModuleCount() > 0) {
            throw new AppSystemDeleteException("子应用系统[" + subAppSystemWillBeDeleted.getLabel() + "]有资源组合,不能被删除");
        }
    }

    /**
     * 阻止删除操作
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getSubAppSystemHasModulesCanNotBeDeleted();
    }

}
