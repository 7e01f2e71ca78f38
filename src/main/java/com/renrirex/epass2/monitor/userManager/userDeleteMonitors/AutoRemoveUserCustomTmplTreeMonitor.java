/*
 * Before a user is deleted, walks every top-level application system and deletes each custom
 * template tree it returns for that user. Nothing is verified afterwards; a run counts as done
 * when every delete call returns normally.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.TmplTreeException;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveUserCustomTmplTreeMonitor extends UserDeleteMonitor{
    private IAppSystemManager myASManager  = com.renrirex.epass2.appsystem.AppSystemFactory.getManagerInstance();

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator all_top_as = myASManager.getAllTopAppSystems();

            while (all_top_as.hasNext()) {
                IAppSystem top_as = (IAppSystem) all_top_as.next();

                // Custom trees are requested per top-level system and per user, so trees of other
                // users are not touched.
                Iterator all_custom_trees = top_as.getAllCustomTmplTrees(userWillBeDeleted);
                while (all_custom_trees.hasNext()) {
                    try{
                        // A TmplTreeException becomes an unchecked IllegalStateException carrying
                        // only its message. It leaves through a method that declares only
                        // UserDeleteException, and trees deleted before it are not restored here.
                        top_as.deleteCustomTmplTree((ITmplTree) all_custom_trees.next());
                    }catch(TmplTreeException ex){
                        throw new IllegalStateException(ex.getMessage());
                    }
                }
            }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveUserCustomTmplTreeWhenDeletingUser();
    }
}
