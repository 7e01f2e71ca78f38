package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 * 增加权限判断的proxy。
 *
 */
public class PermsBehaviorParamManagerProxy implements IPermsBehaviorParamManager
{
    /** 后台实现方法委托 */
    private IPermsBehaviorParamManager m_bp_manager;

    /** 用户登录授权令牌 */
    private IAuthenToken m_token;

    /** 权限表 */
    private Permissions m_perms;

    /** 是否具有管理权限的标志 */
    private boolean m_can_admin;

    /**
     * 是否需要进行权限检查
     */
    private boolean m_need_perms_check;
    
    /** 
     * Constructor for PermsBehaviorParamManagerProxy.
     */
    public PermsBehaviorParamManagerProxy(IPermsBehaviorParamManager bp_manager, IAuthenToken token, Permissions perms, boolean need_perms_check)
    {
        // The delegate is stored first because the admin lookup below calls
        // getAOPermissionManager(), which reads m_bp_manager.
        m_bp_manager = bp_manager;
        m_token = token;
        m_perms = perms;
        m_need_perms_check = need_perms_check;
        // The admin behavior is the one of the object type that the delegate's permission manager
        // serves, so admin rights are judged per object type.
        IAOBehavior admin_behavior = AuthorizableObjectFactory.getManagerInstance().getAOType(
            getAOPermissionManager().getObjectTypeID()).getAdminBehavior();
        try
        {
        	// Admin rights are worked out once, here, from the token user's final permissions,
        	// even when checks are off. Later permission changes are not seen by this instance.
        	if(getAOPermissionManager().getFinalUserPermissions(
                    UserFactory.getManagerInstance().getUser(token.getUserID()))
                    .hasPermission(admin_behavior.getID()))
        		m_can_admin = true;
        	else
        		m_can_admin = false;
        }
        catch(UserNotFoundException e)
        {
            // A token whose user cannot be found gets no admin rights instead of failing
            // construction. Other exceptions still leave the constructor.
            m_can_admin = false;
        }
    }
    
    /** 
     * getDesc.
     * @return String
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getDesc()
     */
    public String getDesc()
    {
        return m_bp_manager.getDesc();
    }
    
    /** 
     * getAOPermissionManager.
     * @return IPermissionsManager
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAOPermissionManager()
     */
    public IPermissionsManager getAOPermissionManager()
    {
        return m_bp_manager.getAOPermissionManager();
    }
    
    /** 
     * getAOBehavior.
     * @return IAOBehavior
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAOBehavior()
     */
    public IAOBehavior getAOBehavior()
    {
        return m_bp_manager.getAOBehavior();
    }
    
    /** 
     * getBehaviorParamCount.
     * @return int
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getBehaviorParamCount()
     */
    public int getBehaviorParamCount()
    {
        return m_bp_manager.getBehaviorParamCount();
    }
    
    /** 
     * getAllBehaviorParam.
     * @return Iterator
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAllBehaviorParam()
     */
    public Iterator getAllBehaviorParam()
    {
        // Each param handed out by the iterator carries the same token, permissions and check
        // flag, so the check follows the caller down.
        return new AOBehaviorParamIteratorProxy(m_bp_manager.getAllBehaviorParam(), m_token, m_perms, m_need_perms_check);
    }
    
    /** 
     * addBehaviorParam.
     * @param label
     * @param name
     * @param desc
     * @param type
     * @param default_value
     * @return IAOBehaviorParam
     * @throws AOBehaviorParamAlreadyExistsException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#addBehaviorParam(java.lang.String, java.lang.String, java.lang.String, ITypeManager, java.lang.Object)
     */
    public IAOBehaviorParam addBehaviorParam(String label, String name, String desc, ITypeManager type, Object default_value) throws AOBehaviorParamAlreadyExistsException
    {
        //need validation
        if(m_need_perms_check)
        {
            // When checks are on, adding needs the admin rights fixed at construction. The
            // UnauthorizedException is thrown before the delegate is touched, so nothing is added.
            // With checks off the call goes straight through.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        // The new param is wrapped so that later changes to it are checked the same way.
        return new AOBehaviorParamProxy(
            m_bp_manager.addBehaviorParam(label, name, desc, type, default_value), 
            m_token, 
            m_perms, 
            m_need_perms_check);
    }
    
    /** 
     * addBehaviorParam.
     * @param id
     * @param label
     * @param name
     * @param desc
     * @param type
     * @param default_value
     * @return IAOBehaviorParam
     * @throws AOBehaviorParamAlreadyExistsException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#addBehaviorParam(long, java.lang.String, java.lang.String, java.lang.String, ITypeManager, java.lang.Object)
     */
    public IAOBehaviorParam addBehaviorParam(long id, String label, String name, String desc, ITypeManager type, Object default_value) throws AOBehaviorParamAlreadyExistsException
    {
        //need validation
        if(m_need_perms_check)
        {
            // Same rule as the label-only overload: when checks are on, non-admins are refused
            // before any ID is used.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        return new AOBehaviorParamProxy(
            m_bp_manager.addBehaviorParam(id, label, name, desc, type, default_value), 
            m_token, 
            m_perms, 
            m_need_perms_check);
    }
    
    /** 
     * deleteBehaviorParam.
     * @param bp
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#deleteBehaviorParam(com.renrirex.epass2.authorization.IAOBehaviorParam)
     */
    public void deleteBehaviorParam(IAOBehaviorParam bp)
    {
        //need validation
        if(m_need_perms_check)
        {
            // When checks are on, a non-admin never reaches the delegate, so no parameter is
            // deleted.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        m_bp_manager.deleteBehaviorParam(bp);
    }
    
    /** 
     * getBehaviorParam.
     * @param label
     * @return IAOBehaviorParam
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getBehaviorParam(java.lang.String)
     */
    public IAOBehaviorParam getBehaviorParam(String label) throws AOBehaviorParamNotFoundException
    {
        // Lookups are not checked, only wrapped. A not-found exception from the delegate leaves
        // before any proxy is built.
        return new AOBehaviorParamProxy(m_bp_manager.getBehaviorParam(label), m_token, m_perms, m_need_perms_check);
    }
    
    /** 
     * getBehaviorParam.
     * @param id
     * @return IAOBehaviorParam
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getBehaviorParam(long)
     */
    public IAOBehaviorParam getBehaviorParam(long id) throws AOBehaviorParamNotFoundException
    {
        return new AOBehaviorParamProxy(m_bp_manager.getBehaviorParam(id), m_token, m_perms, m_need_perms_check);
    }
    
    /** 
     * setAuthorizedParam.
     * @param user
     * @param label
     * @param value
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#setAuthorizedParam(com.renrirex.epass2.base.IUser, java.lang.String, java.lang.Object)
     */
    public void setAuthorizedParam(IUser user, String label, Object value) throws AOBehaviorParamNotFoundException
    {
        //need validation
        if(m_need_perms_check)
        {
            // Giving a value to a user needs admin rights when checks are on. The readers below
            // need none.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        m_bp_manager.setAuthorizedParam(user, label, value);
    }
    
    /** 
     * setAuthorizedParam.
     * @param group
     * @param label
     * @param value
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#setAuthorizedParam(com.renrirex.epass2.base.IGroup, java.lang.String, java.lang.Object)
     */
    public void setAuthorizedParam(IGroup group, String label, Object value) throws AOBehaviorParamNotFoundException
    {
        //need validation
        if(m_need_perms_check)
        {
            // Same admin rule for values given to a group.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        m_bp_manager.setAuthorizedParam(group, label, value);
    }
    
    /** 
     * setAuthorizedParam.
     * @param org
     * @param label
     * @param value
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#setAuthorizedParam(com.renrirex.epass2.org.IOrganization, java.lang.String, java.lang.Object)
     */
    public void setAuthorizedParam(IOrganization org, String label, Object value) throws AOBehaviorParamNotFoundException
    {
        //need validation
        if(m_need_perms_check)
        {
            // Same admin rule for values given to an organization.
            if(!m_need_perms_check || !m_can_admin)
                throw new UnauthorizedException();
        }
        m_bp_manager.setAuthorizedParam(org, label, value);
    }
    
    /** 
     * getAuthorizedParam.
     * @param user
     * @param label
     * @return Object
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAuthorizedParam(com.renrirex.epass2.base.IUser, java.lang.String)
     */
    public Object getAuthorizedParam(IUser user, String label) throws AOBehaviorParamNotFoundException
    {
        //need validation?
        return m_bp_manager.getAuthorizedParam(user, label);
    }
    
    /** 
     * getAuthorizedParam.
     * @param group
     * @param label
     * @return Object
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAuthorizedParam(com.renrirex.epass2.base.IGroup, java.lang.String)
     */
    public Object getAuthorizedParam(IGroup group, String label) throws AOBehaviorParamNotFoundException
    {
        //need validation?
        return m_bp_manager.getAuthorizedParam(group, label);
    }
    
    /** 
     * getAuthorizedParam.
     * @param org
     * @param label
     * @return Object
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getAuthorizedParam(com.renrirex.epass2.org.IOrganization, java.lang.String)
     */
    public Object getAuthorizedParam(IOrganization org, String label) throws AOBehaviorParamNotFoundException
    {
        //need validation?
        return m_bp_manager.getAuthorizedParam(org, label);
    }
    
    /** 
     * getFinalUserAuthorizedParam.
     * @param user
     * @param label
     * @return Object[]
     * @throws AOBehaviorParamNotFoundException
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getFinalUserAuthorizedParam(com.renrirex.epass2.base.IUser, java.lang.String)
     */
    public Object[] getFinalUserAuthorizedParam(IUser user, String label) throws AOBehaviorParamNotFoundException
    {
        //need validation?
        return m_bp_manager.getFinalUserAuthorizedParam(user, label);        
    }
    
    /**
     * getFinalUserAuthorizedParamWithoutDeputy.
     * @param user
     * @param label
     * @return Object[]
     * @throws AOBehaviorParamNotFoundException 
     * @see com.renrirex.epass2.authorization.IPermsBehaviorParamManager#getFinalUserAuthorizedParamWithoutDeputy(com.renrirex.epass2.base.IUser, java.lang.String)
     */
    public Object[] getFinalUserAuthorizedParamWithoutDeputy(IUser user, String label) throws AOBehaviorParamNotFoundException
    {
    	//need validation?
        return m_bp_manager.getFinalUserAuthorizedParamWithoutDeputy(user, label);
    }
    
    /** 
     * toString.
     * @return String
     */
    public String toString()
    {
        return m_bp_manager.toString();
    }
    
    /** 
     * hashCode.
     * @return int
     */
    public int hashCode()
    {
        // Hash code is the delegate's, so the proxy hashes like the manager it wraps.
        return m_bp_manager.hashCode();
    }
    
    /** 
     * equals.
     * @param obj
     * @return boolean
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // obj is passed to the delegate as given, so the result depends on the delegate's own
        // equals.
        return m_bp_manager.equals(obj);
    }
}
