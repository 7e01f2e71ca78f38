/*
 * Before a user is deleted, removes that user as administrator from each group the group manager
 * reports. It then asks the manager again and fails the deletion if any group is still listed. The
 * failure message names the user's login name and joins the remaining group labels with
 * CatenateHelper.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveGroupAdminMonitor extends UserDeleteMonitor{
    private IGroupManager myGroupManager = GroupFactory.getManagerInstance();
    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator groups = myGroupManager.getUserAdminGroups(userWillBeDeleted);
        while(groups.hasNext()){
            IGroup group = (IGroup)groups.next();
            group.removeAdministrator(userWillBeDeleted);
        }
        // A fresh iterator is needed because the first one is exhausted. Any group still returned
        // here kept the user after removeAdministrator.
        groups = myGroupManager.getUserAdminGroups(userWillBeDeleted);
        if (groups.hasNext()){
            String labels = CatenateHelper.catGroupLabels(groups);
            String prompt = "不能自动将用户["+userWillBeDeleted.getLoginName()+ "]" +
                            "从标签为"+ labels + "的群组的管理员中删除," +
                            "请先设法手动从群组中删除该管理员，然后再删除该用户。";
            throw new UserDeleteException(prompt);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveGroupAdminWhenDeletingUser();
    }
}
