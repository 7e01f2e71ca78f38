/*
 * Configures the system's delete and link-add monitors so removals go through and dependent data
 * is cleared instead of blocking the operation. execute first runs init, which fetches the
 * managers from the AuthorizationFactory instance, and then turnOnAllAutoRemoveSwitches. For each
 * monitor class, that method clears its forbid flag, sets its auto-remove or auto-delete flags,
 * and unregisters every third-party monitor currently loaded for that class. All these calls are
 * static, so the settings are not held in this object.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.extend.IExtendAttributeManager;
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
import com.renrirex.epass2.org.IOrganizationManager;

public class TurnOnAllAutoSwitches extends Executable{

	AuthorizationFactory myAuthFac;
	ISystemMaintainer myMaintainer;
	IUserManager myUserMan;
	IGroupManager myGroupMan;
	IOrganizationManager myOrgMan;
	IAppSystemManager myAppSystemMan;
	IExtendAttributeManager myExtAttrManager;
	TypeManagerFactory myTypeMgrFactory;

	/**
	 * Runs before the switch method in execute, so if getting the factory or a manager throws, no
	 * monitor setting has been changed yet.
	 */
	private void init(){
		myAuthFac = AuthorizationFactory.getInstance();
		myMaintainer = myAuthFac.getSystemMaintainer();
		myUserMan = myAuthFac.getUserManager();
		myGroupMan = myAuthFac.getGroupManager();
		myOrgMan = myAuthFac.getOrganizationManager();
		myAppSystemMan = myAuthFac.getAppSystemManager();
		myExtAttrManager = myAuthFac.getExtendAttributeManager();
		myTypeMgrFactory = myAuthFac.getTypeManagerFactory();
	}
	/**
	 * Every block follows the same order: clear the forbid flag, enable the cleanup flags, then
	 * remove the loaded third-party monitors. Element and resource-link-add blocks have no cleanup
	 * flags, so they only clear the forbid flag and remove monitors.
	 */
	private void turnOnAllAutoRemoveSwitches(){
		UserDeleteMonitor.enableForbidUserDelete(false);
		UserDeleteMonitor.enableAutoRemoveGroupAdmin(true);
		UserDeleteMonitor.enableAutoRemoveGroupMember(true);
		UserDeleteMonitor.enableAutoRemoveOrganizationMember(true);
		UserDeleteMonitor.enableAutoRemoveUserDeputyPerms(true);
		UserDeleteMonitor.enableAutoRemoveUserPerms(true);
		// The loop walks the array returned here, one removal call per entry; an empty array means
		// no removal calls for this monitor class.
		UserDeleteMonitor[] user3dmons = UserDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i =0; i < user3dmons.length; i++){
			// Removal is keyed by the runtime class's binary name from getClass().getName(), so a
			// nested monitor class is passed as e.g. "Outer$Inner", and two loaded monitors of the
			// same class pass the same name twice.
			UserDeleteMonitor.remove3dMonitorByClassName(user3dmons[i].getClass().getName());
		}

		// Group deletion has only one cleanup flag, for the group's permissions, besides clearing
		// the forbid flag.
		GroupDeleteMonitor.enableForbidGroupDelete(false);	
		GroupDeleteMonitor.enableAutoRemoveGroupPerms(true);
		GroupDeleteMonitor[] group3dmons = GroupDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i =0; i < group3dmons.length; i++){
			GroupDeleteMonitor.remove3dMonitorByClassName(group3dmons[i].getClass().getName());
		}
		
		// Top-level and sub organizations are configured by separate monitor classes, each given
		// the same four cleanup flags: inner groups, members, permissions and sub-organizations.
		TopOrganizationDeleteMonitor.enableForbidTopOrganizationDelete(false);
		TopOrganizationDeleteMonitor.enableAutoRemoveTopOrganizationInnerGroups(true);
		TopOrganizationDeleteMonitor.enableAutoRemoveTopOrganizationMembers(true);
		TopOrganizationDeleteMonitor.enableAutoRemoveTopOrganizationPerms(true);
		TopOrganizationDeleteMonitor.enableAutoRemoveTopOrganizationSubs(true);
		TopOrganizationDeleteMonitor[] topOrg3dmons = TopOrganizationDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0; i < topOrg3dmons.length; i++){
			TopOrganizationDeleteMonitor.remove3dMonitorByClassName(topOrg3dmons[i].getClass().getName());
		}
		
		SubOrganizationDeleteMonitor.enableForbidSubOrganizationDelete(false);
		SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationInnerGroups(true);
		SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationMembers(true);
		SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationPerms(true);
		SubOrganizationDeleteMonitor.enableAutoRemoveSubOrganizationSubs(true);
		SubOrganizationDeleteMonitor[] subOrg3dmons = SubOrganizationDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0; i < subOrg3dmons.length; i++){	
			SubOrganizationDeleteMonitor.remove3dMonitorByClassName(subOrg3dmons[i].getClass().getName());
		}
		
		// Inner groups of an organization only get member cleanup enabled.
		OrganizationInnerGroupDeleteMonitor.enableForbidOrgInnerGroupDelete(false);
		OrganizationInnerGroupDeleteMonitor.enableAutoRemoveOrgInnerGroupMembers(true);
		OrganizationInnerGroupDeleteMonitor[] orgInnerGroup3dmons = OrganizationInnerGroupDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0; i < orgInnerGroup3dmons.length;i++){
			OrganizationInnerGroupDeleteMonitor.remove3dMonitorByClassName(orgInnerGroup3dmons[i].getClass().getName());
		}
		
		// App systems, like organizations, are split into top-level and sub monitors, each
		// enabling cleanup of modules, resources and sub-systems.
		TopAppSystemDeleteMonitor.enableForbidTopAppSystemDelete(false);
		TopAppSystemDeleteMonitor.enableAutoRemoveTopAppSystemModules(true);
		TopAppSystemDeleteMonitor.enableAutoRemoveTopAppSystemResources(true);
		TopAppSystemDeleteMonitor.enableAutoRemoveTopAppSystemSubs(true);
		TopAppSystemDeleteMonitor[] topAppSystem3dmons = TopAppSystemDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0 ; i < topAppSystem3dmons.length; i++){
			TopAppSystemDeleteMonitor.remove3dMonitorByClassName(topAppSystem3dmons[i].getClass().getName());
		}
		
		SubAppSystemDeleteMonitor.enableForbidSubAppSystemDelete(false);
		SubAppSystemDeleteMonitor.enableAutoRemoveSubAppSystemModules(true);
		SubAppSystemDeleteMonitor.enableAutoRemoveSubAppSystemResources(true);
		SubAppSystemDeleteMonitor.enableAutoRemoveSubAppSystemSubs(true);
		SubAppSystemDeleteMonitor[] subAppSystem3dmons = SubAppSystemDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0;i<subAppSystem3dmons.length;i++){
			SubAppSystemDeleteMonitor.remove3dMonitorByClassName(subAppSystem3dmons[i].getClass().getName());
		}
		
		// Deleting a module enables removal of its resource links; the resource block below
		// handles the same links from the resource side.
		ModuleDeleteMonitor.enableForbidModuleDelete(false);
		ModuleDeleteMonitor.enableAutoRemoveModuleResourceLinks(true);
		ModuleDeleteMonitor[] module3dmons = ModuleDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0;i<module3dmons.length;i++){
			ModuleDeleteMonitor.remove3dMonitorByClassName(module3dmons[i].getClass().getName());
		}
		
		ResourceDeleteMonitor.enableForbidResourceDelete(false);
		ResourceDeleteMonitor.enableAutoRemoveResourceElements(true);
		ResourceDeleteMonitor.enableAutoRemoveResourceLinksFromModule(true);
		ResourceDeleteMonitor[] resource3dmons = ResourceDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0;i<resource3dmons.length; i++){
			ResourceDeleteMonitor.remove3dMonitorByClassName(resource3dmons[i].getClass().getName());
		}
		
		ElementDeleteMonitor.enableForbidElementDelete(false);
		ElementDeleteMonitor[] element3dmons = ElementDeleteMonitor.getAllLoaded3PartyMonitors();
		for(int i=0;i<element3dmons.length;i++){
			ElementDeleteMonitor.remove3dMonitorByClassName(element3dmons[i].getClass().getName());
		}
		
		// This monitor guards adding resource links rather than deleting, so only its forbid flag
		// is cleared.
		ResourceLinkAddMonitor.enableForbidResourceLinkAdd(false);
		ResourceLinkAddMonitor[] resLinkAdd3dmons = ResourceLinkAddMonitor.getAllLoaded3PartyMonitors();
		for(int i=0;i<resLinkAdd3dmons.length;i++){
			ResourceLinkAddMonitor.remove3dMonitorByClassName(resLinkAdd3dmons[i].getClass().getName());
		}
		
		// Extend attributes have three forbid flags, for general, common and custom attribute
		// deletion, all cleared here; auto-delete is then turned on for eight owner kinds, user,
		// group, organization, inner group, app system, resource, element and module, first for
		// common attributes and then for other custom ones.
		ExtendAttributeDeleteMonitor.enableForbidExtendAttributeDelete(false);
		ExtendAttributeDeleteMonitor.enableForbidCommonExtendAttributeDelete(false);
		ExtendAttributeDeleteMonitor.enableAutoDeleteUserExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteGroupExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteOrganizationExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteInnerGroupExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAppSystemExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteResourceExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteElementExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteModuleExtendAttribute(true);
		// Starts the custom-attribute half, which repeats the same eight owner kinds with the
		// AllOther custom variants.
		ExtendAttributeDeleteMonitor.enableForbidCustomExtendAttributeDelete(false);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherUserCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherGroupCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherOrganizationCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherInnerGroupCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherAppSystemCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherResourceCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherElementCustomExtendAttribute(true);
		ExtendAttributeDeleteMonitor.enableAutoDeleteAllOtherModuleCustomExtendAttribute(true);
	}
	/**
	 * Any Exception from either step is printed and rethrown as IllegalStateException whose
	 * message is the class name followed by the message in brackets, e.g.
	 * "java.lang.NullPointerException[null]"; the exception is not set as the cause, so its stack
	 * trace survives only in the printout. Settings made before the failure are not undone.
	 */
	public void execute() {
		try{
			init();
			turnOnAllAutoRemoveSwitches();
		}catch (Exception e){
			e.printStackTrace();
			throw new IllegalStateException(e.getClass().getName() + "[" + e.getMessage() + "]");
		} 
	}
	/**
	 * Runs the whole configuration once on a fresh instance; an IllegalStateException from execute
	 * is not caught here and ends main.
	 */
	public static final void main(String[] args){
		TurnOnAllAutoSwitches exe = new TurnOnAllAutoSwitches();
		exe.execute();
	}
}
