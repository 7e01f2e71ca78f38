package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * Package-private, so code outside this package reaches it only through the IOrganization
 * interface. It has no instance fields, so its answers depend only on constants and the manager's
 * current settings.
 */
class VirtualRootOrganization implements IOrganization {

	/**
	 * Stays null until the first getInstance call, then holds the object every later call returns.
	 */
	private static VirtualRootOrganization INSTANCE = null;

	/**
	 * Synchronizing on the class makes the null check and the assignment one atomic step. Without
	 * it, two threads arriving together could each see null and build separate objects.
	 */
	public static synchronized VirtualRootOrganization getInstance() {

		if (VirtualRootOrganization.INSTANCE == null) {

			VirtualRootOrganization.INSTANCE = new VirtualRootOrganization();
		}

		return VirtualRootOrganization.INSTANCE;
	}

	/**
	 * Has no state to set up. An object built here directly answers exactly like the one
	 * getInstance hands out, since every method reads only constants or the manager.
	 */
	public VirtualRootOrganization() {

	}

	/**
	 * 获得虚拟根组织的ID。
	 * 
	 * @return 虚拟根组织的ID。
	 */
	public long getID() {

		// A literal, not a manager setting. It stays 1 even when the manager's root label or name
		// change.
		return 1L;
	}

	/**
	 * 获得虚拟根组织的Label。
	 * 
	 * @return 虚拟根组织的Label。
	 */
	public String getLabel() {

		// Not cached. Each call asks the manager again, so a changed root label shows up on the
		// next call. It also means a call works only once OrganizationFactory can supply a
		// manager.
		return OrganizationFactory.getManagerInstance().getRootOrgLabel();
	}

	/**
	 * 获得虚拟根组织的名称。
	 * 
	 * @return 虚拟根组织的名称。
	 */
	public String getName() {

		// Read live from the manager, like the label, so two calls may return different names if
		// the manager's setting changes in between.
		return OrganizationFactory.getManagerInstance().getRootOrgName();
	}

	/**
	 * 设置名称。虚拟根组织的名称不支持设置。
	 * 
	 * @param name
	 *            名称。
	 */
	public void setName(String name) {

		// The name lives in the manager, and no field here could take a new value, so any call
		// ends in UnsupportedOperationException whatever the argument, null included.
		throw new UnsupportedOperationException("Method setName() not yet implemented.");
	}

	/**
	 * 获得虚拟根组织的描述。暂未实现。
	 * 
	 * @return 虚拟根组织的描述。
	 */
	public String getDesc() {

		// Throws instead of returning null or an empty string, so display code that prints
		// descriptions of every node in a tree must catch the exception for the root.
		throw new UnsupportedOperationException("Method getDesc() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * 
	 * @param desc
	 *            描述。
	 */
	public void setDesc(String desc) {

		throw new UnsupportedOperationException("Method setDesc() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 组织机构编码。
	 */
	public String getOrganizationCode() {

		// Organization code, location, postal code, telephone and fax all behave alike in both
		// directions: the getter and the setter each throw UnsupportedOperationException before
		// the argument is looked at.
		throw new UnsupportedOperationException("Method getOrganizationCode() not yet implemented.");
	}

	/**
	 * Sets the code of the organization.
	 * 
	 * @param code
	 *            the code of the organization.
	 */
	public void setOrganizationCode(String code) {

		throw new UnsupportedOperationException("Method setOrganizationCode() not yet implemented.");
	}
	
	/**
	 * 暂未实现。
	 * @return 组织机构所在的位置。
	 */
	public String getLocation() {

		throw new UnsupportedOperationException("Method getLocation() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @param location 组织机构所在的位置。
	 */
	public void setLocation(String location) {

		throw new UnsupportedOperationException("Method setLocation() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 组织机构所在位置的邮编。
	 */
	public String getPostalCode() {

		throw new UnsupportedOperationException("Method getPostalCode() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 组织机构的下标。
	 */
	public int getChildIndex() {
		
		// Throws rather than reporting a position among siblings, so sorting code that asks each
		// node for its index cannot include the root.
		throw new UnsupportedOperationException("Method getChildIndex() not yet implemented.");
	}
	
    /**
     * 暂时未实现。
     * @return 组织机构的层次信息。
     */
	public int getLevel() {
		
		// Gives no level number, so depth arithmetic such as parent level plus one cannot start
		// from this object and must begin from its children.
		throw new UnsupportedOperationException("Method getLevel() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @param pcode 组织机构所在位置的邮编。
	 */
	public void setPostalCode(String pcode) {

		throw new UnsupportedOperationException("Method setPostalCode() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 组织机构所在的电话号码。
	 */
	public String getTel() {

		throw new UnsupportedOperationException("Method getTel() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @param tel 组织机构所在的电话号码。
	 */
	public void setTel(String tel) {

		throw new UnsupportedOperationException("Method setTel() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 组织机构所在的传真号码。
	 */
	public String getFax() {

		throw new UnsupportedOperationException("Method getFax() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @param fax 组织机构所在的传真号码。
	 */
	public void setFax(String fax) {

		throw new UnsupportedOperationException("Method setFax() not yet implemented.");
	}

	/**
	 * 暂未实现。
	 * @return 是否为顶级组织。
	 */
	public boolean isTopOrganization() {

		// Throws instead of answering true or false, so a loop that checks each node with this
		// test has to skip or catch the root first.
		throw new UnsupportedOperationException("Method isTopOrganization() not yet implemented.");
	}

	public IOrganization getParent() {

		// A caller climbing parents one by one gets UnsupportedOperationException here rather than
		// null. A climb that stops when the parent is null never sees that stop here and instead
		// ends in an exception.
		throw new UnsupportedOperationException("Method getParent() not yet implemented.");
	}

    public int getOrganizationDepth() {
        
        // Like getLevel, gives no depth figure, so depth counting has to stop before reaching the
        // root.
        throw new UnsupportedOperationException("Method getOrganizationDepth() not yet implemented.");
    }	
	
	/**
	 * Both overloads throw, with or without an explicit id. Top-level organizations cannot be
	 * created through this object, and the declared OrganizationAlreadyExistsException is never
	 * raised from here.
	 */
	public IOrganization createSubOrganization(String label, String name, String desc) throws OrganizationAlreadyExistsException {

		throw new UnsupportedOperationException("Method createSubOrganization() not yet implemented.");
	}

	public IOrganization createSubOrganization(long id, String label, String name, String desc) throws OrganizationAlreadyExistsException {
		throw new UnsupportedOperationException("Method createSubOrganization() not yet implemented.");
	}

	/**
	 * Deleting, locking and unlocking children all throw before the argument is inspected. Even a
	 * null or foreign organization leads to UnsupportedOperationException, not to the checked
	 * exceptions in the signatures.
	 */
	public void deleteSubOrganization(IOrganization sub_org) throws OrganizationException {

		throw new UnsupportedOperationException("Method deleteSubOrganization() not yet implemented.");
	}

	public void lockSubOrganization(IOrganization sub_org) throws OrganizationNotFoundException {

		throw new UnsupportedOperationException("Method lockSubOrganization() not yet implemented.");
	}

	public void unlockSubOrganization(IOrganization sub_org) throws OrganizationNotFoundException {

		throw new UnsupportedOperationException("Method unlockSubOrganization() not yet implemented.");
	}

	/**
	 * None of the child queries, counts, ID arrays or iterators, direct or recursive, paged or
	 * whole, return a result. A tree listing has to begin from organizations the manager supplies
	 * rather than from this root.
	 */
	public int getAllSubOrganizationCount() {

		throw new UnsupportedOperationException("Method getAllSubOrganizationCount() not yet implemented.");
	}

	public long[] getAllSubOrganizationIDs() {

		throw new UnsupportedOperationException("Method getAllSubOrganizationIDs() not yet implemented.");
	}

	public Iterator getAllSubOrganizations() {

		throw new UnsupportedOperationException("Method getAllSubOrganizations() not yet implemented.");
	}

	/**
	 * start_index and result_num are never read. A call such as (0, 10) throws just as (-1, 0)
	 * does, with no range check first.
	 */
	public long[] getSubOrganizationIDs(int start_index, int result_num) {
		throw new UnsupportedOperationException("Method getSubOrganizationIDs() not yet implemented.");
	}
	
	public Iterator getSubOrganizations(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getSubOrganizations() not yet implemented.");
	}

	public int getAllRecursiveSubOrganizationCount() {

		throw new UnsupportedOperationException("Method getAllRecursiveSubOrganizationCount() not yet implemented.");
	}

	public long[] getAllRecursiveSubOrganizationIDs() {

		throw new UnsupportedOperationException("Method getAllRecursiveSubOrganizationIDs() not yet implemented.");
	}

	public long[] getAllRecursiveSubOrganizationsID() {
		throw new UnsupportedOperationException("Method getAllRecursiveSubOrganizationsID() not yet implemented.");
	}	
	
	public Iterator getAllRecursiveSubOrganizations() {

		throw new UnsupportedOperationException("Method getAllRecursiveSubOrganizations() not yet implemented.");
	}

	public long[] getRecursiveSubOrganizationIDs(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getRecursiveSubOrganizationIDs() not yet implemented.");
	}

	public Iterator getRecursiveSubOrganizations(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getRecursiveSubOrganizations() not yet implemented.");
	}

	/**
	 * Reordering and moving children throw too. A move whose target parent is this root fails only
	 * when it is called on the root itself, since other objects handle the call in their own code.
	 */
	public void setSubOrganizationIndex(IOrganization sub_org, int new_index) throws OrganizationNotFoundException, InvalidNewIndexException {

		throw new UnsupportedOperationException("Method setSubOrganizationIndex() not yet implemented.");
	}

	public void moveSubOrganization(IOrganization sub_org, IOrganization new_parent) throws OrganizationNotFoundException {

		throw new UnsupportedOperationException("Method moveSubOrganization() not yet implemented.");
	}

	/**
	 * Membership tests between organizations throw, so asking whether any node is under the root
	 * cannot be answered through this object.
	 */
	public boolean isSubOrganizationOf(IOrganization org) {

		throw new UnsupportedOperationException("Method isSubOrganizationOf() not yet implemented.");
	}

	public boolean isRecursiveSubOrganizationOf(IOrganization org) {

		throw new UnsupportedOperationException("Method isRecursiveSubOrganizationOf() not yet implemented.");
	}

	/**
	 * Both addMember overloads throw whatever the user or member type, so the declared
	 * MemberAlreadyExistsException and TypeIsUniqueException never come from here.
	 */
	public void addMember(IUser user) throws MemberAlreadyExistsException, TypeIsUniqueException {

		throw new UnsupportedOperationException("Method addMember() not yet implemented.");
	}

	public void addMember(IUser user, IType member_type) throws MemberAlreadyExistsException, TypeIsUniqueException {

		throw new UnsupportedOperationException("Method addMember() not yet implemented.");
	}

	public void removeMember(IUser user) throws MemberNotFoundException {

		throw new UnsupportedOperationException("Method removeMember() not yet implemented.");
	}

	/**
	 * Direct and recursive member checks throw, so permission code that asks the root whether a
	 * user belongs must catch UnsupportedOperationException.
	 */
	public boolean isMember(IUser user) {

		throw new UnsupportedOperationException("Method isMember() not yet implemented.");
	}

	public boolean isRecursiveMember(IUser user) {

		throw new UnsupportedOperationException("Method isRecursiveMember() not yet implemented.");
	}

	/**
	 * Member counts and iterators throw for all of them, whole, paged or recursive.
	 */
	public int getAllMembersCount() {

		throw new UnsupportedOperationException("Method getAllMembersCount() not yet implemented.");
	}

	public Iterator getAllMembers() {

		throw new UnsupportedOperationException("Method getAllMembers() not yet implemented.");
	}

	public Iterator getMembers(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getMembers() not yet implemented.");
	}

	public int getAllRecursiveMemberCount() {

		throw new UnsupportedOperationException("Method getAllRecursiveMemberCount() not yet implemented.");
	}

	public Iterator getAllRecursiveMembers() {

		throw new UnsupportedOperationException("Method getAllRecursiveMembers() not yet implemented.");
	}
	
	/**
	 * The unique-member count and iterator throw as well. Their exception texts name other
	 * methods, so the method in a stack trace is a surer guide than the message.
	 */
	public int getAllUniqueRecursiveMemberCount() {
		
		throw new UnsupportedOperationException("Method getAllRecursiveMemberCount() not yet implemented.");
	}

	public Iterator getAllUniqueRecursiveMember() {
		
		throw new UnsupportedOperationException("Method getAllRecursiveMembers() not yet implemented.");
	}
	
	/**
	 * Filtering by member type throws without reading type, even when it is null.
	 */
	public Iterator getMembers(IType type) {

		throw new UnsupportedOperationException("Method getMembers() not yet implemented.");
	}

	/**
	 * Reading and setting a member's type, and setting a member's index, all throw before the user
	 * is looked up. MemberNotFoundException is never raised here.
	 */
	public IType getMemberType(IUser user) throws MemberNotFoundException, TypeNotFoundException {

		throw new UnsupportedOperationException("Method getMemberType() not yet implemented.");
	}

	public void setMemberType(IUser user, IType type) throws MemberNotFoundException, TypeIsUniqueException {

		throw new UnsupportedOperationException("Method setMemberType() not yet implemented.");
	}

	public void setMemberIndex(IUser user, long new_index) throws MemberNotFoundException {

		throw new UnsupportedOperationException("Method setMemberIndex() not yet implemented.");
	}

	/**
	 * Both inner-group creators throw. The overload taking an explicit id behaves the same as the
	 * one without.
	 */
	public IOrganizationInnerGroup createInnerGroup(String label, String name, String desc) throws OrganizationInnerGroupAlreadyExistsException {

		throw new UnsupportedOperationException("Method createInnerGroup() not yet implemented.");
	}

	public IOrganizationInnerGroup createInnerGroup(long id, String label, String name, String desc) throws OrganizationInnerGroupAlreadyExistsException {
		throw new UnsupportedOperationException("Method createInnerGroup() not yet implemented.");
	}

	/**
	 * Deleting an inner group throws before the argument is checked, so neither declared checked
	 * exception can occur.
	 */
	public void deleteInnerGroup(IOrganizationInnerGroup inner_group) throws OrganizationInnerGroupNotFoundException, OrganizationInnerGroupDeleteException {

		throw new UnsupportedOperationException("Method deleteInnerGroup() not yet implemented.");
	}

	/**
	 * Inner-group counts, ID arrays and iterators throw, direct or recursive. The paging arguments
	 * are never read.
	 */
	public int getAllInnerGroupsCount() {

		throw new UnsupportedOperationException("Method getAllInnerGroupsCount() not yet implemented.");
	}

	public long[] getAllInnerGroupIDs() {

		throw new UnsupportedOperationException("Method getAllInnerGroupIDs() not yet implemented.");
	}

	public Iterator getAllInnerGroups() {

		throw new UnsupportedOperationException("Method getAllInnerGroups() not yet implemented.");
	}

	public long[] getInnerGroupIDs(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getInnerGroupIDs() not yet implemented.");
	}

	public Iterator getInnerGroups(int start_index, int result_num) {
		throw new UnsupportedOperationException("Method getInnerGroups() not yet implemented.");
	}

	public int getAllRecursiveInnerGroupCount() {

		throw new UnsupportedOperationException("Method getAllRecursiveInnerGroupCount() not yet implemented.");
	}

	public long[] getAllRecursiveInnerGroupIDs() {

		throw new UnsupportedOperationException("Method getAllRecursiveInnerGroupIDs() not yet implemented.");
	}

	public Iterator getAllRecursiveInnerGroups() {

		throw new UnsupportedOperationException("Method getAllRecursiveInnerGroups() not yet implemented.");
	}

	public long[] getRecursiveInnerGroupIDs(int start_index, int result_num) {
		throw new UnsupportedOperationException("Method getRecursiveInnerGroupIDs() not yet implemented.");
	}

	public Iterator getRecursiveInnerGroups(int start_index, int result_num) {

		throw new UnsupportedOperationException("Method getRecursiveInnerGroups() not yet implemented.");
	}

	/**
	 * Authorization queries throw for any behavior id or token, so the root carries no permissions
	 * of its own in this class.
	 */
	public boolean isAuthorized(int behavior_id) {

		throw new UnsupportedOperationException("Method isAuthorized() not yet implemented.");
	}

	public Permissions getPermissions(IAuthenToken token) {

		throw new UnsupportedOperationException("Method getPermissions() not yet implemented.");
	}

	public IPermissionsManager getPermissionsManager() {

		throw new UnsupportedOperationException("Method getPermissionsManager() not yet implemented.");
	}

	/**
	 * Throws rather than reporting false, so lock checks made while walking the tree need a
	 * special case for the root.
	 */
	public boolean isLocked() {

		throw new UnsupportedOperationException("Method isLocked() not yet implemented.");
	}

	/**
	 * Extended-attribute reads and writes throw whatever attribute or value is passed, null
	 * included.
	 */
	public boolean isCustomProperty(IExtendAttribute ext_attr) {

		throw new UnsupportedOperationException("Method isCustomProperty() not yet implemented.");
	}

	public Object getProperty(IExtendAttribute ext_attr) {

		throw new UnsupportedOperationException("Method getProperty() not yet implemented.");
	}

	public void setProperty(IExtendAttribute ext_attr, Object value) {

		throw new UnsupportedOperationException("Method setProperty() not yet implemented.");
	}

	public void deleteProperty(IExtendAttribute ext_attr) {

		throw new UnsupportedOperationException("Method deleteProperty() not yet implemented.");
	}

	public Iterator getAllProperties() {

		throw new UnsupportedOperationException("Method getAllProperties() not yet implemented.");
	}

	public boolean isPropertyContained(IExtendAttribute ext_attr) {

		throw new UnsupportedOperationException("Method isPropertyContained() not yet implemented.");
	}

	/**
	 * Both custom-property creators throw, and no attribute is ever returned from here.
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {

		throw new UnsupportedOperationException("Method addCustomProperty() not yet implemented.");
	}

	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
		throw new UnsupportedOperationException("Method addCustomProperty() not yet implemented.");
	}

	/**
	 * The declared ExtendAttributeException is never raised, because UnsupportedOperationException
	 * comes first.
	 */
	public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {

		throw new UnsupportedOperationException("Method deleteCustomProperty() not yet implemented.");
	}

	public Iterator getAllCustomProperties() {

		throw new UnsupportedOperationException("Method getAllCustomProperties() not yet implemented.");
	}

	public int getAllCustomPropertiesCount() {

		throw new UnsupportedOperationException("Method getAllCustomPropertiesCount() not yet implemented.");
	}

	/**
	 * Throws too, so a cleanup loop that clears properties on every node must skip the root.
	 */
	public void deleteAllProperties() {
		throw new UnsupportedOperationException("Method deleteAllProperties() not yet implemented.");
	}

	/**
	 * This and the other direct-member methods that follow use the no-argument
	 * UnsupportedOperationException constructor. getMessage() on the caught exception therefore
	 * returns null, unlike the methods above whose messages carry text.
	 */
	public boolean isDirectMember(IUser user) {
		throw new UnsupportedOperationException();
	}

	public boolean isDirectRecursiveMember(IUser user) {
		throw new UnsupportedOperationException();
	}

	public int getAllDirectMembersCount() {
		throw new UnsupportedOperationException();
	}

	public Iterator getAllDirectMembers() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Direct recursive counts and iterators throw in the same way, with a null message.
	 */
	public int getAllDirectRecursiveMemberCount() {
		throw new UnsupportedOperationException();
	}

	public Iterator getAllDirectRecursiveMembers() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The unique direct recursive count and iterator end the class the same way: they throw an
	 * UnsupportedOperationException whose message is null.
	 */
	public int getAllUniqueDirectRecursiveMemberCount() {
		throw new UnsupportedOperationException();
	}

	public Iterator getAllUniqueDirectRecursiveMember() {
		throw new UnsupportedOperationException();
	}
	
}
