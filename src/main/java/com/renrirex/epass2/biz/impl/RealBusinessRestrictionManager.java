/*
 * Keeps business restrictions in storage through a data loader and hands them out as domain
 * objects built by the business object factory. Each restriction's main record holds a head
 * authorization (ACL id, behavior id, user class name and identity) plus a label, a name and a
 * condition id. Extra authorization units for the same user class live in separate ext rows keyed
 * by restriction id, ACL id and behavior id. Creation normalizes the label and name, rejects a
 * label already in use, inserts the record and reloads it by the new id. Removing the head unit
 * promotes the first ext unit into the main record, while removing the restriction clears
 * operators, then ext rows, then the record.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionBean;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.BusinessRestrictionDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond its two collaborators; each operation fetches the loader it needs from the
 * data loader at call time.
 */
public class RealBusinessRestrictionManager implements BusinessRestrictionManager
{
    /**
     * Source of the per-entity loaders (business restriction and condition); they are looked up on
     * every call rather than cached here.
     */
    private DataLoader myDataLoader;
    private BusinessObjectFactory myBOFactory;
    /**
     * Neither collaborator is checked for null; a null one surfaces as a NullPointerException on
     * first use.
     */
    public RealBusinessRestrictionManager(DataLoader dataLoader,
                            BusinessObjectFactory factory)
    {
        myDataLoader = dataLoader;
        myBOFactory = factory;
    }
    /**
     * Ids are loaded first and each restriction is then loaded one by one, so an id whose record
     * disappears in between makes getBusinessRestriction throw and the whole call fails instead of
     * skipping it.
     */
    public List getAllBusinessRestrictions()
    {
        long[] ids = getAllBusinessRestrictionsID();
        List result = new ArrayList();
        for(int i = 0; i < ids.length; i++)
        {
            result.add(getBusinessRestriction(ids[i]));
        }
        return result;
    }
    public long[] getAllBusinessRestrictionsID()
    {
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        return bizRestrictionLoader.loadAll();
    }

    /**
     * Dependent data goes first: every operator link, then each ext row found for this id, and
     * only then the main record.
     */
    public void removeBusinessRestriction(BusinessRestriction businessRestriction)
    {
        if(businessRestriction == null)
            throw new BusinessDomainException(
                            "Can not remove Null Business Restriction.");
        long[] ids = getAllOperatorIds(businessRestriction);
        for(int i = 0; i < ids.length; i++)
            removeOperator(businessRestriction, ids[i]);
        BusinessRestrictionDataLoader loader =
            myDataLoader.getBusinessRestrictionDataLoader();
        long id = businessRestriction.getID();
        BusinessRestrictionBean[] beans = loader.loadExt(id);
        for(int i = 0; i < beans.length; i++) {
            // Each ext row is addressed by the restriction id plus the ACL id and behavior id read
            // back from loadExt.
            loader.deleteExt(id, beans[i].ACLID, beans[i].BehaviorId);
        }
        loader.delete(id);
    }

    /**
     * No null checks here; a null restriction or operator fails with a NullPointerException from
     * getID.
     */
    public void addOperator(BusinessRestriction businessRestriction,
                            Operator operator)
    {
        myDataLoader.getBusinessRestrictionDataLoader().addOperator(
                businessRestriction.getID(), operator.getID());
    }

    public void removeOperator(BusinessRestriction businessRestriction,
                               Operator operator)
    {
        myDataLoader.getBusinessRestrictionDataLoader().removeOperator(
                businessRestriction.getID(), operator.getID());
    }

    /**
     * A missing record is turned into a BusinessDomainException rather than a null return, so
     * callers never receive null.
     */
    public BusinessRestriction getBusinessRestriction(long id)
    {
        BusinessRestrictionBean bean =
            myDataLoader.getBusinessRestrictionDataLoader().load(id);
        if(bean == null)
            throw new BusinessDomainException(
                    "Can not load Business Restriction by id[" +
                    id + "].");
        return myBOFactory.getConcreteBusinessRestriction(bean);
    }
    /**
     * Same lookup as the id version, keyed by the label that createBusinessRestriction keeps
     * unique.
     */
    public BusinessRestriction getBusinessRestriction(String label)
    {
        BusinessRestrictionBean bean =
            myDataLoader.getBusinessRestrictionDataLoader().load(label);
        if(bean == null)
            throw new BusinessDomainException(
                    "Can not load Business Restriction by label[" +
                    label + "].");
        return myBOFactory.getConcreteBusinessRestriction(bean);
    }

    /**
     * Only the condition's id is written to the restriction record; the condition itself is not
     * stored here.
     */
    public void setCondition(BusinessRestriction businessRestriction,
                             Condition condition)
    {
        if(businessRestriction == null || condition == null)
            throw new BusinessDomainException(
                    "Can not set Null Condition or Business Restriction" +
                    " is Null.");
        myDataLoader.getBusinessRestrictionDataLoader().updateConditionId(
            businessRestriction.getID(), condition.getID());
    }

    /**
     * Reads the condition id from the restriction record and then loads that condition through the
     * condition loader.
     */
    public Condition getCondition(BusinessRestriction businessRestriction)
    {
        if(businessRestriction == null)
            throw new BusinessDomainException(
                    "Can not get Condition of Null Business Restriction.");
        long id = myDataLoader.getBusinessRestrictionDataLoader().
                    loadConditionId(businessRestriction.getID());
        ConditionBean bean = myDataLoader.getConditionDataLoader().load(id);
        // When no condition row exists for the stored id, the built-in constants are used: the
        // always-not-satisfy id maps to that constant, and any other unknown id counts as always
        // satisfied.
        if(bean == null)
            if(id == Condition.ALWAYS_NOT_SATISFY_CONDITION_ID)
                return Condition.ALWAYS_NOT_SATISFY_CONDITION;
            else
                return Condition.ALWAYS_SATISFY_CONDITION;
        return myBOFactory.getConcreteCondition(bean);
    }

    /**
     * The returned ids are what removeBusinessRestriction iterates over to detach operators.
     */
    public long[] getAllOperatorIds(BusinessRestriction businessRestriction)
    {
        if(businessRestriction == null)
            throw new BusinessDomainException(
                    "Can not get all Operrator IDs of Null Business Restriction.");
        return myDataLoader.getBusinessRestrictionDataLoader().loadAllOperatorIds(
            businessRestriction.getID());
    }

    /**
     * Id-based variant used by removeBusinessRestriction, which only has operator ids from
     * loadAllOperatorIds.
     */
    public void removeOperator(BusinessRestriction businessRestriction,
                               long operatorId)
    {
        myDataLoader.getBusinessRestrictionDataLoader().removeOperator(
            businessRestriction.getID(), operatorId);
    }

    /**
     * Convenience overload that defaults the condition to ALWAYS_SATISFY_CONDITION.
     */
    public BusinessRestriction createBusinessRestriction(
            String label, String name,
            IPermissionsManager permissionManager, IAOBehavior behavior,
            UserClass userClass)
    {
        return createBusinessRestriction(label, name,
                                         permissionManager, behavior, userClass,
                                         Condition.ALWAYS_SATISFY_CONDITION);
    }

    /**
     * Same default condition, for callers that already hold a UserClassAuthorization.
     */
    public BusinessRestriction createBusinessRestriction(
            String label, String name, UserClassAuthorization ucAuth)
    {
        return createBusinessRestriction(label, name,
                                         ucAuth,
                                         Condition.ALWAYS_SATISFY_CONDITION);
    }

    /**
     * The name is not required here; it is passed on and normalized by the final overload.
     */
    public BusinessRestriction createBusinessRestriction(
        String label, String name,
        IPermissionsManager permissionManager, IAOBehavior behavior,
        UserClass userClass,
        Condition condition)
    {
        if(label == null || permissionManager == null ||
           behavior == null || userClass == null || condition == null)
            throw new BusinessDomainException(
                "Can not create Business Restriction from Null Label" +
                " or Null PermissionManager or Null Behavior or" +
                " Null UserClass or Null Condition.");
        // The three parts are combined into one UserClassAuthorization by the global manager, then
        // creation continues as if the caller had passed it.
        UserClassAuthorization ucAuth = BusinessDomainFactory.getManager().
            getUserClassAuthorizationManager().
            getUserClassAuthorization(permissionManager, behavior, userClass);
        return createBusinessRestriction(label, name, ucAuth, condition);
    }

    /**
     * Validates, rejects a duplicate label, inserts the main record and returns the stored
     * restriction.
     */
    public BusinessRestriction createBusinessRestriction(String label,
        String name, UserClassAuthorization ucAuth, Condition condition)
    {
        // Label and name are normalized before the null check, so the check applies to the
        // normalized label.
        label = ValidityManager.getBizRestrictionLabel(label);
        name = ValidityManager.getBizRestrictionName(name);
        if(label == null || ucAuth == null || condition == null)
            throw new BusinessDomainException(
                "Can not create Business Restriction from Null Label" +
                " or Null UserClassAuthorization or Null Condition.");
        // An invalid authorization is rejected before anything is read from or written to storage.
        if(!ucAuth.isValid())
            throw new BusinessDomainException("UserClassAuthorization[" +
                            ucAuth + "] is not valid.");
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        IPermissionsManager permsManager = ucAuth.getPermissionsManager();
        IAOBehavior behavior = ucAuth.getBehavior();
        UserClass userClass = ucAuth.getUserClass();
        // A label lookup that finds a record means the label is taken; creation stops before
        // insert.
        BusinessRestrictionBean bean = bizRestrictionLoader.load(label);
        if(bean != null)
            throw new BusinessDomainException(
                "Business Restriction with label[" + label + "] already exists.");
        // The user class is stored as its runtime class name plus its identity, the same pair used
        // later to look restrictions up by authorization.
        long id = bizRestrictionLoader.insert(label, name, permsManager.getACLID(),
                                            behavior.getID(),
                                            userClass.getClass().getName(),
                                            userClass.getIdentity(),
                                            condition.getID());
        // Reloading by the new id returns the object built by the factory from the stored bean,
        // not one assembled from the arguments.
        return getBusinessRestriction(id);
    }

    /**
     * Same id-then-load pattern as getAllBusinessRestrictions, so a vanished record aborts the
     * whole list.
     */
    public List getAllBusinessRestrictionsByUserClassAuthorization(
        UserClassAuthorization ucAuth)
    {
        long[] ids = getAllBusinessRestrictionsIDByUserClassAuthorization(ucAuth);
        List result = new ArrayList();
        for(int i = 0; i < ids.length; i++) {
            result.add(getBusinessRestriction(ids[i]));
        }
        return result;
    }

    /**
     * Matches on four stored values: ACL id, behavior id, user class runtime class name and user
     * class identity.
     */
    public long[] getAllBusinessRestrictionsIDByUserClassAuthorization(
        UserClassAuthorization ucAuth)
    {
        if(ucAuth == null)
            throw new BusinessDomainException("Can not get All " +
                                                  "BusinessRestrictions by Null" +
                                                  " UserClassAuthorization.");
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        long aclId = ucAuth.getPermissionsManager().getACLID();
        int behaviorId = ucAuth.getBehavior().getID();
        String ucName = ucAuth.getUserClass().getClass().getName();
        String identity = ucAuth.getUserClass().getIdentity();
        return bizRestrictionLoader.loadAllByUserClassAuthorization(
            aclId, behaviorId, ucName, identity);
    }

    /**
     * Same id-then-load pattern, filtered by condition.
     */
    public List getAllBusinessRestrictionsByCondition(Condition condition)
    {
        long[] ids = getAllBusinessRestrictionsIDByCondition(condition);
        List result = new ArrayList();
        for(int i = 0; i < ids.length; i++) {
            result.add(getBusinessRestriction(ids[i]));
        }
        return result;
    }

    /**
     * Matching is by condition id only, so the built-in conditions match every record that stores
     * their id.
     */
    public long[] getAllBusinessRestrictionsIDByCondition(Condition condition)
    {
        if(condition == null)
            throw new BusinessDomainException("Can not get All " +
                                              "BusinessRestrictions by Null" +
                                              " Condition.");
        BusinessRestrictionDataLoader bizRestrictionLoader =
                    myDataLoader.getBusinessRestrictionDataLoader();
        return bizRestrictionLoader.loadAllByConditionId(condition.getID());
    }

    /**
     * Checks run in order: restriction present, authorization present and valid, same user class
     * as the restriction, not equal to the head, and no ext row with the same ACL id and behavior
     * id.
     */
    public void append(BusinessRestriction br, UserClassAuthorization myUserClassAuth)
    {
        if(br == null)
            throw new BusinessDomainException("Can not append UserClassAuthorization" +
                                              " to Null Business Restriction.");
        if(myUserClassAuth == null)
            throw new BusinessDomainException("Can not append Null UserClassAuthorization.");
        if(!myUserClassAuth.isValid())
            throw new BusinessDomainException("UserClassAuthorization[" + myUserClassAuth +
                                              "] is invalid.");
        UserClass uc = br.getUserClass();
        // Ext rows carry the restriction's user class, so an authorization for another user class
        // cannot be attached.
        if(!uc.equals(myUserClassAuth.getUserClass()))
            throw new BusinessDomainException(
                "Can not append UserClassAuthorization with diff userclass["
                + br.getUserClass() + ", "+ myUserClassAuth.getUserClass() + "].");
        if(br.getUserClassAuthorization().equals(myUserClassAuth))
            throw new BusinessDomainException("Can not append same " +
                                              "UserClassAuthorization[" +
                                              myUserClassAuth + "].");
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        BusinessRestrictionBean[] beans = bizRestrictionLoader.loadExt(br.getID());
        long aclid = myUserClassAuth.getPermissionsManager().getACLID();
        int b_id = myUserClassAuth.getBehavior().getID();
        // Duplicate detection compares only ACL id and behavior id, since the user class already
        // matched above.
        for(int i = 0; i < beans.length; i++) {
            if(beans[i].ACLID == aclid && beans[i].BehaviorId == b_id)
                throw new BusinessDomainException("Can not append same " +
                                                  "UserClassAuthorization[" +
                                                  myUserClassAuth + "].");
        }
        bizRestrictionLoader.insertExt(br.getID(), aclid, b_id,
                                   uc.getClass().getName(), uc.getIdentity());
    }

    /**
     * The unit is paired with the restriction's own user class, then rejected if that pairing is
     * the head or the unit is already among the ext units.
     */
    public void appendAuthorizationUnit(BusinessRestriction br,
                                           AuthorizationUnit authUnit)
    {
        UserClassAuthorization ucAuth = check(br, authUnit);
        if(isHead(br, ucAuth))
            throw new BusinessDomainException("Can not append same " +
                                                  "AuthorizationUnit[" +
                                                  authUnit + "].");
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        // isAppended rebuilds the ext unit list, which also deletes any ext row the factory can no
        // longer turn into a unit.
        if(isAppended(br, authUnit))
            throw new BusinessDomainException("Can not append same " +
                                                  "AuthorizationUnit[" +
                                                  authUnit + "].");
        long aclid = authUnit.getPermissionsManager().getACLID();
        int b_id = authUnit.getBehavior().getID();
        // The ext row reuses the restriction's user class name and identity, so all units of one
        // restriction share one user class.
        bizRestrictionLoader.insertExt(br.getID(), aclid, b_id,
                                   br.getUserClass().getClass().getName(),
                                   br.getUserClass().getIdentity());
    }

    private boolean isHead(BusinessRestriction br, UserClassAuthorization ucAuth) {
        // Relies on UserClassAuthorization equality with the restriction's head authorization.
        return br.getUserClassAuthorization().equals(ucAuth);
    }

    private boolean isAppended(BusinessRestriction br, AuthorizationUnit authUnit) {
        // Relies on AuthorizationUnit equality through List.contains over the freshly built ext
        // units.
        return getAllExtAuthorizationUnits(br).contains(authUnit);
    }

    /**
     * Returns the valid UserClassAuthorization formed from the unit and the restriction's user
     * class, or throws.
     */
    private UserClassAuthorization check(BusinessRestriction br,
                                                 AuthorizationUnit authUnit) {
        check(br);
        if(authUnit == null)
            throw new BusinessDomainException("Can not append Null AuthorizationUnit.");
        UserClassAuthorization ucAuth = BusinessDomainFactory.getManager().
                        getUserClassAuthorizationManager().getUserClassAuthorization(
                            authUnit, br.getUserClass());
        if(!ucAuth.isValid())
            throw new BusinessDomainException("UserClassAuthorization[" + ucAuth +
                                              "] is invalid.");
        return ucAuth;
    }

    /**
     * Shared null guard; its message mentions appending even when called from remove, read or
     * rename paths.
     */
    private void check(BusinessRestriction br) {
        if(br == null)
            throw new BusinessDomainException("Can not append UserClassAuthorization" +
                                              " to Null Business Restriction.");
    }

    /**
     * Removing the head needs a replacement: the first ext unit is promoted into the main record
     * and its ext row deleted; a restriction with no ext units cannot lose its head and must be
     * removed instead.
     */
    public void removeAuthorizationUnit(BusinessRestriction br,
                                           AuthorizationUnit authUnit)
    {
        UserClassAuthorization ucAuth = check(br, authUnit);
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        long id = br.getID();
        if(isHead(br, ucAuth)) {
            List aus = getAllExtAuthorizationUnits(br);
            if(aus.isEmpty())
                throw new BusinessDomainException("Can not remove last " +
                                                  "AuthorizationUnit[" +
                                                  authUnit + "], " +
                                                  "remove BusinessRestriction[" +
                                                  br + "] instead.");
            // The promoted unit is the first one in the order loadExt returned the rows.
            AuthorizationUnit tail = (AuthorizationUnit)aus.get(0);
            long aclid = tail.getPermissionsManager().getACLID();
            int b_id = tail.getBehavior().getID();
            // Writes the promoted unit's ACL id and behavior id into the main record for this
            // restriction id.
            bizRestrictionLoader.updateWithExt(id, aclid, b_id);
            // The record is reloaded and its fields are copied into the bean held by br, so the
            // caller's object matches the stored head after the swap.
            BusinessRestrictionBean bean = bizRestrictionLoader.load(id);
            br.getBean().ID = bean.ID;
            br.getBean().ACLID = bean.ACLID;
            br.getBean().BehaviorId = bean.BehaviorId;
            br.getBean().Identity = bean.Identity;
            br.getBean().Label = bean.Label;
            br.getBean().Name = bean.Name;
            br.getBean().UserClassName = bean.UserClassName;
            // The promoted unit's ext row is deleted, so it is not both head and appended.
            removeTail(bizRestrictionLoader, id, aclid, b_id);
        } else {
            // A unit that is neither the head nor appended is ignored without error.
            if(isAppended(br, authUnit))
                removeTail(bizRestrictionLoader, br.getID(),
                    authUnit.getPermissionsManager().getACLID(),
                    authUnit.getBehavior().getID());
        }
    }

    /**
     * Deletes the single ext row identified by restriction id, ACL id and behavior id.
     */
    private void removeTail(BusinessRestrictionDataLoader loader, long id, long aclid, int b_id) {
        loader.deleteExt(id, aclid, b_id);
    }

    /**
     * Builds each ext unit from its stored ACL id and behavior id; the list excludes the head
     * unit.
     */
    public List getAllExtAuthorizationUnits(BusinessRestriction br)
    {
        check(br);
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        BusinessRestrictionBean[] beans = bizRestrictionLoader.loadExt(br.getID());
        List result = new ArrayList();
        for(int i = 0; i < beans.length; i++) {
            try {
                AuthorizationUnit authUnit = myBOFactory.getConcreteAuthorizationUnit(
					beans[i].ACLID, beans[i].BehaviorId);
                result.add(authUnit);
            } catch (Exception ex) {
                removeTail(bizRestrictionLoader, br.getID(),
                     beans[i].ACLID, beans[i].BehaviorId);
            }
        }
        return result;
    }

    /**
     * Rebuilds the head authorization from the bean: permissions manager by ACL id, behavior from
     * that manager's object type, user class from identity and class name, then combined by the
     * global manager.
     */
    public UserClassAuthorization getUserClassAuthorization(BusinessRestriction br)
    {
        check(br);
        BusinessRestrictionBean bean = br.getBean();
        if(bean == null)
            throw new BusinessDomainException("Can not get UserClassAuthorization " +
                                              "of BusinessRestriction[" + br + "]");
        UserClassAuthorization ucAuth = null;
        try {
            IPermissionsManager permsManager = AuthorizationFactory.getInstance().
                getPermissionsManagerFacoty().getPermsManager(bean.ACLID);
            IAOBehavior behavior = permsManager.getObjectType().getBehavior(
                bean.BehaviorId);
            UserClass userClass = UserClassManager.getUserClass(
                bean.Identity, bean.UserClassName);
            ucAuth = BusinessDomainFactory.getManager().getUserClassAuthorizationManager().
                        getUserClassAuthorization(
                permsManager, behavior, userClass);
            return ucAuth;
        } catch (Exception ex) {
            removeBusinessRestriction(br);
            throw new BusinessDomainException(ex);
        }
    }

    /**
     * The name is normalized before the null guard on br and is written without its own null
     * check.
     */
    public void setName(BusinessRestriction br, String name) {
        name = ValidityManager.getBizRestrictionName(name);
        check(br);
        BusinessRestrictionDataLoader bizRestrictionLoader =
            myDataLoader.getBusinessRestrictionDataLoader();
        bizRestrictionLoader.updateName(br.getID(), name);
    }
}
