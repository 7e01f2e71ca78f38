/*
 * Defines the user class made of holders of one post in business units that have a given unit
 * level and sub-unit type. isInstance checks only the operator's business unit posts, and all
 * three IDs must match on a single post. getAllInstance and getAllRestrictInstance start from the
 * post's own business unit posts rather than scanning organizations, and keep those whose unit has
 * the right level and type. The state is the three IDs. The lookup methods re-fetch each object on
 * every call; the String constructor, getDesc and isValid depend on them.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.cache.CacheSizes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p>UnitLevel + SubUnitType + Post</p>
 * <p>Identity : ${myUnitLevelID}_0_${mySubUnitTypeID}_${myPostID}</p>
 *
 */
public class UnitLevelSubUnitTypePostMember extends UserClassBase {

	private static final long serialVersionUID = -4405556484514979552L;

	private static final Logger ourLogger = Logger.getLogger(UnitLevelSubUnitTypePostMember.class);

	/**
	 * Together these three IDs form the identity "<level>_0_<type>_<post>".
	 */
	private long myUnitLevelID;
	private long mySubUnitTypeID;
	private long myPostID;
	
	public UnitLevelSubUnitTypePostMember(UnitLevelSubUnitType type, Post post) {
		myUnitLevelID = type.getUnitLevelBelongTo().getID();
		mySubUnitTypeID = type.getSubUnitTypeBelongTo().getID();
		myPostID = post.getID();
	}
	
	public UnitLevelSubUnitTypePostMember(UnitLevel unitLevel, SubUnitType subUnitType, Post post) {
		myUnitLevelID = unitLevel.getID();
		mySubUnitTypeID = subUnitType.getID();
		myPostID = post.getID();
	}
	
	/**
	 * Reads tokens 0, 2 and 3 of the underscore-split identity. For "7_0_3_12" that gives level 7,
	 * type 3 and post 12, with token 1 ignored. Missing tokens or non-numeric text throw before
	 * any lookup runs.
	 */
	public UnitLevelSubUnitTypePostMember(String identity) {
		String[] token = identity.split("_");
		myUnitLevelID = Long.parseLong(token[0]);
		mySubUnitTypeID = Long.parseLong(token[2]);
		myPostID = Long.parseLong(token[3]);
		getUnitLevel();//verify
		getSubUnitType();//verify
		getPost();//verify
	}
	
    /**
     * Builds the description from the level, the type and the post display name. If any lookup
     * fails, the exception message is returned instead.
     */
    public String getDesc() {
    	try {
	    	UnitLevel level = getUnitLevel();
	    	SubUnitType type = getSubUnitType();
	    	Post post = getPost();
	    	StringBuffer buffer = new StringBuffer();
	    	buffer.append(" 业务单元级别 [");
	    	buffer.append(level.getName());
	    	buffer.append(" / ");
	    	buffer.append(level.getLabel());
	    	buffer.append("] -> 机构类型 [");
	    	buffer.append(type.getName());
	    	buffer.append(" / ");
	    	buffer.append(type.getLabel());
	    	buffer.append("] -> 岗位 [");
	    	buffer.append(post.getDisplayName());
	    	buffer.append(" / ");
	    	buffer.append(post.getLabel());
	    	buffer.append("]");
	    	return buffer.toString();
    	} catch (Exception ex) {
    		return ex.getMessage();
    	}
    }
	
	/**
	 * A post counts only when its own business unit has the right level and type and the post
	 * itself has the right ID. A post whose unit or type cannot be read is logged and skipped.
	 */
	public boolean isInstance(Operator operator) {
		try {
			//Get user's all business units post
			Iterator it = operator.getBusinessUnitPostsBelongTo().iterator();
			BusinessUnitPost buPost = null;
			BusinessUnit bu = null;
			while (it.hasNext()) {
				try {
					buPost = (BusinessUnitPost)it.next();
					bu = buPost.getBusinessUnit();
					if (bu.getUnitLevel().getID() == myUnitLevelID &&
						bu.getSubUnitType().getID() == mySubUnitTypeID &&
						buPost.getPost().getID() == myPostID)
						return true;
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			
			return false;
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			return false;
		}
	}
	
	
    /**
     * Produces the format that the String constructor parses, for example "7_0_3_12".
     */
    public String getIdentity() {
        return myUnitLevelID + "_0_" + mySubUnitTypeID + "_" + myPostID;
    }

	
    /**
     * Equality requires identical identity strings, so all three IDs must match.
     */
    public boolean equals(Object obj) {
		if (obj instanceof UnitLevelSubUnitTypePostMember) {
			UnitLevelSubUnitTypePostMember temp = (UnitLevelSubUnitTypePostMember)obj;
			return getIdentity().equals(temp.getIdentity());
		}
		return false;
    }

	
    /**
     * The hash sums the three IDs, so different triples can collide, but equal members always
     * produce the same value.
     */
    public int hashCode() {
		return (int) (myUnitLevelID + 0 + mySubUnitTypeID + myPostID);
    }

	
    /**
     * Starts from this post's own business unit posts instead of scanning every organization, and
     * collects members of that post only. An error on one business unit post is logged and the
     * scan goes on; any other exception returns an empty list.
     */
    public List getAllInstance() {
		try {
			Post post = getPost();
			
			Set result = new HashSet();
			List buPosts = post.getAllBusinessUnitPosts();
			int n = buPosts.size();
			BusinessUnitPost buPost = null;
			BusinessUnit bu = null;
			for (int i=0; i<n; i++) {
				try {
					buPost = (BusinessUnitPost)buPosts.get(i);
					bu = buPost.getBusinessUnit();
					if (bu.getUnitLevel().getID() == myUnitLevelID &&
						bu.getSubUnitType().getID() == mySubUnitTypeID) {
						List temp = buPost.getAllMembers();
						result.addAll(temp);
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			return new ArrayList(result);
		} catch (Exception ex) {
			return new ArrayList();
		}
    }
    
    /**
     * Throws BusinessDomainException unless the returned level carries this ID.
     */
    public UnitLevel getUnitLevel() {
    	UnitLevel level = BusinessDomainFactory.getManager().getUnitLevelManager()
    		.getUnitLevel(myUnitLevelID);
    	
    	if (level.getID() == myUnitLevelID)
    		return level;
    	throw new BusinessDomainException("Can not get UnitLevel of ID["+myUnitLevelID+"].");
    }
    
    /**
     * Applies the same ID check to the sub-unit type.
     */
    public SubUnitType getSubUnitType() {
        SubUnitType type = BusinessDomainFactory.getManager().getSubUnitTypeManager()
         						.getSubUnitType(mySubUnitTypeID);
        
        if (type.getID() == mySubUnitTypeID)
        	return type;
        throw new BusinessDomainException("Can not get SubUnitType of ID["+mySubUnitTypeID+"].");
    }
    
    /**
     * Returns whatever the domain manager gives for this ID. Unlike the two methods above, it
     * makes no ID comparison, so a failed lookup surfaces only if the manager call itself throws.
     */
    public Post getPost() {
        Post post = null; 
        post = BusinessDomainFactory.getManager().getPost(myPostID);
    	return post;
    }
    
    /**
     * Merges the restricted members of each matching business unit post's own user class. If
     * getPost fails, the outer catch logs the error and an empty list is returned.
     */
    public List getAllRestrictInstance() {
    	Set result = new HashSet();
		try {
			Post post = this.getPost();
			
			List buPosts = post.getAllBusinessUnitPosts();
			BusinessUnitPost buPost = null;
			BusinessUnit bu = null;
			UnitLevel level = null;
			SubUnitType type = null;
			int n = buPosts.size();
			for (int i=0; i<n; i++) {
				try {
					buPost = (BusinessUnitPost)buPosts.get(i);
					bu = buPost.getBusinessUnit();
					level = bu.getUnitLevel();
					type = bu.getSubUnitType();
					if (level.getID() == myUnitLevelID &&
						type.getID() == mySubUnitTypeID) {
						result.addAll(UserClassManager.getBusinessUnitPostMember
							(buPost).getAllRestrictInstance());
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex);
		}
		return new ArrayList(result);
    }
    
    /**
     * Valid while all three lookups complete without throwing.
     */
    public boolean isValid() {
    	try {
			this.getUnitLevel();
			this.getSubUnitType();
			this.getPost();
			return true;
    	} catch (Exception ex) {
    		return false;
    	}
    }
    
    /**
     * Counts one unit plus one long for each of the three ID fields.
     */
    public int getCachedSize() {
    	int size = 1;
    	size += 3 * CacheSizes.sizeOflong();
    	return size;
    }
}
