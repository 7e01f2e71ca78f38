/*
 * Wraps a bean that links a unit level, a unit type and a sub unit type, together with the ids of
 * the posts assigned to that link. Those ids are resolved into domain objects on demand through
 * the managers of the BusinessManagerFactory. Post assignments are written through the sub unit
 * type manager and then mirrored in the bean's id list. getPosts also prunes ids whose post can no
 * longer be loaded. Equality and hash code depend only on the bean's ID.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeBean;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealUnitLevelSubUnitType implements UnitLevelSubUnitType, ICacheable {
    private static final long serialVersionUID = 5025454503388097815L;
    private final static Logger ourLogger = Logger.getLogger(RealUnitLevelSubUnitType.class);

    private BusinessManagerFactory myFactory;
    private UnitLevelSubUnitTypeBean myBean;

    public RealUnitLevelSubUnitType(UnitLevelSubUnitTypeBean theBean, 
            BusinessManagerFactory theFactory) {
        myBean = theBean;
        myFactory = theFactory;
    }

    public UnitLevel getUnitLevelBelongTo() {
        return myFactory.getUnitLevelManager().getUnitLevel(myBean.UnitLevelId);
    }

    /**
     * The sub unit type is looked up within its unit type, so the unit type is resolved from its
     * id first.
     */
    public SubUnitType getSubUnitTypeBelongTo() {
        UnitType unitType = getUnitTypeBelongTo();
        return myFactory.getSubUnitTypeManager().getSubUnitType(unitType, myBean.SubUnitTypeId);
    }

    /**
     * Ids whose lookup throws or returns null are collected and removed from the bean only after
     * the loop, so the list is not shrunk while it is being indexed. For example, ids [3,5,8] with
     * post 5 gone return posts 3 and 8 and leave [3,8].
     */
    public List getPosts() {
        List result=new ArrayList();
        LongList ids=myBean.PostIds;
        LongList removedIds=new LongList();
        for(int i=0; i<ids.size(); i++) {
            Post post=null;
            long id=ids.get(i);
            try {
                 post=myFactory.getPostManager().getPost(id);
            } catch (Exception ex) {
                //ignore the exception
                ourLogger.info("Post["+id+"] has been removed.");
            }
            if(post != null) {
                result.add(post);    
            } else {
                removedIds.add(id);
            }
        }
        //remove the post id from unit level sub-unit type if which is removed.
        int n=removedIds.size();
        for(int i=0; i<n; i++) {
            myBean.PostIds.remove(myBean.PostIds.indexOf(removedIds.get(i)));
        }
        return result;
    }

    public void setPost(Post thePost) {
        if(thePost == null) {
            throw new BusinessDomainException("Can not set Null Post!");
        }
        // Rejects a post that is already present, so the bean's id list never holds the same post
        // twice through this path.
        if(myBean.PostIds.contains(thePost.getID())) {
            throw new BusinessDomainException("Post["+thePost.getLabel()+"] has already been set to UnitLevelSubUnitType["+
                    getID()+"]!");
        }
        // The manager call runs first; if it throws, the id is never added to the bean.
        myFactory.getUnitLevelSubUnitTypeManager().setUnitLevelSubUnitTypePost(this, thePost);
        myBean.PostIds.add(thePost.getID());
    }

    /**
     * Counts one unit for the ID plus two CacheSizes.sizeOfObject() amounts.
     */
    public int getCachedSize() {
        int size = 1;/** ID **/
        size += 2*CacheSizes.sizeOfObject();
        return size;
    }

    public void unSetPost(Post thePost) {
        if(thePost == null) {
            throw new BusinessDomainException("Can not unset Null Post!");
        }
        if(!myBean.PostIds.contains(thePost.getID())) {
            throw new BusinessDomainException("Post["+thePost.getLabel()+"] has not been set to UnitLevelSubUnitType["+
                    getID()+"]!");
        }
        myFactory.getUnitLevelSubUnitTypeManager().unSetUnitLevelSubUnitTypePost(this, thePost);
        // The contains check above ensures indexOf finds a real index before remove is called.
        myBean.PostIds.remove(myBean.PostIds.indexOf(thePost.getID()));
    }

    public long getID() {
        return myBean.ID;
    }
    
    public UnitType getUnitTypeBelongTo() {
        return myFactory.getUnitTypeManager().getUnitType(myBean.UnitTypeId);
    }
    
    /**
     * Reads only the bean's id list; a null post fails on getID with a NullPointerException.
     */
    public boolean containsPost(Post thePost) {
        return myBean.PostIds.contains(thePost.getID());
    }
    
    /**
     * Any UnitLevelSubUnitType with the same ID is equal, which matches hashCode casting that ID
     * to int.
     */
    public boolean equals(Object obj) {
        if (obj instanceof UnitLevelSubUnitType) {
          UnitLevelSubUnitType temp = (UnitLevelSubUnitType) obj;
          return this.getID() == temp.getID();
        }
        return false;
    }
    
    public int hashCode() {
    	return (int)myBean.ID;
    }
}
