/*
 * Clears the registered 3d monitors of each monitor type shown, with one static
 * removeAll3dMonitors call per monitor class, grouped as user, group, organization, application
 * system and extension attribute monitors. It runs as an Executable, either on its own from main
 * or from TearDownAll, which invokes it only when the architecture is "server".
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;
import com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;
import com.renrirex.epass2.monitor.module.ResourceLinkAddMonitor;
import com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor;
import com.renrirex.epass2.monitor.org.SubOrganizationCreateMonitor;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

public class TearDown3dMonitors extends Executable {
    public TearDown3dMonitors() {
    }

    /**
     * The calls share no state here and none uses another's result, so their order only matters on
     * failure: the first call that throws stops every removal after it.
     */
    private void tearDown(){
	// 用户监控类型
	UserDeleteMonitor.removeAll3dMonitors();
	
	// 分组监控类型
	GroupDeleteMonitor.removeAll3dMonitors();
	
	// 机构监控类型
	TopOrganizationDeleteMonitor.removeAll3dMonitors();
	SubOrganizationCreateMonitor.removeAll3dMonitors();
	SubOrganizationDeleteMonitor.removeAll3dMonitors();
	OrganizationInnerGroupDeleteMonitor.removeAll3dMonitors();
	
	// 应用系统监控类型
	TopAppSystemDeleteMonitor.removeAll3dMonitors();
	SubAppSystemDeleteMonitor.removeAll3dMonitors();
	ModuleDeleteMonitor.removeAll3dMonitors();
	ResourceDeleteMonitor.removeAll3dMonitors();
	ElementDeleteMonitor.removeAll3dMonitors();
	ResourceLinkAddMonitor.removeAll3dMonitors();
	
	// 扩展属性监控类型
	ExtendAttributeDeleteMonitor.removeAll3dMonitors();   
    }
    
    /**
     * Any exception is printed and then rethrown as an IllegalStateException whose message is the
     * class name followed by the message in brackets, for example java.sql.SQLException[timeout];
     * only that text is carried, not the exception object.
     */
    public void execute(){
	try {
	    tearDown();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
    
    /**
     * Entry point for running this cleanup on its own.
     */
    public static final void main(String[] args){    
	TearDown3dMonitors exe = new TearDown3dMonitors();
        exe.execute();
    }

}
