/*
 * Two setPostLevel calls are checked against a mocked PostLevelDataLoader, with the loader's calls
 * recorded in order. The first call finds no level stored for the post and inserts one. The second
 * call finds one and updates it.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.loader.PostLevelDataLoader;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * The level of a post reaches the loader as (post id, level id), as PostLevelDataLoader declares.
 */
public class RealPostLevelManagerTest extends TestCase {

    public void testSetPostLevelPassesThePostFirst() {
        MockControl loaderControl = MockControl.createControl(DataLoader.class);
        DataLoader loader = (DataLoader) loaderControl.getMock();
        // A strict control also checks the order of the level loader's calls, so the lookup must
        // come before each insert or update.
        MockControl levelLoaderControl = MockControl.createStrictControl(PostLevelDataLoader.class);
        PostLevelDataLoader levelLoader = (PostLevelDataLoader) levelLoaderControl.getMock();
        MockControl postControl = MockControl.createControl(Post.class);
        Post post = (Post) postControl.getMock();
        MockControl levelControl = MockControl.createControl(Level.class);
        Level level = (Level) levelControl.getMock();

        loader.getPostLevelDataLoader();
        loaderControl.setReturnValue(levelLoader, MockControl.ONE_OR_MORE);
        post.getID();
        postControl.setReturnValue(201L, MockControl.ONE_OR_MORE);
        level.getID();
        levelControl.setReturnValue(7L, MockControl.ONE_OR_MORE);
        // A lookup result of -1 is expected to lead to an insert; the later result 5, any other
        // stored level ID, is expected to lead to an update.
        levelLoader.loadLevelIDByPost(201L);
        levelLoaderControl.setReturnValue(-1L);
        levelLoader.insertPostLevel(201L, 7L);
        levelLoader.loadLevelIDByPost(201L);
        levelLoaderControl.setReturnValue(5L);
        levelLoader.updatePostLevel(201L, 7L);
        loaderControl.replay();
        levelLoaderControl.replay();
        postControl.replay();
        levelControl.replay();

        // The second constructor argument is null; setPostLevel runs without it here.
        RealPostLevelManager manager = new RealPostLevelManager(loader, null);
        manager.setPostLevel(post, level);
        manager.setPostLevel(post, level);
        // Only the level loader is verified; the other mocks allow any number of their calls.
        levelLoaderControl.verify();
    }
}
