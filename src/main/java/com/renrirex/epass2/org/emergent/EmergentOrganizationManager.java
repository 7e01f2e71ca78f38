/*
 * Stands in for the organization manager in the emergent state: lookups are answered only from
 * objects already held in two caches, and every other call is refused. Each refused method throws
 * what EmergentSupport.refuse builds from a string naming the class and method. Lookups by id or
 * label walk EmergentSupport.heldObjects for the organization or inner-group cache and return the
 * first match. Id-by-label calls go through the label lookups and share their not-found
 * exceptions. No state is kept beyond the two cache names, so results follow whatever the caches
 * hold at the time of the call.
 */
package com.renrirex.epass2.org.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.Iterator;

/**
 * The organization manager of the emergent state: the organizations the server holds in
 * "orgCache" and the inner groups in "orgInnerGroupCache", found by id or by label among the
 * objects held; everything else is refused (see EmergentSupport).
 */
public class EmergentOrganizationManager implements IOrganizationManager {
    /**
     * Cache whose held objects the organization lookups scan. It is the same cache name the
     * database manager stores organizations under.
     */
    private static final String ORG_CACHE = CacheScaleManager.ORG_CACHE_NAME;
    /**
     * Cache whose held objects the inner-group lookups scan.
     */
    private static final String INNER_GROUP_CACHE = CacheScaleManager.INNER_GROUP_CACHE_NAME;

    public EmergentOrganizationManager() {
    }

    /**
     * Both creation overloads are refused, so no organization can enter the held set through this
     * manager. Callers see the refusal, not an OrganizationAlreadyExistsException.
     */
    public IOrganization createTopOrganization(String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: createTopOrganization");
    }

    public IOrganization createTopOrganization(long id, String label, String name, String desc) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: createTopOrganization");
    }

    /**
     * Returns the root label as the name too. Nothing is read here, so both root getters give the
     * same string.
     */
    public String getRootOrgName() {
        return EpassObjects.ROOT_ORG_LABEL;
    }

    public String getRootOrgLabel() {
        return EpassObjects.ROOT_ORG_LABEL;
    }

    /**
     * Listing, counting and paging of organizations are refused. The only organizations reachable
     * here are those found one at a time by id or label below.
     */
    public long[] getAllOrganizationIDs() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllOrganizationIDs");
    }

    public long[] getAllOrganizationsID() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllOrganizationsID");
    }

    public Iterator getAllOrganizations() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllOrganizations");
    }

    public long[] getOrganizationIDs(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getOrganizationIDs");
    }

    public Iterator getOrganizations(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getOrganizations");
    }

    public int getAllOrganizationCount() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllOrganizationCount");
    }

    /**
     * Changes to top organizations are refused: delete, lock, unlock, reorder and move. Nothing
     * held is modified through this manager.
     */
    public void deleteTopOrganization(IOrganization org) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: deleteTopOrganization");
    }

    public void lockTopOrganization(IOrganization org) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: lockTopOrganization");
    }

    public void unlockTopOrganization(IOrganization org) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: unlockTopOrganization");
    }

    public int getAllTopOrganizationCount() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllTopOrganizationCount");
    }

    public long[] getAllTopOrganizationIDs() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllTopOrganizationIDs");
    }

    public Iterator getAllTopOrganizations() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllTopOrganizations");
    }

    public long[] getTopOrganizationIDs(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getTopOrganizationIDs");
    }

    public Iterator getTopOrganizations(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getTopOrganizations");
    }

    public void setTopOrganizationIndex(IOrganization topOrg, int index) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: setTopOrganizationIndex");
    }

    public void moveTopOrganization(IOrganization topOrg_src, IOrganization topOrg_dst) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: moveTopOrganization");
    }

    /**
     * Linear scan over the held organizations that returns the first whose id equals the argument.
     * For example, with held ids 7 and 12, asking for 12 checks 7 and then returns the second
     * object. Asking for the root id throws unless an object with that id is held. The cost grows
     * with the number of held objects.
     */
    public IOrganization getOrganization(long id) throws OrganizationNotFoundException {
        for (Iterator it = EmergentSupport.heldObjects(ORG_CACHE).iterator(); it.hasNext();) {
            IOrganization org = (IOrganization) it.next();
            if (org.getID() == id) {
                return org;
            }
        }
        throw new OrganizationNotFoundException("organization [" + id + "] not held in emergent state");
    }

    /**
     * Same scan by label using String.equals, so the match is exact and case-sensitive. A null
     * label matches nothing and ends in the not-found exception.
     */
    public IOrganization getOrganization(String label) throws OrganizationNotFoundException {
        for (Iterator it = EmergentSupport.heldObjects(ORG_CACHE).iterator(); it.hasNext();) {
            IOrganization org = (IOrganization) it.next();
            if (org.getLabel().equals(label)) {
                return org;
            }
        }
        throw new OrganizationNotFoundException("organization [" + label + "] not held in emergent state");
    }

    /**
     * Derives the id from the full object lookup, so no label-to-id cache is consulted. A missing
     * label raises OrganizationNotFoundException from the scan.
     */
    public long getOrganizationID(String label) throws OrganizationNotFoundException {
        return getOrganization(label).getID();
    }

    /**
     * User memberships are refused in both overloads, with and without a type.
     */
    public Iterator getUserOrganizations(IUser user) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getUserOrganizations");
    }

    public Iterator getUserOrganizations(IUser user, IType role) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getUserOrganizations");
    }

    /**
     * Mirrors the organization id scan over the held inner groups; the first match wins.
     */
    public IOrganizationInnerGroup getInnerGroup(long id) throws OrganizationInnerGroupNotFoundException {
        for (Iterator it = EmergentSupport.heldObjects(INNER_GROUP_CACHE).iterator(); it.hasNext();) {
            IOrganizationInnerGroup group = (IOrganizationInnerGroup) it.next();
            if (group.getID() == id) {
                return group;
            }
        }
        throw new OrganizationInnerGroupNotFoundException("inner group [" + id + "] not held in emergent state");
    }

    /**
     * Exact, case-sensitive label match over the held inner groups.
     */
    public IOrganizationInnerGroup getInnerGroup(String label) throws OrganizationInnerGroupNotFoundException {
        for (Iterator it = EmergentSupport.heldObjects(INNER_GROUP_CACHE).iterator(); it.hasNext();) {
            IOrganizationInnerGroup group = (IOrganizationInnerGroup) it.next();
            if (group.getLabel().equals(label)) {
                return group;
            }
        }
        throw new OrganizationInnerGroupNotFoundException("inner group [" + label + "] not held in emergent state");
    }

    /**
     * Goes through the label scan, so a missing label raises
     * OrganizationInnerGroupNotFoundException from there.
     */
    public long getInnerGroupID(String label) throws OrganizationInnerGroupNotFoundException {
        return getInnerGroup(label).getID();
    }

    public Iterator getUserInnerGroups(IUser user, IType roleType) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getUserInnerGroups");
    }

    public Iterator getUserInnerGroups(IUser user) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getUserInnerGroups");
    }

    /**
     * Listing, paging and counting of inner groups are refused, like the organization listings.
     */
    public long[] getAllInnerGroupIDs() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllInnerGroupIDs");
    }

    public Iterator getAllInnerGroups() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllInnerGroups");
    }

    public long[] getInnerGroupIDs(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getInnerGroupIDs");
    }

    public Iterator getInnerGroups(int from, int count) {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getInnerGroups");
    }

    public int getAllInnerGroupCount() {
        throw EmergentSupport.refuse("EmergentOrganizationManager: getAllInnerGroupCount");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int orgRole) {
        // Denies every role, so any check made through this method fails whatever orgRole is.
        return false;
    }

    public String toString() {
        return "EmergentOrganizationManager";
    }
}
