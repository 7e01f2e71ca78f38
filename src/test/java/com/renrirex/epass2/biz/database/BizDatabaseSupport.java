package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.manager.CachedBusinessManager;
import com.renrirex.epass2.biz.manager.CachedBusinessRestrictionManager;
import com.renrirex.epass2.biz.manager.CachedConditionManager;
import com.renrirex.epass2.biz.manager.CachedOperationManager;
import com.renrirex.epass2.biz.manager.CachedPostManager;
import com.renrirex.epass2.biz.manager.CachedUnitLevelManager;
import com.renrirex.epass2.biz.manager.CachedUnitTypeManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.test.ClearAllCaches;

import org.junit.Assume;

/**
 * Starts the business domain on the test database. The domain needs the database classes of
 * other parts (the authorization factory; for business units the organizations; for deletes the
 * dynamic link user sets): a test that needs one that is not in the build is skipped.
 */
final class BizDatabaseSupport {
    static final String AUTHORIZATION = "com.renrirex.epass2.authorization.database.DBAuthorizationFactory";
    static final String ORGANIZATION = "com.renrirex.epass2.org.database.DBOrganizationManager";
    static final String DYNAMIC_LINK = "com.renrirex.epass2.base.database.DBDynamicLinkUserSetManager";

    private BizDatabaseSupport() {
    }

    /**
     * @param needed the class names the test needs besides the authorization factory
     * @return the system business domain manager
     */
    static BusinessDomainManager setUp(String[] needed) throws Exception {
        Assume.assumeTrue(exists(AUTHORIZATION));
        for (int i = 0; i < needed.length; i++) {
            Assume.assumeTrue(exists(needed[i]));
        }
        EpassTestSupport.setUp();
        return BusinessDomainFactory.getManager();
    }

    /**
     * Drops every cached object, so the next reads come from the database.
     */
    static void forgetCaches() throws Exception {
        new ClearAllCaches().clear();
        CachedBusinessManager.ourLabel2IdMap.clear();
        CachedBusinessRestrictionManager.ourLabel2IdMap.clear();
        CachedConditionManager.ourLabel2IdMap.clear();
        CachedOperationManager.ourLabel2IdMap.clear();
        CachedPostManager.ourLabel2IdMap.clear();
        CachedUnitLevelManager.ourLabel2IdMap.clear();
        CachedUnitTypeManager.ourLabel2IdMap.clear();
        CachedBusinessRestrictionManager.ourConditionToRestrictionsMap.clear();
        CachedConditionManager.clearCaches();
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
