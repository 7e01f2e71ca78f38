/*
 * Lazily builds and holds the single DynamicLinkUserSetManager used through this factory. The
 * manager is a database manager class loaded by name and wrapped in
 * CachedDynamicLinkUserSetManager. getManagerInstance and reload both synchronize on the factory
 * class, so initialization never runs twice at once. The nested Util class cleans up links: each
 * method walks every set from the current manager and removes the links that refer to a given user
 * class, post, unit level or sub unit type.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypeMember;
import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypePostMember;
import com.renrirex.epass2.util.ClassUtils;

import java.util.Iterator;

/**
 * Simple factory class for DynamicLinkUserSet manager.
 */
public final class DynamicLinkUserSetFactory {
    /**
     * full qualified class name of DBDynamicLinkUserSetManager.
     */
    private static final String MANAGER_CLASS_NAME = "com.renrirex.epass2.base.database.DBDynamicLinkUserSetManager";

    /**
     * DynamicLinkUserSetManager's instance.
     */
    private static DynamicLinkUserSetManager INSTANCE = null;

    /**
     * Get the cached DynamicLinkUserSetManager instance,
     * creating it on first use.
     */
    public static synchronized DynamicLinkUserSetManager getManagerInstance() {
        // Only the first call, or a call after a failed init, builds the instance; later calls
        // return the same object until reload replaces it.
        if (INSTANCE == null) {
            init();
        }
        return INSTANCE;
    }

    /**
     * Initializes the DynamicLinkUserSetManager instance.
     */
    private static void init() {

        try {
            // The class is found by name at run time and built through its no-argument
            // constructor; a missing class, a missing constructor or a failed cast all end in the
            // catch below.
            Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
            DynamicLinkUserSetManager manager = (DynamicLinkUserSetManager)c.newInstance();

            // INSTANCE is assigned only after creation succeeds, so a failed init leaves the
            // previous value, or null, in place. The new wrapper starts with an empty id-to-label
            // map, but the entries in CacheUtils are keyed by label, not by wrapper, so they still
            // apply.
            INSTANCE = new CachedDynamicLinkUserSetManager(manager);
        }
        catch (Exception ex) {
            // Checked reflection failures become unchecked, so getManagerInstance passes them on
            // to its caller.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reload instance of the DynamicLinkUserSetManager.
     *
     * @return  True of reload was successful.
     */
    public static synchronized boolean reload() {
        // Builds a fresh wrapper and replaces INSTANCE, returning false instead of throwing when
        // that fails. Callers that kept the old reference keep using the old wrapper.
        try {
            init();
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Has no fields, so every call works on whatever getManagerInstance returns at that moment.
     */
    public static class Util {
        public void removeUserClassFromAllDLinkUserSets(UserClass uc) {
            // removeLink is called on every set, whether or not the set holds a link to uc.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                set.removeLink(uc);
            }
        }
        /**
         * Removes from every {@link DynamicLinkUserSet} the
         * {@link UnitLevelSubUnitTypePostMember} links of the given post.
         */
        public void removeUnitLevelSubUnitTypePostLinkByPost(Post post) {
            // Only links of type UnitLevelSubUnitTypePostMember are checked; links of other types
            // are left alone. A link is removed when its post equals the given post.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                Iterator it = set.getAllLinks().iterator();
                while (it.hasNext()) {
                    UserClass uc = (UserClass)it.next();
                    if (uc instanceof UnitLevelSubUnitTypePostMember) {
                        UnitLevelSubUnitTypePostMember m = (UnitLevelSubUnitTypePostMember)uc;
                        if (m.getPost().equals(post)) {
                            set.removeLink(uc);
                        }
                    }
                }
            }
        }
        /**
         * Removes from every {@link DynamicLinkUserSet} the
         * {@link UnitLevelSubUnitTypePostMember} links of the given unit level.
         */
        public void removeUnitLevelSubUnitTypePostLinkByUnitLevel(UnitLevel unitLevel) {
            // Same walk as the method above, but a UnitLevelSubUnitTypePostMember link is removed
            // when its unit level equals the given one.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                Iterator it = set.getAllLinks().iterator();
                while (it.hasNext()) {
                    UserClass uc = (UserClass)it.next();
                    if (uc instanceof UnitLevelSubUnitTypePostMember) {
                        UnitLevelSubUnitTypePostMember m = (UnitLevelSubUnitTypePostMember)uc;
                        if (m.getUnitLevel().equals(unitLevel)) {
                            set.removeLink(uc);
                        }
                    }
                }
            }
        }
        /**
         * Removes from every {@link DynamicLinkUserSet} the
         * {@link UnitLevelSubUnitTypePostMember} links of the given sub unit type.
         */
        public void removeUnitLevelSubUnitTypePostLinkBySubUnitType(SubUnitType subUnitType) {
            // Same walk, matching a UnitLevelSubUnitTypePostMember link on its sub unit type.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                Iterator it = set.getAllLinks().iterator();
                while (it.hasNext()) {
                    UserClass uc = (UserClass)it.next();
                    if (uc instanceof UnitLevelSubUnitTypePostMember) {
                        UnitLevelSubUnitTypePostMember m = (UnitLevelSubUnitTypePostMember)uc;
                        if (m.getSubUnitType().equals(subUnitType)) {
                            set.removeLink(uc);
                        }
                    }
                }
            }
        }
        /**
         * Removes from every {@link DynamicLinkUserSet} the
         * {@link UnitLevelSubUnitTypeMember} links of the given unit level.
         */
        public void removeUnitLevelSubUnitTypeLinkByUnitLevel(UnitLevel unitLevel) {
            // Like the post-member methods, but only links of type UnitLevelSubUnitTypeMember are
            // tested, here on their unit level.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                Iterator it = set.getAllLinks().iterator();
                while (it.hasNext()) {
                    UserClass uc = (UserClass)it.next();
                    if (uc instanceof UnitLevelSubUnitTypeMember) {
                        UnitLevelSubUnitTypeMember m = (UnitLevelSubUnitTypeMember)uc;
                        if (m.getUnitLevel().equals(unitLevel)) {
                            set.removeLink(uc);
                        }
                    }
                }
            }
        }
        /**
         * Removes from every {@link DynamicLinkUserSet} the
         * {@link UnitLevelSubUnitTypeMember} links of the given sub unit type.
         */
        public void removeUnitLevelSubUnitTypeLinkBySubUnitType(SubUnitType subUnitType) {
            // Same walk, removing a UnitLevelSubUnitTypeMember link whose sub unit type equals the
            // given one.
            Iterator setIt = getManagerInstance().getAllDynamicLinkUserSets().iterator();
            while (setIt.hasNext()) {
                DynamicLinkUserSet set = (DynamicLinkUserSet)setIt.next();
                Iterator it = set.getAllLinks().iterator();
                while (it.hasNext()) {
                    UserClass uc = (UserClass)it.next();
                    if (uc instanceof UnitLevelSubUnitTypeMember) {
                        UnitLevelSubUnitTypeMember m = (UnitLevelSubUnitTypeMember)uc;
                        if (m.getSubUnitType().equals(subUnitType)) {
                            set.removeLink(uc);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Shared instance; because Util has no state, any other instance would behave the same.
     */
    public static Util UTIL = new Util();
}
