/*
 * Refuses to delete a user who administers any group. The group manager is fetched once in the
 * constructor. queryBeforeDeleting asks it for the groups the user administers, and if there is at
 * least one it throws a UserDeleteException. The message lists those groups' labels and asks for
 * the user to be removed from the group admins first.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class GroupAdminCanNotBeDeletedMonitor extends UserDeleteMonitor {
    private IGroupManager myGroupManager;

    public GroupAdminCanNotBeDeletedMonitor() {
        myGroupManager = GroupFactory.getManagerInstance();
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator groups = myGroupManager.getUserAdminGroups(userWillBeDeleted);
        // hasNext does not consume an element, so catGroupLabels still receives every administered
        // group. An empty iterator lets the deletion go ahead.
        if (groups.hasNext()) {
            String labels = CatenateHelper.catGroupLabels(groups);
            String prompt = "用户[" + userWillBeDeleted.getLoginName() + "]" +
                    "是标签为" + labels + "的群组的管理员,不能直接删除,请先从群组管理员中删除该用户。";
            throw new UserDeleteException(prompt);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getGroupAdminCanNotBeDeletedWhenDeletingUser();
    }
}
