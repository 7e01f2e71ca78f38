/*
 * Wraps another IOrganizationManager and adds permission checks to the operations that change
 * top-level organizations, while lookups, counts and ID queries pass straight through. With
 * checking on, creating, deleting, locking, unlocking, reordering or moving a top-level
 * organization needs AF_ADMIN_B_ID or AF_TOP_ORG_ADMIN_B_ID in the current permissions, or the
 * call throws UnauthorizedException before reaching the wrapped manager. Organizations, inner
 * groups and iterators that come back are wrapped in their own proxy classes, each given the same
 * token, permissions and check flag. Creating a top-level organization also grants the token's
 * user ORG_ADMIN_B_ID on the new organization, whether or not checking is on.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

import java.util.Iterator;

/**
 * 组织机构管理器Proxy类
 */
public class OrganizationManagerProxy implements IOrganizationManager {

    /**
     * Wrapped manager that does the real work; every method ends in a call to it.
     */
    private IOrganizationManager myOrgManager = null;
    /**
     * Token for the acting user; its user ID is looked up when a top-level organization is created
     * and is passed to every proxy this class returns.
     */
    private IAuthenToken myToken = null;
    /**
     * Permissions exactly as passed to the constructor, forwarded to every returned proxy; stays
     * null when checking is off.
     */
    private Permissions myPerms = null;
    /**
     * Separate Permissions built from the constructor argument and used for this class's own
     * checks; stays null when checking is off, so it is only read inside myNeedPermsCheck branches
     * and in isAuthorized.
     */
    private Permissions myCurrentPerms = null;
    //是否需要验证权限
    private boolean myNeedPermsCheck = false;

    /**
     * The token and wrapped manager are always stored, but the permissions only when
     * need_perms_check is true, so passing null perms with checking off leaves both permission
     * fields null without error.
     */
    public OrganizationManagerProxy(IOrganizationManager org_manager,
        IAuthenToken token,
        Permissions perms, boolean need_perms_check) {
        // The flag is set first because the steps below branch on it.
        myNeedPermsCheck = need_perms_check;

        myOrgManager = org_manager;
        myToken = token;

        if (myNeedPermsCheck) {
            myPerms = perms;
            myCurrentPerms = new Permissions(perms);
        }
    }

    /**
     * 创建顶级组织机构
     * @param label 顶级组织机构标识
     * @param name 顶级组织机构名称
     * @param desc 顶级组织机构描述
     * @return 返回创建的顶级组织机构
     */
    public IOrganization createTopOrganization(String label, String name,
        String desc) throws OrganizationAlreadyExistsException {
        // Both branches run the same create-and-grant steps; only the check branch first requires
        // a top-level permission.
        if (myNeedPermsCheck) {
            // Either permission is enough: a caller holding only AF_TOP_ORG_ADMIN_B_ID passes, and
            // one holding neither is refused before anything is created.
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            //根据Token中的userID找到对应的用户,并给该用户这个组织机构的所有权限
            try {
                // The user is fetched before the organization is created, so an unknown user ID
                // raises UserNotFoundException without adding an organization.
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                IOrganization org = myOrgManager.createTopOrganization(label,
                        name, desc);
                // The creator gets ORG_ADMIN_B_ID on the new organization through that
                // organization's permissions manager, so they can administer what they just
                // created.
                org.getPermissionsManager().addUserPermission(user,
                    OrganizationProxy.ORG_ADMIN_B_ID);

                // The caller receives a proxy, not the raw organization, so later operations on it
                // go through the same token and permissions.
                return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                // A missing user becomes UnauthorizedException with the user ID in the message, so
                // callers never see UserNotFoundException from this method.
                throw new UnauthorizedException("user[" + myToken.getUserID() +
                    "] not found, can not finish initial authorization operation");
            }
        } else {
            // With checking off the creator still needs to exist as a user and still receives
            // ORG_ADMIN_B_ID on the new organization.
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                IOrganization org = myOrgManager.createTopOrganization(label,
                        name, desc);
                org.getPermissionsManager().addUserPermission(user,
                    OrganizationProxy.ORG_ADMIN_B_ID);
                return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() +
                    "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * 创建顶级组织机构(可以指定创建组织机构所使用的ID)
     * @param id 顶级组织机构ID
     * @param label 顶级组织机构标识
     * @param name 顶级组织机构名称
     * @param desc 顶级组织机构描述
     * @return 返回创建的顶级组织机构
     */
    public IOrganization createTopOrganization(long id, String label,
        String name, String desc) throws OrganizationAlreadyExistsException {
        // Same steps as the label-only overload; the caller-chosen id is passed through unchanged
        // to the wrapped manager.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            //根据Token中的userID找到对应的用户,并给该用户这个组织机构的所有权限
            try {
                IUser user = UserFactory.getManagerInstance()
                                        .getUser(myToken.getUserID());
                // Creation follows the user lookup, so an unknown user leaves no organization
                // behind.
                IOrganization org = myOrgManager.createTopOrganization(id,
                        label, name, desc);
                org.getPermissionsManager().addUserPermission(user,
                    OrganizationProxy.ORG_ADMIN_B_ID);

                return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                // As in the other overload, a missing user is reported as UnauthorizedException
                // carrying the user ID.
                throw new UnauthorizedException("user[" + myToken.getUserID() +
                    "] not found, can not finish initial authorization operation");
            }
        } else {
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                IOrganization org = myOrgManager.createTopOrganization(id,
                        label, name, desc);
                org.getPermissionsManager().addUserPermission(user,
                    OrganizationProxy.ORG_ADMIN_B_ID);
                return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() +
                    "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * 删除指定的顶级组织机构
     * @param org 顶级组织机构
     */
    public void deleteTopOrganization(IOrganization org)
        throws OrganizationException {
        // Deletion needs the same top-level permission as creation; with checking off the call
        // goes straight to the wrapped manager.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myOrgManager.deleteTopOrganization(org);
        } else {
            myOrgManager.deleteTopOrganization(org);
        }
    }

    /**
     * 锁定指定的顶级组织机构
     * @param org 顶级组织机构
     */
    public void lockTopOrganization(IOrganization org)
        throws OrganizationNotFoundException {
        // Locking is guarded by the same two top-level permissions.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myOrgManager.lockTopOrganization(org);
        } else {
            myOrgManager.lockTopOrganization(org);
        }
    }

    /**
     * 解锁指定的顶级组织机构
     * @param org 顶级组织机构
     */
    public void unlockTopOrganization(IOrganization org)
        throws OrganizationNotFoundException {
        // Unlocking is guarded the same way as locking.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myOrgManager.unlockTopOrganization(org);
        } else {
            myOrgManager.unlockTopOrganization(org);
        }
    }

    /**
     * 系统中顶级组织机构的总数
     *
     * @return 顶级组织机构的总数
     */
    public int getAllTopOrganizationCount() {
        // Counts are returned without any permission check.
        return myOrgManager.getAllTopOrganizationCount();
    }

    /**
    * 得到系统中所有的顶级组织机构
    *
    * @return Iterator对象，该对象中的对象为IOrganization接口的实例
    */
    public Iterator getAllTopOrganizations() {
        // The raw iterator is handed to OrganizationIteratorProxy along with this instance's
        // token, permissions and check flag.
        Iterator it = myOrgManager.getAllTopOrganizations();
        return new OrganizationIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
    * 得到系统中所有顶级组织机构的ID
    *
    * @return 系统中所有顶级组织机构的ID
    */
    public long[] getAllTopOrganizationIDs() {
        // IDs come back as plain longs with no check and no wrapping.
        return myOrgManager.getAllTopOrganizationIDs();
    }

    /**
    * 得到系统中所有顶级组织机构的ID
    *
    * @param start_index 开始搜索的记录索引
    * @param result_num 搜索结果的个数
    *
    * @return 系统中所有顶级组织机构的ID
    */
    public long[] getTopOrganizationIDs(int start_index, int result_num) {
        // start_index and result_num are passed through unchanged; any range handling is left to
        // the wrapped manager.
        return myOrgManager.getTopOrganizationIDs(start_index, result_num);
    }

    /**
     * 得到系统中从指定位置开始的指定个数的结果集(顶级组织机构)
     * @param start_index 起始位置
     * @param result_num 要获得的结果个数
     */
    public Iterator getTopOrganizations(int start_index, int result_num) {
        Iterator it = myOrgManager.getTopOrganizations(start_index, result_num);
        return new OrganizationIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 设置顶级组织机构的索引位置
     * @param org 顶级组织机构
     * @param new_index 新的索引位置
     */
    public void setTopOrganizationIndex(IOrganization org, int new_index)
        throws OrganizationNotFoundException, InvalidNewIndexException {
        // Changing a top-level organization's position needs the same top-level permission as the
        // other changes.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myOrgManager.setTopOrganizationIndex(org, new_index);
        } else {
            myOrgManager.setTopOrganizationIndex(org, new_index);
        }
    }

    /**
     * 重新设置顶级组织机构的父组织机构
     * @param top_org 顶级组织机构
     * @param new_parent 新的父组织机构
     */
    public void moveTopOrganization(IOrganization top_org,
        IOrganization new_parent) throws OrganizationNotFoundException {
        // Moving needs two things when checking is on: a top-level permission here, and admin
        // rights on the destination.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            // ID为1的父组织机构无需额外的权限检查
            if ((new_parent.getID() != EpassObjects.ROOT_ORG_ID) &&
                !new_parent.isAuthorized(OrganizationProxy.ORG_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myOrgManager.moveTopOrganization(top_org, new_parent);
        } else {
            myOrgManager.moveTopOrganization(top_org, new_parent);
        }
    }

    /**
     * 将根据ID从系统中取得的组织机构以代理方式提供给用户使用
     * @param id 组织机构ID
     * @return 返回组织机构
     */
    public IOrganization getOrganization(long id)
        throws OrganizationNotFoundException {
        // Lookup by ID does no permission check; only the returned organization is wrapped.
        IOrganization org = myOrgManager.getOrganization(id);
        return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 将根据标识从系统中取得的组织机构以代理方式提供给用户使用
     * @param label 组织机构标识
     * @return 返回组织机构
     */
    public IOrganization getOrganization(String label)
        throws OrganizationNotFoundException {
        // Lookup by label behaves the same as lookup by ID: no check, wrapped result.
        IOrganization org = myOrgManager.getOrganization(label);
        return new OrganizationProxy(org, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到指定组织机构标识所对应的ID
     * @param label 组织机构标识
     * @return 组织机构ID
     */
    public long getOrganizationID(String label)
        throws OrganizationNotFoundException {
        // Only the ID is returned, so no proxy is needed.
        return myOrgManager.getOrganizationID(label);
    }

    /**
     * 得到指定用户所属的组织机构，返回值为Iterator对象(包含IOrganization接口)
     * @param user 用户
     * @return 该用户所属的组织机构的迭代器
     */
    public Iterator getUserOrganizations(IUser user) {
        // The user's organizations come back through the same iterator proxy as the other
        // organization listings.
        Iterator it = myOrgManager.getUserOrganizations(user);
        return new OrganizationIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到指定用户以指定类型成员身份所在的组织机构
     *
     * @param user 指定的用户
     * @param member_type 成员类型
     *
     * @return 用户以指定身份所在的组织机构(Iterator类型，包含IOrganization接口)
     */
    public Iterator getUserOrganizations(IUser user, IType member_type) {
        Iterator it = myOrgManager.getUserOrganizations(user, member_type);
        return new OrganizationIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 根组织机构名称
     *
     * @return 根组织机构名称
     */
    public String getRootOrgName() {
        return myOrgManager.getRootOrgName();
    }

    /**
     * 根组织机构label
     *
     * @return 根组织机构label
     */
    public String getRootOrgLabel() {
        return myOrgManager.getRootOrgLabel();
    }

    /**
     * 系统中所有的组织机构ID
     *
     * @return 系统中所有的组织机构ID
     */
    public long[] getAllOrganizationIDs() {
        // Two ID-listing methods with near-identical names each delegate to their own matching
        // method on the wrapped manager.
        return myOrgManager.getAllOrganizationIDs();
    }

    /**
     * 系统中所有的组织机构ID
     *
     * @return 系统中所有的组织机构ID
     */
    public long[] getAllOrganizationsID() {
        return myOrgManager.getAllOrganizationsID();
    }

    /**
     * 得到系统中所有的组织机构
     *
     * @return Iterator对象，该对象中的对象为IOrganization接口的实例
     */
    public Iterator getAllOrganizations() {
        Iterator allOrgs = myOrgManager.getAllOrganizations();
        return new OrganizationIteratorProxy(allOrgs, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 系统中组织机构的总数
     *
     * @return 组织机构的总数
     */
    public int getAllOrganizationCount() {
        return myOrgManager.getAllOrganizationCount();
    }

    /**
    * 得到系统中所有的组织机构ID
    *
    * @param start_index 开始搜索的记录索引
    * @param result_num 搜索结果的个数
    *
    * @return 系统中所有组织机构的ID
    */
    public long[] getOrganizationIDs(int start_index, int result_num) {
        return myOrgManager.getOrganizationIDs(start_index, result_num);
    }

    /**
     * 得到系统中从指定位置开始的指定个数的结果集
     * @param start_index 起始位置
     * @param result_num 要获得的结果个数
     */
    public Iterator getOrganizations(int start_index, int result_num) {
        // Paged organizations are wrapped like the full list.
        Iterator it = myOrgManager.getOrganizations(start_index, result_num);
        return new OrganizationIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 通过ID从系统中取得自定义小组
     * @param inner_group_id 自定义小组ID
     * @return 返回自定义小组
     */
    public IOrganizationInnerGroup getInnerGroup(long inner_group_id)
        throws OrganizationInnerGroupNotFoundException {
        IOrganizationInnerGroup inner_group = myOrgManager.getInnerGroup(inner_group_id);
        // Inner groups are wrapped in OrganizationInnerGroupProxy with the same token, permissions
        // and flag.
        return new OrganizationInnerGroupProxy(inner_group, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到指定标识所对应的组织机构自定义小组
     * @param label 标识(name)
     * @return 组织机构自定义小组
     */
    public IOrganizationInnerGroup getInnerGroup(String label)
        throws OrganizationInnerGroupNotFoundException {
        IOrganizationInnerGroup inner_group = myOrgManager.getInnerGroup(label);
        return new OrganizationInnerGroupProxy(inner_group, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到指定组织机构自定义小组标识所对应的ID
     * @param label 组织机构自定义小组标识
     * @return 组织机构自定义小组ID
     */
    public long getInnerGroupID(String label)
        throws OrganizationInnerGroupNotFoundException {
        return myOrgManager.getInnerGroupID(label);
    }

    /**
     * 得到指定用户所属的组织机构自定义小组
     * @param user 用户
     * @return 该用户所属的组织机构自定义小组的迭代器
     */
    public Iterator getUserInnerGroups(IUser user) {
        Iterator it = myOrgManager.getUserInnerGroups(user);
        // Iterators over inner groups use OrganizationInnerGroupIteratorProxy rather than the
        // organization iterator proxy.
        return new OrganizationInnerGroupIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到系统中所有的组织机构自定义小组ID
     *
     * @return 系统中所有的组织机构自定义小组ID
     */
    public long[] getAllInnerGroupIDs() {
        return myOrgManager.getAllInnerGroupIDs();
    }

    /**
     * 得到系统中所有的组织机构自定义小组
     *
     * @return Iterator对象，该对象中的对象为IOrganizationInnerGroup接口的实例
     */
    public Iterator getAllInnerGroups() {
        Iterator it = myOrgManager.getAllInnerGroups();
        return new OrganizationInnerGroupIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 系统中组织机构自定义小组的总数
     *
     * @return 组织机构自定义小组的总数
     */
    public int getAllInnerGroupCount() {
        return myOrgManager.getAllInnerGroupCount();
    }

    /**
    * 得到系统中所有的组织机构自定义小组ID
    *
    * @param start_index 开始搜索的记录索引
    * @param result_num 搜索结果的个数
    *
    * @return 系统中所有组织机构自定义小组的ID
    */
    public long[] getInnerGroupIDs(int start_index, int result_num) {
        return myOrgManager.getInnerGroupIDs(start_index, result_num);
    }

    /**
     * 得到系统中从指定位置开始的指定个数的结果集
     * @param start_index 起始位置
     * @param result_num 要获得的结果个数
     */
    public Iterator getInnerGroups(int start_index, int result_num) {
        Iterator it = myOrgManager.getInnerGroups(start_index, result_num);
        return new OrganizationInnerGroupIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 得到指定用户以指定类型成员身份所在的自定义小组
     *
     * @param user 指定的用户
     * @param member_type 成员类型
     *
     * @return 用户以指定身份所在的组织机构自定义小组
     */
    public Iterator getUserInnerGroups(IUser user, IType member_type) {
        Iterator it = myOrgManager.getUserInnerGroups(user, member_type);
        return new OrganizationInnerGroupIteratorProxy(it, myToken, myPerms,myNeedPermsCheck);
    }

    /**
     * 判断是否拥有指定的行为权限
     *
     * @param behavior_id 行为权限ID
     */
    public boolean isAuthorized(int behavior_id) {
        // With checking off this returns true for any behavior_id, so callers see full rights;
        // with it on, the answer comes from the permissions built in the constructor.
        if (myNeedPermsCheck) {
            return myCurrentPerms.hasPermission(behavior_id);
        } else {
            return true;
        }
    }

    public String toString() {
        // Delegates so that a proxy prints like the manager it wraps.
        return myOrgManager.toString();
    }

    public int hashCode() {
        // Delegating keeps hashCode consistent with equals below: two proxies over the same
        // manager, or a proxy and that manager, give the same hash.
        return myOrgManager.hashCode();
    }

    /**
     * Unwrapping means a proxy equals another proxy over an equal manager and also equals the
     * wrapped manager itself, whatever their tokens or permissions.
     */
    public boolean equals(Object obj) {
        // Another proxy is unwrapped, so the wrapped managers are compared.
        if (obj instanceof OrganizationManagerProxy) {
            obj = ((OrganizationManagerProxy) obj).myOrgManager;
        }
        return myOrgManager.equals(obj);
    }
}
