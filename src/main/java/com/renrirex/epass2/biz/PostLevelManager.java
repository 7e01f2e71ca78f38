package com.renrirex.epass2.biz;

/**
 * PostLevelManager.
 */

public interface PostLevelManager {

	/**
	 * create Level Object
	 * 
	 * @param label
	 *            String, unique Level label.
	 * @param displayName
	 *            String, name used for display.
	 * @param rank
	 *            int, rank of this Level.
	 * @return Level
	 * @throws BusinessDomainException
	 *             if level with input label is exists.
	 */
	Level createLevel(String label, String displayName, int rank);

	/**
	 * Deletes a Level.
	 * 
	 * @param level
	 *            Level.
	 * @throws BusinessDomainException
	 *             if level is still used by post.
	 */
	void deleteLevel(Level level);

	/**
	 * Returns a level with given long identity.
	 * 
	 * @param id
	 *            long, long identity of this Level.
	 * @return Level. null is returned if no such level can be found.
	 */
	Level getLevel(long id);

	/**
	 * Returns a level with given label.
	 * 
	 * @param label
	 *            String, label of this Level.
	 * @return Level. null is returned if no such level can be found.
	 */
	Level getLevel(String label);

	/**
	 * Updates Level.
	 * 
	 * @param level
	 *            Level.
	 */
	void updateLevel(Level level);

	/**
	 * Returns all Level IDs. The Levels are sorted by rank.
	 * 
	 * @return long[] Array of IDs.
	 */
	long[] getAllLevelIds();

	/**
	 * Returns the IDs of posts belonging to specified level.
	 * 
	 * @param level
	 *            Level
	 * @return long[] ID array of posts.
	 */
	long[] getPostIdsByLevel(Level level);

	/**
	 * Returns the ID of level to which specified post belongs.
	 * 
	 * @param post
	 *            Post
	 * @return long <code>ICacheableDataBean.NULL_ID</code> if no level to
	 *         which this post belongs.
	 * @see ICacheableDataBean#NULL_ID
	 */
	long getLevelIdByPost(Post post);

	/**
	 * Sets a level to a post. <li>If the specified post already belongs to a
	 * level, the old level is replaced by the new given level. <li> If the
	 * given level is null, it is useful to remove specified post from the
	 * level to which the post belongs. </ul> <b>Note: </b> Only post
	 * belonging to same business unit can be set to same level.
	 * 
	 * @param post
	 *            Post.
	 * @param level
	 *            Level.
	 */
	void setPostLevel(Post post, Level level);

	/**
	 * Removes post from level.
	 * 
	 * @param post
	 *            Post.
	 */
	void removePostLevel(Post post);

}
