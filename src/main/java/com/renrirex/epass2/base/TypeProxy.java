/*
 * Wraps an IType and forwards its calls to it, with an authorization gate on the two setters when
 * the proxy was built with permission checking on. Reads pass straight through. setName and
 * setDesc need either the admin or the system-global-set behavior ID, or they throw
 * UnauthorizedException. getTypeManager passes the same token, permissions and flag on to a
 * TypeManagerProxy, so a manager reached from a type is gated the same way.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;

public class TypeProxy implements IType {
    private IType myType;
    private IAuthenToken myToken;
    private Permissions myPerms;
    private Permissions myCurrentPerms;
    private boolean myNeedPermsCheck;

    /**
     * When need_perms_check is false, both permission fields stay null. For that reason setName,
     * setDesc and isAuthorized test the flag before they touch them, and getTypeManager passes the
     * null myPerms on unchanged.
     */
    public TypeProxy(IType type, IAuthenToken token,
                     Permissions perms, boolean need_perms_check) {
        myNeedPermsCheck = need_perms_check;
        myType = type;
        myToken = token;
        if (myNeedPermsCheck) {
            myPerms = perms;
            myCurrentPerms = new Permissions(perms);
        }
    }

    public long getID() {
        return myType.getID();
    }

    public String getName() {
        return myType.getName();
    }

    public void setName(String name) {
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
                myType.setName(name);
            } else {
                throw new UnauthorizedException();
            }
        } else {
            myType.setName(name);
        }
    }

    public String getDesc() {
        return myType.getDesc();
    }

    public void setDesc(String desc) {
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
                myType.setDesc(desc);
            } else {
                throw new UnauthorizedException();
            }
        } else {
            myType.setDesc(desc);
        }
    }

    public ITypeManager getTypeManager() {
        ITypeManager type_manager = myType.getTypeManager();
        return new TypeManagerProxy(type_manager, myToken, myPerms, myNeedPermsCheck);
    }

    public boolean isUnique() {
        return myType.isUnique();
    }

    public boolean isDefault() {
        return myType.isDefault();
    }

    public boolean isSystemDefault() {
        return myType.isSystemDefault();
    }

    /**
     * With checking off, every behavior ID counts as authorized. With it on, the answer comes from
     * the Permissions object built from perms in the constructor.
     */
    public boolean isAuthorized(int behavior_id) {
        if (myNeedPermsCheck) {
            return myCurrentPerms.hasPermission(behavior_id);
        } else {
            return true;
        }
    }
    
    public String toString() {
        return myType.toString();
    }
    
    public int hashCode() {
        return myType.hashCode();
    }

    public boolean equals(Object obj) {
        return myType.equals(obj);
    }
}
