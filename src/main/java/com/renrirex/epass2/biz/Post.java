package com.renrirex.epass2.biz;

import java.util.List;

/**
 * Post.
 * 
 */

public interface Post {

  /**
   * Returns the business.
   * 
   * @return Business
   */
  Business getBusiness();

  /**
   * Returns unique system-ID of this post.
   * 
   * @return long
   */
  long getID();

  /**
   * Returns the label of this post. The post label is unique within a
   * business.
   * 
   * @return String Label.
   */
  String getLabel();

  /**
   * Returns the dislay name of this post.
   * 
   * @return String Display name.
   */
  String getDisplayName();

  /**
   * Changes the display name.
   * 
   * @param displayName New display name.
   */
  void setDisplayName(String displayName);

  /**
   * Returns all business-unit posts having this post.
   * 
   * @return List List of <code>BusinessUnitPost</code>s.
   */
  List getAllBusinessUnitPosts();

  /**
   * Whether this post's (generic) operator can manage (browse, modify)
   * records in all recursive sub business units.
   * 
   * @return boolean <code>true</code> if this post's (generic) operator
   *         can manage records in all recursive sub unites.
   */
  boolean canSuperDominateAllRecSubs();
  
  /**
   * Set whether this post's (generic) operator can manage (browse, modify)
   * records in all recursive sub business units.
   * 
   * @param enable <code>true</code> to allow this post's (generic) operator
   *         can manage records in all recursive sub unites.
   */
  void enableSuperDominateAllRecSubs(boolean enable);
  
  /**
   * Returns the operation allowed to this one post directly.
   * 
   * @return List List of operations.
   * @see Operation#isConfined()
   */
  List getAllOperations();

} // end interface Post
