package com.renrirex.epass2.orm.entity.model;

import org.jdom.Element;

/**
 * One column of an entity.
 */
public class ModelField {

    private String myName;
    private String myType;
    private String mySize;
    private boolean myNotNull;
    private String myDefaultValue;
    private boolean myAutoIncrement;

    ModelField(Element field) {
        myName = field.getAttributeValue("name");
        myType = field.getAttributeValue("type");
        mySize = field.getAttributeValue("size");
        myNotNull = "true".equals(field.getAttributeValue("not-null"));
        myDefaultValue = field.getAttributeValue("default");
        myAutoIncrement = "true".equals(field.getAttributeValue("auto-increment"));
    }

    public String getName() {
        return myName;
    }

    /** @return the SQL type name, such as BIGINT or VARCHAR */
    public String getType() {
        return myType;
    }

    /** @return the length for character types, or null */
    public String getSize() {
        return mySize;
    }

    public boolean isNotNull() {
        return myNotNull;
    }

    /** @return the default value as text, or null if the column has none */
    public String getDefaultValue() {
        return myDefaultValue;
    }

    public boolean isAutoIncrement() {
        return myAutoIncrement;
    }
}
