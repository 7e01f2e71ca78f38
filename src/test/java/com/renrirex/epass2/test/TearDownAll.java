/*
 * Runs the individual teardown executables in a fixed sequence: global permissions, application
 * systems, organizations and groups, then users, type managers and extend modules. When
 * EpassGlobals.getArch() is "server", AO types are also removed before users. After the extend
 * modules, the same setting triggers the clearing of switches, 3d monitors, business data, unit
 * levels and types, dynamic link user sets, restrictions, conditions and SQL fields.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.execute.Executable;

public class TearDownAll extends Executable {
    public TearDownAll() {
    }

    public void tearDown() throws Exception {
	Executable exe = new TearDownGlobalPerms();
        exe.execute();
	exe = new TearDownAppSystems();
        exe.execute();
	exe = new TearDownOrganizations();
        exe.execute();
	exe = new TearDownGroups();
        exe.execute();
	// Each step throws IllegalStateException on failure, so a failed step stops every step after
	// it.
	if ( EpassGlobals.getArch().equals("server")) {
	    exe = new TearDownAOTypes();
	    exe.execute();	
	}
	exe = new TearDownUsers();
        exe.execute();
	exe = new TearDownTypeManagers();
	exe.execute();
	exe = new TearDownExtendModules();
	exe.execute();	   
	if ( EpassGlobals.getArch().equals("server")) {
	    exe = new ResetAllSwitches();
	    exe.execute();
	       
	    exe = new TearDown3dMonitors();
	    exe.execute();	    

	    exe = new TearDownBusiness();
	    exe.execute();	  
	       
	    exe = new TearDownUnitLevel();
	    exe.execute();
	       
	    exe = new TearDownUnitType();
	    exe.execute();
	       
	    exe = new TearDownDynamicLinkUserSet();
	    exe.execute();
	      
	    exe = new TearDownBusinessRestriction();
	    exe.execute();
	       
	    exe = new TearDownCondition();
	    exe.execute();
	       
	    exe = new TearDownSqlField();
	    exe.execute();
	}
    }
    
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
    
    public static void main(String[] args){
	Executable ext = new TearDownAll();
	ext.execute();
    }
}
