/*
 * Declares adding and removing the link between a Post and an Operation.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;

public interface PostOperationManager {
	public void addPostOperation(Post post, Operation opt);
	public void removePostOperation(Post post, Operation opt);
}
