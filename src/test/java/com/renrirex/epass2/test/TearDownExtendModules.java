/*
 * Deletes every extension attribute from every extend module, using the extend attribute manager
 * obtained with the admin credentials, then runs TearDownExtraValuesInDB. The modules themselves
 * are kept; only their attributes are deleted.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;

import java.util.Iterator;

public class TearDownExtendModules extends Executable {
    private transient IExtendAttributeManager myExtAttrManager;

    public TearDownExtendModules() {
	IAuthenToken token = AuthenticationFactory.getAuthenToken("admin", "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
	myExtAttrManager = authFac.getExtendAttributeManager();
    }

    /**
     * Each attribute is deleted through its owning module while that module's attribute iterator
     * is still being walked.
     */
    public void tearDown() throws Exception {
	Iterator allExtModules = myExtAttrManager.getAllExtendModules();
	while (allExtModules.hasNext()) {
	    IExtendModule ext_module = (IExtendModule)allExtModules.next();
	    
	    // Delete all extension attributes from the module
	    Iterator extAttrs = ext_module.getAllExtendAttributes();
	    while (extAttrs.hasNext()) {
		ext_module.deleteExtendAttribute((IExtendAttribute)extAttrs.next());
	    }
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
	Executable ext = new TearDownExtendModules();
	ext.execute();
    }
}
