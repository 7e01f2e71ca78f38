/*
 * Wraps another UnitLevelManager, caching unit levels in the UNIT_LEVEL cache region under their
 * ID as a string. It also keeps a static label-to-ID map so that a lookup by label can be served
 * from the cache. Every change goes to the wrapped manager first; then the cache entries of each
 * level it touched are stored, replaced or removed, and the label map is updated. Creation,
 * insertion, moves and deletion are synchronized on the instance, while reads and updateUnitLevel
 * are not. Lookups by ID or label check the cache first; first, last, previous and next always ask
 * the wrapped manager and refresh both the cache and the map.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class CachedUnitLevelManager implements UnitLevelManager {

    private UnitLevelManager myUnitLevelManager;

    /**
     * Being static, one map is shared by every instance, and as a Hashtable each single put, get
     * or remove locks the table. Entries are written by creations, insertions and the single-level
     * reads that reach the wrapped manager, and they are removed on delete or update.
     */
    public static Map ourLabel2IdMap = new Hashtable();

    public CachedUnitLevelManager(UnitLevelManager manager) {
        myUnitLevelManager = manager;
    }

    public synchronized UnitLevel createUnitLevel(String label, String name) {

    	// The new level's ID comes from the wrapped manager's result, so the cache key and the map
    	// entry can only be built after this call.
    	UnitLevel level = myUnitLevelManager.createUnitLevel(label, name);
    	
        String cache_key = new StringBuffer().append("").append(level.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
        ourLabel2IdMap.put(label, new Long(level.getID()));

        return level;
    }

    public synchronized UnitLevel insertUnitLevelBefore(String label,
            String name, UnitLevel level) {
    	// Besides adding the new level, the reference level passed in is re-stored under its own
    	// ID, replacing whatever was cached for it.
    	UnitLevel newLevel = myUnitLevelManager.insertUnitLevelBefore(label, name, level);
        String cache_key = new StringBuffer().append("").append(level.getID())
                .toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(newLevel.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, newLevel);
        // The label given by the caller, not newLevel.getLabel(), is the one mapped to the new ID.
        ourLabel2IdMap.put(label, new Long(newLevel.getID()));

        return newLevel;
    }

    public synchronized UnitLevel insertUnitLevelAfter(String label, String name, UnitLevel level) {
    	UnitLevel newLevel = myUnitLevelManager.insertUnitLevelAfter(label, name, level);
        String cache_key = new StringBuffer().append("").append(level.getID())
                .toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(newLevel.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, newLevel);
        ourLabel2IdMap.put(label, new Long(newLevel.getID()));

        return newLevel;
    }

    public synchronized UnitLevel createUnitLevel(String label, String name, String desc) {
        
    	UnitLevel level = myUnitLevelManager.createUnitLevel(label, name, desc);
        String cache_key = new StringBuffer().append("").append(level.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
        ourLabel2IdMap.put(label, new Long(level.getID()));

        return level;
    }

    public synchronized UnitLevel insertUnitLevelBefore(String label,
            String name, String desc, UnitLevel level) {
    	
    	UnitLevel newLevel = myUnitLevelManager.insertUnitLevelBefore(label, name, desc, level);
        String cache_key = new StringBuffer().append("").append(level.getID())
                .toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(newLevel.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, newLevel);
        ourLabel2IdMap.put(label, new Long(newLevel.getID()));

        return newLevel;
    }

    public synchronized UnitLevel insertUnitLevelAfter(String label,
            String name, String desc, UnitLevel level) {
    	UnitLevel newLevel = myUnitLevelManager.insertUnitLevelAfter(label, name, desc, level);
        String cache_key = new StringBuffer().append("").append(level.getID())
                .toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(newLevel.getID()).toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, newLevel);
        ourLabel2IdMap.put(label, new Long(newLevel.getID()));

        return newLevel;
    }

    public synchronized void moveAfter(UnitLevel level, UnitLevel dest_level) {
        // Both levels are re-stored under their own IDs after the move; the label map is not
        // touched.
        myUnitLevelManager.moveAfter(level, dest_level);
        String cache_key = new StringBuffer().append("").append(
                level.getID()).toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(
                dest_level.getID()).toString();
        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, dest_level);
    }

    public synchronized void moveBefore(UnitLevel level, UnitLevel dest_level) {
        myUnitLevelManager.moveBefore(level, dest_level);
        String cache_key = new StringBuffer().append("").append(
                level.getID()).toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);

        cache_key = new StringBuffer().append("").append(
                dest_level.getID()).toString();
        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, dest_level);
    }

    public synchronized void deleteUnitLevel(UnitLevel unitLevel) {

        // Removes the map entry for the label that the passed object carries at this point.
        myUnitLevelManager.deleteUnitLevel(unitLevel);
        String cache_key = new StringBuffer().append("").append(
                unitLevel.getID()).toString();

        CacheUtils.removeCachedObject(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key);
        ourLabel2IdMap.remove(unitLevel.getLabel());
    }

    public UnitLevel getUnitLevel(String label) {
        // An unknown label falls back to ID -1, giving key "-1". That lookup hits only if
        // something is cached under "-1"; otherwise the wrapped manager is asked by label.
        Long ID = (Long) ourLabel2IdMap.get(label);
        UnitLevel level = null;

        if (ID == null) {
            ID = new Long(-1);
        }

        long id = ID.longValue();
        String cache_key = new StringBuffer().append("").append(id).toString();
        level = (UnitLevel) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key);
        
        // On a miss the result is cached under its real ID and its own label is mapped to that ID.
        // For example, once label "B" resolves to ID 5, a second call with "B" is served from key
        // "5".
        if (level == null) {
            level = myUnitLevelManager.getUnitLevel(label);
            cache_key = new StringBuffer().append("").append(
                    level.getID()).toString();
            CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
            ourLabel2IdMap.put(level.getLabel(), new Long(level.getID()));
        }

        return level;
    }

    public UnitLevel getUnitLevel(long id) {
        String cache_key = new StringBuffer().append("").append(id).toString();
        UnitLevel level = (UnitLevel) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_CACHE_NAME,
                cache_key);

        if (level == null) {
            // Also records the label-to-ID pair, so that a later lookup by label for this level
            // can hit the cache.
            level = myUnitLevelManager.getUnitLevel(id);
            CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
            ourLabel2IdMap.put(level.getLabel(), new Long(id));
        }

        return level;
    }

    public UnitLevel getFirstUnitLevel() {
        // No entry records which level is first, so the wrapped manager is always asked; its
        // answer refreshes that level's cache entry and label mapping.
        UnitLevel level = myUnitLevelManager.getFirstUnitLevel();
        String cache_key = new StringBuffer().append("").append(
                level.getID()).toString();
        CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
        ourLabel2IdMap.put(level.getLabel(), new Long(level.getID()));

        return level;
    }

    public UnitLevel getLastUnitLevel() {
        UnitLevel level = myUnitLevelManager.getLastUnitLevel();
        String cache_key = new StringBuffer().append("").append(
                level.getID()).toString();
        CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
        ourLabel2IdMap.put(level.getLabel(), new Long(level.getID()));
        return level;
    }

    /**
     * Iteration and the ID list come straight from the wrapped manager and neither read nor fill
     * the cache.
     */
    public Iterator getAllUnitLevelIterator() {
        return myUnitLevelManager.getAllUnitLevelIterator();
    }

    public long[] getAllUnitLevelId() {
        return myUnitLevelManager.getAllUnitLevelId();
    }

    public UnitLevel getPrevious(UnitLevel level) {
        // The neighbour is resolved by the wrapped manager on each call; the level returned is
        // cached by ID and its label mapped.
        UnitLevel unitLevel = myUnitLevelManager.getPrevious(level);
        String cache_key = new StringBuffer().append("").append(
                unitLevel.getID()).toString();

        CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, unitLevel);
        ourLabel2IdMap.put(unitLevel.getLabel(), new Long(unitLevel.getID()));

        return unitLevel;
    }

    public UnitLevel getNext(UnitLevel level) {
        UnitLevel unitLevel = myUnitLevelManager.getNext(level);
        String cache_key = new StringBuffer().append("").append(
                unitLevel.getID()).toString();
        CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, unitLevel);
        ourLabel2IdMap.put(unitLevel.getLabel(), new Long(unitLevel.getID()));
        return unitLevel;
    }

    /**
     * Position checks go straight to the wrapped manager.
     */
    public boolean isFirst(UnitLevel level) {
        return myUnitLevelManager.isFirst(level);
    }

    public boolean isLast(UnitLevel level) {
        return myUnitLevelManager.isLast(level);
    }

    public void updateUnitLevel(UnitLevel level) {
        // If the wrapped update throws, the cache and the label map stay unchanged, since both are
        // updated afterwards.
        myUnitLevelManager.updateUnitLevel(level);
        String cache_key = new StringBuffer().append("").append(
                level.getID()).toString();
        // Replaces the cached level, drops any earlier labels of its ID and maps its current label to its ID.
        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
        Long id = new Long(level.getID());
        // values() is a live view of the map, and each remove(id) drops one entry holding that ID
        // and returns true. The empty loop therefore repeats until none is left. For example,
        // labels "A" and "B" both mapped to 5 take two passes before the current label is mapped
        // to 5.
        while (ourLabel2IdMap.values().remove(id)) {
        }
        ourLabel2IdMap.put(level.getLabel(), id);
    }
}
