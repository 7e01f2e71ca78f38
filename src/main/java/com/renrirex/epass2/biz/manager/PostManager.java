/*
 * Declares lookup of a Post by ID or by behavior ID plus label, and its creation, update and
 * deletion.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Post;

public interface PostManager {

	public Post getPost(long oid);
	public Post getPost(long behaviorId, String label);
	public Post createPost(long behaviorId, String label, String description, boolean witnessable);
	public void updatePost(Post post);
	public void deletePost(Post post);
	
}
