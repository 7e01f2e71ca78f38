/*
 * Before a user is deleted, clears that user's display template tree selections in each top-level
 * application system. Every tree reported as selected is passed back to selectDisplayTmplTree with
 * false, and nothing is checked afterwards.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveUserDisplayTemplateTreeMonitor extends UserDeleteMonitor{
    private IAppSystemManager myASManager  = com.renrirex.epass2.appsystem.AppSystemFactory.getManagerInstance();

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator all_top_as = myASManager.getAllTopAppSystems();

            while (all_top_as.hasNext()) {
                IAppSystem top_as = (IAppSystem) all_top_as.next();

                Iterator all_display_trees = top_as.getSelectedDisplayTmplTrees(userWillBeDeleted);
                while (all_display_trees.hasNext()) {
                    // The false flag turns off the selection for this user only. No tree is passed
                    // to any delete call.
                    top_as.selectDisplayTmplTree((ITmplTree) all_display_trees.next(),userWillBeDeleted,false);
                }
            }
    }

    public String getDesc() {
        return "自动移除用户的显示模板树设置";
    }
}
