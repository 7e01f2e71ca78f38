package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;
import com.renrirex.epass2.util.LongList;

/**
 * Post bean.
 * 
 */

public class PostBean {

  /**
   * Business ID
   */
  public long   BusinessID;

  /**
   * Post ID.
   */
  public long  ID;

  /**
   * Post label.
   */
  public String Label;

  /**
   * Post display name.
   */
  public String DisplayName;
  
  /**
   * Super dominate.
   */
  public boolean SuperDominateAllRecSubs = false;
  
  /**
   * Business unit IDs.
   */
  public LongList BusinessUnitsHasPost;
  
  /**
   * Fields compared by equals and printed by toString. BusinessUnitsHasPost is left out, so two
   * beans differing only there are equal.
   */
  static final String[]   ALL_FIELD_NAMES = new String[]{
    "BusinessID", "ID", "Label", "DisplayName", "SuperDominateAllRecSubs"};

  /**
   * Returns hash code of post bean.
   * 
   * @return int
   */
  public int hashCode() {
    // Sum of the two IDs cut to int, e.g. business 20 and post 200 give 220. Both fields are in
    // equals, so equal beans share a hash.
    return (int)(this.BusinessID + this.ID);
  }

  /**
   * Compares two post beans.
   * 
   * @param another Object
   * @return boolean
   */
  public boolean equals(Object another) {
    try {
      return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
    } catch (Exception e) {
      throw new Error("equals method implements error!");
    }
  }

  /**
   * Returns string representation of post bean.
   * 
   * @return String
   */
  public String toString() {
    try {
      return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
    } catch (Exception e) {
      throw new Error("toString method implements error!");
    }
  }
  
} // end class PostBean
