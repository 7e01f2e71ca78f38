/*
 * Holds one behaviour row in memory. Each setter first passes the new value through
 * ValidityManager, writes that column to the database, then updates the field and replaces the
 * cached copy under the behaviour's Integer id. The object type is not held; it is looked up by
 * its id through DBAuthorizationObjectsManager.type on each call.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * A behaviour of an authorization object type, one row of t_eps_object_behavior.
 */
public class DBAOBehavior implements IAOBehavior, ICacheable {
    private int myID;
    private int myTypeID;
    private String myLabel;
    private String myName;
    private String myDesc;

    DBAOBehavior(int id, int type_id, String label, String name, String desc) {
        myID = id;
        myTypeID = type_id;
        myLabel = label;
        myName = name;
        myDesc = desc;
    }

    public int getID() {
        return myID;
    }

    public IAOType getObjectType() {
        return DBAuthorizationObjectsManager.type(myTypeID);
    }

    int getObjectTypeID() {
        return myTypeID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        // The sequence is validate, write to the database, then set the field. If the validation
        // or the update throws, the field and the cache keep the old name.
        name = ValidityManager.getObjectBehaviorName(name);
        update("fName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getObjectBehaviorDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    public boolean isAdminBehavior() {
        // A behaviour is the admin one when its owning type names this id as its admin behaviour
        // id. This check resolves the type again on each call.
        return DBAuthorizationObjectsManager.type(myTypeID).getAdminBehaviorID() == myID;
    }

    /**
     * The raw behaviour checks nothing; AOBehaviorProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOfint() * 2;
    }

    public boolean equals(Object obj) {
        // Equality is by id alone across any IAOBehavior implementation, so this raw object equals
        // a proxy for the same id. hashCode returns that same id, which keeps the two methods
        // consistent.
        return (obj instanceof IAOBehavior) && ((IAOBehavior) obj).getID() == myID;
    }

    public int hashCode() {
        return myID;
    }

    public String toString() {
        return myName;
    }

    private void update(String column, Object value) {
        // The column name is joined into the statement text while the value and the id are bound
        // as parameters. This class only passes the fixed names fName and fDesc.
        DBSupport.update("UPDATE t_eps_object_behavior SET " + column + "=? WHERE fBehaviorID=?",
            new Object[] {value, new Integer(myID)});
    }

    private void changed() {
        // Keyed by the Integer id, so readers of the behaviour cache see the updated name or
        // description.
        CacheUtils.replaceObjectInCache(DBAuthorizationObjectsManager.AO_BEHAVIOR_CACHE, new Integer(myID), this);
    }
}
