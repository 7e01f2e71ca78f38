/*
 * Decorates another PermissionsManagerFactory so that each permissions manager its instance
 * methods return, singly or through an iterator, is wrapped in a LoggablePermissionManager with
 * the same authentication token. Each lookup or create call goes to the inner factory first. Its
 * exceptions therefore propagate unchanged, and no wrapper is built when the inner call fails.
 * Methods that return iterators wrap lazily through LoggablePermissionManagerIterator rather than
 * copying the results. The inner factory and the token are fixed at construction and shared by
 * every wrapper this object produces.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

public class LoggablePermissionManagerFactory extends PermissionsManagerFactory {
	/**
	 * Inner factory that performs the real lookups and creation; toString, hashCode and equals
	 * also forward to it.
	 */
	private PermissionsManagerFactory myPermsManagerFactory;
	/**
	 * Token handed unchanged to each LoggablePermissionManager and iterator built here.
	 */
	private IAuthenToken myToken;

	/**
	 * Neither argument is checked, so a null inner factory fails only on the first delegated call.
	 */
	public LoggablePermissionManagerFactory(PermissionsManagerFactory perms_manager_factory, IAuthenToken token) {
		this.myPermsManagerFactory = perms_manager_factory;
		this.myToken = token;
	}

	/**
	 * Every getPermsManager and createPermsManager overload follows one pattern: call the inner
	 * factory with the same arguments, then wrap the result. A PermissionsManagerNotFoundException
	 * or PermissionsManagerAlreadyExistsException thrown by the inner call skips the wrapping.
	 */
	public IPermissionsManager getPermsManager(int object_type_id, long object_id)
			throws PermissionsManagerNotFoundException {
		return new LoggablePermissionManager(this.myPermsManagerFactory.getPermsManager(object_type_id, object_id),
				this.myToken);
	}

	public IPermissionsManager getPermsManager(int object_type_id, String object_id)
			throws PermissionsManagerNotFoundException {
		return new LoggablePermissionManager(this.myPermsManagerFactory.getPermsManager(object_type_id, object_id),
				this.myToken);
	}

	/**
	 * Lookup by the manager's own ACL id rather than by object type and object id.
	 */
	public IPermissionsManager getPermsManager(long self_aclid) throws PermissionsManagerNotFoundException {
		return new LoggablePermissionManager(this.myPermsManagerFactory.getPermsManager(self_aclid), this.myToken);
	}

	public IPermissionsManager createPermsManager(int object_type_id, String object_id, String desc)
			throws PermissionsManagerAlreadyExistsException {
		return new LoggablePermissionManager(
				this.myPermsManagerFactory.createPermsManager(object_type_id, object_id, desc), this.myToken);
	}

	public IPermissionsManager createPermsManager(long self_aclid, int object_type_id, String object_id, String desc)
			throws PermissionsManagerAlreadyExistsException {
		return new LoggablePermissionManager(
				this.myPermsManagerFactory.createPermsManager(self_aclid, object_type_id, object_id, desc),
				this.myToken);
	}

	public IPermissionsManager createPermsManager(long self_aclid, int object_type_id, long object_id, String desc)
			throws PermissionsManagerAlreadyExistsException {
		return new LoggablePermissionManager(
				this.myPermsManagerFactory.createPermsManager(self_aclid, object_type_id, object_id, desc),
				this.myToken);
	}

	public IPermissionsManager createPermsManager(int object_type_id, long object_id, String desc)
			throws PermissionsManagerAlreadyExistsException {
		return new LoggablePermissionManager(
				this.myPermsManagerFactory.createPermsManager(object_type_id, object_id, desc), this.myToken);
	}

	/**
	 * Elements are wrapped only as the caller pulls them, so the inner iterator's order and
	 * contents are kept.
	 */
	public Iterator getAllPermissionsManager() {
		return new LoggablePermissionManagerIterator(this.myPermsManagerFactory.getAllPermissionsManager(),
				this.myToken);
	}

	public Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersOfUserNonDeputyFinalPermission(user), this.myToken);
	}

	public Iterator getPermissionManagersOfUserFinalPerms(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersOfUserFinalPerms(user), this.myToken);
	}

	public Iterator getPermissionManagersOfUserDeputyPermission(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersOfUserDeputyPermission(user), this.myToken);
	}

	public Iterator getPermissionManagersByAuthorizedUser(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersByAuthorizedUser(user), this.myToken);
	}

	public Iterator getPermissionManagersByAuthorizedGroup(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersByAuthorizedGroup(user), this.myToken);
	}

	public Iterator getPermissionManagersByAuthorizedOrganization(IUser user) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersByAuthorizedOrganization(user), this.myToken);
	}

	public Iterator getPermsManagerOfGroupPermission(IGroup group) {
		return new LoggablePermissionManagerIterator(this.myPermsManagerFactory.getPermsManagerOfGroupPermission(group),
				this.myToken);
	}

	public Iterator getPermsManagerOfOrganizationPermission(IOrganization org) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermsManagerOfOrganizationPermission(org), this.myToken);
	}

	public Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermsManagerOfFinalOrganizationPermission(org), this.myToken);
	}

	/**
	 * Only operator is read, and it is used to fetch an authentication token; value is not used.
	 * The factory returned is whatever AuthorizationFactory supplies for that token, not a new
	 * instance of this class.
	 */
	public static PermissionsManagerFactory valueOf(String operator, String value) {
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		return AuthorizationFactory.getInstance(token).getPermissionsManagerFacoty();
	}

	/**
	 * Same wrapping as the one-argument overload, with the IAOType filter passed through to the
	 * inner factory.
	 */
	public Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType type) {
		return new LoggablePermissionManagerIterator(
				this.myPermsManagerFactory.getPermissionManagersOfUserFinalPerms(user, type), this.myToken);
	}

	public String toString() {
		return this.myPermsManagerFactory.toString();
	}

	public int hashCode() {
		return this.myPermsManagerFactory.hashCode();
	}

	/**
	 * Identity forwards entirely to the inner factory: obj is compared by the inner factory's
	 * equals, and the hash and the string form are the inner factory's own.
	 */
	public boolean equals(Object obj) {
		return this.myPermsManagerFactory.equals(obj);
	}
}
