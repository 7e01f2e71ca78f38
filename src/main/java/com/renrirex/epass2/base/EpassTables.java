package com.renrirex.epass2.base;

/**
 * This class is used to have Constants for the names of 
 * tables and fields in the database. 
 * Note: All names exposed here have to be the same as defined in 
 * configuration DDL scripts. 
 */
public class EpassTables {
    
    /**
     * Protected so the class can be subclassed; it holds only constants.
     */
    protected EpassTables(){} //only constants are through this class
    
    /**
     * anything with respect to organization structure tree
     */
    public static final String ORG_STRUCTURE_TREE_TABLE_NAME = "t_eps_org";
    /**
     * All three trees use the same fLeft and fRight column names, so only the table name and ID
     * column tell them apart.
     */
    public static final String ORG_LEFT_FIELD_NAME = "fLeft";
    public static final String ORG_RIGHT_FIELD_NAME = "fRight";
    public static final String ORG_ID_FIELD_NAME = "fOrgID";
    
    /**
     * anything with respect to application system structure tree
     */
    public static final String AS_STRUCTURE_TREE_TABLE_NAME = "t_eps_app_system";
    public static final String AS_LEFT_FIELD_NAME = "fLeft";
    public static final String AS_RIGHT_FIELD_NAME = "fRight";
    public static final String AS_ID_FIELD_NAME = "fAppSystemID";
    
    /**
     * anything with respect to template node structure tree
     */
    public static final String TTNODE_STRUCTURE_TREE_TABLE_NAME = "t_eps_node_structure_tree";
    /**
     * Of the three trees, only this one has a tree ID column besides its left and right bounds.
     */
    public static final String TTNODE_TREE_ID_FIELD_NAME = "fTmplTreeID";
    public static final String TTNODE_LEFT_FIELD_NAME = "fLeft";
    public static final String TTNODE_RIGHT_FIELD_NAME = "fRight";
    public static final String TTNODE_ID_FIELD_NAME = "fTTNodeID";
}
