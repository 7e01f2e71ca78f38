package com.renrirex.epass2.base;

import java.util.List;

/**
 * Manager for DynamicLinkUserSets.
 *
 * @see DynamicLinkUserSet
 */
public interface DynamicLinkUserSetManager {

    /**
     * Creates a {@link DynamicLinkUserSet} with the given label.
     *
     * @param label the label of the specific dynamic links user set
     * @param desc  the description of the DynamicLinkUserSet
     *
     * @return the created DynamicLinkUserSet
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc);

    /**
     * Creates a {@link DynamicLinkUserSet} with the given label
     * and the given user classes.
     *
     * @param label       the label of the DynamicLinkUserSet
     * @param desc        the description of the DynamicLinkUserSet
     * @param userClasses the user classes of the DynamicLinkUserSet
     *
     * @return the created DynamicLinkUserSet
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc, List userClasses);

    /**
     * Removes a {@link DynamicLinkUserSet}.
     *
     * @param dynLinkUserSet the DynamicLinkUserSet to be removed
     */
    public void removeDynamicLinkUserSet(DynamicLinkUserSet dynLinkUserSet);

    /**
     * Gets the DynamicLinkUserSet by its numeric identity.
     *
     * @param id identity of the DynamicLinkUserSet
     *
     * @return the DynamicLinkUserSet with the specific identity
     */
    public DynamicLinkUserSet getDynamicLinkUserSet(long id);

    /**
     * Gets a {@link DynamicLinkUserSet} by its label.
     *
     * @param label the label of the DynamicLinkUserSet to get
     *
     * @return the DynamicLinkUserSet according to the specific 
     *         label
     */
    public DynamicLinkUserSet getDynamicLinkUserSet(String label);

    /**
     * Gets all the DynamicLinkUserSets in the system.
     *
     * @return list of DynamicLinkUserSet
     */
    public List getAllDynamicLinkUserSets();

    /**
     * Gets all the ids of the DynamicLinkUserSets.
     *
     * @see #getAllDynamicLinkUserSets()
     *
     * @return array of DynamicLinkUserSet ids
     */
    public long[] getAllDynamicLinkUserSetIds();

    /**
     * Tells whether the dynamic-link-user-set with label exists.
     *
     * @param label label of the link user set to be judged
     *
     * @return true if the link user set with label is existed
     */
    public boolean existDynamicLinkUserSet(String label);

}
