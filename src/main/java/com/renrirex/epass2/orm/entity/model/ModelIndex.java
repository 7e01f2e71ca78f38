package com.renrirex.epass2.orm.entity.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A named index of an entity over one or more fields, unique or not.
 */
public class ModelIndex {

    private String myName;
    private boolean myUnique;
    private List myFieldNames = new ArrayList();

    ModelIndex(Element index) {
        myName = index.getAttributeValue("name");
        myUnique = "true".equals(index.getAttributeValue("unique"));
        for (Iterator it = index.getChildren("index-field").iterator(); it.hasNext();) {
            myFieldNames.add(((Element) it.next()).getAttributeValue("name"));
        }
    }

    public String getName() {
        return myName;
    }

    public boolean isUnique() {
        return myUnique;
    }

    /** @return the names (String) of the indexed fields, in index order */
    public List getFieldNames() {
        return myFieldNames;
    }
}
