/*
 * Refuses to delete a user who still belongs to any organization. The organization manager is
 * fetched once when the monitor is constructed. queryBeforeDeleting asks it for the user's
 * organizations, and if any exist it throws a UserDeleteException. The message carries the user's
 * login name and the organizations' labels, so the operator knows where to remove the user first.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

public class OrganizationMemberCanNotBeDeletedMonitor extends UserDeleteMonitor {
    private IOrganizationManager myOrganizationManager;

    public OrganizationMemberCanNotBeDeletedMonitor() {
        myOrganizationManager = OrganizationFactory.getManagerInstance();
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator orgs = myOrganizationManager.getUserOrganizations(userWillBeDeleted);
        // With no organizations the method returns normally and lets the deletion proceed.
        // Otherwise every organization from the iterator appears in the joined labels.
        if (orgs.hasNext()) {
            String labels = CatenateHelper.catOrganizationLabels(orgs);
            String prompt = "用户[" + userWillBeDeleted.getLoginName() + "]" +
                    "是标签为" + labels + "的组织机构的成员,不能直接删除,请先从组织机构中删除该用户。";
            throw new UserDeleteException(prompt);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getOrganizationMemberCanNotBeDeletedWhenDeletingUser();
    }

}
