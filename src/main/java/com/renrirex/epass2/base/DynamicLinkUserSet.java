package com.renrirex.epass2.base;

import com.renrirex.epass2.biz.UserClass;

import java.util.List;

/**
 * A dynamic user class whose membership is determined by a set of
 * links to other user classes.
 *
 * @see UserClass
 */
public interface DynamicLinkUserSet extends UserClass {
    /**
     * It will return the numeric identity of the DynamicLinkUserSet.
     * Use {@link UserClass#getIdentity} to get the identity in
     * String type.
     *
     * @return identity of the DynamicLinkUserSet
     */
    public long getID();

    /**
     * It will return the label of the DynamicLinkUserSet.
     *
     * @return label of the DynamicLinkUserSet
     */
    public String getLabel();

    /**
     * It will return all the users in the DynamicLinkUserSet.
     * To get the linked user classes use {@link #getAllLinks}.
     *
     * @return all the users in the DynamicLinkUserSet.
     */
    public List getAllUser();
    
    /**
     * It return the links of this DynamicLinkUserSet
     * @return list of the linked user classes
     */
    public List getAllLinks();

    /**
     * It will add a link as the new relation to the
     * DynamicLinkUserSet.
     * 
     * @param userClass the link to be added
     */
    public void addLink(UserClass userClass);

    /**
     * It will remove a link from the current
     * DynamicLinkUserSet.
     *
     * @param userClass the link to be removed
     */
    public void removeLink(UserClass userClass);

    /**
     * Tells whether a link is included in the current
     * DynamicLinkUserSet.
     *
     * @param userClass the user class to be test
     * @return true if the DynamicLinkUserSet recursively
     *              contains the specific user class
     */
    public boolean containsRecursiveLink(UserClass userClass);

}
