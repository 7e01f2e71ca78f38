/*
 * Links application elements and resources to business operations. Linking grants a user class of
 * type OperationAuthorizedPerson, wrapping the operation, on each object's ObjectBizAuthorization
 * from the factory; unlinking revokes it. Lookups read those authorizations back, keeping only
 * user classes whose class is exactly OperationAuthorizedPerson, or scan every element or resource
 * from the IAppSystemManager. An element may hold at most one such operation, checked on attach
 * and on read, while a resource may hold several. The element methods are synchronized on this
 * manager, the resource methods are not.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.userclass.OperationAuthorizedPerson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealBizElementManager implements BizElementManager {
    private IAppSystemManager myAppManager;
    private ObjectBizAuthorizationFactory myBizAuthFactory;

    public RealBizElementManager(IAppSystemManager app_manager,
                                 ObjectBizAuthorizationFactory factory) {
        myAppManager = app_manager;
        myBizAuthFactory = factory;
    }
    /**
     * Check and grant happen under the same lock, so two attaches of one element through this
     * manager cannot both pass the null check; attaching an element that already has an operation,
     * even the same one, throws IllegalStateException.
     */
    public synchronized void attachElement(IElement elem, Operation opt) {
        Operation attached = getAttachedOperation(elem);
        if (attached == null) {
            UserClass temp = new OperationAuthorizedPerson(opt);
            myBizAuthFactory.getObjectAuthorization(elem).grant(temp);
        } else {
            throw new IllegalStateException("Element [] has been attached to operation!");
        }
    }
    /**
     * Revokes without checking that opt is the attached operation; what happens for an operation
     * never attached is left to revoke.
     */
    public synchronized void detachElement(IElement elem, Operation opt) {
        UserClass temp = new OperationAuthorizedPerson(opt);
        myBizAuthFactory.getObjectAuthorization(elem).revoke(temp);
    }
    /**
     * Returns null when no operation is attached, and throws IllegalStateException when two or
     * more OperationAuthorizedPerson entries are found.
     */
    public synchronized Operation getAttachedOperation(IElement elem) {
        Operation ret = null;
        ObjectBizAuthorization objAuth = myBizAuthFactory.getObjectAuthorization(elem);
        List list = objAuth.getAuthorizedUserClasses();
        for (int i = 0; i < list.size(); i++) {
            UserClass user_class = (UserClass) list.get(i);
            // only exact OperationAuthorizedPerson instances count, not subclasses
            if (user_class.getClass().equals(OperationAuthorizedPerson.class)) {
                OperationAuthorizedPerson temp = (OperationAuthorizedPerson) user_class;
                if (ret != null) {
                    throw new IllegalStateException(new StringBuffer().append("Element [")
                        .append(elem)
                        .append("] has been attached to more than 1 operation!")
                        .toString());
                }
                ret = temp.getOperation();
            }
        }
        return ret;
    }
    /**
     * Matches with a fresh OperationAuthorizedPerson, so finding an element depends on how
     * contains compares user classes; the scan touches every element in the application system.
     */
    public synchronized List getAttachedElement(Operation opt) {
        List ret = new ArrayList();
        UserClass optAuthUser = new OperationAuthorizedPerson(opt);
        Iterator it_elem = myAppManager.getAllElements();
        while (it_elem.hasNext()) {
            IElement elem = (IElement) it_elem.next();
            ObjectBizAuthorization objAuth = myBizAuthFactory.getObjectAuthorization(elem);
            if (objAuth.contains(optAuthUser)) {
                ret.add(elem);
            }
        }
        return ret;
    }
    /**
     * Unlike attachElement, no existing-operation check is made, so a resource can carry several
     * operations.
     */
    public void attachResource(IResource res, Operation opt) {
        UserClass temp = new OperationAuthorizedPerson(opt);
        myBizAuthFactory.getObjectAuthorization(res).grant(temp);
    }
    public void detachResource(IResource res, Operation opt) {
        UserClass temp = new OperationAuthorizedPerson(opt);
        myBizAuthFactory.getObjectAuthorization(res).revoke(temp);
    }
    /**
     * Collects every exact OperationAuthorizedPerson entry in list order; an empty list means
     * none.
     */
    public List getAttachedOperation(IResource res) {
        List ret = new ArrayList();
        ObjectBizAuthorization objAuth = myBizAuthFactory.getObjectAuthorization(res);
        List list = objAuth.getAuthorizedUserClasses();
        for (int i = 0; i < list.size(); i++) {
            UserClass user_class = (UserClass) list.get(i);
            if (user_class.getClass().equals(OperationAuthorizedPerson.class)) {
                OperationAuthorizedPerson temp = (OperationAuthorizedPerson) user_class;
                ret.add(temp.getOperation());
            }
        }
        return ret;
    }
    /**
     * Returns the first matching operation without the more-than-one check of
     * getAttachedOperation, or null when there is none.
     */
    private Operation getAuthorizedOpts(IElement elem) {
        ObjectBizAuthorization objAuth = myBizAuthFactory.getObjectAuthorization(elem);
        List list = objAuth.getAuthorizedUserClasses();
        for (int i = 0; i < list.size(); i++) {
            UserClass user_class = (UserClass) list.get(i);
            if (user_class.getClass().equals(OperationAuthorizedPerson.class)) {
                OperationAuthorizedPerson temp = (OperationAuthorizedPerson) user_class;
                return temp.getOperation();
            }
        }
        return null;
    }
    /**
     * Starts from the operations attached to the resource itself, then appends each element's
     * operation not already present by equals. For example, resource operations [A] with elements
     * linked to A and B give [A, B].
     */
    public List getFinalAttachedOperation(IResource res) {
        List ret = getAttachedOperation(res);
        for (Iterator itElems = res.getAllElements(); itElems.hasNext();) {
            IElement elem = (IElement) itElems.next();
            Operation opt = getAuthorizedOpts(elem);
            if ((opt != null) && (!ret.contains(opt))) {
                ret.add(opt);
            }
        }
        return ret;
    }
    /**
     * Same scan as getAttachedElement, but over all resources, each passed to the factory as an
     * IAuthorizable.
     */
    public List getAttachedResource(Operation opt) {
        List ret = new ArrayList();
        UserClass optAuthUser = new OperationAuthorizedPerson(opt);
        Iterator it_res = myAppManager.getAllResources();
        while (it_res.hasNext()) {
            IResource res = (IResource) it_res.next();
            IAuthorizable obj = res;
            ObjectBizAuthorization objAuth = myBizAuthFactory.getObjectAuthorization(obj);
            if (objAuth.contains(optAuthUser)) {
                ret.add(res);
            }
        }
        return ret;
    }
}
