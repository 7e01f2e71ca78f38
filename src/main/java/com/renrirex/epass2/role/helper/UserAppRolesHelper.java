/*
 * Finds, caches and changes the roles (groups) of one user across the platform scope, keyed by id
 * -1, and each top-level application system scope, keyed by its id. The read methods fill
 * myUserRolesMap on demand through _loadAllUserRoles. That method asks the role manager for every
 * role ID in each scope via _getAllRoles and keeps the groups the user is a member of. The add and
 * remove methods resolve the same role IDs and change membership or administrator status directly,
 * without touching the cached map. All lookups go through the AuthorizationFactory obtained from
 * the operator token at construction.
 */
package com.renrirex.epass2.role.helper;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.role.IAORoleManager;
import com.renrirex.epass2.role.IAppRoleManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 用来帮助获取一个用户所拥有的角色
 * 和用户一起，可以很方便地判断一个用户是否属于一个角色。
 */
public class UserAppRolesHelper {
    private static final Logger ourLogger = Logger.getLogger(UserAppRolesHelper.class);
    private IUser myUser;
    /**
     * Maps each scope id, as a Long, to the list of IGroup roles the user belongs to in that
     * scope; a scope where the user has no role gets no key. Hashtable iteration order is
     * unspecified, so the order of scopes in getAllUserRoles is not fixed.
     */
    private Map myUserRolesMap = new Hashtable();
    
    //内部使用
    private AuthorizationFactory myAuthFactory;
    
    /**
     * 构造一个用户角色帮助对象。
     */
    public UserAppRolesHelper(IUser a_user, IAuthenToken operator_token) {
        myUser = a_user;
        // Every group and role lookup below runs through this factory, which is bound to the
        // operator's token rather than to myUser.
        myAuthFactory = AuthorizationFactory.getInstance(operator_token);
    }
    
    /**
     * 获取一个用户的所有角色，包括所有的系统平台角色以及
     * 所管理的具体应用系统授权范围内的角色。
     */
    public List getAllUserRoles() {
        // An empty map triggers a load, so for a user with no roles in any scope each call queries
        // the role managers again.
        if (myUserRolesMap == null || myUserRolesMap.isEmpty()) {
            _loadAllUserRoles();
        }
        
        // Still empty after loading means no roles anywhere, and a fresh empty list is returned.
        if (myUserRolesMap == null || myUserRolesMap.isEmpty()) {
            return new ArrayList(0);
        }
        
        List all_user_roles = new ArrayList();
        Iterator keys = myUserRolesMap.keySet().iterator();
        while(keys.hasNext()) {
            // Concatenates the per-scope lists into a new list, so changing the result does not
            // alter the cache.
            all_user_roles.addAll((List)myUserRolesMap.get(keys.next()));
        }
        
        return all_user_roles;
    }
    
    /**
     * 获取一个用户关于一个顶级应用系统管理员/系统平台（id=-1）
     * 角色范围内的所有所拥有的角色
     * @param ao_obj_id 顶级应用系统管理员/系额平台（id=-1）ID
     * @return 角色列表，返回的角色列表不会为空，如果没有角
     * 色，会返回一个size为0的list
     */
    public List getUserRoles(long ao_obj_id) {
        if (myUserRolesMap == null || myUserRolesMap.isEmpty()) {
            _loadAllUserRoles();
        }
        
        Long key = new Long(ao_obj_id);
        // Scopes without a key, including ids that are not loaded scopes, yield a new empty list.
        // Otherwise the cached list itself is returned, so a caller that modifies it changes the
        // cache.
        if (!myUserRolesMap.containsKey(key)) {
            return new ArrayList(0);
        } else {
            return (List)myUserRolesMap.get(key);
        }
    }
    
    /**
     * 获取一个用户在一个顶级应用系统管理员/系额平台（id=-1）
     * 角色范围内的所有所拥有的角色，以一个字符串的形式返回
     * @param ao_obj_id 顶级应用系统管理员/系额平台（id=-1）ID
     * @param seperator 各角色名称间的分隔符，如果为空，
     * 那么缺省用','号作为分隔符。
     * @return 以分隔符分开的角色名称列表，如果没有，返回空字串
     */
    public String getUserRoleString(long ao_obj_id, String seperator) {
        List user_roles = getUserRoles(ao_obj_id);
        if (user_roles.size() <= 0) {
            return "";
        }
        
        // A null or blank separator becomes ','; a non-blank one is used as given, untrimmed.
        // Example: roles named admin and audit give "admin,audit" with separator null, and "admin
        // | audit" with " | ".
        if (seperator == null || "".equals(seperator.trim())) {
            seperator = ",";
        }
        
        StringBuffer user_roles_string = new StringBuffer();
        // The first name is written before the loop so the separator only goes between names,
        // never leading or trailing.
        user_roles_string.append(((IGroup)user_roles.get(0)).getName());
        for (int i = 1; i < user_roles.size(); i++) {
            user_roles_string.append(seperator);
            user_roles_string.append(((IGroup)user_roles.get(i)).getName());
        }
        
        return user_roles_string.toString();
    }
    
    /**
     * 将用户加入到一个角色类型范围ID（和系统平台ID是一样）
     * 的所有角色中
     */
    public void addToAllRoles(long ao_obj_id) {
        int ao_type_id = EpassObjects.APP_SYSTEM_TYPE_ID;
        // The id -1 stands for the platform scope, whose role manager is found under the
        // authorization factory type; any other id is treated as an application system.
        if (ao_obj_id == -1l) {
            ao_type_id = EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID;
        }
        
        IAOType aoType = myAuthFactory.getAuthorizationObjectsManager().getAOType(ao_type_id);
        long[] roleIDs = _getAllRoles(aoType, ao_obj_id);
        
        IGroupManager group_manager = myAuthFactory.getGroupManager();
        for (int i = 0; i < roleIDs.length; i++) {
            // Each role is handled on its own: a failure is logged and the loop goes on, so the
            // user may end up in only some of the roles.
            try {
                group_manager.getGroup(roleIDs[i]).addMember(myUser);
            } catch(Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                ourLogger.warn(new StringBuffer().append(ex.getClass().getName()).append(":").append(ex.getMessage()).toString());
            }
        }
    }
    
    /**
     * 将用户从一个角色类型范围ID（和系统平台ID是一样）
     * 的所有角色中删除
     */
    public void removeFromAllRoles(long ao_obj_id) {
        // Same scope selection as addToAllRoles: -1 picks the authorization factory type, any
        // other id the app system type.
        int ao_type_id = EpassObjects.APP_SYSTEM_TYPE_ID;
        if (ao_obj_id == -1l) {
            ao_type_id = EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID;
        }
        
        IAOType aoType = myAuthFactory.getAuthorizationObjectsManager().getAOType(ao_type_id);
        long[] roleIDs = _getAllRoles(aoType, ao_obj_id);
        
        IGroupManager group_manager = myAuthFactory.getGroupManager();
        for (int i = 0; i < roleIDs.length; i++) {
            try {
                // Failures are logged per role and the remaining roles are still processed.
                group_manager.getGroup(roleIDs[i]).removeMember(myUser);
            } catch(Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                ourLogger.warn(new StringBuffer().append(ex.getClass().getName()).append(":").append(ex.getMessage()).toString());
            }
        }
    }
    
    /**
     * 将用户从所有顶级应用系统管理员角色中删除
     */
    public void removeFromAllTopAppRolesAdmin() {
        Iterator it_apps = myAuthFactory.getAppSystemManager().getAllTopAppSystems();
        while (it_apps.hasNext()) {
            IAppSystem topApp = (IAppSystem)it_apps.next();
              
            IAppRoleManager appRoleMgr = myAuthFactory.getRoleManager().getAppRoleManager(topApp);
            // Asking for roles from index 0 up to getRoleCount() fetches the app's whole role list
            // in one page.
            Iterator itRoles = appRoleMgr.getRoles(0,
            		appRoleMgr.getRoleCount());
            while (itRoles.hasNext()) {
            	IGroup role = (IGroup)itRoles.next();
            	// No exception is caught here, so a failure ends the method with earlier apps and
            	// roles already changed.
            	role.removeAdministrator(myUser);
            }
        }       
    }
    
    /**
     * 将用户加入到所有顶级应用系统管理员角色中
     */
    public void addToAllTopAppRolesAdmin() {
        Iterator it_apps = myAuthFactory.getAppSystemManager().getAllTopAppSystems();
        while (it_apps.hasNext()) {
            IAppSystem topApp = (IAppSystem)it_apps.next();
              
            IAppRoleManager appRoleMgr = myAuthFactory.getRoleManager().getAppRoleManager(topApp);
            Iterator itRoles = appRoleMgr.getRoles(0,
            		appRoleMgr.getRoleCount());
            while (itRoles.hasNext()) {
            	IGroup role = (IGroup)itRoles.next();
            	// Every role of every top-level app gets the user as administrator; as in the
            	// removal, exceptions are not caught.
            	role.addAdministrator(myUser);
            }
        }       
    }
    
    /**
     * Clears first so a reload never mixes old and new entries. The platform scope is loaded first
     * under key -1, then each top-level app under its own id using the app system type.
     */
    private void _loadAllUserRoles() {
        myUserRolesMap.clear();
        int ao_type_id = EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID;
        long ao_obj_id = -1l;
        IAOType aoType = myAuthFactory.getAuthorizationObjectsManager().getAOType(ao_type_id);
        _loadFromSingleRoleManager(aoType, ao_obj_id);
        
        ao_type_id = EpassObjects.APP_SYSTEM_TYPE_ID;
        aoType = myAuthFactory.getAuthorizationObjectsManager().getAOType(ao_type_id);
        long[] app_ids = myAuthFactory.getAppSystemManager().getAllTopAppSystemIDs();
        for (int i = 0; i < app_ids.length; i++) {
            ao_obj_id = app_ids[i];
            _loadFromSingleRoleManager(aoType, ao_obj_id);
        }
    }
    
    /**
     * Resolves each role ID to a group and keeps it only if myUser is a member; a lookup or
     * membership check that throws is logged and that role is skipped. The list is stored only
     * when non-empty, which keeps the rule that every key maps to at least one role.
     */
    private void _loadFromSingleRoleManager(IAOType aoType, long ao_obj_id) {
        long[] roleIDs = _getAllRoles(aoType, ao_obj_id);
        List user_roles = new ArrayList();
        IGroupManager group_manager = myAuthFactory.getGroupManager();
        for (int i = 0; i < roleIDs.length; i++) {
            try {
                IGroup group = group_manager.getGroup(roleIDs[i]);
                if (group.isMember(myUser)) {
                    user_roles.add(group);
                }
            } catch(Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                ourLogger.warn(new StringBuffer().append(ex.getClass().getName()).append(":").append(ex.getMessage()).toString());
            }
        }
        
        if (user_roles.size() > 0) {
            myUserRolesMap.put(new Long(ao_obj_id), user_roles);
        }
    }
    
    private long[] _getAllRoles(IAOType aoType, long ao_obj_id) {
        IAORoleManager ao_role_manager = null;
        
        // The type and scope id must belong together, as in the callers: the authorization factory
        // type with -1, or the app system type with an app id.
        ao_role_manager = myAuthFactory.getRoleManager().getAORoleManager(aoType, ao_obj_id);
        return ao_role_manager.getAllRoleIDs();
    }
}  // End of class UserAppRolesHelper
