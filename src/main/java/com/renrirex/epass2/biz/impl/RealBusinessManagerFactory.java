/*
 * Builds and holds the full set of business-model managers that the rest of the program reaches
 * through the BusinessManagerFactory interface. The constructor creates the business-object
 * factory by reflection from a configured class name. It then creates each manager around the
 * shared DataLoader and, for most of them, that business-object factory. Last, it hands the
 * business-object factory a CachedBusinessManagerFactory wrapped around this instance, so objects
 * made by the factory can reach the managers. After construction the getters only return the
 * stored references and never create anything.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.BusinessTreeManager;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.biz.SqlFieldProviderManager;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessObjectFactoryWithManager;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostOperatorManager;
import com.renrirex.epass2.biz.manager.CachedBusinessManagerFactory;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.OperatorManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.biz.manager.PostOperationManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class RealBusinessManagerFactory implements BusinessManagerFactory {

    /**
     * Shared by every instance and used only to record construction failures.
     */
    private static Logger ourLogger = Logger.getLogger(RealBusinessManagerFactory.class);
    private DataLoader myDataLoader;
    private BusinessManager myBusinessManager;
    private PostManager myPostManager;
    private OperationManager myOperationManager;
    private PostOperationManager myPostOperationManager;
    private BizElementManager myBizElementManager;
    private BusinessUnitPostManager myBuPostManager;
    private BusinessUnitPostOperatorManager myBuPostOperatorManager;
    private BusinessUnitManager myBuManager;
    private OperatorManager myOperatorManager;
    private ObjectBizAuthorizationFactory myObjectAuthFactory;
    private BuPostDominationManager myBuPostDominationMgr;
    private PostLevelManager myPostLevelManager;
    private BusinessTreeManager myBusinessTreeManager;
    private UnitTypeManager myUnitTypeManager;
    private SubUnitTypeManager mySubUnitTypeManager;
    private UnitLevelManager myUnitLevelManager;
    private UnitLevelSubUnitTypeManager myUnitLevelSubUnitTypeManager;
    private BusinessUnitManager myBusinessUnitManager;
    private BusinessRestrictionManager myBusinessRestrictionManager;
    private ConditionManager myConditionManager;
    private SqlFieldProviderManager mySqlFieldProviderManager;
    private UserClassAuthorizationManager myUserClassAuthorizationManager;
    /**
     * Two-way link: this factory is passed into most managers, and after they are all built it
     * receives a factory over those same managers.
     */
    private BusinessObjectFactoryWithManager myBOFactory;

    /**
     * If any step fails, the exception is logged and rethrown wrapped in a RuntimeException, so no
     * factory with unassigned managers is returned.
     */
    public RealBusinessManagerFactory(DataLoader dataLoader,
                                      IUserManager userMgr,
                                      IOrganizationManager orgManager,
                                      IAppSystemManager app_manager,
                                      IAuthorizationObjectsManager aoManager,
                                      PermissionsManagerFactory permsFactory) {
        myDataLoader = dataLoader;
        // The concrete business-object factory class is chosen at runtime from the epass
        // properties, so it can be swapped without changing this code.
        String className = EpassGlobals.getEpassProperty("BusinessObjectFactory.className");
        try {
            Class boClass = ClassUtils.forName(className);
            // The configured class must declare a public constructor with exactly these four
            // parameter types in this order, or getConstructor throws NoSuchMethodException and
            // construction fails.
            Class[] params = new Class[]{IUserManager.class,
                    IOrganizationManager.class,
                    IAuthorizationObjectsManager.class,
                    PermissionsManagerFactory.class
            };
            // The argument order must match the params array one to one.
            Object[] args = {userMgr, orgManager, aoManager, permsFactory};
            // The Object[] is passed as the whole argument list, not as a single argument. A class
            // that does not implement BusinessObjectFactoryWithManager fails this cast with
            // ClassCastException, which the catch below wraps like any other failure.
            myBOFactory = (BusinessObjectFactoryWithManager) boClass.getConstructor(params).newInstance(args);
            myBuManager = new RealBusinessUnitManager(myDataLoader, myBOFactory);
            myOperatorManager = new RealOperatorManager(myDataLoader, myBOFactory);
            myBusinessManager = new RealBusinessManager(myDataLoader, myBOFactory);
            myPostManager = new RealPostManager(myDataLoader, myBOFactory);
            myOperationManager = new RealOperationManager(myDataLoader, myBOFactory);

            // A separate RealBusinessUnitManager instance from myBuManager, built with the same
            // loader and factory. Each has its own getter.
            myBusinessUnitManager = new RealBusinessUnitManager(myDataLoader, myBOFactory);

            myBuPostManager = new RealBusinessUnitPostManager(myDataLoader, myBOFactory);
            myPostOperationManager = new RealPostOperationManager(myDataLoader, myBOFactory);
            myBuPostOperatorManager = new RealBusinessUnitPostOperatorManager(myDataLoader, myBOFactory);

            // Object authorization uses its own sub-loader taken from the DataLoader rather than
            // the DataLoader itself.
            myObjectAuthFactory = new ObjectBizAuthorizationFactory(myDataLoader.getObjectAuthDataLoader());
            myBizElementManager = new RealBizElementManager(app_manager, myObjectAuthFactory);

            // Relies on myBuPostManager being assigned above. Moving this line earlier would pass
            // null.
            myBuPostDominationMgr = new RealBuPostDominationManager(myDataLoader.getBuPostDominationDataLoader(), myBuPostManager);
            myPostLevelManager = new RealPostLevelManager(myDataLoader, myBOFactory);
            // Built on myBusinessManager rather than the loader, so it must come after that field
            // is assigned.
            myBusinessTreeManager = new RealBusinessTreeManager(myBusinessManager);
            myUnitTypeManager = new RealUnitTypeManager(myDataLoader, myBOFactory);
            mySubUnitTypeManager = new RealSubUnitTypeManager(myDataLoader, myBOFactory);
            myUnitLevelManager = new RealUnitLevelManager(myDataLoader, myBOFactory);
            myUnitLevelSubUnitTypeManager = new RealUnitLevelSubUnitTypeManager(myDataLoader, myBOFactory);

            myBusinessRestrictionManager = new RealBusinessRestrictionManager(myDataLoader, myBOFactory);
            myConditionManager = new RealConditionManager(myDataLoader, myBOFactory);
            // The only manager here built without the business-object factory.
            mySqlFieldProviderManager = new RealSqlFieldProviderManager(myDataLoader);
            myUserClassAuthorizationManager = new RealUserClassAuthorizationManager(myDataLoader, myBOFactory);
            // Done last, after every manager field is assigned, so the wrapper handed to the
            // business-object factory sits over a fully populated factory. This is also where
            // "this" escapes the constructor.
            BusinessManagerFactory cachedFactory = new CachedBusinessManagerFactory(this);
            myBOFactory.setBusinessManagerFactory(cachedFactory);
        }
        catch (Exception ex) {
            // Logs the full stack trace before rethrowing, so the original failure is recorded
            // even if callers discard the wrapper.
            ourLogger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    public BusinessManager getBusinessManager() {
        return myBusinessManager;
    }

    public PostManager getPostManager() {
        return myPostManager;
    }

    public OperationManager getOperationManager() {
        return myOperationManager;
    }

    public PostOperationManager getPostOperationManager() {
        return myPostOperationManager;
    }

    public BusinessUnitPostManager getBuPostManager() {
        return myBuPostManager;
    }

    public BusinessUnitPostOperatorManager getBuPostOperatorManager() {
        return myBuPostOperatorManager;
    }

    /**
     * Returns the instance built first in the constructor, not the one from
     * getBusinessUnitManager.
     */
    public BusinessUnitManager getBuManager() {
        return myBuManager;
    }

    public OperatorManager getOperatorManager() {
        return myOperatorManager;
    }

    public BizElementManager getBizElementManager() {
        return myBizElementManager;
    }

    public ObjectBizAuthorizationFactory getObjectBizAuthFactory() {
        return myObjectAuthFactory;
    }

    public BuPostDominationManager getBuPostDominationManager() {
        return myBuPostDominationMgr;
    }

    public PostLevelManager getPostLevelManager() {
        return myPostLevelManager;
    }

    public BusinessTreeManager getBusinessTreeManager() {
        return myBusinessTreeManager;
    }

    public UnitTypeManager getUnitTypeManager() {
        return myUnitTypeManager;
    }

    public SubUnitTypeManager getSubUnitTypeManager() {
        return mySubUnitTypeManager;
    }

    public UnitLevelManager getUnitLevelManager() {
        return myUnitLevelManager;
    }

    public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager() {
        return myUnitLevelSubUnitTypeManager;
    }

    public BusinessUnitManager getBusinessUnitManager() {
        return myBusinessUnitManager;
    }

    public BusinessRestrictionManager getBusinessRestrictionManager() {
        return myBusinessRestrictionManager;
    }

    public ConditionManager getConditionManager() {
        return myConditionManager;
    }

    public SqlFieldProviderManager getSqlFieldProviderManager() {
        return mySqlFieldProviderManager;
    }

    public UserClassAuthorizationManager getUserClassAuthorizationManager() {
        return myUserClassAuthorizationManager;
    }

    /**
     * Exposes the reflectively created factory only through the narrower BusinessObjectFactory
     * type, so callers cannot reach setBusinessManagerFactory through this getter.
     */
    public BusinessObjectFactory getBusinessObjectFactory() {
        return myBOFactory;
    }
}
