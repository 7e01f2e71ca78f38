/*
 * Reads an XML configuration whose root holds only TreeStructure elements and turns each one into
 * one or more EpassLongTreeUtils instances kept in a list. getParser builds the parser, which
 * loads the root element and runs a full reload as validation, so construction fails if the file
 * does not yield trees. reloadAllTreeStructures rebuilds the list by passing each element to
 * processTreeStructure. getRelation serves entries by index and reloads first whenever the list is
 * empty. The root element and the tree list are the state all methods share.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.xml.XMLFileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;


public class TreeStructureConfigXMLParser {
    
    static private Logger ourLogger = Logger.getLogger(TableRelationXMLParser.class);
    
    static private final String STRUCTURE_ELEM_NAME          = "TreeStructure";

    static private final String MAIN_TABLE_ATTR_NAME         = "TableName";

    static private final String ID_FIELD_ATTR_NAME         = "IDFieldName";
    
    static private final String LEFT_FIELD_ATTR_NAME        = "LeftFieldName";
    
    static private final String RIGHT_FIELD_ATTR_NAME       = "RightFieldName";

    static private final String TREE_ID_FIELD_ELEM_NAME      = "TreeIDFieldName";

    static private final String ROOT_NODE_VALUE_ELEM_NAME    = "RootNodeValue";

    static private final String ROOT_NODE_VALUE_SAME_WITH_TREE_ID    = "SameWithTreeID";

    static private final String ROOT_NODE_VALUE_MINIMAL_IN_TREE    = "MinimalInTree";

    /**
     * Root of the loaded document; set once in the constructor and read by every reload.
     */
    private Element myRootElement;
    
    /**
     * Trees built by the last reload, in element order and, within an element, in tree-ID order.
     */
    private List myAllTrees;


    
    private TreeStructureConfigXMLParser(String filename) throws Exception {
        XMLFileHelper helper = XMLFileHelper.getInstance(filename);
        myRootElement = helper.getRootElement();
        // validate performs a complete reload, and any exception it logs becomes an
        // IllegalArgumentException here.
        if (!validate()) {
            throw new IllegalArgumentException("The file [" + filename + "] is not a valid test result file.");
        }
        // Replaces the list that the validating reload filled, so the entries are built again on
        // the first getRelation call.
        myAllTrees = new ArrayList();
    }
    
    static public TreeStructureConfigXMLParser getParser(String filename) throws Exception {
        return new TreeStructureConfigXMLParser(filename);
    }
    
    /**
     * Returns the tree at position i, reloading when the list is empty; an index outside the list
     * makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public EpassLongTreeUtils getRelation(int i) {
        if (myAllTrees == null || myAllTrees.isEmpty()) {
            reloadAllTreeStructures();
        }
        return (EpassLongTreeUtils)myAllTrees.get(i);
    }

    /**
     * Rejects a root with no TreeStructure children, or with any child of another name, then
     * clears and rebuilds the list. The returned count can differ from the element count, because
     * an element with a tree ID field adds one entry per tree ID, or none.
     */
    public int reloadAllTreeStructures() {
        List all_elements = this.myRootElement.getChildren(STRUCTURE_ELEM_NAME);
        if (all_elements == null || all_elements.isEmpty()) {
            throw new IllegalArgumentException();
        }
        if (this.myRootElement.getChildren().size() != all_elements.size()) {
            throw new IllegalArgumentException();
        }
        
        if (myAllTrees == null) {
            myAllTrees = new ArrayList();
        }
        myAllTrees.clear();
        
        for (int i = 0; i < all_elements.size(); i++) {
            Element aTreeStructure = (Element)all_elements.get(i);
            processTreeStructure(aTreeStructure);
        }
        
        return myAllTrees.size();
    }
    
    /**
     * Requires non-blank TableName, IDFieldName, LeftFieldName and RightFieldName attributes, each
     * trimmed; otherwise an IllegalArgumentException aborts the whole reload.
     */
    private void processTreeStructure(Element aTreeStructure) {
        String tablename = aTreeStructure.getAttributeValue(MAIN_TABLE_ATTR_NAME);
        tablename = checkNotNullString(tablename);

        String idfieldname = aTreeStructure.getAttributeValue(ID_FIELD_ATTR_NAME);
        idfieldname = checkNotNullString(idfieldname);

        String leftfieldname = aTreeStructure.getAttributeValue(LEFT_FIELD_ATTR_NAME);
        leftfieldname = checkNotNullString(leftfieldname);
        
        String rightfieldname = aTreeStructure.getAttributeValue(RIGHT_FIELD_ATTR_NAME);
        rightfieldname = checkNotNullString(rightfieldname);
        
        EpassLongTreeUtils util = new EpassLongTreeUtils();
        util.setTableName(tablename);
        util.setIDFieldName(idfieldname);
        util.setLeftFieldName(leftfieldname);
        util.setRightFieldName(rightfieldname);

        String treeidfieldname = aTreeStructure.getChildText(TREE_ID_FIELD_ELEM_NAME);
        // Without a tree ID field the element is a single tree whose root ID comes from
        // RootNodeValue; missing or non-numeric text falls back to 1, because Long.parseLong
        // throws on it.
        if (treeidfieldname == null || "".equals(treeidfieldname.trim())) {
            long root_node_id = 1L;
            try {
                root_node_id = Long.parseLong(aTreeStructure.getChildText(ROOT_NODE_VALUE_ELEM_NAME));
            } catch (Exception ex) {
                root_node_id = 1L;
            }
            
            util.setRootNodeID(root_node_id);
            myAllTrees.add(util);
        } else {
            treeidfieldname = treeidfieldname.trim();
            util.setTreeIDFieldName(treeidfieldname.trim());
            List all_tree_ids = util.getAllTreeIDs();
            // An empty tree-ID list means this element adds nothing.
            if (all_tree_ids == null || all_tree_ids.isEmpty()) {
                return;
            }
            boolean same_with_tree_id = true;
            String rootnodevalue = aTreeStructure.getChildText(ROOT_NODE_VALUE_ELEM_NAME);
            if (rootnodevalue == null || "".equals(rootnodevalue.trim())) {
                rootnodevalue = ROOT_NODE_VALUE_SAME_WITH_TREE_ID;
            }
            // Only the exact text MinimalInTree selects the smallest ID in each tree as its root;
            // blank or any other value makes the root equal the tree ID, so tree IDs 3 and 7 give
            // roots 3 and 7.
            same_with_tree_id = ! ROOT_NODE_VALUE_MINIMAL_IN_TREE.equals(rootnodevalue);

            for (int i = 0; i < all_tree_ids.size(); i++) {
                long tree_id = ((Long)all_tree_ids.get(i)).longValue();
                // Each tree ID needs its own instance, since calling setTreeID on a shared one
                // would change entries already added; the first iteration reuses the object
                // configured above.
                if (i > 0) {
                    util = new EpassLongTreeUtils();
                    util.setTableName(tablename);
                    util.setIDFieldName(idfieldname);
                    util.setLeftFieldName(leftfieldname);
                    util.setRightFieldName(rightfieldname);
                    util.setTreeIDFieldName(treeidfieldname.trim());
                }
                util.setTreeID(tree_id);
                util.setRootNodeID(same_with_tree_id ? tree_id : util.getMinimalIDInTreeAsRootNode());
                
                myAllTrees.add(util);
            }
        }
    }
    
    /**
     * Turns any failure of a full reload into false after logging it.
     */
    private boolean validate() {
        try {
            reloadAllTreeStructures();
            return true;
        }
        catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
            return false;
        }
    }
    
    /**
     * Returns the trimmed string; null or whitespace-only input throws IllegalArgumentException.
     */
    private String checkNotNullString(String str) {
        if (str == null || "".equals(str.trim())) {
            throw new IllegalArgumentException();
        }
        else {
            return str.trim();
        }
    }
    
}
