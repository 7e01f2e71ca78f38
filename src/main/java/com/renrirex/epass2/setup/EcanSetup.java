/*
 * Registers a fixed tree of application systems through an AuthorizationFactory: one top entry
 * "ecan", five groups under it ("gm", "ps", "hr", "oa", "sm") and the children of each group, all
 * labelled with strings from the shared STRINGS_MANAGER. main gets a token from the first two
 * command-line arguments, builds the factory from it and hands the factory to setAppSystemUp. Each
 * entry is created from the object its parent's call returned, so a parent always exists before
 * its children. Every create call passes an empty string as its third argument.
 */
package com.renrirex.epass2.setup;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EcanStringsManager;

public class EcanSetup {
	
    /**
     * Creates the whole tree with the factory's app system manager. The variable sub_as is reused:
     * it is reassigned to each new group, and that group's children must be created after this
     * reassignment and before the next one, or they would land under the wrong group.
     */
    public void setAppSystemUp(AuthorizationFactory factory){
    	// One try covers every call, so the first failure stops the rest and entries made before
    	// it stay. The exception is rethrown unchecked, so a caller can tell that registration
    	// did not finish.
    	try{
    	//create and register application system information
    	 IAppSystem top_as = factory.getAppSystemManager().createTopAppSystem("ecan", STRINGS_MANAGER.getEcanInfoPlatform(),"");
    	 //General Manager
    	     IAppSystem sub_as = top_as.createSubAppSystem("gm", STRINGS_MANAGER.getGeneralInfo(),"");
    	 	  		  			         // Child codes repeat their group's code as a prefix, for
    	 	  		  			         // example "gm" plus "bbs" gives "gmbbs"; the objects
    	 	  		  			         // these calls return are not kept, so no child gets
    	 	  		  			         // children of its own here.
    	 	  		  			         sub_as.createSubAppSystem("gmbbs", STRINGS_MANAGER.getBBS(),"");
    	 	  		  			         sub_as.createSubAppSystem("gmforum", STRINGS_MANAGER.getForum(),"");
    	 	                             sub_as.createSubAppSystem("gmnetmeeting", STRINGS_MANAGER.getNetMeeting(),"");
    	 	                             sub_as.createSubAppSystem("gmvote", STRINGS_MANAGER.getVote(),"");
    	 	                             sub_as.createSubAppSystem("gmsoftware", STRINGS_MANAGER.getSoftware(),"");
    	 	  		  			         sub_as.createSubAppSystem("gmnavigation", STRINGS_MANAGER.getNavigation(),"");
    	 	  		  			         sub_as.createSubAppSystem("gmdocument", STRINGS_MANAGER.getDocument(),"");
    	 	  		  			         sub_as.createSubAppSystem("gmsharecard", STRINGS_MANAGER.getShareCard(),"");
    	 	                             sub_as.createSubAppSystem("gmrefinfo", STRINGS_MANAGER.getRefInfo(),"");
    	 	                             sub_as.createSubAppSystem("gmcompanyinfo", STRINGS_MANAGER.getCompanyInfo(),"");
    	 	  		  			         
    	 	  		  //Personal Secretary
    	 	  		  	sub_as = top_as.createSubAppSystem("ps", STRINGS_MANAGER.getPersonalSecretary(),"");
    	 	  		  			         sub_as.createSubAppSystem("psschedule", STRINGS_MANAGER.getSchedule(),"");
    	 	  		  			         sub_as.createSubAppSystem("pstodo", STRINGS_MANAGER.getToDo(),"");
    	 	  		  			         sub_as.createSubAppSystem("psleavewords", STRINGS_MANAGER.getLeaveWords(),"");
    	 	  		  			         sub_as.createSubAppSystem("pscard", STRINGS_MANAGER.getCard(),"");
    	 	  		  			         sub_as.createSubAppSystem("psbriefcase", STRINGS_MANAGER.getBriefcase(),"");
    	 	  		  			         sub_as.createSubAppSystem("psemail", STRINGS_MANAGER.getEmail(),"");
    	 	  		  			         sub_as.createSubAppSystem("psstartup", STRINGS_MANAGER.getStartup(),"");
    	 	  		  			         sub_as.createSubAppSystem("pspersoninfo", STRINGS_MANAGER.getPersonalInfo(),"");
    	 	  		  			         sub_as.createSubAppSystem("pscustom", STRINGS_MANAGER.getCustom(),"");
    	 	  		  			         
    	 	  		  //Human Resource
    	 	  		  	sub_as = top_as.createSubAppSystem("hr", STRINGS_MANAGER.getHumanResource(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrarchives", STRINGS_MANAGER.getArchives(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrcontract", STRINGS_MANAGER.getContract(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrsalary", STRINGS_MANAGER.getSalary(),"");
    	 	  		  			         sub_as.createSubAppSystem("hradjust", STRINGS_MANAGER.getAdjust(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrrecruit", STRINGS_MANAGER.getRecruit(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrperformance", STRINGS_MANAGER.getPerformance(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrvacation", STRINGS_MANAGER.getVacation(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrcheck", STRINGS_MANAGER.getCheck(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrtrain", STRINGS_MANAGER.getTrain(),"");
    	 	  		  			         sub_as.createSubAppSystem("hrleader", STRINGS_MANAGER.getLeader(),"");
    	 	  		  			         
    	 	  		 //Office Automatation
    	 	  		  	sub_as = top_as.createSubAppSystem("oa", STRINGS_MANAGER.getOfficeAutomatation(),"");
    	 	  		  			         sub_as.createSubAppSystem("oafile", STRINGS_MANAGER.getFile(),"");
    	 	  		  			         sub_as.createSubAppSystem("oacar", STRINGS_MANAGER.getCar(),"");
    	 	  		  			         sub_as.createSubAppSystem("oadata", STRINGS_MANAGER.getData(),"");
    	 	  		  			         sub_as.createSubAppSystem("oaequipment", STRINGS_MANAGER.getEquipment(),"");
    	 	  		  			         sub_as.createSubAppSystem("oaofficesup", STRINGS_MANAGER.getOfficesUp(),"");
    	 	  		  			         
    	 	  		  //System Manager
    	 	  		  	sub_as = top_as.createSubAppSystem("sm", STRINGS_MANAGER.getSystemManagement(),"");
    	 	  		  			         sub_as.createSubAppSystem("smepass", STRINGS_MANAGER.getEpass(),"");
    	 	  		  			         sub_as.createSubAppSystem("smsetup", STRINGS_MANAGER.getSetup(),"");
    	 	  		  			         sub_as.createSubAppSystem("smportal", STRINGS_MANAGER.getPortal(),"");
    	 	  		  			         sub_as.createSubAppSystem("smcode", STRINGS_MANAGER.getCode(),"");
    	 	  		  			         sub_as.createSubAppSystem("smworkflow", STRINGS_MANAGER.getWorkflow(),"");    	 	 
    	 	  		// Reached only when all 45 create calls (1 top, 5 groups, 39 children)
    	 	  		// returned without throwing.
    	 	  		System.out.println("succeed in registering ecan office information platform application system!");
    	}catch(Exception e){
    		// The original exception stays as the cause, so its stack trace is kept when main
    		// prints it.
    		throw new RuntimeException(e);
    	}
    }

    /**
     * Set once when the class initializes, before main runs, and supplies every display label
     * passed to the create calls.
     */
    public static final EcanStringsManager STRINGS_MANAGER=EcanStringsManager.getInstance();
    
	/**
	 * Needs at least two arguments; with fewer, reading arg[0] or arg[1] throws
	 * ArrayIndexOutOfBoundsException inside the try, so the run ends with the failure message
	 * rather than escaping main.
	 */
	public static final void main(String[] arg){
		try{			
			IAuthenToken token = AuthenticationFactory.getAuthenToken(arg[0],arg[1]);
			
			// The factory is obtained for this token, and every registration call below goes
			// through it.
			AuthorizationFactory factory = AuthorizationFactory.getInstance(token);
						
			EcanSetup ecan_setup = new EcanSetup();
			
			ecan_setup.setAppSystemUp(factory);
			// Printed only if setAppSystemUp finished, because that method rethrows its
			// failures.
			System.out.println("succeed in setting eCan up!");
		}catch(Exception e){
			e.printStackTrace();
			// Uses print, not println, so this message has no trailing line break; the exception
			// is not rethrown, so main returns normally after a failure.
			System.out.print("eCan set up failed in exception!");
		}
	}
}
