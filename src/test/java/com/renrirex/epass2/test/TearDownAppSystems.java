/*
 * Deletes every top application system together with everything beneath it, logging in as admin to
 * obtain the application system manager. For each top system, tearDown first removes its template
 * trees. Then emptyAppSystem recursively strips modules, resources and sub-systems, and only then
 * is the emptied top system deleted. TearDownExtraValuesInDB runs afterward.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownAppSystems extends Executable {
    private transient IAppSystemManager myAppSystemManager;

    public TearDownAppSystems() {
	IAuthenToken token = AuthenticationFactory.getAuthenToken("admin", "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
	myAppSystemManager = authFac.getAppSystemManager();
    }

    /**
     * Works bottom-up within one system: each module loses its resource links before it is
     * deleted, and each resource loses its elements before it is deleted. Since modules are
     * handled first, every module of this system is already gone when resources are deleted.
     * Sub-systems are emptied recursively before their own deletion, so a chain of three nested
     * sub-systems causes three nested calls.
     */
    private void emptyAppSystem(IAppSystem app_system) throws Exception {
	Iterator modules = app_system.getAllModules();
	while (modules.hasNext()) {
	    IModule mod = (IModule)modules.next();
	    
	    // Remove all resource links from this module
	    Iterator res_links = mod.getAllResourceLinks();
	    while (res_links.hasNext()) {
		mod.removeResourceLink((IResource)res_links.next());
	    }
	    
	    app_system.deleteModule(mod);
	}
	
	Iterator resources = app_system.getAllResources();
	while (resources.hasNext()) {
	    IResource res = (IResource)resources.next();
	    
	    // Delete all elements under this resource
	    Iterator elements = res.getAllElements();
	    while (elements.hasNext()) {
		res.deleteElement((IElement)elements.next());
	    }
	    
	    app_system.deleteResource(res);
	}

	Iterator sub_apps = app_system.getAllSubAppSystems();
	while (sub_apps.hasNext()) {
	    IAppSystem sub_app = (IAppSystem)sub_apps.next();
	    
	    // Empty the sub application system
	    emptyAppSystem(sub_app);

	    // Delete the sub-application system
	    app_system.deleteSubAppSystem(sub_app);
	}
    }

    public void tearDown() throws Exception {
	Iterator all_top_as = myAppSystemManager.getAllTopAppSystems();
	while (all_top_as.hasNext()) {
	    IAppSystem top_as = (IAppSystem)all_top_as.next();
	    
	    // Delete all templet trees
	    Iterator trees = top_as.getAllTmplTrees();
	    while (trees.hasNext()) {
		ITmplTree tree = (ITmplTree)trees.next();
		// Common and custom trees are deleted through different methods, so the kind is checked
		// for each tree.
		if (tree.isCommonTmplTree())
		    top_as.deleteCommonTmplTree(tree);
		else
		    top_as.deleteCustomTmplTree(tree);
	    }

	    // Now go through this application system, and delete 
	    // everything that belongs to it
	    emptyAppSystem(top_as);
	    
	    // Now delete this application system
	    myAppSystemManager.deleteTopAppSystem(top_as);
	}
    }

    public void execute(){
	try {
	    tearDown();
	    new TearDownExtraValuesInDB().execute();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
    
    public static void main(String[] args){
	Executable ext = new TearDownAppSystems();
	ext.execute();
    }
}
