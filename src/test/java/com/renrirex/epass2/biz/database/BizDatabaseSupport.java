/*
 * Shared setup for the business-domain database tests. setUp prepares the test environment and
 * returns the system BusinessDomainManager. forgetCaches empties the general caches, the static
 * label-to-ID maps of the cached business managers, and the condition caches, so the next reads
 * must go to the database. Tests call forgetCaches after writing and before checking.
 */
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

/**
 * Starts the business domain on the test database.
 */
final class BizDatabaseSupport {

    /**
     * No instances; only the static helpers are used.
     */
    private BizDatabaseSupport() {
    }

    /**
     * @return the system business domain manager
     */
    static BusinessDomainManager setUp() throws Exception {
        EpassTestSupport.setUp();
        return BusinessDomainFactory.getManager();
    }

    /**
     * Drops every cached object, so the next reads come from the database.
     */
    static void forgetCaches() throws Exception {
        new ClearAllCaches().clear();
        // Each static label map is cleared by name. A cached manager whose map were skipped could
        // still answer label lookups from memory.
        CachedBusinessManager.ourLabel2IdMap.clear();
        CachedBusinessRestrictionManager.ourLabel2IdMap.clear();
        CachedConditionManager.ourLabel2IdMap.clear();
        CachedOperationManager.ourLabel2IdMap.clear();
        CachedPostManager.ourLabel2IdMap.clear();
        CachedUnitLevelManager.ourLabel2IdMap.clear();
        CachedUnitTypeManager.ourLabel2IdMap.clear();
        // The condition-to-restrictions map is static as well and is cleared in the same way.
        CachedBusinessRestrictionManager.ourConditionToRestrictionsMap.clear();
        CachedConditionManager.clearCaches();
    }
}
