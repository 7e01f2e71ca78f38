/*
 * Before a user is deleted, takes the user out of every group where the group manager lists them
 * as a member. A second query then verifies the result. If any group still reports the user, the
 * deletion fails with a message built from the user's login name and the labels of those groups.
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

public class AutoRemoveGroupMemberMonitor extends UserDeleteMonitor{
    private IGroupManager myGroupManager = GroupFactory.getManagerInstance();
    /**
     * The removal loop runs over every reported group before any check is made, so a failure found
     * later leaves earlier removals in place.
     */
    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator groups = myGroupManager.getUserMemberGroups(userWillBeDeleted);
        while(groups.hasNext()){
            IGroup group = (IGroup)groups.next();
            group.removeMember(userWillBeDeleted);
        }
        // Querying again rather than reusing the first iterator is what detects groups where
        // removeMember had no effect.
        groups = myGroupManager.getUserMemberGroups(userWillBeDeleted);
        if (groups.hasNext()){
            String labels = CatenateHelper.catGroupLabels(groups);
            String prompt = "不能将用户["+userWillBeDeleted.getLoginName()+ "]" +
                            "从标签为"+ labels + "的群组的成员中删除," +
                            "请先从群组中删除该成员，然后再删除该用户。";
            throw new UserDeleteException(prompt);
        }

    }

    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveGroupMemberWhenDeletingUser();
    }
}
