/*
 * Tests RealBusinessUnit against mocks and fixtures from BizMockTestCase: an organization manager,
 * organizations, a business-unit manager and a business-unit-post manager. Each test records the
 * expected mock calls, switches to replay, runs the unit and calls verifyAll. The verify step
 * fails if any recorded call was not made, or was made a different number of times. testUnsetPost
 * also calls EpassTestSupport.setUp() first.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

/**
 * 业务功能体接口类的测试.
 * 
 */
public class RealBusinessUnitTest extends BizMockTestCase {
    public RealBusinessUnitTest(final String funcName) {
        super(funcName);
    }

    public void testBasicGetter() {
        replayAll();

        // The unit is built from the headquarters organization mock; the branch units below are
        // built from their own organization mocks.
        BusinessUnit headquarter = new RealBusinessUnit(mockOrgManager,
                mockHeadquarterOrg, mockBuManager, mockBuPostManager);

        BusinessUnit appleBranch = new RealBusinessUnit(mockOrgManager,
                mockAppleBranchOrg, mockBuManager, mockBuPostManager);

        // The ID and label come from the headquarters organization fixture, so these constants
        // must change with it.
        Assert.assertEquals(301L, headquarter.getID());
        Assert.assertEquals("Headquarters", headquarter.getLabel());
        Assert.assertNull(headquarter.getParent());
        // A branch's parent is expected to equal the headquarters business-unit fixture, while
        // headquarters itself has no parent.
        Assert.assertEquals(mockHeadquarter, appleBranch.getParent());

        verifyAll();
    }

    public void testGetRecSubs() {
        // Recording hasNext/next pairs scripts an iteration of two organizations, Apple then
        // Banana, ending with hasNext returning false.
        Iterator mockIterator = (Iterator) getMockedObject(Iterator.class);
        mockIterator.hasNext();
        getMockControl(mockIterator).setReturnValue(true);
        mockIterator.next();
        getMockControl(mockIterator).setReturnValue(
                mockAppleBranchOrg);
        mockIterator.hasNext();
        getMockControl(mockIterator).setReturnValue(true);
        mockIterator.next();
        getMockControl(mockIterator).setReturnValue(
                mockBananaBranchOrg);
        mockIterator.hasNext();
        getMockControl(mockIterator).setReturnValue(false);

        // getAllRecSubs must get its organizations from getAllRecursiveSubOrganizations on the
        // wrapped organization.
        mockHeadquarterOrg.getAllRecursiveSubOrganizations();
        getMockControl(mockHeadquarterOrg).setReturnValue(mockIterator);

        replayAll();

        BusinessUnit headquarter = new RealBusinessUnit(mockOrgManager,
                mockHeadquarterOrg, mockBuManager, mockBuPostManager);

        // Each organization is expected to become one business unit, in iteration order, giving
        // IDs 302 and 303.
        List allRecSubs = headquarter.getAllRecSubs();
        Assert.assertEquals(2, allRecSubs.size());
        Assert.assertEquals(302L, ((BusinessUnit) allRecSubs
                .get(0)).getID());
        Assert.assertEquals(303L, ((BusinessUnit) allRecSubs
                .get(1)).getID());

        verifyAll();
    }

    public void testGetBusinessUnitPost() {
        replayAll();

        BusinessUnit headquarter = new RealBusinessUnit(mockOrgManager,
                mockHeadquarterOrg, mockBuManager, mockBuPostManager);
        // Headquarters already has the manager post, so the lookup returns the existing manager
        // business-unit post.
        BusinessUnitPost buPost = headquarter
                .getBusinessUnitPost(mockManager);
        Assert.assertEquals(mockHeadquarterManager, buPost);

        // Headquarters has no buyer post, so the lookup must throw BusinessDomainException.
        try {
            buPost = headquarter.getBusinessUnitPost(mockBuyer);
            Assert.fail();
        } catch (BusinessDomainException ex) {
            //
        }

        verifyAll();
    }

    public void testSetPost() {
        BusinessUnitPost mockHeaderquarterBuyer =
                (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);

        // The recorded arguments must match what setPost passes: the unit ID 301 and the buyer
        // post's ID, 201 here.
        mockBuPostManager.createBusinessUnitPost(301L,
                201L);
        getMockControl(mockBuPostManager).setReturnValue(
                mockHeaderquarterBuyer);

        replayAll();

        BusinessUnit headquarter = new RealBusinessUnit(mockOrgManager,
                mockHeadquarterOrg, mockBuManager, mockBuPostManager);

        // Setting a post the unit already has must throw instead of creating a second row.
        try {
            headquarter.setPost(mockManager);
            Assert.fail();
        } catch (BusinessDomainException ex) {
            //
        }

        // The new post must be the object returned by the manager's recorded
        // createBusinessUnitPost call.
        BusinessUnitPost buPost = headquarter.setPost(mockBuyer);
        Assert.assertEquals(mockHeaderquarterBuyer, buPost);

        verifyAll();
    }

    public void testUnsetPost() throws Exception {
        // unsetPost revokes the post member's grants through the business domain on the database.
        EpassTestSupport.setUp();
        //HEADQUARTER_MANAGER
        BusinessUnitPost mockHeadquarterBuyer =
                (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);
        // The counts 1 and 2 must equal the number of calls unsetPost makes on this mock while
        // rejecting it, or verifyAll fails.
        mockHeadquarterBuyer.getID();
        getMockControl(mockHeadquarterBuyer).setReturnValue(
                HEADQUARTER_MANAGER, 1);
        mockHeadquarterBuyer.getBusinessUnit();
        getMockControl(mockHeadquarterBuyer).setReturnValue(
                mockHeadquarter, 2);
        mockHeadquarterBuyer.getPost();
        getMockControl(mockHeadquarterBuyer).setReturnValue(mockBuyer, 2);

        //APPLEBRANCH_MANAGER
        BusinessUnitPost mockAppleManager =
                (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);

        mockAppleManager.getID();
        getMockControl(mockAppleManager).setReturnValue(
                APPLEBRANCH_MANAGER, 1);
        mockAppleManager.getBusinessUnit();
        getMockControl(mockAppleManager).setReturnValue(mockAppleBranch, 2);
        mockAppleManager.getPost();
        getMockControl(mockAppleManager).setReturnValue(mockManager, 2);

        // Unsetting the manager post must first remove all its operators and then delete the post
        // through the manager; both calls are recorded as void.
        mockHeadquarterManager.removeAllOperators();
        getMockControl(mockHeadquarterManager).setVoidCallable();
        mockBuPostManager.removeBusinessUnitPost(mockHeadquarterManager);
        getMockControl(mockBuPostManager).setVoidCallable();

        replayAll();

        BusinessUnit headquarter = new RealBusinessUnit(mockOrgManager,
                mockHeadquarterOrg, mockBuManager, mockBuPostManager);

        // The headquarters buyer post is not set on this unit, so unsetPost must throw.
        try {
            headquarter.unsetPost(mockHeadquarterBuyer);
            Assert.fail();
        } catch (BusinessDomainException ex) {
            //
        }

        // The manager post here belongs to the Apple branch, not to headquarters, so it is
        // rejected.
        try {
            headquarter.unsetPost(mockAppleManager);
            Assert.fail();
        } catch (BusinessDomainException ex) {
            // 这个BusinessUnitPost不属于这个业务功能体.
        }
        

        // OK, remove manager.
        headquarter.unsetPost(mockHeadquarterManager);

        // Fails if unsetPost skipped removeAllOperators or removeBusinessUnitPost, or called a
        // counted getter a different number of times.
        verifyAll();
    }

}
