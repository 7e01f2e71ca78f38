/*
 * Lightweight read-only view of an organization: its ID, its label and its parent's ID, set once
 * in the constructor and never changed.
 */
package com.renrirex.epass2.org;

/**
 * 组织机构的轻型类。
 * <p> 
 */

public class OrganizationInfo {

    /**
     * Arguments come in the order id, label, parent_id, which differs from the order in which the
     * fields are declared.
     */
    public OrganizationInfo(long id,String label,long parent_id) {
        myID = id;
        myParentID = parent_id;
        myLabel = label;
    }
    
    /**
     * 返回本组织机构的label值。
     */
    public String getLabel() {
        return myLabel;
    }
    
    /**
     * 返回本组织机构的ID值。
     */
    public long getID() {
        return myID;
    }
    
    /**
     * 返回父组织机构的ID值。
     */
    public long getParentID() {
        return myParentID;
    }
    
    private long myID;
    private long myParentID;
    private String myLabel;
    
}
