/*
 * Reads a relation config XML file with JDOM and turns each Associated element into a configured
 * DatabaseConsistencyUtils. The constructor loads the file and validates it by running a full
 * reload, then resets the relation list to empty. reloadAllRelations rebuilds the list from the
 * root element and returns its size. getRelation reloads lazily when the list is empty, then
 * indexes into it. Structural problems, such as foreign child elements, missing Associated
 * children or blank table and field names, surface as IllegalArgumentException.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.util.database.DatabaseConsistencyUtils;
import com.renrirex.epass2.xml.XMLFileHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 配置格式如下：
 * <pre>
 * &lt;PEDataRelation&gt;
 *  &lt;Relation TableName="M_UU_Functions" KeyFieldName="UNIT_ID"&gt;
 *     &lt;Associated TableName="M_UU_Units" FieldName="UNIT_ID" CheckDataLack="false" &gt;
 *         &lt;ExtraValidValues&gt;0%;%&lt;/ExtraValidValues&gt;
 *     &lt;/Associated&gt;
 *     &lt;Associated TableName="M_UU_Functions" FieldName="FUNCTION_ID" CheckDataLack="false"&gt;
 *         &lt;ExtraValidValues&gt;$SUB_SYSTEM;$UU_For_BSCore&lt;/ExtraValidValues&gt;
 *     &lt;/Associated&gt;
 *  &lt;/Relation&gt;
 * &lt;/PEDataRelation&gt;
 * </pre>
 */
public class TableRelationXMLParser {

    private static Logger ourLogger = Logger.getLogger(TableRelationXMLParser.class);
    private static final String RELATION_TAG_NAME = "Relation";
    private static final String MAIN_TABLE_ATTR_NAME = "TableName";
    private static final String KEY_FIELD_ATTR_NAME = "KeyFieldName";
    private static final String EXTRA_CONDITION_ATTR_NAME = "ExtraCondition";
    private static final String ASSOCIATED_TAG_NAME = "Associated";
    private static final String ASSOCIATED_TABLE_ATTR_NAME = "TableName";
    private static final String ASSOCIATED_FIELD_ATTR_NAME = "FieldName";
    private static final String ASSOCIATED_CHECKLACK_ATTR_NAME = "CheckDataLack";
    private static final String EXTRA_VALUES_TAG_NAME = "ExtraValidValues";
    private static final String EXTRA_CONDITION_TAG_NAME = "ExtraCondition";

    /**
     * Parsed once in the constructor; every reload walks this same element tree, so changes to the
     * file after construction are not seen.
     */
    private Element myRootElement;
    /**
     * Flat list with one entry per Associated element across all Relation elements, in document
     * order.
     */
    private List myAllRelations;

    /**
     * constructor
     *
     * @param filename the relation config file
     * @throws Exception if the file can not be read or is not valid
     */
    private TableRelationXMLParser(String filename) throws Exception {
        XMLFileHelper helper = XMLFileHelper.getInstance(filename);
        myRootElement = helper.getRootElement();
        // Validation builds the whole relation list once, so any structural error is caught here
        // rather than at first use.
        if (!validate()) {
            throw new IllegalArgumentException("The file [" + filename + "] is not a valid test result file.");
        }
        // This replaces the list that validate filled, so a new parser holds no relations until
        // the next reload or getRelation call.
        myAllRelations = new ArrayList();
    }

    public static TableRelationXMLParser getParser(String filename) throws Exception {
        return new TableRelationXMLParser(filename);
    }

    public DatabaseConsistencyUtils getRelation(int i) {
        // An out-of-range i is not checked here and fails in List.get with
        // IndexOutOfBoundsException.
        if (myAllRelations == null || myAllRelations.isEmpty()) {
            reloadAllRelations();
        }
        return (DatabaseConsistencyUtils) myAllRelations.get(i);
    }

    public int reloadAllRelations() {
        List all_elements = myRootElement.getChildren(RELATION_TAG_NAME);
        if (all_elements == null || all_elements.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // Together with the check above, this accepts a root only when every child is a Relation
        // element: one extra element of another name fails the size match.
        if (myRootElement.getChildren().size() != all_elements.size()) {
            throw new IllegalArgumentException();
        }

        if (myAllRelations == null)
            myAllRelations = new ArrayList();

        // Clearing first keeps repeated reloads from appending duplicates, so the returned size
        // always matches the current file contents.
        myAllRelations.clear();
        for (int i = 0; i < all_elements.size(); i++) {
            //处理其中的每一个element
            Element aRelation = (Element) all_elements.get(i);
            processSingleRelation(aRelation);
        }
        return myAllRelations.size();
    }

    private void processSingleRelation(Element aRelation) {
        String main_tablename = aRelation.getAttributeValue(MAIN_TABLE_ATTR_NAME);
        main_tablename = checkNotNullString(main_tablename);

        String main_keyfieldname = aRelation.getAttributeValue(KEY_FIELD_ATTR_NAME);
        main_keyfieldname = checkNotNullString(main_keyfieldname);

        // Unlike the table and key field, this attribute is optional and is passed through as null
        // when absent.
        String main_extra_condition = aRelation.getAttributeValue(EXTRA_CONDITION_ATTR_NAME);

        List all_associated = aRelation.getChildren(ASSOCIATED_TAG_NAME);
        if (all_associated == null || all_associated.isEmpty()) {
            throw new IllegalArgumentException();
        }
        // Same rule as at the root: a Relation may contain only Associated elements.
        if (aRelation.getChildren().size() != all_associated.size()) {
            throw new IllegalArgumentException();
        }

        //for each associated table field
        for (int i = 0; i < all_associated.size(); i++) {
            Element associated_elem = (Element) all_associated.get(i);

            String assoc_tablename = associated_elem.getAttributeValue(ASSOCIATED_TABLE_ATTR_NAME);
            assoc_tablename = checkNotNullString(assoc_tablename);
            String assoc_fieldname = associated_elem.getAttributeValue(ASSOCIATED_FIELD_ATTR_NAME);
            assoc_fieldname = checkNotNullString(assoc_fieldname);
            String need_checklack = associated_elem.getAttributeValue(ASSOCIATED_CHECKLACK_ATTR_NAME);
            boolean need_check = false;
            try {
                // Boolean.valueOf treats null and anything other than a case-insensitive "true" as
                // false, so a missing CheckDataLack attribute turns the lack check off.
                need_check = Boolean.valueOf(need_checklack).booleanValue();
            } catch (Exception ignored) {
            }

            // A missing ExtraValidValues child yields null, which getExtraValueSet turns into an
            // empty set.
            String extra_values = associated_elem.getChildTextTrim(EXTRA_VALUES_TAG_NAME);
            Set extra_values_set = getExtraValueSet(extra_values);
            String assoc_extra_condition = associated_elem.getChildTextTrim(EXTRA_CONDITION_TAG_NAME);

            // Every Associated element gets its own utility carrying a copy of the shared
            // main-table settings, so one Relation with two Associated elements adds two entries.
            DatabaseConsistencyUtils util = new DatabaseConsistencyUtils();
            util.setMainObjectTableName(main_tablename);
            util.setMainObjectTableKeyField(main_keyfieldname);
            util.setMainObjectTableExtraCondition(main_extra_condition);
            util.setAssociatedTableName(assoc_tablename);
            util.setAssociatedTableField(assoc_fieldname);
            util.setAssociatedTableExtraCondition(assoc_extra_condition);
            util.setExtraValidValues(extra_values_set);
            util.setNeedCheckDataLack(need_check);

            myAllRelations.add(util);
        }
    }

    private Set getExtraValueSet(String value_string) {
        Set value_set = new HashSet();
        // Null or blank text gives an empty set rather than a set holding an empty string.
        if (value_string == null || "".equals(value_string.trim()))
            return value_set;
        // Pieces are not trimmed, and the HashSet drops repeated values while losing their order.
        String[] values = value_string.split("[\\x3B]");
        for (int i = 0; i < values.length; i++) {
            value_set.add(values[i]);
        }
        return value_set;
    }

    /**
     * Runs the full reload and logs the cause, so the constructor's exception text does not name
     * the element that failed.
     */
    private boolean validate() {
        try {
            reloadAllRelations();
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
            return false;
        }
        return true;
    }

    private String checkNotNullString(String str) {
        if (str == null || "".equals(str.trim()))
            throw new IllegalArgumentException();
        return str.trim();
    }


}
