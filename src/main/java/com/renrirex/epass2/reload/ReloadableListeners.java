/*
 * Reloads a fixed list of listener classes by name. Each class is found through
 * ClassUtils.forName, and its loadListeners method is then called by reflection, in array order.
 * The first failure stops the whole run with an IllegalStateException.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.file.Reloadable;

import java.lang.reflect.Method;

public class ReloadableListeners implements Reloadable {

    /**
     * Fully qualified class names, called in the order listed. Each class needs a public static
     * loadListeners() with no arguments: getMethod finds public methods only, and invoke(null)
     * passes no instance.
     */
    private String[] myListenerClassNames = new String[]{
        "com.renrirex.epass2.listener.asManager.TopAppSystemCreateListener",
        "com.renrirex.epass2.listener.group.GroupAddAdministratorListener",
        "com.renrirex.epass2.listener.group.GroupAddMemberListener",
        "com.renrirex.epass2.listener.group.GroupRemoveAdministratorListener",
        "com.renrirex.epass2.listener.group.GroupRemoveMemberListener",
        "com.renrirex.epass2.listener.org.OrganizationAddMemberListener",
        "com.renrirex.epass2.listener.org.OrganizationCreatedListener",
        "com.renrirex.epass2.listener.org.OrganizationDeletedListener",
        "com.renrirex.epass2.listener.org.OrganizationMovedListener",
        "com.renrirex.epass2.listener.org.OrganizationRemoveMemberListener",
        "com.renrirex.epass2.listener.org.OrganizationSetIndexListener",
        "com.renrirex.epass2.listener.org.OrganizationSetNameListener",
        "com.renrirex.epass2.listener.permissionsManager.AcceptDelegationListener",
        "com.renrirex.epass2.listener.permissionsManager.AddGroupPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.AddOrgPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.AddUserPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.CancelInheritPermsListener",
        "com.renrirex.epass2.listener.permissionsManager.GrantDeputyPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RejectDelegationListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveAllDeputyPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionFromOwnerListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener",
        "com.renrirex.epass2.listener.permissionsManager.RevokeDelegationListener",
        "com.renrirex.epass2.listener.perms.UserPermissionRemoveListener",
        "com.renrirex.epass2.listener.systemMaintainer.EnableAuthorisingToGroupAdminsListener",
        "com.renrirex.epass2.listener.user.UserCreatedListener",
        "com.renrirex.epass2.listener.user.UserDeletedListener"
    };

    public void reload() {
        // The try wraps the whole loop. The first class that cannot be found, lacks the method or
        // throws from it ends the reload there. Classes earlier in the array stay reloaded and
        // later ones are never called.
        try {
            for (int i = 0; i < myListenerClassNames.length; i++) {
                String className = myListenerClassNames[i];
                Class c = ClassUtils.forName(className);
                Method m = c.getMethod("loadListeners");
                m.invoke(null);
            }
        } catch (Exception ex) {
            // Wrapping in an unchecked exception keeps reload within the Reloadable signature.
            // Only the message text and the exception class are kept; the original exception is
            // not passed as the cause, so its stack trace is lost.
            throw new IllegalStateException("can NOT reload listeners:" + ex.getMessage() + "[" + ex.getClass() + "]");
        }

    }

}
