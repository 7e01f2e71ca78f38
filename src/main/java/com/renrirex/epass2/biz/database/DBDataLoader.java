/*
 * Bundles one database-backed loader for each group of business-domain tables behind the
 * DataLoader interface, so a manager fetches the loader it needs through a getter instead of
 * building it. Each loader is created in a field initializer when the DBDataLoader is constructed.
 * Every getter hands back that same instance for the life of the object. The loaders share nothing
 * through this class, and no call order is needed: any getter may be called at any time after
 * construction.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.biz.loader.BusinessDataLoader;
import com.renrirex.epass2.biz.loader.BusinessRestrictionDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDominationDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostOperatorDataLoader;
import com.renrirex.epass2.biz.loader.ConditionDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.loader.ObjectAuthDataLoader;
import com.renrirex.epass2.biz.loader.OperationDataLoader;
import com.renrirex.epass2.biz.loader.PostDataLoader;
import com.renrirex.epass2.biz.loader.PostLevelDataLoader;
import com.renrirex.epass2.biz.loader.PostOperationDataLoader;
import com.renrirex.epass2.biz.loader.SqlFieldDataLoader;
import com.renrirex.epass2.biz.loader.UnitLevelDataLoader;
import com.renrirex.epass2.biz.loader.UnitLevelSubUnitTypeDataLoader;
import com.renrirex.epass2.biz.loader.UnitTypeDataLoader;

/**
 * The data loader of the business domain on the database (see sql/50_biz.sql). BusinessDomainFactory
 * creates one, before the licence-checked factories, and shares it among all its managers. The
 * loaders keep no state: every call reads or writes the database and returns fresh beans.
 */
public class DBDataLoader implements DataLoader {
    /**
     * Every field is final and set once at construction, so repeated calls to one getter return
     * the same object. There is no setter, so swapping a loader means editing its initializer
     * here.
     */
    private final BusinessDataLoader myBusinessLoader = new DBBusinessDataLoader();
    private final OperationDataLoader myOperationLoader = new DBOperationDataLoader();
    private final PostDataLoader myPostLoader = new DBPostDataLoader();
    private final BusinessUnitPostDataLoader myBuPostLoader = new DBBusinessUnitPostDataLoader();
    private final BusinessUnitPostOperatorDataLoader myBuPostOperatorLoader =
        new DBBusinessUnitPostOperatorDataLoader();
    /**
     * Works on the same t_eps_post_operation table whose rows DBOperationDataLoader and
     * DBPostDataLoader clear when they delete an operation or a post.
     */
    private final PostOperationDataLoader myPostOperationLoader = new DBPostOperationDataLoader();
    private final ObjectAuthDataLoader myObjectAuthLoader = new DBObjectAuthDataLoader();
    /**
     * Exposed through getBuPostDominationDataLoader, whose name shortens the type name; search for
     * that getter when tracing its callers.
     */
    private final BusinessUnitPostDominationDataLoader myDominationLoader =
        new DBBusinessUnitPostDominationDataLoader();
    /**
     * Post levels and the level assigned to each post are both reached through this one loader,
     * since DBPostLevelDataLoader covers both tables.
     */
    private final PostLevelDataLoader myPostLevelLoader = new DBPostLevelDataLoader();
    private final UnitLevelDataLoader myUnitLevelLoader = new DBUnitLevelDataLoader();
    private final UnitTypeDataLoader myUnitTypeLoader = new DBUnitTypeDataLoader();
    private final UnitLevelSubUnitTypeDataLoader myUnitLevelSubUnitTypeLoader =
        new DBUnitLevelSubUnitTypeDataLoader();
    private final BusinessUnitDataLoader myBusinessUnitLoader = new DBBusinessUnitDataLoader();
    private final BusinessRestrictionDataLoader myRestrictionLoader = new DBBusinessRestrictionDataLoader();
    private final ConditionDataLoader myConditionLoader = new DBConditionDataLoader();
    private final SqlFieldDataLoader mySqlFieldLoader = new DBSqlFieldDataLoader();

    /**
     * The field initializers run before this body and have already built every loader, so there is
     * nothing left to do here.
     */
    public DBDataLoader() {
    }

    /**
     * Like every getter below, this returns the stored instance without creating or checking
     * anything, so it never returns null once the object is built.
     */
    public BusinessDataLoader getBusinessDataLoader() {
        return myBusinessLoader;
    }

    public OperationDataLoader getOperationDataLoader() {
        return myOperationLoader;
    }

    public PostDataLoader getPostDataLoader() {
        return myPostLoader;
    }

    public BusinessUnitPostDataLoader getBusinessUnitPostDataLoader() {
        return myBuPostLoader;
    }

    public BusinessUnitPostOperatorDataLoader getBusinessUnitPostOperatorDataLoader() {
        return myBuPostOperatorLoader;
    }

    public PostOperationDataLoader getPostOperationDataLoader() {
        return myPostOperationLoader;
    }

    /**
     * Unlike the other loaders shown, this one writes while it reads: getUserClasses moves grants
     * whose user class cannot be built to a back-up table and deletes them.
     */
    public ObjectAuthDataLoader getObjectAuthDataLoader() {
        return myObjectAuthLoader;
    }

    public BusinessUnitPostDominationDataLoader getBuPostDominationDataLoader() {
        return myDominationLoader;
    }

    public PostLevelDataLoader getPostLevelDataLoader() {
        return myPostLevelLoader;
    }

    public UnitLevelDataLoader getUnitLevelDataLoader() {
        return myUnitLevelLoader;
    }

    public UnitTypeDataLoader getUnitTypeDataLoader() {
        return myUnitTypeLoader;
    }

    public UnitLevelSubUnitTypeDataLoader getUnitLevelSubUnitTypeDataLoader() {
        return myUnitLevelSubUnitTypeLoader;
    }

    public BusinessUnitDataLoader getBusinessUnitDataLoader() {
        return myBusinessUnitLoader;
    }

    public BusinessRestrictionDataLoader getBusinessRestrictionDataLoader() {
        return myRestrictionLoader;
    }

    public ConditionDataLoader getConditionDataLoader() {
        return myConditionLoader;
    }

    public SqlFieldDataLoader getSqlFieldDataLoader() {
        return mySqlFieldLoader;
    }
}
