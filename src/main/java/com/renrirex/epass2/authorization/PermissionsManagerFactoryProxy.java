/*
 * Wraps another PermissionsManagerFactory so that every manager or iterator it hands out is itself
 * wrapped with the caller's token, a permissions object and a check flag. Each lookup and creation
 * call delegates to the wrapped factory and puts the result in a PermissionsManagerProxy. Each
 * query puts the returned iterator in a PermissionsManagerIteratorProxy, whose elements become
 * PermissionsManagerProxy instances as they are read. The token, permissions and flag are fixed at
 * construction and shared by every wrapper this proxy returns, and the shown methods leave any
 * permission checking to those wrappers.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 * Access controlled proxy for a PermissionsManagerFactory.
 */
public class PermissionsManagerFactoryProxy extends PermissionsManagerFactory
{
    /**
     * The delegate that does the real work; every method of this class forwards to it.
     */
    private PermissionsManagerFactory myPermsManagerFactory;

    /**
     * Passed unchanged to every wrapper this proxy creates.
     */
    private IAuthenToken m_token;
    /**
     * Null when the flag is false, because the constructor builds it only for a permission check;
     * wrappers then receive null permissions together with a false flag.
     */
    private Permissions m_current_perms;
    private boolean m_need_perms_check;

    public PermissionsManagerFactoryProxy(
        PermissionsManagerFactory perms_manager_factory,
        IAuthenToken token,
        Permissions perms,
        boolean need_perms_check)
    {
        // Assigned before the permissions object because the constructor reads it to decide
        // whether that object is built at all.
        m_need_perms_check = need_perms_check;

        myPermsManagerFactory = perms_manager_factory;
        m_token = token;
        
        //当需要权限检查时才实例化权限缓存对象
        if( m_need_perms_check )
            m_current_perms = new Permissions(perms);
    }

    /**
     * Get a persisted PermissionsManager given an object type id and an object id.
     */
    public IPermissionsManager getPermsManager(int object_type_id, long object_id)
        throws PermissionsManagerNotFoundException
    {
        // A PermissionsManagerNotFoundException from the delegate propagates as is and no wrapper
        // is created; a found manager is returned only inside a PermissionsManagerProxy, so
        // callers of this method never hold the delegate's object directly.
        return new PermissionsManagerProxy(
            myPermsManagerFactory.getPermsManager(object_type_id, object_id),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get a persisted PermissionsManager given an object type id and an external object id.
     */
    public IPermissionsManager getPermsManager(int object_type_id, String object_id)
        throws PermissionsManagerNotFoundException
    {
        return new PermissionsManagerProxy(
            myPermsManagerFactory.getPermsManager(object_type_id, object_id),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get a persisted PermissionsManager given an aclid.
     */
    public IPermissionsManager getPermsManager(long self_aclid)
        throws PermissionsManagerNotFoundException
    {
        return new PermissionsManagerProxy(
            myPermsManagerFactory.getPermsManager(self_aclid),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Create a new PermissionsManager instance.
     */
    public IPermissionsManager createPermsManager(int object_type_id, String object_id, String desc)
        throws PermissionsManagerAlreadyExistsException
    {
        // Same pattern as the lookups: a PermissionsManagerAlreadyExistsException from the
        // delegate reaches the caller directly, otherwise the new manager comes back wrapped with
        // this proxy's token, permissions and flag.
        return new PermissionsManagerProxy(
            myPermsManagerFactory.createPermsManager(object_type_id, object_id, desc),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Create a new PermissionsManager instance.
     */
    public IPermissionsManager createPermsManager(
        long self_aclid, int object_type_id, String object_id, String desc)
        throws PermissionsManagerAlreadyExistsException
    {
        return new PermissionsManagerProxy(
            myPermsManagerFactory.createPermsManager(self_aclid, object_type_id, object_id, desc),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Create a new PermissionsManager instance.
     */
    public IPermissionsManager createPermsManager(
        long self_aclid, int object_type_id, long object_id, String desc)
        throws PermissionsManagerAlreadyExistsException
    {
        return new PermissionsManagerProxy(
            myPermsManagerFactory.createPermsManager(self_aclid, object_type_id, object_id, desc),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Create a new PermissionsManager instance.
     */
    public IPermissionsManager createPermsManager(int object_type_id, long object_id, String desc)
        throws PermissionsManagerAlreadyExistsException
    {
        return new PermissionsManagerProxy(
            myPermsManagerFactory.createPermsManager(object_type_id, object_id, desc),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get an iterator of all PermissionsManager instances.
     */
    public Iterator getAllPermissionsManager()
    {
        // The wrapping is lazy: the delegate's iterator is kept, and each element becomes a
        // PermissionsManagerProxy only when hasNext or next reaches it, so elements the caller
        // never reads are never wrapped.
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getAllPermissionsManager(),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * 获得用户非继承的权限.
     * @param user 用户
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user)
    {
        // Each user-based query passes the user straight to the delegate; which managers match is
        // decided there, and this proxy only wraps the result.
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersOfUserNonDeputyFinalPermission(user),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * 获得用户的所有权限
     * @param user 用户
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermissionManagersOfUserFinalPerms(IUser user)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersOfUserFinalPerms(user),
            m_token, m_current_perms, m_need_perms_check);    
    }
    
    /**
     * 获得用户能够继承的权限.
     * @param user 用户
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermissionManagersOfUserDeputyPermission(IUser user)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersOfUserDeputyPermission(user),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get an iterator of PermissionsManager instances by authorized user.
     */
    public Iterator getPermissionManagersByAuthorizedUser(IUser user)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersByAuthorizedUser(user),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get an iterator of PermissionsManager instances by authorized group.
     */
    public Iterator getPermissionManagersByAuthorizedGroup(IUser user)
    {
        // Takes an IUser, as the abstract declaration does, and passes it through unchanged.
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersByAuthorizedGroup(user),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get an iterator of PermissionsManager instances by authorized organization.
     */
    public Iterator getPermissionManagersByAuthorizedOrganization(IUser user)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersByAuthorizedOrganization(user),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Get an iterator of PermissionsManager instances by group.
     */
    public Iterator getPermsManagerOfGroupPermission(IGroup group)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermsManagerOfGroupPermission(group),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * 获得涉及到一个组织机构的权限
     * @param org 组织机构
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermsManagerOfOrganizationPermission(IOrganization org)
    {
        // The two organization queries forward the organization unchanged and differ only in which
        // delegate method they call.
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermsManagerOfOrganizationPermission(org),
            m_token, m_current_perms, m_need_perms_check);
    }
    
    /**
     * 获得涉及到一个组织机构的权限
     * @param org 组织机构
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org)
    {
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermsManagerOfFinalOrganizationPermission(org),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * 获得用户在某类可授权对象上的所有权限.
     * @param user 用户
     * @param ao_type 需要检查的可授权对象类型
     * @return java.util.Iterator 一组PermissionsManager实例
     */
    public Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType ao_type)
    {
        // Passes both arguments to the delegate's two-argument overload, then wraps the iterator
        // like the other queries.
        return new PermissionsManagerIteratorProxy(
            myPermsManagerFactory.getPermissionManagersOfUserFinalPerms(user, ao_type),
            m_token, m_current_perms, m_need_perms_check);
    }

    /**
     * Identity methods report the wrapped factory, so a proxy prints, hashes and compares as its
     * delegate does; for example proxy.hashCode() equals delegate.hashCode(), and proxy.equals(x)
     * is the delegate's answer for x.
     */
    public String toString()
    {
        return myPermsManagerFactory.toString();
    }

    public int hashCode()
    {
        return myPermsManagerFactory.hashCode();
    }

    public boolean equals(Object obj)
    {
        return myPermsManagerFactory.equals(obj);
    }
}
