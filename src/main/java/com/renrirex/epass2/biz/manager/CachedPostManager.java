/*
 * Wraps another PostManager and caches Post objects by ID, plus a static map, shared by all
 * instances, from "biz,label" to post ID. Every method except the private helpers is synchronized
 * on this instance. A label lookup resolves to an ID through the map, loading from the wrapped
 * manager on a miss, then uses the by-ID lookup. Create, delete and update call the wrapped
 * manager and then adjust the map and the cache.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public class CachedPostManager implements PostManager {
    private PostManager myPostManager;
    /**
     * Key is business ID, comma, label, for example business 5 and label "MGR" give "5,MGR".
     */
    public  static Map ourLabel2IdMap = new Hashtable();


    public CachedPostManager( PostManager postMgr ) {
        myPostManager = postMgr;
    }
    /**
     * Both cache lookups run under this instance's monitor. On a miss, the loaded post is stored
     * with addExistObjectInCache under its decimal ID.
     */
    public synchronized Post getPost( long postID ) {
        Post post = null;
        String cache_key = (new StringBuffer()).append("").append(postID).toString();

        post = (Post) CacheUtils.getCachedObject( CacheScaleManager.POST_CACHE_NAME,
                                                     cache_key );

        if ( post == null )
        {
            post = ( Post ) CacheUtils.getCachedObject( CacheScaleManager.POST_CACHE_NAME,
                                                           cache_key );
            if ( post == null )
            {
                Post temp = myPostManager.getPost(postID);
                CacheUtils.addExistObjectInCache( CacheScaleManager.POST_CACHE_NAME,
                                                  cache_key,
                                                  temp);
                post = temp;
            }
        }
        return post;
    }

    /**
     * On a full miss, the wrapped manager is called twice: by business and label to learn the ID,
     * then by ID.
     */
    public synchronized Post getPost(long biz_id, String postLabel) {
        return getPost(getId(biz_id, postLabel));
    }

    private String composeKey(long biz_id, String post_label) {
        return (new StringBuffer()).append(biz_id).append(",").append(post_label).toString();
    }

    /**
     * On a miss, the fetched post is used only for its ID; the object itself is not cached here.
     */
    private long getId(long biz_id, String post_label) {
        Long ID = ( Long ) ourLabel2IdMap.get(composeKey(biz_id, post_label));

        if (ID == null) {
            Post post = myPostManager.getPost(biz_id, post_label);
            long id = post.getID();
            ourLabel2IdMap.put(composeKey(biz_id, post_label), new Long(id));
            return id;
        } else {
            return ID.longValue();
        }
    }

    public synchronized Post createPost( long biz, String postLabel,
                                         String postName, boolean dominateSubs ) {
        Post post = myPostManager.createPost( biz, postLabel, postName, dominateSubs );
        String cache_key = ( new StringBuffer() ).append("").append(post.getID()).toString();
        ourLabel2IdMap.put(composeKey(biz, postLabel), new Long(post.getID()));
        CacheUtils.addNewObjectInCache( CacheScaleManager.POST_CACHE_NAME, cache_key, post);
        return post;
    }

    /**
     * The map key is rebuilt from the post's current business ID and label after the wrapped
     * delete.
     */
    public synchronized void deletePost( Post post ) {
        myPostManager.deletePost(post);

        String cache_key = ( new StringBuffer() ).append("").append(post.getID()).toString();
        ourLabel2IdMap.remove(composeKey(post.getBusiness().getID(), post.getLabel()));

        CacheUtils.removeCachedObject( CacheScaleManager.POST_CACHE_NAME, cache_key );
    }

    /**
     * Refreshes "PostCache" and drops every ourLabel2IdMap key for this post; getId reloads it on demand.
     */
    public synchronized void updatePost( Post post ) {
        myPostManager.updatePost(post);
        String cache_key = ( new StringBuffer() ).append("").append( post.getID() ).toString();
        // Long compares by value, so the fresh Long matches stored entries, and removeAll on the
        // values view deletes the matching entries from the map itself.
        ourLabel2IdMap.values().removeAll(Collections.singleton(new Long(post.getID())));
        CacheUtils.replaceObjectInCache( CacheScaleManager.POST_CACHE_NAME, cache_key, post );
    }
}
