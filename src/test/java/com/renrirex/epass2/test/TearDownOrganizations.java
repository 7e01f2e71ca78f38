/*
 * Deletes every top organization with everything it contains, logging in as admin to get the
 * organization manager. tearDown hands each top organization to emptyOrganization, which clears
 * inner groups, direct members and sub-organizations recursively. The top organization is deleted
 * only after it has been emptied, and TearDownExtraValuesInDB runs afterward.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.Iterator;

public class TearDownOrganizations extends Executable {
    private transient IOrganizationManager myOrgManager;

    public TearDownOrganizations() {
	IAuthenToken token = AuthenticationFactory.getAuthenToken("admin", "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
	myOrgManager = authFac.getOrganizationManager();
    }

    /**
     * Order within one organization: each inner group is emptied of members and then deleted, next
     * direct members are removed, and finally each sub-organization is emptied by a recursive call
     * before being deleted from its parent. For a chain top, A, B, the organization B is emptied
     * and deleted before A is deleted, and A before top.
     */
    private void emptyOrganization(IOrganization org) throws Exception {
	// Delete all inner groups from this organization
	Iterator innerGroups = org.getAllInnerGroups();
	while (innerGroups.hasNext()) {
	    IOrganizationInnerGroup innerGroup = (IOrganizationInnerGroup)innerGroups.next();
	    // Clear all members from inner group
	    Iterator members = innerGroup.getAllMembers();
	    while (members.hasNext()) {
		innerGroup.removeMember((IUser)members.next());
	    }
	    org.deleteInnerGroup(innerGroup);
	}

	// Remove all direct members of this organization
	Iterator members = org.getAllMembers();
	while (members.hasNext()) {
	    IUser member = (IUser)members.next();
	    org.removeMember(member);
	}
	
	// Handle sub organizations
	Iterator sub_orgs = org.getAllSubOrganizations();
	while (sub_orgs.hasNext()) {
	    IOrganization sub_org = (IOrganization)sub_orgs.next();
	    // Empty this organization
	    emptyOrganization(sub_org);
	    // Delete this sub organization from the parent
	    org.deleteSubOrganization(sub_org);
	}
    }

    public void tearDown() throws Exception {
	Iterator all_top_org = myOrgManager.getAllTopOrganizations();
	while (all_top_org.hasNext()) {
	    IOrganization top_org = (IOrganization)all_top_org.next();
	    // Now empty this top-organization
	    emptyOrganization(top_org);

	    // Now delete the top organization itself
	    myOrgManager.deleteTopOrganization(top_org);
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
	Executable ext = new TearDownOrganizations();
	ext.execute();
    }
}
