package com.renrirex.epass2.orm.entity.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * One table of the entity model: its fields, primary key and indexes.
 */
public class ModelEntity {

    private String myTableName;
    private List myFields = new ArrayList();
    private List myPrimaryKeys = new ArrayList();
    private List myIndexes = new ArrayList();

    ModelEntity(Element entity) {
        myTableName = entity.getAttributeValue("table-name");
        for (Iterator it = entity.getChildren("field").iterator(); it.hasNext();) {
            myFields.add(new ModelField((Element) it.next()));
        }
        for (Iterator it = entity.getChildren("prim-key").iterator(); it.hasNext();) {
            myPrimaryKeys.add(((Element) it.next()).getAttributeValue("field"));
        }
        for (Iterator it = entity.getChildren("index").iterator(); it.hasNext();) {
            myIndexes.add(new ModelIndex((Element) it.next()));
        }
    }

    public String getTableName() {
        return myTableName;
    }

    /** @return the ModelFields, in column order */
    public List getFields() {
        return myFields;
    }

    /** @return the names (String) of the primary key fields, in key order */
    public List getPrimaryKeys() {
        return myPrimaryKeys;
    }

    /** @return the ModelIndexes */
    public List getIndexes() {
        return myIndexes;
    }
}
