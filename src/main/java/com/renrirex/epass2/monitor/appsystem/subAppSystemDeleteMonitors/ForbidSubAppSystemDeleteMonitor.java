/*
 * Refuses every sub application system deletion it is asked about by always throwing
 * AppSystemDeleteException. getDesc returns the matching description from the shared
 * EpassStringsManager instance.
 */
package com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;

/**
 * 在删除子应用系统的时候,禁止删除操作.
 */
public class ForbidSubAppSystemDeleteMonitor extends SubAppSystemDeleteMonitor {
    
    /**
     * @throws AppSystemDeleteException 
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.appsystem.IAppSystem)
     */
    public void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException {
        // Throws on every call whatever system is passed, since the argument is never read. No
        // path through this method returns normally.
        throw new AppSystemDeleteException("子应用系统删除操作被禁止");
    }

    /**
     *阻止删除操作
     * @see com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance.getForbidSubAppSystemDelete();
    }

}
