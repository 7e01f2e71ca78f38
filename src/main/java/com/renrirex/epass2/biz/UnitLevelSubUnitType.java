/*
 * Declares an entry tying one unit level, unit type and sub-unit type together, holding a list of
 * posts that can be set, unset and tested.
 */
package com.renrirex.epass2.biz;

import java.util.List;

public interface UnitLevelSubUnitType{
	public long getID();
	public UnitLevel getUnitLevelBelongTo();
	public UnitType getUnitTypeBelongTo();
	public SubUnitType getSubUnitTypeBelongTo();

	public List getPosts();
	public void setPost(Post post);
	public void unSetPost(Post post);
	public boolean containsPost(Post post);
}
