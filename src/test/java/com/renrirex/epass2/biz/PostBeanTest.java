/*
 * Checks that a post bean's string form lists its five fields in declared order and that equality
 * reacts to a change in each of the business ID, ID, label and display name.
 */
package com.renrirex.epass2.biz;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * PostBean Tester.
 * 
 * 
 */
public class PostBeanTest extends TestCase {

  final int ORIGINAL_BUSINESS_ID = 20;   
    
  final int ORIGINAL_ID = 200;
  
  final String ORIGINAL_LABEL = "Manager";
  
  final String ORIGINAL_DISPNAME = "经理";

  public void testToString() {
    
    PostBean bean = this.composeOriginalBean();
    
    // Shows the bracketed name=value format, with the default false flag included and the
    // non-ASCII display name kept as is.
    String expected = "[BusinessID=20,ID=200,Label=Manager,DisplayName=经理,SuperDominateAllRecSubs=false]";

    Assert.assertEquals(expected, bean.toString());
    
  }

  /**
   * Each field is changed alone and then restored, so each false result comes from that one field;
   * the super-dominate flag is never varied here.
   */
  public void testEquals() {

    PostBean bean = this.composeOriginalBean();
    
    PostBean anotherBean = this.composeOriginalBean();
    
    Assert.assertTrue(bean.equals(anotherBean));
    
    anotherBean.BusinessID = 21;
    
    Assert.assertFalse(bean.equals(anotherBean));
    
    anotherBean.BusinessID = ORIGINAL_BUSINESS_ID;
    
    Assert.assertTrue(bean.equals(anotherBean));
    
    anotherBean.ID = 201;
    
    Assert.assertFalse(bean.equals(anotherBean));
    
    anotherBean.ID = ORIGINAL_ID;
    
    Assert.assertTrue(bean.equals(anotherBean));
    
    anotherBean.Label = "Managerx";
    
    Assert.assertFalse(bean.equals(anotherBean));
    
    anotherBean.Label = ORIGINAL_LABEL;
    
    Assert.assertTrue(bean.equals(anotherBean));
    
    anotherBean.DisplayName = "经理x";
    
    Assert.assertFalse(bean.equals(anotherBean));
    
    anotherBean.DisplayName = ORIGINAL_DISPNAME;
    
    Assert.assertTrue(bean.equals(anotherBean));
    
  }

  /**
   * Builds a fresh instance on each call, so changes to one bean never reach another.
   */
  private PostBean composeOriginalBean() {
    
    PostBean bean = new PostBean();
    
    bean.BusinessID = ORIGINAL_BUSINESS_ID;
    
    bean.ID = ORIGINAL_ID;
    
    bean.Label = ORIGINAL_LABEL;
    
    bean.DisplayName = ORIGINAL_DISPNAME;
    
    bean.SuperDominateAllRecSubs = false;
    
    return bean;
  }

} // end class PostBeanTest
