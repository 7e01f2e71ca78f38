/*
 * Answers every permissions manager request with an exception and touches no storage. Lookups by
 * ACL id or by object throw the checked PermissionsManagerNotFoundException, while creation and
 * all enumerations throw whatever EmergentSupport.refuse returns. These methods declare no checked
 * exceptions, so that returned value must be unchecked. The object lookup that takes a long id
 * only converts it and reuses the String overload, so both report one message. No fields are kept,
 * so any two instances behave alike.
 */
package com.renrirex.epass2.authorization.emergent;

import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 * The permissions manager factory of the emergent state. A permissions manager answers from its
 * grants together with the holder's groups, organizations, delegations and the system settings,
 * which are kept only in the database, so the server holds no permissions manager it could hand
 * out: none is found, and everything else is refused (see EmergentSupport).
 */
public class EmergentPermissionsManagerFactory extends PermissionsManagerFactory {

    /**
     * Nothing to set up: the factory holds no fields.
     */
    public EmergentPermissionsManagerFactory() {
    }

    /**
     * A lookup is reported as the checked not-found exception, the same signal an absent manager
     * gives, rather than as a refusal; the id goes into the message, e.g. 7 gives "permissions
     * manager [7] not held in emergent state".
     */
    public IPermissionsManager getPermsManager(long selfAclId) throws PermissionsManagerNotFoundException {
        throw new PermissionsManagerNotFoundException("permissions manager [" + selfAclId + "] not held in emergent state");
    }

    /**
     * String.valueOf turns the long into its decimal text, so (3, 42L) ends in the same exception
     * as (3, "42"), with the message "permissions manager of object [3, 42] not held in emergent
     * state".
     */
    public IPermissionsManager getPermsManager(int objectTypeId, long objectId) throws PermissionsManagerNotFoundException {
        return getPermsManager(objectTypeId, String.valueOf(objectId));
    }

    /**
     * The object id is put into the message as given, so a null id shows as "null".
     */
    public IPermissionsManager getPermsManager(int objectTypeId, String objectId) throws PermissionsManagerNotFoundException {
        throw new PermissionsManagerNotFoundException("permissions manager of object [" + objectTypeId + ", " + objectId
            + "] not held in emergent state");
    }

    /**
     * `throw` on the value refuse returns ends the method, so no return statement is needed; all
     * four createPermsManager overloads pass the same label, so the refusal does not tell which
     * overload was called.
     */
    public IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, String objectId, String desc) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: createPermsManager");
    }

    public IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, long objectId, String desc) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: createPermsManager");
    }

    public IPermissionsManager createPermsManager(int objectTypeId, String objectId, String desc) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: createPermsManager");
    }

    public IPermissionsManager createPermsManager(int objectTypeId, long objectId, String desc) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: createPermsManager");
    }

    /**
     * Enumeration is refused rather than answered with an empty iterator, so a caller cannot take
     * the emergent state for a system without managers.
     */
    public Iterator getAllPermissionsManager() {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getAllPermissionsManager");
    }

    public Iterator getPermissionManagersOfUserFinalPerms(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersOfUserFinalPerms");
    }

    public Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersOfUserNonDeputyFinalPermission");
    }

    public Iterator getPermissionManagersOfUserDeputyPermission(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersOfUserDeputyPermission");
    }

    public Iterator getPermissionManagersByAuthorizedUser(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersByAuthorizedUser");
    }

    public Iterator getPermissionManagersByAuthorizedGroup(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersByAuthorizedGroup");
    }

    public Iterator getPermissionManagersByAuthorizedOrganization(IUser user) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersByAuthorizedOrganization");
    }

    public Iterator getPermsManagerOfGroupPermission(IGroup group) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermsManagerOfGroupPermission");
    }

    public Iterator getPermsManagerOfOrganizationPermission(IOrganization org) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermsManagerOfOrganizationPermission");
    }

    public Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermsManagerOfFinalOrganizationPermission");
    }

    /**
     * This overload, with the access-object type, passes the same label as the one-argument
     * version above.
     */
    public Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType ao_type) {
        throw EmergentSupport.refuse("EmergentPermissionsManagerFactory: getPermissionManagersOfUserFinalPerms");
    }

    /**
     * A fixed name; no instance fields could make two factories differ.
     */
    public String toString() {
        return "EmergentPermissionsManagerFactory";
    }
}
