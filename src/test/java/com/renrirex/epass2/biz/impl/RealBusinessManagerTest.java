/*
 * Tests RealBusinessManager against mocks from BizMockTestCase: lookups by ID and by label,
 * creation, deletion and update. Each test records the loader and factory calls it expects,
 * switches to replay, runs the manager, and then verifies that every recorded call happened.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.manager.BusinessManager;

import junit.framework.Assert;

public class RealBusinessManagerTest extends BizMockTestCase {

  /**
   * Chosen to differ from the fixture business's ID 11, so lookups on it reach the loader.
   */
  private final int NEW_BUSINESS_ID = 12;
  private final String NEW_BUSINESS_LABEL = "NewBusinessLabel";
  private final String NEW_BUSINESS_NAME = "NewBusinessName";


  public RealBusinessManagerTest(String s) { super(s); }

  public void testGetBusinessWithID() {
    // The loader is told to return null for ID 12, which getBusiness must turn into a
    // BusinessDomainException.
    mockBusinessLoader.load(NEW_BUSINESS_ID);
    getMockControl(mockBusinessLoader).setReturnValue(null);
    replayAll();
    BusinessManager myTestBusinessManager = new RealBusinessManager(mockDataLoader, mockBoFactory);
    try { myTestBusinessManager.getBusiness(NEW_BUSINESS_ID); Assert.fail("BusinessDomainException expected"); }
    catch (BusinessDomainException ex) { }
    // No load call is recorded for ID 11, so the fixture business must be resolved without a fresh
    // loader call for this assertion and verifyAll to pass.
    Business fruit = myTestBusinessManager.getBusiness(11L);
    Assert.assertEquals(mockFruitStock, fruit);
    verifyAll();
  }

  public void testGetBusinessWithLabel() {
    // Same null-means-missing case as the ID test, keyed by label.
    mockBusinessLoader.load(NEW_BUSINESS_LABEL);
    getMockControl(mockBusinessLoader).setReturnValue(null);
    replayAll();
    BusinessManager myTestBusinessManager = new RealBusinessManager(mockDataLoader, mockBoFactory);
    try { myTestBusinessManager.getBusiness(NEW_BUSINESS_LABEL); Assert.fail("BusinessDomainException expected"); }
    catch (BusinessDomainException ex) { }
    Business fruit = myTestBusinessManager.getBusiness("FruitStock");
    Assert.assertEquals(mockFruitStock, fruit);
    verifyAll();
  }

  public void testCreateBusiness() {
    BusinessBean NewBean = new BusinessBean();
    NewBean.ID = NEW_BUSINESS_ID;
    NewBean.Label = NEW_BUSINESS_LABEL;
    NewBean.DisplayName = NEW_BUSINESS_NAME;
    NewBean.operationIds = null;
    NewBean.postIds = null;
    Business mockNewBusiness = (Business) getMockedObject(Business.class);
    // Creation is expected to insert, then reload by label, then build the concrete object. The
    // test checks that the manager returns exactly what the factory produced.
    mockBusinessLoader.insert(NEW_BUSINESS_LABEL, NEW_BUSINESS_NAME);
    getMockControl(mockBusinessLoader).setReturnValue((long) NEW_BUSINESS_ID);
    mockBusinessLoader.load(NEW_BUSINESS_LABEL);
    getMockControl(mockBusinessLoader).setReturnValue(NewBean);
    mockBoFactory.getConcreteBusiness(NewBean);
    getMockControl(mockBoFactory).setReturnValue(mockNewBusiness);
    replayAll();
    BusinessManager myTestBusinessManager = new RealBusinessManager(mockDataLoader, mockBoFactory);
    Business business = myTestBusinessManager.createBusiness(NEW_BUSINESS_LABEL, NEW_BUSINESS_NAME);
    Assert.assertEquals(mockNewBusiness, business);
    verifyAll();
  }

  public void testDeleteBusiness() {
    // Deleting a business must first remove each of its two operations and two posts, then delete
    // the row with ID 11.
    mockFruitStock.deleteOperation(mockSubmit);
    getMockControl(mockFruitStock).setVoidCallable();
    mockFruitStock.deleteOperation(mockApprove);
    getMockControl(mockFruitStock).setVoidCallable();
    mockFruitStock.deletePost(mockBuyer);
    getMockControl(mockFruitStock).setVoidCallable();
    mockFruitStock.deletePost(mockManager);
    getMockControl(mockFruitStock).setVoidCallable();
    mockBusinessLoader.delete(11L);
    getMockControl(mockBusinessLoader).setVoidCallable();
    replayAll();
    BusinessManager myTestBusinessManager = new RealBusinessManager(mockDataLoader, mockBoFactory);
    myTestBusinessManager.deleteBusiness(mockFruitStock);
    verifyAll();
  }

  public void testUpdateBusiness() {
    BusinessBean bean = new BusinessBean();
    // The bean is recorded while empty and filled only after replayAll. Because the mock keeps
    // this same object, the expectation is matched against the filled-in ID, display name and
    // label when updateBusiness calls update.
    mockBusinessLoader.update(bean);
    getMockControl(mockBusinessLoader).setVoidCallable();
    replayAll();
    bean.ID = mockFruitStock.getID();
    bean.DisplayName = mockFruitStock.getDisplayName();
    bean.Label = mockFruitStock.getLabel();
    BusinessManager myTestBusinessManager = new RealBusinessManager(mockDataLoader, mockBoFactory);
    myTestBusinessManager.updateBusiness(mockFruitStock);
    verifyAll();
  }
}
