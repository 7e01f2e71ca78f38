/*
 * Before a user is deleted, removes the user from each organization the organization manager lists
 * for them. It then queries again, and if any organization is still listed, it throws
 * UserDeleteException. The message carries the login name and the labels joined by
 * CatenateHelper.catOrganizationLabels.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.MemberNotFoundException;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

public class AutoRemoveOrganizationMemberMonitor extends UserDeleteMonitor {
    private IOrganizationManager myOrganizationManager = OrganizationFactory.getManagerInstance();
    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator orgs = myOrganizationManager.getUserOrganizations(userWillBeDeleted);
        while(orgs.hasNext()){
            // A MemberNotFoundException for one organization is ignored and the loop moves on to
            // the next one. Whether the user really left every organization is decided only by the
            // second query below.
            try{
                IOrganization org = (IOrganization)orgs.next();
                org.removeMember(userWillBeDeleted);
            }catch(MemberNotFoundException ex){
            }
        }
        // For example, if two organizations were listed and one still reports the user here, only
        // that one's label ends up in the message.
        orgs = myOrganizationManager.getUserOrganizations(userWillBeDeleted);
        if (orgs.hasNext()){
            String labels = CatenateHelper.catOrganizationLabels(orgs);
            String prompt = "不能将用户["+userWillBeDeleted.getLoginName()+ "]" +
                            "从标签为"+ labels + "的组织机构中删除," +
                            "请先将用户从组织机构中删除，然后再删除该用户。";
            throw new UserDeleteException(prompt);
        }

    }

    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveOrganizationMemberWhenDeletingUser();
    }
}
