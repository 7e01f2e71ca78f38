/*
 * Before a top-level app system is deleted, asks the system to delete each of its resources, then
 * vetoes the deletion with AppSystemDeleteException if any resource is still counted. A
 * ResourceException ends the loop at that resource. It becomes a veto only while resources remain,
 * so a failure once the count reaches zero is ignored.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveTopAppSystemResourcesMonitor extends TopAppSystemDeleteMonitor{
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		try{
			Iterator it = topAppSystemWillBeDeleted.getAllResources();
			while(it.hasNext()){
				IResource resource = (IResource)it.next();
				topAppSystemWillBeDeleted.deleteResource(resource);
			}
			// A nonzero count here means some deleteResource call returned without removing its
			// resource.
			if(topAppSystemWillBeDeleted.getAllResourceCount() > 0){
				throw new AppSystemDeleteException("不能自动删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的所有资源,请先手动删除顶级应用系统下的所有资源,然后再删除该顶级应用系统");
			}
		}catch(ResourceException e){
			if(topAppSystemWillBeDeleted.getAllResourceCount() > 0){
				throw new AppSystemDeleteException("自动删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的资源时出现异常["+e.getMessage()+"],请先手动删除顶级应用系统下的所有资源,然后再删除该顶级应用系统");
			}
		}
	}
	public String getDesc(){
		return EpassStringsManager.instance.getAutoRemoveTopAppSystemResources();
	}
}
