package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerProxy;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.log.ResourceEventLogger;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <p>Title: ePass2's Resource Proxy</p>
 * <p>Description: Resource Proxy supports authorization options</p>
 */
public class ResourceProxy implements IResource {
    /**
     * Used only by getAccessParamValues, which logs a failure and carries on.
     */
    private static Logger ourLogger = Logger.getLogger(ResourceProxy.class);
    /**
     * Behavior IDs checked against the caller's cached permissions. 400 guards every change to
     * this resource itself. 401 is accepted instead of 400 for creating, deleting, locking and
     * unlocking elements. 402 is used by the access checks.
     */
    public final static int RES_ADMIN_B_ID = 400;
    public final static int RES_SUB_ELEMENT_ADMIN_B_ID = 401;
    public final static int RES_ACCESS_B_ID = 402;

    /**
     * Reads always go straight to the wrapped resource. Only mutators and the canAdmin, canAccess
     * and isAuthorized checks look at permissions, and only when myNeedPermsCheck is true.
     */
    private IResource myRes;
    private IAuthenToken myToken;
    private Permissions myPerms;
    private volatile Permissions myCurrentPerms;
    private Object myLock4CurrentPerms = new Object();
    private boolean myNeedPermsCheck;

    /**
     * Wraps res for the user behind token. Every child proxy handed out by this class gets the
     * same token, perms and flag, so one flag decides checking for everything reached through this
     * proxy.
     */
    public ResourceProxy(IResource res, IAuthenToken token, Permissions perms, boolean need_perms_check) {
        myNeedPermsCheck = need_perms_check;
        myRes = res;
        myToken = token;
        // perms is kept only when checking is on. Otherwise myPerms stays null, and child proxies
        // receive that null.
        if (myNeedPermsCheck) {
            myPerms = perms;
        }
    }

    /**
     * get current permissions for myToken.getUserID().
     * NOTE: myToken stands for a user
     *
     * @return Permissions
     */
    private Permissions getCurrentPerms() {
        // Lock-free fast path. Once set, the cached value is reused for the life of this proxy, so
        // permission changes made after the first check are not seen through it.
        Permissions perms = myCurrentPerms;
        if (perms != null) {
            return perms;
        }

        // get now
        synchronized (myLock4CurrentPerms) {
            // Re-checked under the lock so that concurrent first callers query the wrapped
            // resource only once. If that query returns null, nothing is cached and the next call
            // queries again.
            if (myCurrentPerms == null) {
                myCurrentPerms = myRes.getPermissions(myToken);
            }
            perms = myCurrentPerms;
        }//synchronized
        return perms;
    }

    /// implement methods of IResource

    /**
     * return this proxy's unique ID
     *
     * @return long
     */
    public long getID() {
        return myRes.getID();
    }

    /**
     * get the application system this resource belong to
     *
     * @return IAppSystem
     */
    public IAppSystem getAppSystem() {
        IAppSystem as = myRes.getAppSystem();
        // The returned app system proxy carries this proxy's token, perms and flag.
        return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * return this proxy's unique label
     *
     * @return String
     */
    public String getLabel() {
        return myRes.getLabel();
    }

    /**
     * get the display-name of this proxy
     *
     * @return String
     */
    public String getDisplayName() {
        return myRes.getDisplayName();
    }

    /**
     * set the display-name of this proxy
     *
     * @param display_name String
     */
    public void setDisplayName(String display_name) {
        if (myNeedPermsCheck) {
            // Only behavior 400 allows edits to the resource itself; 401 alone is not enough here
            // or in the other setters.
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.setDisplayName(display_name);
        } else {
            myRes.setDisplayName(display_name);
        }
    }

    /**
     * get the description of the resource proxy
     *
     * @return String
     */
    public String getDesc() {
        return myRes.getDesc();
    }

    /**
     * set the description of the resource proxy
     *
     * @param desc String
     */
    public void setDesc(String desc) {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.setDesc(desc);
        } else {
            myRes.setDesc(desc);
        }
    }

    /**
     * get the type of this resource.
     * the type should be pre-defined in TypeManager
     *
     * @return IType
     */
    public IType getType() {
        IType type = myRes.getType();
        // The type is handed out wrapped with the same token, perms and flag; a resource without a
        // type has none to wrap.
        return type == null ? null : new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * set the type of this resource.
     * the type should be pre-defined in TypeManager
     *
     * @param type IType
     */
    public void setType(IType type) {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.setType(type);
        } else {
            myRes.setType(type);
        }
    }

    /**
     * get the access entry of this resource
     * the entry will be used when IResourceManager provide get-resource-function
     *
     * @return String
     */
    public String getAccessEntry() {
        return myRes.getAccessEntry();
    }

    /**
     * set the access entry of this resource
     * the entry will be used when IResourceManager provide get-resource-function
     *
     * @param entry String
     */
    public void setAccessEntry(String entry) {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.setAccessEntry(entry);
        } else {
            myRes.setAccessEntry(entry);
        }
    }

    /**
     * check this resource is locked or not
     *
     * @return boolean
     */
    public boolean isLocked() {
        return myRes.isLocked();
    }

    /**
     * create a element object under this Resource object
     *
     * @param label        String described as "elm_type:userID=[userID].elm_index" followed pre-defined element type defined in ResourceManager,
     *                     usually should BE unique in out-scope.
     *                     <br>i.e.   user_profile:1234567890.3
     *                     <br>which means the element type is "user_profile"
     *                     <br>and the user is 1234567890.
     *                     <br>and this element is the third user_profile under this user.<br>
     *                     <br>Usually, NOT include "biz." prefix.
     * @param display_name String
     * @param desc         String
     * @return IElement
     * @throws ElementAlreadyExistsException
     */
    public IElement createElement(String label, String display_name, String desc) throws ElementAlreadyExistsException {
        IElement elem = null;
        if (myNeedPermsCheck) {
            // Either 400 or 401 is enough. After the first call, getCurrentPerms returns the
            // cached value, so the second call costs no extra lookup.
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            // The element is created before the user lookup. If the user is missing, the
            // UnauthorizedException is thrown with the element already in place and without the
            // 501 grant.
            elem = myRes.createElement(label, display_name, desc);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        } else {
            // The 501 grant also happens with checks off, so the creating user gets it on every
            // new element either way.
            elem = myRes.createElement(label, display_name, desc);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * create a element object under this Resource object; IElement assign type
     *
     * @param label        String described as "elm_type:userID=[userID].elm_index" followed pre-defined element type defined in ResourceManager,
     *                     usually should BE unique in out-scope.
     *                     <br>i.e.   user_profile:1234567890.3
     *                     <br>which means the element type is "user_profile"
     *                     <br>and the user is 1234567890.
     *                     <br>and this element is the third user_profile under this user.<br>
     *                     <br>Usually, NOT include "biz." prefix.
     * @param display_name String
     * @param desc         String
     * @param type         IType
     * @return IElement
     * @throws ElementAlreadyExistsException
     */
    public IElement createElement(String label, String display_name, String desc, IType type) throws ElementAlreadyExistsException {
        IElement elem = null;
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            // Same order as the three-argument form: create first, then look up the user and grant
            // 501.
            elem = myRes.createElement(label, display_name, desc, type);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        } else {
            elem = myRes.createElement(label, display_name, desc, type);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * create a element object under this Resource object; IElement assign id and type
     *
     * @param id           long
     * @param label        String described as "elm_type:userID=[userID].elm_index" followed pre-defined element type defined in ResourceManager,
     *                     usually should BE unique in out-scope.
     *                     <br>i.e.   user_profile:1234567890.3
     *                     <br>which means the element type is "user_profile"
     *                     <br>and the user is 1234567890.
     *                     <br>and this element is the third user_profile under this user.<br>
     *                     <br>Usually, NOT include "biz." prefix.
     * @param display_name String
     * @param desc         String
     * @param type         IType
     * @return IElement
     * @throws ElementAlreadyExistsException
     */
    public IElement createElement(long id, String label, String display_name, String desc, IType type) throws ElementAlreadyExistsException {
        IElement elem = null;
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            // Same order again. The id is passed through unchecked to the wrapped resource.
            elem = myRes.createElement(id, label, display_name, desc, type);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        } else {
            elem = myRes.createElement(id, label, display_name, desc, type);

            //... force this new elem contains a new permission (behavior 501) for myToken.getUserID()
            try {
                IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
                elem.getPermissionsManager().addUserPermission(user, ElementProxy.ELEMENT_ADMIN_B_ID);
                return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
            } catch (UserNotFoundException e) {
                throw new UnauthorizedException("user[" + myToken.getUserID() + "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * delete the specified element proxy from this resource proxy
     *
     * @param elem IElement
     * @throws ElementException
     */
    public void deleteElement(IElement elem) throws ElementException {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.deleteElement(elem);
        } else {
            myRes.deleteElement(elem);
        }
    }

    /**
     * lock the specified element of this resource proxy
     *
     * @param elem IElement
     * @throws ElementNotFoundException
     */
    public void lockElement(IElement elem) throws ElementNotFoundException {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.lockElement(elem);
        } else {
            myRes.lockElement(elem);
        }
    }

    /**
     * unlock the specified element of this resource proxy
     *
     * @param elem IElement
     * @throws ElementNotFoundException
     */
    public void unlockElement(IElement elem) throws ElementNotFoundException {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID) && !getCurrentPerms().hasPermission(RES_SUB_ELEMENT_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.unlockElement(elem);
        } else {
            myRes.unlockElement(elem);
        }
    }

    /**
     * get the whole count of element-proxy
     *
     * @return int
     */
    public int getAllElementCount() {
        return myRes.getAllElementCount();
    }

    /**
     * get all element proxy by a iterator
     *
     * @return Iterator
     */
    public Iterator getAllElements() {
        Iterator it = myRes.getAllElements();
        // Elements reached through this iterator are wrapped with this proxy's token, perms and
        // flag.
        return new ElementIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * get interval element proxy by a iterator
     *
     * @param start_index int
     * @param result_num  int
     * @return Iterator
     */
    public Iterator getElements(int start_index, int result_num) {
        Iterator it = myRes.getElements(start_index, result_num);
        return new ElementIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * get all element proxy's ID by a long array
     *
     * @return long[]
     */
    public long[] getAllElementIDs() {
        return myRes.getAllElementIDs();
    }

    /**
     * get interval element proxy's ID by a long array
     *
     * @param start_index int
     * @param result_num  int
     * @return long[]
     */
    public long[] getElementIDs(int start_index, int result_num) {
        return myRes.getElementIDs(start_index, result_num);
    }

    /**
     * get the property-value specified by the IExtendAttribute
     *
     * @param extAttr IExtendAttribute
     * @return Object
     */
    public Object getProperty(IExtendAttribute extAttr) {
        return myRes.getProperty(extAttr);
    }

    /**
     * set the property-value specified by the IExtendAttribute
     *
     * @param extAttr      IExtendAttribute
     * @param extAttrValue Object
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.setProperty(extAttr, extAttrValue);
        } else {
            myRes.setProperty(extAttr, extAttrValue);
        }
    }

    /**
     * remove the property-value specified by the IExtendAttribute
     *
     * @param extAttr IExtendAttribute
     */
    public void deleteProperty(IExtendAttribute extAttr) {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.deleteProperty(extAttr);
        } else {
            myRes.deleteProperty(extAttr);
        }
    }

    /**
     * check if the property-value specified by the IExtendAttribute is already exists
     *
     * @param extAttr IExtendAttribute
     * @return boolean
     */
    public boolean isPropertyContained(IExtendAttribute extAttr) {
        return myRes.isPropertyContained(extAttr);
    }

    /**
     * get all properties under this resource
     *
     * @return Iterator
     */
    public Iterator getAllProperties() {
        Iterator it = myRes.getAllProperties();
        // Attributes reached through this iterator are wrapped the same way as elements.
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    //ATTR_EXT //////////////////
    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return myRes.isCustomProperty(ext_attr);
    }

    public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
        if (myNeedPermsCheck) {
            // Same 400 rule as the setters. The new attribute comes back wrapped with this proxy's
            // token, perms and flag.
            if (getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                IExtendAttribute ext_attr = myRes.addCustomProperty(attrType, attrName);
                return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
            } else {
                throw new UnauthorizedException();
            }
        } else {
            IExtendAttribute ext_attr = myRes.addCustomProperty(attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
    }

    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
        if (myNeedPermsCheck) {
            if (getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                IExtendAttribute ext_attr = myRes.addCustomProperty(id, attrType, attrName);
                return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
            } else {
                throw new UnauthorizedException();
            }
        } else {
            IExtendAttribute ext_attr = myRes.addCustomProperty(id, attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
    }

    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.deleteCustomProperty(ext_attr);
        } else {
            myRes.deleteCustomProperty(ext_attr);
        }
    }

    public Iterator getAllCustomProperties() {
        Iterator it = myRes.getAllCustomProperties();
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    public int getAllCustomPropertiesCount() {
        return myRes.getAllCustomPropertiesCount();
    }

    public void deleteAllProperties() {
        if (myNeedPermsCheck) {
            if (!getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }

            myRes.deleteAllProperties();
        } else {
            myRes.deleteAllProperties();
        }
    }

    //// authorization ///////////////////

    /**
     * check the authorization for performing given operation on this object
     *
     * @param behavior_id int
     * @return boolean
     */
    public boolean isAuthorized(int behavior_id) {
        if (myNeedPermsCheck) {
            // Answers from the cached permissions only; the wrapped resource's own isAuthorized is
            // not consulted. With checks off, every behavior ID is reported as authorized.
            return getCurrentPerms().hasPermission(behavior_id);
        } else {
            return true;
        }
    }

    /**
     * get all the permissions assigned to source on this object
     *
     * @param token IAuthenToken
     * @return Permissions
     */
    public Permissions getPermissions(IAuthenToken token) {
        // Neither checked nor cached. Any token may be passed, and each call goes to the wrapped
        // resource.
        return myRes.getPermissions(token);
    }

    /**
     * get the permissions manager that manages all the permissions for this resource proxy
     *
     * @return IPermissionsManager
     */
    public IPermissionsManager getPermissionsManager() {
        // A new wrapper on each call, carrying this proxy's token, perms and flag.
        return new PermissionsManagerProxy(myRes.getPermissionsManager(), myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * check if this resource can be administrated by current user
     *
     * @return boolean
     */
    public boolean canAdmin() {
        if (myNeedPermsCheck) {
            // Both must hold: behavior 400 here and the wrapped resource's own canAdmin.
            if (getCurrentPerms().hasPermission(RES_ADMIN_B_ID)) {
                return myRes.canAdmin();
            } else {
                return false;
            }
        } else {
            return myRes.canAdmin();
        }
    }

    /**
     * check if the token's user may access the resource by its business domain authorization
     *
     * @return boolean
     */
    private boolean isBusinessAuthorized(IAuthenToken token, IResource res) {
        // A user that cannot be found is denied rather than reported. Other exceptions propagate
        // to the caller. Access is granted when the domain authorization admits the operator
        // outright or grants it behavior 402.
        try {
            IUserManager userMgr = UserFactory.getManagerInstance();
            IUser user = userMgr.getUser(token.getUserID());
            BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
            Operator operator = myBizDomainManager.getOperator(user);
            ObjectBizAuthorization res_biz_auth = myBizDomainManager.getObjectBizAuthFactory().getObjectAuthorization(res);
            return (res_biz_auth.canAccess(operator) || res_biz_auth.hasPermission(operator, RES_ACCESS_B_ID));
        } catch (UserNotFoundException ex) {
            return false;
        }
    }

    /**
     * check if this resource can be accessed by current user
     *
     * @return boolean
     */
    public boolean canAccess() {
        // Every outcome, allowed or denied, with or without checking, is reported to
        // ResourceEventLogger before returning.
        boolean canAccess = false;
        if (myNeedPermsCheck) {
            // The proxy itself is passed, not the wrapped resource. When business-domain
            // authorization passes, both the 402 check and the wrapped resource's canAccess are
            // skipped. Otherwise 402 must be held and the wrapped resource must also agree.
            if (isBusinessAuthorized(myToken, this)) {
                canAccess = true;
            } else if (getCurrentPerms().hasPermission(RES_ACCESS_B_ID)) {
                canAccess = myRes.canAccess();
            } else {
                canAccess = false;
            }
        } else {
            canAccess = myRes.canAccess();
        }

        //======================日志记录===================//
        ResourceEventLogger.getInstance().notifyAccessing(myToken, this, canAccess);
        //======================日志记录===================//
        return canAccess;
    }

    /**
     * return parameter values whithout constraint to system directly,
     * but pre-defined
     *
     * @param param_label String
     * @return Object[]
     */
    public Object[] getAccessParamValues(String param_label) {
        try {
            // The behavior-param manager is obtained through the proxied permissions manager. Any
            // exception, including an unknown user, is logged and turned into an empty array.
            IPermsBehaviorParamManager bpMgr = getPermissionsManager().getBehaviorParamManager(RES_ACCESS_B_ID);
            return bpMgr.getFinalUserAuthorizedParam(UserFactory.getManagerInstance().getUser(myToken.getUserID()), param_label);
        } catch (Exception e) {
            ourLogger.error(e.getMessage(), e);
            return new Object[0];
        }
    }

    /**
     * return a type proxy of parameter
     *
     * @param param_label String
     * @return ITypeManager
     */
    public ITypeManager getAccessParamType(String param_label) {
        // The parameter type comes back wrapped with this proxy's token, perms and flag.
        return new TypeManagerProxy(myRes.getAccessParamType(param_label), myToken, myPerms, myNeedPermsCheck);
    }

    //// Object methods ///////////////////

    /**
     * delegates to the wrapped resource
     *
     * @return String
     */
    public String toString() {
        return myRes.toString();
    }

    /**
     * delegates to the wrapped resource
     *
     * @return int
     */
    public int hashCode() {
        // Matches the wrapped resource's hash code, in step with equals below.
        return myRes.hashCode();
    }

    /**
     * delegates to the wrapped resource's equals
     *
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        return myRes.equals(obj);
    }
}
