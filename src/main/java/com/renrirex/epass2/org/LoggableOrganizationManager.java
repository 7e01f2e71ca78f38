/*
 * Wraps another organization manager together with an authentication token and delegates every
 * call to it. The five top-level changes (create, delete, lock, unlock, move) run first on the
 * wrapped manager; only then is an EpassMethod built that names the call and its parameters, and
 * it is logged under one of the LOG_B action codes. Lookups that return organizations, inner
 * groups or iterators hand back Loggable wrappers built with the same token, so later work done
 * through them can log too. IDs, counts, labels and authorization checks pass straight through, as
 * do toString, hashCode and equals.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * <p> 此类被放在当accessor层需要记录log时使用。(例如自己扩展GUI时用户登录信息在session中)
 * <p> 在不需要记录log时直接使用真正的IOrganizationManager。
 */
public class LoggableOrganizationManager implements IOrganizationManager {

	/////////////////////////////////////////////
	// LOG_B区域
	public static final String 
	    LOG_B_CREATE_TOP_ORG  = "create_top_org",
	    LOG_B_DELETE_TOP_ORG  = "delete_top_org",
	    LOG_B_LOCK_TOP_ORG    = "lock_top_org",   
	    LOG_B_UNLOCK_TOP_ORG  = "unlock_top_org",
	    LOG_B_MOVE_TOP_ORG    = "move_top_org";
	//
	/////////////////////////////////////////////

	
    private IOrganizationManager myOrgManager;
    /**
     * Shared with the logger and with every Loggable wrapper this class returns, so all of them
     * log under the same identity.
     */
    private IAuthenToken myToken;
    private EpassLogger myEpassLogger;

    public LoggableOrganizationManager(IOrganizationManager org_manager, IAuthenToken token) {
        myOrgManager = org_manager;
        myToken = token;
       
        // Created once per wrapper and bound to this class name, the token and this instance, so
        // every entry from one wrapper carries the same source.
        myEpassLogger = EpassLogger.getLogger(
                LoggableOrganizationManager.class.getName(), myToken, this, "", "-1");
    }

    /**
     * 创建顶级组织机构。
     */
    public IOrganization createTopOrganization(String label, String name, String desc)
            throws OrganizationAlreadyExistsException {
        // Delegation comes first, so if the wrapped manager throws, nothing is logged. The logged
        // ID is read from the new organization because the caller did not supply one.
        IOrganization created_org = myOrgManager.createTopOrganization(label, name, desc);
        
        EpassMethod method = new EpassMethod("createTopOrganization","创建顶级组织机构");
        // Parameters are numbered 1 to 4 in call order; the long ID is turned into text by
        // concatenation, e.g. 42 becomes "42".
        method.addParameter(1,"标识",long.class,Long.class,created_org.getID()+"");
        method.addParameter(2,"标签",String.class,String.class,label);
        method.addParameter(3,"名称",String.class,String.class,name);
        method.addParameter(4,"描述",String.class,String.class,desc);

        myEpassLogger.log(method,LOG_B_CREATE_TOP_ORG);
        
        // Wrapped so that later operations on the new organization log with this wrapper's token.
        return new LoggableOrganization(created_org, myToken);
    }

    /**
     * 以指定的id值创建一个新的顶级组织机构。
     */
    public IOrganization createTopOrganization(long id, String label,
        String name, String desc) throws OrganizationAlreadyExistsException {
        IOrganization created_org = myOrgManager.createTopOrganization(id,label,name,desc);
        
        EpassMethod method = new EpassMethod("createTopOrganization","创建顶级组织机构");
        // Here the caller's id is logged as given rather than read back from the created
        // organization.
        method.addParameter(1,"标识",long.class,Long.class,id+"");
        method.addParameter(2,"标签",String.class,String.class,label);
        method.addParameter(3,"名称",String.class,String.class,name);
        method.addParameter(4,"描述",String.class,String.class,desc);

        myEpassLogger.log(method,LOG_B_CREATE_TOP_ORG);

        return new LoggableOrganization(created_org, myToken);
    }

    /**
     * 返回根组织机构的name名字。
     */
    public String getRootOrgName() {
        return myOrgManager.getRootOrgName();
    }
    
    /**
     * 返回根组织机构的label名称。
     */
    public String getRootOrgLabel() {
        return myOrgManager.getRootOrgLabel();
    }

    /**
     * 删除指定的组织机构。
     * 
     * @param org 要删除的组织机构
     * @exception OrganizationNotFoundException 如果组织机构不存在
     */
    public void deleteTopOrganization(IOrganization org)
            throws OrganizationException {
        // If the deletion throws, no log entry is written; the record is built after deletion from
        // the object the caller passed in.
        myOrgManager.deleteTopOrganization(org);
        
        EpassMethod method = new EpassMethod("deleteTopOrganization","删除顶级组织机构");
        // Records the declared type, the runtime class, the ID and the toString text of the
        // organization.
        method.addParameter(1,"被删除的组织机构",IOrganization.class,org.getClass(),org.getID()+"",org.toString());
        
        myEpassLogger.log(method, LOG_B_DELETE_TOP_ORG);
    }

    /**
     * 锁定一个顶级组织机构。
     */
    public void lockTopOrganization(IOrganization org)
            throws OrganizationNotFoundException {
        // Same order as delete: a lock that fails with OrganizationNotFoundException leaves no log
        // entry.
        myOrgManager.lockTopOrganization(org);

        EpassMethod method = new EpassMethod("lockTopOrganization","锁定顶级组织机构");
        method.addParameter(1,"被锁定的顶级组织机构",IOrganization.class,org.getClass(),org.getID()+"",org.toString());
        
        myEpassLogger.log(method, LOG_B_LOCK_TOP_ORG);

    }

    /**
     * 解锁一个顶级组织机构。
     */
    public void unlockTopOrganization(IOrganization org)
            throws OrganizationNotFoundException {
        myOrgManager.unlockTopOrganization(org);

        EpassMethod method = new EpassMethod("unlockTopOrganization","解锁顶级组织机构");
        method.addParameter(1,"被解锁的顶级组织机构",IOrganization.class,org.getClass(),org.getID()+"",org.toString());
        
        myEpassLogger.log(method, LOG_B_UNLOCK_TOP_ORG);
        
    }

    /**
     * 返回系统中所有的组织机构。返回包含all organizations的iterator。
     */
    public Iterator getAllOrganizations() {
        Iterator it = myOrgManager.getAllOrganizations();
        // The raw iterator is wrapped in the same way single organizations are wrapped, using the
        // same token.
        return new LoggableOrganizationIterator(it, myToken);
    }

    /**
     * 返回系统中所有的组织机构的数目。
     */
    public int getAllOrganizationCount() {
        return myOrgManager.getAllOrganizationCount();
    }

    /**
     * 返回数目
     */
    public int getAllTopOrganizationCount() {
        return myOrgManager.getAllTopOrganizationCount();
    }

    /**
     * 返回所有顶级组织机构的ID
     */
    public long[] getAllTopOrganizationIDs() {
        return myOrgManager.getAllTopOrganizationIDs();
    }

    /**
     * 获得所有的顶级组织机构。
     */
    public Iterator getAllTopOrganizations() {
    	Iterator it =  myOrgManager.getAllTopOrganizations();
        return new LoggableOrganizationIterator(it,myToken);
    }

    /**
     * 获得某一个范围的顶级组织机构。
     * @return 返回指定范围的所有顶级组织机构ID。
     */
    public long[] getTopOrganizationIDs(int start_index, int result_num) {
        return myOrgManager.getTopOrganizationIDs(start_index, result_num);
    }

    /**
     * 获得某一范围内的顶级组织机构。
     */
    public Iterator getTopOrganizations(int start_index, int result_num) {
        Iterator it = myOrgManager.getTopOrganizations(start_index, result_num);
        return new LoggableOrganizationIterator(it,myToken);
    }

    /**
     * 设置顶级组织机构的索引值。
     */
    public void setTopOrganizationIndex(IOrganization org, int new_index)
            throws UnauthorizedException, OrganizationNotFoundException,
            InvalidNewIndexException {
        // Unlike the other top-level changes, an index change is delegated without a log record.
        myOrgManager.setTopOrganizationIndex(org, new_index);
    }

    /**
     * 把一个顶级组织机构移动到某个组织机构中成为子组织机构。
     */
    public void moveTopOrganization(IOrganization top_org,
            IOrganization new_parent) throws OrganizationNotFoundException {
        myOrgManager.moveTopOrganization(top_org, new_parent);
        
        EpassMethod method = new EpassMethod("moveTopOrganization","移动顶级组织机构");
        // The move record stores each organization's name, not its toString text, next to its ID.
        method.addParameter(1,"要移动的顶级组织机构",IOrganization.class,top_org.getClass(),""+top_org.getID(),top_org.getName());
        method.addParameter(2,"移动到的组织机构",IOrganization.class,new_parent.getClass(),""+new_parent.getID(),new_parent.getName());
        
        myEpassLogger.log(method, LOG_B_MOVE_TOP_ORG);
    }

	public IOrganization getOrganization(long id)
		throws OrganizationNotFoundException {
	    // A missing ID throws OrganizationNotFoundException from the wrapped manager before any
	    // wrapping happens.
	    IOrganization org = myOrgManager.getOrganization(id);
		return new LoggableOrganization(org, myToken);
	}

	public long[] getAllOrganizationIDs() {
		return myOrgManager.getAllOrganizationIDs();
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.org.IOrganizationManager#getAllOrganizationsID()
	 */
	public long[] getAllOrganizationsID() {
		return myOrgManager.getAllOrganizationsID();
	}

	public long[] getOrganizationIDs(int start_index, int result_num) {
		return myOrgManager.getOrganizationIDs(start_index, result_num);
	}
	
	public Iterator getOrganizations(int start_index, int result_num) {
        Iterator it = myOrgManager.getOrganizations(start_index, result_num);
        return new LoggableOrganizationIterator(it,myToken);
	}

	public IOrganization getOrganization(String label)
    	throws OrganizationNotFoundException {
        IOrganization org = myOrgManager.getOrganization(label);
        return new LoggableOrganization(org, myToken);
    }

	public long getOrganizationID(String label)
		throws OrganizationNotFoundException {
	    return myOrgManager.getOrganizationID(label);
	}

	public Iterator getUserOrganizations(IUser user) {
	    Iterator it = myOrgManager.getUserOrganizations(user);
		return new LoggableOrganizationIterator(it, myToken);
    }
	
    public Iterator getUserOrganizations(IUser user, IType member_type) {
        Iterator it = myOrgManager.getUserOrganizations(user, member_type);
        return new LoggableOrganizationIterator(it, myToken);
    }

	public IOrganizationInnerGroup getInnerGroup(long inner_group_id)
		throws OrganizationInnerGroupNotFoundException {
	    // Inner groups are wrapped in the same way as organizations, so changes made through them
	    // can log.
	    return new LoggableOrganizationInnerGroup(
                myOrgManager.getInnerGroup(inner_group_id), myToken);
    }

    public IOrganizationInnerGroup getInnerGroup(String label)
            throws OrganizationInnerGroupNotFoundException {
        return new LoggableOrganizationInnerGroup(
                myOrgManager.getInnerGroup(label), myToken);
    }

    public long getInnerGroupID(String label)
            throws OrganizationInnerGroupNotFoundException {
        return myOrgManager.getInnerGroupID(label);
    }

	public Iterator getUserInnerGroups(IUser user) {
	    Iterator it = myOrgManager.getUserInnerGroups(user);
		return new LoggableOrganizationInnerGroupIterator(it, myToken);
    }

    public Iterator getUserInnerGroups(IUser user, IType member_type) {
        Iterator it = myOrgManager.getUserInnerGroups(user, member_type);
        return new LoggableOrganizationInnerGroupIterator(it, myToken);
    }
    
    public Iterator getAllInnerGroups() {
        Iterator it = myOrgManager.getAllInnerGroups();
        return new LoggableOrganizationInnerGroupIterator(it, myToken);
    }

    public int getAllInnerGroupCount() {
        return myOrgManager.getAllInnerGroupCount();
    }
    
    public long[] getAllInnerGroupIDs() {
        return myOrgManager.getAllInnerGroupIDs();
    }

    public long[] getInnerGroupIDs(int start_index, int result_num) {
        return myOrgManager.getInnerGroupIDs(start_index, result_num);
    }

    public Iterator getInnerGroups(int start_index, int result_num) {
        Iterator it = myOrgManager.getInnerGroups(start_index, result_num);
        return new LoggableOrganizationInnerGroupIterator(it, myToken);
    }

    
    public boolean isAuthorized(int behavior_id) {
        return myOrgManager.isAuthorized(behavior_id);
    }
    
    // 提供标准valueOf方法，根据operator获得token对应的IOrganizationManager
    public static IOrganizationManager valueOf(String operator,String value) {
        // Resolves the token for the operator and asks the authorization layer for the
        // organization manager that belongs to that token.
        IAuthenToken token = 
            AuthenticationFactory.getAuthenToken(operator);
        return AuthorizationFactory.getInstance(token).getOrganizationManager();
    }
    
    ///// 提供其他方法By myOrgManager
    public String toString() {
        // toString and hashCode both come from the wrapped manager, so a wrapper prints and hashes
        // like the manager it holds.
        return myOrgManager.toString();   
    }
    
    public int hashCode() {
        return myOrgManager.hashCode();
    }
    
    public boolean equals(Object obj) {
        // Unwraps another wrapper before comparing. Two wrappers around equal managers are equal,
        // and a wrapper compared with a bare manager defers to myOrgManager.equals.
        if (obj instanceof LoggableOrganizationManager) {
            obj = ((LoggableOrganizationManager) obj).myOrgManager;
        }
        return myOrgManager.equals(obj);
    }
    
}
