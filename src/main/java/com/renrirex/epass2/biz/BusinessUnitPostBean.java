/*
 * Data bean for a business-unit post: its ID, owning business unit ID, post ID, and lists of
 * operator IDs and dominating and dominated post IDs. Equality and toString use DataBeanUtility
 * with only the three scalar field names.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;
import com.renrirex.epass2.util.LongList;

/**
 * 业务机构岗位实体类。
 *
 *
 */


public class BusinessUnitPostBean {
    /** 字段名数组，用于equals、toString方法的实现。 */
    static final String[] ALL_FIELD_NAMES = {
            "ID",
            "BusinessUnitID", "PostID",
    };

    ////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////
    /** ID */
    public long ID;
    /** 业务机构ID */
    public long BusinessUnitID;
    /** 岗位ID */
    public long PostID;
    /** 业务机构岗位的操作者ID列表 */
    public LongList OperatorIds;
    /** 支配该业务机构岗位的业务机构岗位ID列表 */
    public LongList DominatingBuPostIds;
    /** 被该业务机构岗位支配的业务机构岗位ID列表 */
    public LongList DominatedBuPostIds;

    ////////////////////////////////////////////
    // Override methods of Object
    ////////////////////////////////////////////
    public int hashCode() {
        // Truncates the long ID to an int. This is consistent with equals because ID is among the
        // compared fields.
        return (int)ID;
    }


    public boolean equals(Object another) {
        try {
            // Only ID, BusinessUnitID and PostID are compared, so beans differing only in operator
            // or domination lists are equal.
            return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
        } catch (Exception e) {
            // Reflective failures surface as Error rather than a false result.
            throw new Error("equals method implements error!");
        }
    }


    public String toString() {
        try {
            // The LongList fields are left out of the string.
            return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
        } catch (Exception e) {
            throw new Error("toString method implements error!");
        }
    }
}
