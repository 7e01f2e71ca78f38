/*
 * Refuses to delete a user who is still a member of any group. The constructor fetches the group
 * manager once. Each deletion query asks it for the groups containing the user. A non-empty result
 * becomes a UserDeleteException listing the group labels and telling the operator to remove the
 * user from those groups first.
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

public class GroupMemberCanNotBeDeletedMonitor extends UserDeleteMonitor {
    private IGroupManager myGroupManager;

    public GroupMemberCanNotBeDeletedMonitor() {
        myGroupManager = GroupFactory.getManagerInstance();
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator groups = myGroupManager.getUserMemberGroups(userWillBeDeleted);
        // Only emptiness is tested here, and the untouched iterator is then handed whole to
        // catGroupLabels to build the label list.
        if (groups.hasNext()) {
            String labels = CatenateHelper.catGroupLabels(groups);
            String prompt = "用户[" + userWillBeDeleted.getLoginName() + "]" +
                    "是标签为" + labels + "的群组的成员,不能直接删除,请先从群组成员中删除该用户。";
            throw new UserDeleteException(prompt);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getGroupMemberCanNotBeDeletedWhenDeletingUser();
    }

}
