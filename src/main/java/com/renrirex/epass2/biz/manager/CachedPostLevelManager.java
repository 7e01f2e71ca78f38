/*
 * Wraps another PostLevelManager and caches Level objects by ID in a shared cache. It also keeps
 * two per-instance structures: the lazily loaded list of all level IDs, and a map from post to
 * level. Create, delete, the by-ID lookup, the post-level setters and both ID queries are
 * synchronized on this instance. getPostIdsByLevel, getLevel(String) and updateLevel pass straight
 * through without touching the caches. Deleting a level clears the whole post-to-level map.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.util.LongList;

import java.util.HashMap;
import java.util.Map;

public class CachedPostLevelManager implements PostLevelManager {
    private PostLevelManager myPostLevelManager;

    /**
     * Null until getAllLevelIds first loads it. createLevel and deleteLevel update it only once it
     * has been loaded.
     */
    private LongList allLevelIds;
    /**
     * Post ID to level ID, both as decimal strings, for example post 12 at level 3 is stored as
     * "12" to "3". getLevelIdByPost parses the value back with Long.parseLong.
     */
    private Map      myPostLevelMap;

    public CachedPostLevelManager(PostLevelManager manager) {
        this.myPostLevelManager = manager;
        this.myPostLevelMap = new HashMap();
    }

    /**
     * A null result from the wrapped manager leaves both the ID list and the cache unchanged.
     */
    public synchronized Level createLevel(String level, String levelDesc, int levelValue) {
        Level ret = myPostLevelManager.createLevel(level, levelDesc, levelValue);

        if (ret != null) {
            String cache_key = (new StringBuffer()).append("").append(ret.getID()).toString();
            if (allLevelIds != null) {
                allLevelIds.add(ret.getID());
            }
            CacheUtils.addNewObjectInCache(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key, ret);
        }

        return ret;
    }

    public synchronized void deleteLevel(Level level) {
        // Checked before the wrapped call, so a null level reaches neither the wrapped manager nor
        // the caches.
        if (level == null) {
            throw new BusinessDomainException("Can not delete Level with Null Level!");
        }

        myPostLevelManager.deleteLevel(level);
        String cache_key = (new StringBuffer()).append("").append(level.getID()).toString();

        if (allLevelIds != null) {
            allLevelIds.remove(allLevelIds.indexOf(level.getID()));
        }

        // Clear all myPostLevelMap
        myPostLevelMap.clear();
        CacheUtils.removeCachedObject(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key);
    }

    /**
     * Only non-null levels are cached, so an ID with no level goes to the wrapped manager on every
     * call.
     */
    public synchronized Level getLevel(long levelId) {
        String cache_key = (new StringBuffer()).append("").append(levelId).toString();

        Level level = (Level) CacheUtils.getCachedObject(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key);
        if (level == null) {
            level = (Level) CacheUtils.getCachedObject(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key);
            if (level == null) {
                Level temp = myPostLevelManager.getLevel(levelId);
                if (temp != null) {
                    CacheUtils.addExistObjectInCache(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key, temp);
                }
                level = temp;
            }
        }

        return level;
    }

    /**
     * The wrapped manager is updated first. The map is written only when both post and level are
     * non-null.
     */
    public synchronized void setPostLevel(Post post, Level level) {
        myPostLevelManager.setPostLevel(post, level);

        if (post != null && level != null) {
            myPostLevelMap.put(Long.toString(post.getID()), Long.toString(level.getID()));
        }
    }

    public synchronized void removePostLevel(Post post) {
        myPostLevelManager.removePostLevel(post);

        if (post != null) {
            myPostLevelMap.remove(Long.toString(post.getID()));
        }
    }

    /**
     * The first call that the wrapped manager answers loads the list. Later calls return it,
     * including levels created or deleted through this instance.
     */
    public synchronized long[] getAllLevelIds() {
        if (allLevelIds != null) {
            return allLevelIds.toArray();
        }
        long[] ids = myPostLevelManager.getAllLevelIds();
        allLevelIds = new LongList();
        allLevelIds.add(ids);
        return ids;
    }

    public long[] getPostIdsByLevel(Level level) {
        return myPostLevelManager.getPostIdsByLevel(level);
    }

    /**
     * A null post skips the map on both sides, so it is always answered by the wrapped manager and
     * never stored. For a non-null post, whatever level ID the wrapped manager returns is
     * remembered.
     */
    public synchronized long getLevelIdByPost(Post post) {
        if (post != null) {
            String key = Long.toString(post.getID());
            if (myPostLevelMap.containsKey(key)) {
                return Long.parseLong((String) myPostLevelMap.get(key));
            }
        }

        long levelId = myPostLevelManager.getLevelIdByPost(post);

        if (post != null) {
            myPostLevelMap.put(Long.toString(post.getID()), Long.toString(levelId));
        }

        return levelId;
    }

    public Level getLevel(String levelCode) {
        return myPostLevelManager.getLevel(levelCode);
    }

    /**
     * Passes through only; a copy of this level in the post-level cache stays as it was.
     */
    public void updateLevel(Level level) {
        myPostLevelManager.updateLevel(level);
    }
}
