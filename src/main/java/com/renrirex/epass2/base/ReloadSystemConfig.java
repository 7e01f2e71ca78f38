/*
 * Tracks, for each of ten named managers, whether it still needs reloading. All flags live in one
 * shared instance, and every flag starts true. Getters read a flag through needReload. Setters
 * never store true; they pass the name to ReloadListener.fire instead, and they store only false,
 * which clears the flag. A consumer therefore reads its flag, reloads, and then calls its setter
 * with false. getAllNeedReloadNames lists every name whose flag is still set.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.listener.base.ReloadListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReloadSystemConfig {
    /**
     * Shared instance used by all callers. The constructor is private, so this is the only
     * instance built here.
     */
    public static ReloadSystemConfig SYSTEM_RELOAD_CONFIG = new ReloadSystemConfig();
    
    /**
     * Each name below is both a key of the flag map and the argument passed to
     * ReloadListener.fire.
     */
    public static final String USER_MANAGER = "UserManager";
    public static final String GROUP_MANAGER = "GroupManager";
    public static final String ORG_MANAGER = "OrgManager";
    public static final String AS_MANAGER = "AppSystemManager";
    public static final String AO_MANAGER = "AOManager";
    public static final String EXT_ATTR_MANAGER = "ExtAttrManager";
    public static final String TYPE_MANAGER_FACTORY = "TypeManagerFactory";
    public static final String PERMS_MANAGER_FACTORY = "PermsManagerFactory";
    public static final String SYSTEM_MAINTAINER = "SystemMaintainer";
    public static final String DYNAMIC_LINK_USER_SET_MANAGER = "DynamicLinkUserSetManager";
    
    /**
     * Maps each name to a Boolean flag. Hashtable synchronizes each get and put. Every put uses
     * one of the ten constants, so those are the only keys.
     */
    private Map myNeedLoadMap = new Hashtable();
    
    /**
     * Every flag starts true, so the first getter call for each manager reports that a load is
     * needed. For example, getNeedReloadSystemMaintainer() returns true until something sets that
     * flag to false.
     */
    private ReloadSystemConfig() {
        myNeedLoadMap.put(USER_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(GROUP_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(ORG_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(AS_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(AO_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(EXT_ATTR_MANAGER, Boolean.TRUE);
        myNeedLoadMap.put(TYPE_MANAGER_FACTORY, Boolean.TRUE);
        myNeedLoadMap.put(PERMS_MANAGER_FACTORY, Boolean.TRUE);
        myNeedLoadMap.put(SYSTEM_MAINTAINER, Boolean.TRUE);
        myNeedLoadMap.put(DYNAMIC_LINK_USER_SET_MANAGER, Boolean.TRUE);
    }
    
    public boolean getNeedReloadUserManager() {
        return needReload(USER_MANAGER);
    }
    
    /**
     * Passing true leaves the map untouched and sends the name to ReloadListener.fire, so the flag
     * reads true only if that path sets it. Passing false clears the flag directly. Every setter
     * below follows the same pattern.
     */
    public void setNeedReloadUserManager(boolean need) {
        if (need) {
            ReloadListener.fire(USER_MANAGER);
        } else {
            myNeedLoadMap.put(USER_MANAGER, need);
        }
    }
    
    public boolean getNeedReloadGroupManager() {
        return needReload(GROUP_MANAGER);
    }
    
    public void setNeedReloadGroupManager(boolean need) {
        if (need) {
            ReloadListener.fire(GROUP_MANAGER);
        } else {
            myNeedLoadMap.put(GROUP_MANAGER, need);
        }
    }
    
    public boolean getNeedReloadOrgManager() {
        return needReload(ORG_MANAGER);
    }
    
    public void setNeedReloadOrgManager(boolean need) {
        if (need) {
            ReloadListener.fire(ORG_MANAGER);
        } else {
           myNeedLoadMap.put(ORG_MANAGER, need);
        }
    }

    public boolean getNeedReloadAppSystemManager() {
        return needReload(AS_MANAGER);
    }
    
    public void setNeedReloadAppSystemManager(boolean need) {
        if (need) {
            ReloadListener.fire(AS_MANAGER);
        } else {
            myNeedLoadMap.put(AS_MANAGER, need);
        }
    }
    
    public boolean getNeedReloadAuthorizationObjectManager() {
        return needReload(AO_MANAGER);
    }
    
    public void setNeedReloadAuthorizationObjectManager(boolean need) {
        if (need) {
            ReloadListener.fire(AO_MANAGER);
        } else {
            myNeedLoadMap.put(AO_MANAGER, need);
        }
    }
    
    public boolean getNeedReloadExtAttrManager() {
        return needReload(EXT_ATTR_MANAGER);
    }
    
    public void setNeedReloadExtAttrManager(boolean need) {
        if (need) {
            ReloadListener.fire(EXT_ATTR_MANAGER);
        } else {
            myNeedLoadMap.put(EXT_ATTR_MANAGER, need);
        }
    }
    
    public boolean getNeedReloadTypeManagerFactory() {
        return needReload(TYPE_MANAGER_FACTORY);
    }
    
    public void setNeedReloadTypeManagerFactory(boolean need) {
        if (need) {
            ReloadListener.fire(TYPE_MANAGER_FACTORY);
        } else {
            myNeedLoadMap.put(TYPE_MANAGER_FACTORY, need);
        }
    }
    
    public boolean getNeedReloadPermsManagerFactory() {
        return needReload(PERMS_MANAGER_FACTORY);
    }
    
    public void setNeedReloadPermsManagerFactory(boolean need) {
        if (need) {
            ReloadListener.fire(PERMS_MANAGER_FACTORY);
        } else {
            myNeedLoadMap.put(PERMS_MANAGER_FACTORY, need);
        }
    }
    
    public boolean getNeedReloadSystemMaintainer() {
        return needReload(SYSTEM_MAINTAINER);
    }
    
    public void setNeedReloadSystemMaintainer(boolean need) {
        if (need) {
            ReloadListener.fire(SYSTEM_MAINTAINER);
        } else {
            myNeedLoadMap.put(SYSTEM_MAINTAINER, need);
        }
    }
    
    public boolean getNeedReloadDynamicLinkUserSetManager() {
    	return needReload(DYNAMIC_LINK_USER_SET_MANAGER);
    }
    
	public void setNeedReloadDynamicLinkUserSetManager(boolean need) {
		if (need) {
			ReloadListener.fire(DYNAMIC_LINK_USER_SET_MANAGER);
		} else {
			myNeedLoadMap.put(DYNAMIC_LINK_USER_SET_MANAGER, need);
		}
	}
    
    /**
     * Applies one value to all ten names in the listed order. True fires ten listener events;
     * false clears every flag.
     */
    public void setNeedReloadAll(boolean need) {
        setNeedReloadUserManager(need);
        setNeedReloadGroupManager(need);
        setNeedReloadOrgManager(need);
        setNeedReloadAppSystemManager(need);
        setNeedReloadAuthorizationObjectManager(need);
        setNeedReloadExtAttrManager(need);
        setNeedReloadTypeManagerFactory(need);
        setNeedReloadPermsManagerFactory(need);
        setNeedReloadSystemMaintainer(need);
        setNeedReloadDynamicLinkUserSetManager(need);
    }
    
    /**
     * Returns a new list of the names whose flag is true. The list follows Hashtable key order,
     * not the order of the constants. An empty list means nothing is pending.
     */
    public List getAllNeedReloadNames() {
        List result = new ArrayList();
        
        Iterator key_set = myNeedLoadMap.keySet().iterator();
        while (key_set.hasNext()) {
            String key = (String)key_set.next();
            // The map only ever holds Boolean.TRUE or an autoboxed false, so every value is a
            // non-null Boolean and unboxing it cannot fail.
            Boolean need = (Boolean)myNeedLoadMap.get(key);
            if (need.booleanValue()) {
                result.add(key);
            }
        }
        return result;
    }
    
    /**
     * Returns false for a name that is not in the map, such as a misspelled key, instead of
     * failing on a null.
     */
    private boolean needReload(String name) {
        Boolean need = (Boolean)myNeedLoadMap.get(name);
        if (need != null) return need.booleanValue();
        
        return false;
    }
}
