/*
 * Builds user-class authorization objects from data loaded through the injected DataLoader, or
 * from the object authorization held for a permissions manager. Each object pairs a permissions
 * manager, a behavior and a user class. Ids are resolved to managers and behaviors through the
 * AuthorizationFactory singleton. Every result passes through the three-argument
 * getUserClassAuthorization, which rejects nulls. Most list-building loops catch a failure on one
 * entry, log it and skip that entry, so a returned list can be shorter than the source data; the
 * AuthorizationUnit overloads unwrap the unit and delegate to the pair-based ones.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.biz.AuthorizationBean;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BehaviorBean;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealUserClassAuthorizationManager
    implements UserClassAuthorizationManager {

    /**
     * Only the data loader is kept, and it must be non-null because the loader-backed lookups
     * dereference it without a check.
     */
    public RealUserClassAuthorizationManager(DataLoader itsDataLoader,
                                             BusinessObjectFactory itsFactory){
        myDataLoader = itsDataLoader;
    }

    /**
     * Behavior beans are queried by the user class's runtime class name plus its identity, so two
     * UserClass subclasses that share an identity produce different queries. Each bean's ACLID and
     * BehaviorId are resolved to live objects and wrapped together with uc.
     */
    public List getUserClassAuthorizations(UserClass uc){
        if(uc == null)
            throw new BusinessDomainException("Can not get UserClassAuthorizations by Null UserClass.");
        BehaviorBean[] beans =
            myDataLoader.getObjectAuthDataLoader().
            getAOBehaviors(uc.getClass().getName(), uc.getIdentity());
        List result = new ArrayList();
        for(int i = 0, n = beans.length; i < n; i++){
            // A bean whose manager or behavior cannot be resolved is logged at error level and
            // skipped; for example, three beans where the second fails yield a two-element list.
            try {
                IPermissionsManager permsManager =
                    AuthorizationFactory.getInstance().
                    getPermissionsManagerFacoty().getPermsManager(beans[i].ACLID);
                IAOBehavior behavior =
                    AuthorizationFactory.getInstance().
                    getAuthorizationObjectsManager().getAOBehavior(beans[i].BehaviorId);
                result.add(getUserClassAuthorization(permsManager, behavior, uc));
            } catch (Exception ex) {
                ourLogger.error(ex, ex);
            }
        }
        return result;
    }

    /**
     * Every authorization object in this class is created here, and the list loops rely on this
     * null check throwing, so that incomplete triples are caught and dropped.
     */
    public UserClassAuthorization getUserClassAuthorization(IPermissionsManager permissionsManager,
                                                            IAOBehavior behavior,
                                                            UserClass uc){
        if(permissionsManager == null || behavior == null || uc == null)
            throw new BusinessDomainException("Can not get UserClassAuthorization by Null PermsManager or Null Behavior or Null UserClass.");
        return new RealUserClassAuthorization(permissionsManager, behavior, uc);
    }

    /**
     * The result is concatenated per authorized behavior: for ids {1, 2} it holds the user-class
     * authorizations for behavior 1, then those for behavior 2. A behavior lookup here is not
     * inside a try, so a null behavior makes the nested call throw out of the whole method.
     */
    public List getUserClassAuthorizations(IPermissionsManager permissionsManager){
        if(permissionsManager == null)
            throw new BusinessDomainException("Can not get UserClassAuthorizations by Null PermissionsManager.");
        ObjectBizAuthorization auth =
            BusinessDomainFactory.getManager().getObjectBizAuthFactory().getObjectAuthorization(permissionsManager);
        int[] ids = auth.getAuthorizedBehaviorIds();
        List result = new ArrayList();
        for(int i = 0, n = ids.length; i < n; i++){
            IAOBehavior behavior =
                AuthorizationFactory.getInstance().getAuthorizationObjectsManager().getAOBehavior(ids[i]);
            result.addAll(getUserClassAuthorizations(permissionsManager, behavior));
        }
        return result;
    }

    /**
     * The manager's object authorization is asked for the user classes authorized on this
     * behavior's id, and each one is wrapped in turn.
     */
    public List getUserClassAuthorizations(IPermissionsManager permissionsManager,
                                           IAOBehavior behavior){
        if(permissionsManager == null || behavior == null)
            throw new BusinessDomainException("Can not get UserClassAuthorizations by Null PermissionsManager or Null Behavior.");
        ObjectBizAuthorization auth =
            BusinessDomainFactory.getManager().getObjectBizAuthFactory().getObjectAuthorization(permissionsManager);
        List list = auth.getAuthorizedUserClasses(behavior.getID());
        List result = new ArrayList();
        for(int i = 0, n = list.size(); i < n; i++){
            UserClass uc = (UserClass)list.get(i);
            try {
                result.add(getUserClassAuthorization(permissionsManager, behavior, uc));
            } catch (Exception ex) {
                // A failure for one user class is treated as a possibly stale entry and logged
                // only at info level, and the level check skips building the long message when
                // info is off.
                if(ourLogger.isInfoEnabled())
                    ourLogger.info("UserClassAuthorization[" +
                                   "PermsManager[" + permissionsManager + "], " +
                                   "Behavior[" + behavior + "], " +
                                   "UserClass[" + uc + "]] may not exist already.",
                                   ex);
            }
        }
        return result;
    }

    /**
     * A null uc is not checked here; the delegate rejects it.
     */
    public UserClassAuthorization getUserClassAuthorization(AuthorizationUnit authUnit,
                                                            UserClass uc){
        if(authUnit == null)
            throw new BusinessDomainException("Can not get UserClassAuthorization by Null AuthorizationUnit.");
        return getUserClassAuthorization(authUnit.getPermissionsManager(), authUnit.getBehavior(), uc);
    }

    /**
     * No null checks are made; the arguments go straight into the unit.
     */
    public AuthorizationUnit getAuthorizationUnit(IPermissionsManager permissionsManager,
                                                  IAOBehavior behavior){
        return new RealAuthorizationUnit(permissionsManager, behavior);
    }

    public List getUserClassAuthorizations(AuthorizationUnit authUnit){
        if(authUnit == null)
            throw new BusinessDomainException("Can not get UserClassAuthorizations by Null AuthorizationUnit.");
        return getUserClassAuthorizations(authUnit.getPermissionsManager(), authUnit.getBehavior());
    }

    /**
     * The loader supplies every stored authorization row, and extract converts the whole set.
     */
    public List getAllUserClassAuthorizations(){
        AuthorizationBean[] beans = myDataLoader.getObjectAuthDataLoader().load();
        return extract(beans);
    }

    /**
     * The two lookup services are fetched once, before the loop, rather than once per bean. Each
     * bean's ACL id, behavior id and user-class identity and name are then resolved. Any failure
     * logs the error and skips that bean, and an empty array gives an empty list.
     */
    private List extract(AuthorizationBean[] beans){
        List result = new ArrayList();
        PermissionsManagerFactory permissionsManagerFacoty =
            AuthorizationFactory.getInstance().getPermissionsManagerFacoty();
        IAuthorizationObjectsManager authorizationObjectsManager =
            AuthorizationFactory.getInstance().getAuthorizationObjectsManager();
        for(int i = 0, n = beans.length; i < n; i++) {
            try {
                IPermissionsManager permsManager =
                    permissionsManagerFacoty.getPermsManager(beans[i].getAclId());
                IAOBehavior behavior =
                    authorizationObjectsManager.getAOBehavior(beans[i].getBehaviorId());
                UserClass uc =
                    UserClassManager.getUserClass(beans[i].getUserclassIdentity(),
                                                  beans[i].getUserclassName());
                result.add(getUserClassAuthorization(permsManager, behavior, uc));
            } catch (Exception ex) {
                ourLogger.error(ex, ex);
            }
        }
        return result;
    }

    /**
     * This works like getAllUserClassAuthorizations, but the loader filters rows by user-class
     * name, and a null name is rejected before anything is loaded.
     */
    public List getUserClassAuthorizations(String userClassName){
        if(userClassName == null)
            throw new BusinessDomainException("Can not get UserClassAuthorizations by Null UserClassName.");
        AuthorizationBean[] beans = myDataLoader.getObjectAuthDataLoader().load(userClassName);
        return extract(beans);
    }

    private DataLoader myDataLoader;
    /**
     * Error level marks skipped loaded entries and info level marks skipped user classes under a
     * behavior.
     */
    private static final Logger ourLogger = Logger.getLogger(RealUserClassAuthorizationManager.class);

}
