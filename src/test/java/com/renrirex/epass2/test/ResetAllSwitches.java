/*
 * An Executable that sets each delete-forbid or add-forbid switch on several monitors to true and
 * then to false, so every switch it touches ends in the false state. It has a public no-argument
 * constructor, so it can be named in a SetUp or TearDown ClassName of the performance config. It
 * can also be run on its own through main.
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
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

/**
 * 复位系统各项检查和处理的开关：每个开关先打开再关闭。
 *
 */
public class ResetAllSwitches extends Executable {

	/**
	 * Constructor for ResetAllSwitches.
	 */
	public ResetAllSwitches() {
		super();
	}

	/**
	 * Each pair of calls is ordered true and then false; the final false is the state each switch
	 * is left in.
	 */
	private void resetAllSwitches() {
		// 用户
		UserDeleteMonitor.enableForbidUserDelete(true);
		UserDeleteMonitor.enableForbidUserDelete(false);

		// 用户组
		GroupDeleteMonitor.enableForbidGroupDelete(true);
		GroupDeleteMonitor.enableForbidGroupDelete(false);

		// 业务组织
		TopOrganizationDeleteMonitor.enableForbidTopOrganizationDelete(true);
		TopOrganizationDeleteMonitor.enableForbidTopOrganizationDelete(false);
		SubOrganizationDeleteMonitor.enableForbidSubOrganizationDelete(true);
		SubOrganizationDeleteMonitor.enableForbidSubOrganizationDelete(false);
		OrganizationInnerGroupDeleteMonitor.enableForbidOrgInnerGroupDelete(true);
		OrganizationInnerGroupDeleteMonitor.enableForbidOrgInnerGroupDelete(false);

		// 应用系统
		TopAppSystemDeleteMonitor.enableForbidTopAppSystemDelete(true);
		TopAppSystemDeleteMonitor.enableForbidTopAppSystemDelete(false);
		SubAppSystemDeleteMonitor.enableForbidSubAppSystemDelete(true);
		SubAppSystemDeleteMonitor.enableForbidSubAppSystemDelete(false);

		// 其他
		ModuleDeleteMonitor.enableForbidModuleDelete(true);
		ModuleDeleteMonitor.enableForbidModuleDelete(false);
		ResourceDeleteMonitor.enableForbidResourceDelete(true);
		ResourceDeleteMonitor.enableForbidResourceDelete(false);
		ElementDeleteMonitor.enableForbidElementDelete(true);
		ElementDeleteMonitor.enableForbidElementDelete(false);
		ResourceLinkAddMonitor.enableForbidResourceLinkAdd(true);
		ResourceLinkAddMonitor.enableForbidResourceLinkAdd(false);
		ExtendAttributeDeleteMonitor.enableForbidExtendAttributeDelete(true);
		ExtendAttributeDeleteMonitor.enableForbidExtendAttributeDelete(false);
	}
	
    /**
     * Any exception from the resets is printed and then turned into an IllegalStateException. Only
     * the original class name and message are kept, not the exception as the cause.
     */
    public void execute() {
		try {
			resetAllSwitches();
		} catch(Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e.getClass().getName()+"["+e.getMessage()+"]");
		}
    }

	/**
	 * Runs the reset directly; a failure ends with the IllegalStateException from execute.
	 */
	public static final void main(String[] args) {
		ResetAllSwitches exe = new ResetAllSwitches();
		exe.execute();
	}
}
