/*
 * Data bean for a business unit, holding the unit ID plus the IDs of its level, type and sub-unit
 * type. Equality and toString are done reflectively by DataBeanUtility over the names in
 * ALL_FIELD_NAMES.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;

/**
 * 业务机构实体类。
 *
 */


public class BusinessUnitBean {
    /** 字段名数组，用于equals、toString方法的实现。 */
    static final String[] ALL_FIELD_NAMES = {
            "ID",
            "UnitLevelID","UnitTypeID","SubUnitTypeID"};

    ////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////
    /** ID */
    public long ID;
    /** 机构级别ID */
    public long UnitLevelID;
    /** 机构属性ID */
    public long UnitTypeID;
    /** 机构过程属性ID */
    public long SubUnitTypeID;

    ////////////////////////////////////////////
    // Override methods of Object
    ////////////////////////////////////////////
    public int hashCode() {
        // Truncates the long ID to an int, for example 4294967297 hashes to 1. Equal beans share
        // an ID, so this stays consistent with equals.
        return (int)ID;
    }


    public boolean equals(Object another) {
        try {
            // Any reflective failure becomes an Error instead of returning false.
            return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
        } catch (Exception e) {
            throw new Error("equals method implements error!");
        }
    }


    public String toString() {
        try {
            // Output lists only the four fields named in ALL_FIELD_NAMES.
            return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
        } catch (Exception e) {
            throw new Error("toString method implements error!");
        }
    }
}
