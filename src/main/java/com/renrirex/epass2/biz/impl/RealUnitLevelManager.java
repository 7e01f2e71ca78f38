/*
 * Keeps an ordered sequence of unit levels. Storage and ordering go to the unit-level data loader
 * taken from the DataLoader, and each loaded bean is turned into a domain object by the
 * BusinessObjectFactory. Lookups by label or id return BusinessDomainFactory.DEFAULT_UNIT_LEVEL
 * when nothing is stored, while the neighbour lookups throw instead. Creation and insertion reject
 * a label that is already stored, then reload the new level by the id the loader returns. Deletion
 * first clears the authorizations and dynamic-link user set entries tied to the level, then
 * removes its stored row.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelBean;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class RealUnitLevelManager implements UnitLevelManager {
    private final static Logger ourLogger = Logger.getLogger(RealUnitLevelManager.class);
    private DataLoader myDataLoader;
    private BusinessObjectFactory myFactory;

    /**
     * Both collaborators are stored without null checks; storage is always reached through
     * myDataLoader.getUnitLevelDataLoader().
     */
    public RealUnitLevelManager(DataLoader theDataLoader, BusinessObjectFactory theFactory) {
        myDataLoader = theDataLoader;
        myFactory = theFactory;
    }

    public UnitLevel createUnitLevel(String theLabel, String theName) {
        // Delegates with an empty description, so label validation and the duplicate check come
        // from the three-argument overload.
        return createUnitLevel(theLabel, theName, "");
    }

    /**
     * The cleanup runs in a fixed order: the level's member user class loses its authorizations
     * and dynamic-link memberships, then the sub unit type and post memberships and links are
     * revoked, then the sub unit types are detached. The stored row is deleted last.
     */
    public void deleteUnitLevel(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Can not delete Null Unit Level!");
        }
        //delete usergroup of the unit level
        UserClass uc = UserClassManager.getUnitLevelMember(theUnitLevel);
        BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
        DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);

        BusinessAuthUtil.getInstance().revokeUnitLevelSubUnitTypeMembersByUnitLevel(theUnitLevel);
        BusinessAuthUtil.getInstance().revokeUnitLevelSubUnitTypePostMembersByUnitLevel(theUnitLevel);

        DynamicLinkUserSetFactory.UTIL.removeUnitLevelSubUnitTypeLinkByUnitLevel(theUnitLevel);
        DynamicLinkUserSetFactory.UTIL.removeUnitLevelSubUnitTypePostLinkByUnitLevel(theUnitLevel);

        // Each sub unit type attached to the level is detached through the level itself before its
        // row is deleted.
        List list = theUnitLevel.getAllUnitLevelSubUnitType();
        int n = list.size();
        for(int i=0; i<n; i++) {
            UnitLevelSubUnitType inner = ((UnitLevelSubUnitType)list.get(i));
            theUnitLevel.removeUnitLevelSubUnitType(inner);
        }
        myDataLoader.getUnitLevelDataLoader().delete(theUnitLevel.getID());
    }

    /**
     * A null label throws, but an unknown label returns the shared default unit level rather than
     * null, so a missing level is signalled by that object.
     */
    public UnitLevel getUnitLevel(String theLabel) {
        if(theLabel == null) {
            throw new BusinessDomainException("Can not get Unit Level with Null Label!");
        }
        UnitLevelBean bean = myDataLoader.getUnitLevelDataLoader().load(theLabel);
        if(bean == null) {
            if(ourLogger.isInfoEnabled()) {
                ourLogger.info("Can not get Unit Level with Label["+theLabel+"]!");    
            }
            return BusinessDomainFactory.DEFAULT_UNIT_LEVEL;
        }
        return myFactory.getConcreteUnitLevel(bean);
    }

    /**
     * The first id goes through getUnitLevel(long), so if no bean exists for it, the default unit
     * level is returned instead of an exception.
     */
    public UnitLevel getFirstUnitLevel() {
        long id=myDataLoader.getUnitLevelDataLoader().getFirstId();
        return getUnitLevel(id);
    }

    public UnitLevel getLastUnitLevel() {
        long id=myDataLoader.getUnitLevelDataLoader().getLastId();
        return getUnitLevel(id);
    }

    public UnitLevel getUnitLevel(long theId) {
        UnitLevelBean bean = myDataLoader.getUnitLevelDataLoader().load(theId);
        if(bean == null) {
            if(ourLogger.isInfoEnabled()) {
                ourLogger.info("Can not get Unit Level with id["+theId+"]!");    
            }
            return BusinessDomainFactory.DEFAULT_UNIT_LEVEL;
        }
        return myFactory.getConcreteUnitLevel(bean);
    }

    public UnitLevel insertUnitLevelBefore(String theLabel, 
            String theName, UnitLevel theUnitLevel) {
        return insertUnitLevelBefore(theLabel, theName, "", theUnitLevel);
    }

    public UnitLevel insertUnitLevelAfter(String theLabel, 
            String theName, UnitLevel theUnitLevel) {
        return insertUnitLevelAfter(theLabel, theName, "", theUnitLevel);
    }

    /**
     * Builds the whole list eagerly, with one load per id, in the order given by
     * getAllUnitLevelId. Ids without a stored bean appear as the default unit level.
     */
    public Iterator getAllUnitLevelIterator() {
        List result=new ArrayList<UnitLevel>();
        long[] ids=getAllUnitLevelId();
        for(int i=0; i < ids.length; i++) {
            result.add(getUnitLevel(ids[i]));
        }
        return result.iterator();
    }

    public long[] getAllUnitLevelId() {
        return myDataLoader.getUnitLevelDataLoader().getAllUnitLevelId();
    }

    /**
     * Only nulls are checked here; the loader does the reordering by id, and the objects passed in
     * are not reloaded.
     */
    public void moveAfter(UnitLevel theUnitLevel, UnitLevel theDestUnitLevel) {
        if(theUnitLevel == null || theDestUnitLevel == null) {
            throw new BusinessDomainException("Can not move Null Unit Level.");
        }
        myDataLoader.getUnitLevelDataLoader().moveAfter(theUnitLevel.getID(), 
                theDestUnitLevel.getID());
    }

    public void moveBefore(UnitLevel theUnitLevel, UnitLevel theDestUnitLevel) {
        if(theUnitLevel == null || theDestUnitLevel == null) {
            throw new BusinessDomainException("Can not move Null Unit Level.");
        }
        myDataLoader.getUnitLevelDataLoader().moveBefore(theUnitLevel.getID(), 
                theDestUnitLevel.getID());
    }

    /**
     * A predecessor id equal to the level's own id is taken to mean the level is first. For
     * example, if getPreviuosId(7) returns 7, this method throws the first-level exception.
     */
    public UnitLevel getPrevious(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Can not get Previous Unit Level of Null.");
        }
        long id=myDataLoader.getUnitLevelDataLoader().getPreviuosId(theUnitLevel.getID());
        if(theUnitLevel.getID() == id) {
            throw new BusinessDomainException("Can not get Previous Unit Level of First Unit Level.");
        }
        // Unlike getUnitLevel(long), a missing bean for the neighbour id throws rather than
        // returning the default unit level.
        UnitLevelBean bean=myDataLoader.getUnitLevelDataLoader().load(id);
        if(bean == null) {
            throw new BusinessDomainException("Failed to get Previous Unit Level of Unit Level["+
                    theUnitLevel.getLabel()+"]");
        }
        return myFactory.getConcreteUnitLevel(bean);
    }

    /**
     * Mirrors getPrevious: a next id equal to the level's own id marks the last level and throws.
     */
    public UnitLevel getNext(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Can not get Next Unit Level of Null.");
        }
        long id=myDataLoader.getUnitLevelDataLoader().getNextId(theUnitLevel.getID());
        if(theUnitLevel.getID() == id) {
            throw new BusinessDomainException("Can not get Next Unit Level of Last Unit Level.");
        }
        UnitLevelBean bean=myDataLoader.getUnitLevelDataLoader().load(id);
        if(bean == null) {
            throw new BusinessDomainException("Failed to get Next Unit Level of Unit Level["+
                    theUnitLevel.getLabel()+"]");
        }
        return myFactory.getConcreteUnitLevel(bean);
    }

    /**
     * Uses the same self-id rule as getPrevious, so this is true exactly when getPrevious would
     * throw its first-level exception.
     */
    public boolean isFirst(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Null Unit Level.");
        }
        long id=myDataLoader.getUnitLevelDataLoader().getPreviuosId(theUnitLevel.getID());
        return theUnitLevel.getID() == id;
    }

    /**
     * True exactly when getNext would throw its last-level exception, by the same self-id rule.
     */
    public boolean isLast(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Null Unit Level.");
        }
        long id=myDataLoader.getUnitLevelDataLoader().getNextId(theUnitLevel.getID());
        return theUnitLevel.getID() == id;
    }

    /**
     * Label, name and description are passed through ValidityManager first; only a null label is
     * rejected after that. The duplicate check loads by the validated label, and the new level is
     * appended at the end of the order, then reloaded by id.
     */
    public UnitLevel createUnitLevel(String theLabel, String theName, String theDesc) {
        theLabel = ValidityManager.getUnitLevelLabel(theLabel);
        theName = ValidityManager.getUnitLevelName(theName);
        theDesc = ValidityManager.getUnitLevelDesc(theDesc);
        if(theLabel == null) {
            throw new BusinessDomainException("Can not create Unit Level with Null label!");
        }
        UnitLevelBean bean = myDataLoader.getUnitLevelDataLoader().load(theLabel);
        if(bean != null) {
            throw new BusinessDomainException("Unit Level with label["+theLabel+"] already exists!");
        }
        long id = myDataLoader.getUnitLevelDataLoader().append(theLabel, theName, theDesc);
        return getUnitLevel(id);
    }

    /**
     * Unlike createUnitLevel, the values are not passed through ValidityManager. The null and
     * duplicate label checks run before the loader inserts the new level in front of the
     * destination id.
     */
    public UnitLevel insertUnitLevelBefore(String theLabel, 
            String theName, String theDesc, UnitLevel theDestUnitLevel) {
        if(theLabel == null) {
            throw new BusinessDomainException("Can not insert Unit Level with Null label!");
        }
        if(theDestUnitLevel == null) {
            throw new BusinessDomainException("Can not insert Unit Level before Null Unit Level!");
        }
        UnitLevelBean bean = myDataLoader.getUnitLevelDataLoader().load(theLabel);
        if(bean != null) {
            throw new BusinessDomainException("Unit Level with label["+theLabel+"] already exists!");
        }
        long id=myDataLoader.getUnitLevelDataLoader().insertBefore(theLabel, theName, theDesc, theDestUnitLevel.getID());
        theDestUnitLevel=getUnitLevel(theDestUnitLevel.getID());
        return getUnitLevel(id);    
    }

    /**
     * Same checks as insertUnitLevelBefore, but the loader places the new level directly after the
     * destination id.
     */
    public UnitLevel insertUnitLevelAfter(String theLabel, 
            String theName, String theDesc, UnitLevel theDestUnitLevel) {
        if(theLabel == null) {
            throw new BusinessDomainException("Can not insert Unit Level with Null label!");
        }
        if(theDestUnitLevel == null) {
            throw new BusinessDomainException("Can not insert Unit Level after Null Unit Level!");
        }
        UnitLevelBean bean = myDataLoader.getUnitLevelDataLoader().load(theLabel);
        if(bean != null) {
            throw new BusinessDomainException("Unit Level with label["+theLabel+"] already exists!");
        }
        long id=myDataLoader.getUnitLevelDataLoader().insertAfter(theLabel, theName, theDesc, theDestUnitLevel.getID());
        theDestUnitLevel=getUnitLevel(theDestUnitLevel.getID());
        return getUnitLevel(id);        
    }
    
    /**
     * Builds a fresh bean holding only ID, Label, Name and Desc from the object's getters. The
     * label is not rechecked for duplicates before the loader writes it.
     */
    public void updateUnitLevel(UnitLevel theUnitLevel) {
        if(theUnitLevel == null) {
            throw new BusinessDomainException("Can not update Null Unit Level!");
        }
        UnitLevelBean bean = new UnitLevelBean();
        bean.ID = theUnitLevel.getID();
        bean.Label = theUnitLevel.getLabel();
        bean.Name = theUnitLevel.getName();
        bean.Desc = theUnitLevel.getDesc();
        myDataLoader.getUnitLevelDataLoader().updateUnitLevel(bean);
    }
}
