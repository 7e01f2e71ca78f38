/*
 * Answers group lookups from the group caches alone, while the database cannot be used. A label is
 * turned into an id through EmergentSupport.heldID, and that id is then looked up in the group
 * cache. A label still held in the label cache therefore fails when the group itself is no longer
 * held. Every create, delete, count, list and membership call throws the exception built by
 * EmergentSupport.refuse.
 */
package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupField;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SortOrder;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Iterator;

/**
 * The group manager of the emergent state: the groups the server holds in "groupCache" (id to
 * group) and "groupIDCache" (label to id); everything else is refused (see EmergentSupport).
 */
public class EmergentGroupManager implements IGroupManager {
    /**
     * These are the same caches the database group manager fills, so only groups it has already
     * cached can be found here.
     */
    private static final String GROUP_CACHE = CacheScaleManager.GROUP_CACHE_NAME;
    private static final String GROUP_ID_CACHE = CacheScaleManager.GROUP_ID_CACHE_NAME;

    public EmergentGroupManager() {
    }

    public IGroup createGroup(String label, String name, String desc, IUser first_admin) {
        // refuse only builds the exception and it is thrown here, so the stack trace starts in
        // this method; the message names the class and the call.
        throw EmergentSupport.refuse("EmergentGroupManager: createGroup");
    }

    public IGroup createGroup(String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentGroupManager: createGroup");
    }

    public IGroup createGroup(long id, String label, String name, String desc, IUser first_admin) {
        throw EmergentSupport.refuse("EmergentGroupManager: createGroup");
    }

    public IGroup createGroup(long id, String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentGroupManager: createGroup");
    }

    public void deleteGroup(IGroup group) {
        throw EmergentSupport.refuse("EmergentGroupManager: deleteGroup");
    }

    public IGroup getGroup(long id) throws GroupNotFoundException {
        // The key is the decimal id string. A miss is reported as not found instead of being
        // loaded, because no database is available.
        IGroup group = (IGroup) CacheUtils.getCachedObject(GROUP_CACHE, String.valueOf(id));
        if (group == null) {
            throw new GroupNotFoundException("group [" + id + "] not held in emergent state");
        }
        return group;
    }

    public IGroup getGroup(String label) throws GroupNotFoundException {
        // Both steps can throw GroupNotFoundException: the label not being held, or its group no
        // longer being cached.
        return getGroup(getGroupID(label));
    }

    public long getGroupID(String label) throws GroupNotFoundException {
        // heldID returns the sentinel on a miss, which is turned into the exception below.
        long id = EmergentSupport.heldID(GROUP_ID_CACHE, label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new GroupNotFoundException("group [" + label + "] not held in emergent state");
        }
        return id;
    }

    public int getGroupCount() {
        // A count would need every group, but the cache holds only some of them.
        throw EmergentSupport.refuse("EmergentGroupManager: getGroupCount");
    }

    public Iterator getAllGroups() {
        throw EmergentSupport.refuse("EmergentGroupManager: getAllGroups");
    }

    public long[] getAllGroupsID() {
        throw EmergentSupport.refuse("EmergentGroupManager: getAllGroupsID");
    }

    public Iterator getAllGroups(GroupField sort_field, SortOrder order) {
        throw EmergentSupport.refuse("EmergentGroupManager: getAllGroups");
    }

    public Iterator getGroups(int first_index, int result_num) {
        throw EmergentSupport.refuse("EmergentGroupManager: getGroups");
    }

    public long[] getGroupsID(int first_index, int result_num) {
        throw EmergentSupport.refuse("EmergentGroupManager: getGroupsID");
    }

    public Iterator getGroups(int first_index, int result_num, GroupField sort_field, SortOrder order) {
        throw EmergentSupport.refuse("EmergentGroupManager: getGroups");
    }

    public Iterator getUserGroups(IUser user) {
        // Membership relations are not held in the caches, so every relation query is refused.
        throw EmergentSupport.refuse("EmergentGroupManager: getUserGroups");
    }

    public Iterator getUserMemberGroups(IUser user) {
        throw EmergentSupport.refuse("EmergentGroupManager: getUserMemberGroups");
    }

    public Iterator getUserAdminGroups(IUser user) {
        throw EmergentSupport.refuse("EmergentGroupManager: getUserAdminGroups");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int behavior_id) {
        // The database managers return true and leave the checks to their proxies; this one denies
        // every behaviour id.
        return false;
    }

    public String toString() {
        return "EmergentGroupManager";
    }
}
