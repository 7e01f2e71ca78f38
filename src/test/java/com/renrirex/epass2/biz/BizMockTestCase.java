/*
 * Builds a shared fixture of EasyMock mocks and plain beans describing one business (ID 11), its
 * operations submit and approve, its posts buyer and manager, a headquarters unit with two branch
 * units, five unit-post pairings, four operators and the matching users and organizations. setUp
 * runs the builders in a fixed order because later builders record mocks made by earlier ones as
 * answers. Each expectation is recorded by calling the method on the mock and then setting the
 * answer on its MockControl, mostly with ZERO_OR_MORE so a test may call it any number of times or
 * never. Managers, loaders and factories hand out the same shared objects, so IDs agree across
 * layers: post 201 is the buyer in the bean, the post manager and the unit-post manager alike.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.biz.loader.BizElementDataLoader;
import com.renrirex.epass2.biz.loader.BusinessDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostOperatorDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.loader.OperationDataLoader;
import com.renrirex.epass2.biz.loader.PostDataLoader;
import com.renrirex.epass2.biz.loader.PostOperationDataLoader;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.biz.manager.PostOperationManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.List;

import org.easymock.MockControl;

/**
 * Test cases gain the whole fixture by extending this class; setUp rebuilds every mock and bean
 * for each test, so one test's changes to the fields are not seen by the next, apart from the
 * static ID constants.
 */
public class BizMockTestCase extends AbstractMockTestCase
{
	/**
	 * Passes arg0 unchanged to the base class constructor.
	 */
	public BizMockTestCase(String arg0) { super(arg0); }

	/**
	 * These beans are created with the instance, and constructBeans later fills their fields in
	 * place, which is why loaders recorded before constructBeans still return fully filled beans.
	 * mockBuyerBean alone is replaced by a new instance there.
	 */
	protected BusinessBean   mockBusinessBean = new BusinessBean();
	protected OperationBean  mockSubmitBean = new OperationBean();
	protected OperationBean  mockApproveBean = new OperationBean();
	protected PostBean       mockBuyerBean = new PostBean();
	
	/**
	 * mockDataLoader is the entry point over the other loaders: its getters return the loader
	 * mocks declared here.
	 */
	protected DataLoader                 mockDataLoader;
	protected BusinessDataLoader         mockBusinessLoader;
	protected OperationDataLoader        mockOperationLoader;
	protected PostDataLoader             mockPostLoader;
	protected BusinessUnitPostDataLoader mockBuPostLoader;
	protected BusinessUnitPostOperatorDataLoader   mockBuPostOperatorLoader;
	protected PostOperationDataLoader               mockPostOperationLoader;
	protected BizElementDataLoader                  mockBizElemLoader;
	
	/**
	 * mockManagerFactory returns most of these managers; mockBuPostDominationManager is reached
	 * through mockBizDomainManager instead, and neither mockBizDomainManager nor mockBoFactory
	 * comes from the factory.
	 */
	protected BusinessDomainManager             mockBizDomainManager;
	protected BusinessManagerFactory    		mockManagerFactory;
	protected BusinessManager			        mockBusinessManager;
	protected OperationManager			        mockOperationManager;
	protected PostManager				        mockPostManager;
	protected PostOperationManager		        mockPostOperationManager;
	protected BizElementManager		            mockBizElemManager;
	protected BusinessUnitManager		        mockBuManager;
	protected BusinessUnitPostManager	        mockBuPostManager;
	protected BuPostDominationManager          mockBuPostDominationManager;
	protected BusinessObjectFactory     		mockBoFactory;
	
	/**
	 * Domain mocks: business 11, operations 101 submit, 102 approve and 103 review, posts 202
	 * manager, 201 buyer and 203 localmanager, and units 301 Headquarters, 302 AppleBranch and 303
	 * BananaBranch.
	 */
	protected Business					        mockFruitStock;
	protected Operation					        mockSubmit;
	protected Operation					        mockApprove;
	protected Operation					        mockReview;	
	protected Post						        mockManager;
	protected Post						        mockBuyer;
	protected Post						        mockLocalManager;
	protected BusinessUnit				        mockHeadquarter;
	protected BusinessUnit				        mockAppleBranch;
	protected BusinessUnit 				        mockBananaBranch;
	
	/**
	 * Each unit post joins one unit to one post; their IDs are the five constants declared below.
	 */
	protected BusinessUnitPost			        mockHeadquarterManager;
	protected BusinessUnitPost			        mockAppleBranchBuyer;
	protected BusinessUnitPost			        mockAppleBranchManager;
	protected BusinessUnitPost			        mockBananaBranchBuyer;
	protected BusinessUnitPost			        mockBananaBranchManager;
	/**
	 * The operators answer IDs 902, 906, 904 and 907, the same numbers as the IUser mocks of the
	 * same name, so a lookup by ID through mockUserManager finds the matching user.
	 */
	protected Operator					        mockBob;
	protected Operator					        mockAndrew;
	protected Operator					        mockMartin;
	protected Operator					        mockJames;
	
	/**
	 * The organizations reuse the unit IDs 301 to 303, their labels and their parent links, so a
	 * unit and its organization can be matched by ID.
	 */
	protected IOrganizationManager              mockOrgManager;
	protected IOrganization						mockHeadquarterOrg;
	protected IOrganization						mockAppleBranchOrg;
	protected IOrganization						mockBananaBranchOrg;
	
	protected IUserManager				        mockUserManager;
	protected IUser                     		mockBobUser;
	protected IUser                     		mockAndrewUser;
	protected IUser                     		mockMartinUser;
	protected IUser                     		mockJamesUser;
	
	protected UnitLevelSubUnitTypeManager mockUnitLevelSubUnitTypeManager;
	
	/**
	 * Static but not final: the mocks copy these values when setUp records them, so a value
	 * changed by one test would also be recorded for every later test in the same JVM.
	 */
	protected static long HEADQUARTER_MANAGER      = 1101l;
	protected static long APPLEBRANCH_BUYER        = 1102l;
	protected static long BANANABRANCH_BUYER       = 1103l;
	protected static long APPLEBRANCH_MANAGER      = 1104l;
	protected static long BANANABRANCH_MANAGER     = 1105l;
	
    /**
     * Order matters: constructMockObject must come before constructBusinessManagers and
     * constructBizObjFactory, which record its mocks as answers; were constructBizObjFactory run
     * first, getConcreteBusiness would be recorded to answer null. constructDataLoaders may
     * precede constructBeans because the loaders answer with the bean instances themselves, which
     * constructBeans then fills.
     */
    protected void setUp() throws Exception 
    {
    	super.setUp();
        constructMockObject();
        constructBusinessManagers();
        constructDataLoaders();
        constructBeans();
        constructBizObjFactory();
        constructEpassObject();
    }
    
    protected void tearDown() throws Exception { super.tearDown(); }
    
    /**
     * Builds the user and organization mocks that mirror the operators and units. Users reuse the
     * operator IDs, and organizations reuse the unit IDs, labels and parent tree, so code that
     * crosses from the business model to these managers by ID finds a matching object.
     */
    protected void constructEpassObject() throws Exception
    {
        mockUserManager = (IUserManager)   getMockedObject(IUserManager.class);
        mockBobUser = (IUser)   getMockedObject(IUser.class);
        mockAndrewUser = (IUser)   getMockedObject(IUser.class);
        mockMartinUser = (IUser)   getMockedObject(IUser.class);
        mockJamesUser = (IUser)   getMockedObject(IUser.class);

        // 902 is Bob both here and in mockBob, and likewise for the other three names.
        mockBobUser.getID(); getMockControl(mockBobUser).setReturnValue(902l, MockControl.ZERO_OR_MORE);
        mockAndrewUser.getID(); getMockControl(mockAndrewUser).setReturnValue(906l, MockControl.ZERO_OR_MORE);
        mockMartinUser.getID(); getMockControl(mockMartinUser).setReturnValue(904l, MockControl.ZERO_OR_MORE);
        mockJamesUser.getID(); getMockControl(mockJamesUser).setReturnValue(907l, MockControl.ZERO_OR_MORE);

        // Only these four IDs get an answer from getUser; no default is set for any other ID.
        mockUserManager.getUser(902l); getMockControl(mockUserManager).setReturnValue(mockBobUser, MockControl.ZERO_OR_MORE);
        mockUserManager.getUser(906l); getMockControl(mockUserManager).setReturnValue(mockAndrewUser, MockControl.ZERO_OR_MORE);
        mockUserManager.getUser(904l); getMockControl(mockUserManager).setReturnValue(mockMartinUser, MockControl.ZERO_OR_MORE);
        mockUserManager.getUser(907l); getMockControl(mockUserManager).setReturnValue(mockJamesUser, MockControl.ZERO_OR_MORE);

        mockOrgManager = (IOrganizationManager)   getMockedObject(IOrganizationManager.class);
        mockHeadquarterOrg = (IOrganization)   getMockedObject(IOrganization.class);
        mockAppleBranchOrg = (IOrganization)   getMockedObject(IOrganization.class);
        mockBananaBranchOrg = (IOrganization)   getMockedObject(IOrganization.class);
        
        mockHeadquarterOrg.getID(); getMockControl(mockHeadquarterOrg).setReturnValue(301l, MockControl.ZERO_OR_MORE);
        mockAppleBranchOrg.getID(); getMockControl(mockAppleBranchOrg).setReturnValue(302l, MockControl.ZERO_OR_MORE);
        mockBananaBranchOrg.getID(); getMockControl(mockBananaBranchOrg).setReturnValue(303l, MockControl.ZERO_OR_MORE);
        
        // Labels equal those of the units with the same ID.
        mockHeadquarterOrg.getLabel(); getMockControl(mockHeadquarterOrg).setReturnValue("Headquarters", MockControl.ZERO_OR_MORE);
        mockAppleBranchOrg.getLabel(); getMockControl(mockAppleBranchOrg).setReturnValue("AppleBranch", MockControl.ZERO_OR_MORE);
        mockBananaBranchOrg.getLabel(); getMockControl(mockBananaBranchOrg).setReturnValue("BananaBranch", MockControl.ZERO_OR_MORE);
        
        mockOrgManager.getOrganization(301l); getMockControl(mockOrgManager).setReturnValue(mockHeadquarterOrg, MockControl.ZERO_OR_MORE);
        mockOrgManager.getOrganization(302l); getMockControl(mockOrgManager).setReturnValue(mockAppleBranchOrg, MockControl.ZERO_OR_MORE);
        mockOrgManager.getOrganization(303l); getMockControl(mockOrgManager).setReturnValue(mockBananaBranchOrg, MockControl.ZERO_OR_MORE);

        // Headquarters is the root: walking up from a branch takes one step to Headquarters, whose
        // parent is null, which ends the walk.
        mockHeadquarterOrg.getParent(); getMockControl(mockHeadquarterOrg).setReturnValue(null, MockControl.ZERO_OR_MORE);
        mockAppleBranchOrg.getParent(); getMockControl(mockAppleBranchOrg).setReturnValue(mockHeadquarterOrg, MockControl.ZERO_OR_MORE);
        mockBananaBranchOrg.getParent(); getMockControl(mockBananaBranchOrg).setReturnValue(mockHeadquarterOrg, MockControl.ZERO_OR_MORE);

        // Only Bob is recorded as a member of the headquarters organization, and no default answer
        // is set there for other users.
        mockHeadquarterOrg.isRecursiveMember(mockBobUser); getMockControl(mockHeadquarterOrg).setReturnValue(true, MockControl.ZERO_OR_MORE);
        
        // Martin and James are members of AppleBranch, and Andrew, below, of BananaBranch; Bob,
        // Martin and Andrew also hold unit posts at the unit with the same ID.
        mockAppleBranchOrg.isRecursiveMember(mockMartinUser); getMockControl(mockAppleBranchOrg).setReturnValue(true, MockControl.ZERO_OR_MORE);
        mockAppleBranchOrg.isRecursiveMember(mockJamesUser); getMockControl(mockAppleBranchOrg).setReturnValue(true, MockControl.ZERO_OR_MORE);
        // setDefaultReturnValue binds to the method last recorded on this mock, isRecursiveMember,
        // so for AppleBranch any other user, such as Bob or Andrew, answers false. Headquarters
        // and BananaBranch get no such default.
        getMockControl(mockAppleBranchOrg).setDefaultReturnValue(false);
        
        mockBananaBranchOrg.isRecursiveMember(mockAndrewUser); getMockControl(mockBananaBranchOrg).setReturnValue(true, MockControl.ZERO_OR_MORE);

    }
    
    /**
     * Maps each filled bean to its concrete mock: the business bean to mockFruitStock, the submit
     * bean to mockSubmit and the approve bean to mockApprove. Both the beans and the mocks must
     * exist by now, which the order in setUp ensures.
     */
    protected void constructBizObjFactory() throws Exception
    {
        mockBoFactory     = (BusinessObjectFactory) getMockedObject(BusinessObjectFactory.class);
        mockBoFactory.getConcreteBusiness(mockBusinessBean); getMockControl(mockBoFactory).setReturnValue(mockFruitStock, MockControl.ZERO_OR_MORE);
        mockBoFactory.getConcreteOperation(mockSubmitBean);  getMockControl(mockBoFactory).setReturnValue(mockSubmit, MockControl.ZERO_OR_MORE);
        mockBoFactory.getConcreteOperation(mockApproveBean); getMockControl(mockBoFactory).setReturnValue(mockApprove, MockControl.ZERO_OR_MORE);
    }

    /**
     * Fills the shared beans in place with the same data the mocks carry: business 11 lists
     * operations 101 and 102 and posts 202 and 201; submit is assigned to posts 201 and 202 and
     * approve only to 202, as in the assignedPosts answers and the post-operation loader.
     */
    protected void constructBeans() throws Exception
    {
        mockBusinessBean.ID          = 11l;
        mockBusinessBean.Label       = "FruitStock";
        mockBusinessBean.DisplayName = "水果采购";
        mockBusinessBean.operationIds = new LongList(new long[]{101l,102l});
        // postIds lists 202 before 201, while mockPostLoader.loadAllIDs(11) and getAllPosts list
        // the buyer 201 first, so comparisons between these sources must not rely on order.
        mockBusinessBean.postIds     = new LongList(new long[]{202l, 201l});
        
        mockSubmitBean.ID                       = 101l;  //submit
        mockSubmitBean.Label                    = "submit";  //submit
        mockSubmitBean.DisplayName              = "提交";  //submit
        mockSubmitBean.BusinessID               = 11l;  
        // Both operation beans carry the same three flags; only ID, label, display name and
        // assigned posts differ between submit and approve.
        mockSubmitBean.IsConfined               = true;
        mockSubmitBean.OwnerHasRights           = false;
        mockSubmitBean.OperatorShouldNotBeOwner = false;
        mockSubmitBean.AssignedPosts            = new LongList(new long[]{201l, 202l});
        
        mockApproveBean.ID                       = 102l;  //approve
        mockApproveBean.Label                    = "approve";  //approve
        mockApproveBean.DisplayName              = "批准";  //approve
        mockApproveBean.BusinessID               = 11l;  
        mockApproveBean.IsConfined               = true;
        mockApproveBean.OwnerHasRights           = false;
        mockApproveBean.OperatorShouldNotBeOwner = false;
        mockApproveBean.AssignedPosts            = new LongList(new long[]{202l});
        
        
        // Replaces the instance made at field initialization; nothing recorded earlier in setUp
        // refers to mockBuyerBean, so no mock is left answering with the old instance.
        mockBuyerBean = new PostBean();
        mockBuyerBean.ID                        = 201l;  //BUYER
        mockBuyerBean.BusinessID                = 11l;
        mockBuyerBean.Label                     = "buyer";
        mockBuyerBean.DisplayName               = "采购员";
        // Matches mockBuyer.canSuperDominateAllRecSubs, which answers false, while the manager
        // post answers true.
        mockBuyerBean.SuperDominateAllRecSubs   = false;
        mockBuyerBean.BusinessUnitsHasPost      = new LongList(new long[]{302l,303l}); 
        
    }
    
    /**
     * Records the loader layer that serves beans: business 11 by ID or by label, operations by ID
     * or by business and label, the ID lists per business and per operation, and the DataLoader
     * that hands out each loader. The beans returned are still empty at this point and are filled
     * later by constructBeans.
     */
    protected void constructDataLoaders() throws Exception
    {
    	mockBusinessLoader    = (BusinessDataLoader)  getMockedObject(BusinessDataLoader.class);
    	// The ID and the label both load the same bean instance.
    	mockBusinessLoader.load((long)11);  getMockControl(mockBusinessLoader).setReturnValue(mockBusinessBean, MockControl.ZERO_OR_MORE);
    	mockBusinessLoader.load("FruitStock"); getMockControl(mockBusinessLoader).setReturnValue(mockBusinessBean, MockControl.ZERO_OR_MORE);

        mockOperationLoader   = (OperationDataLoader) getMockedObject(OperationDataLoader.class);
        // Each array answer is created once here and returned on every call, so a caller that
        // writes into one changes what later calls see.
        mockOperationLoader.loadAllIDs(11l);       getMockControl(mockOperationLoader).setReturnValue(new long[]{101l, 102l}, MockControl.ZERO_OR_MORE);
        mockOperationLoader.load(11l, "submit");   getMockControl(mockOperationLoader).setReturnValue(mockSubmitBean, MockControl.ZERO_OR_MORE);
        mockOperationLoader.load(11l, "approve");  getMockControl(mockOperationLoader).setReturnValue(mockApproveBean, MockControl.ZERO_OR_MORE);
        mockOperationLoader.load(101l);  getMockControl(mockOperationLoader).setReturnValue(mockSubmitBean, MockControl.ZERO_OR_MORE);
        mockOperationLoader.load(102l);  getMockControl(mockOperationLoader).setReturnValue(mockApproveBean, MockControl.ZERO_OR_MORE);
        
        mockPostLoader        = (PostDataLoader) getMockedObject(PostDataLoader.class);
        mockPostLoader.loadAllIDs(11l);              getMockControl(mockPostLoader).setReturnValue(new long[]{201l, 202l}, MockControl.ZERO_OR_MORE);
       
        mockPostOperationLoader = (PostOperationDataLoader) getMockedObject(PostOperationDataLoader.class);
        
        mockBuPostLoader        = (BusinessUnitPostDataLoader) getMockedObject(BusinessUnitPostDataLoader.class);
        
        mockBuPostOperatorLoader = (BusinessUnitPostOperatorDataLoader) getMockedObject(BusinessUnitPostOperatorDataLoader.class);
        
        mockBizElemLoader       =   (BizElementDataLoader) getMockedObject(BizElementDataLoader.class);
        
        // Each operation maps to its assigned post IDs through this loader.
        mockPostOperationLoader.loadAllPostIDs(101l); getMockControl(mockPostOperationLoader).setReturnValue(new long[]{201l, 202l}, MockControl.ZERO_OR_MORE);
        mockPostOperationLoader.loadAllPostIDs(102l); getMockControl(mockPostOperationLoader).setReturnValue(new long[]{202l}, MockControl.ZERO_OR_MORE);
        
        mockDataLoader = (DataLoader) getMockedObject(DataLoader.class);
        // Each getter returns the same loader mock on every call.
        mockDataLoader.getBusinessDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockBusinessLoader, MockControl.ZERO_OR_MORE);
        mockDataLoader.getOperationDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockOperationLoader, MockControl.ZERO_OR_MORE);
        mockDataLoader.getPostDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockPostLoader, MockControl.ZERO_OR_MORE);
        mockDataLoader.getPostOperationDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockPostOperationLoader, MockControl.ZERO_OR_MORE);
        mockDataLoader.getBusinessUnitPostDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockBuPostLoader, MockControl.ZERO_OR_MORE);
        mockDataLoader.getBusinessUnitPostOperatorDataLoader(); getMockControl(mockDataLoader).setReturnValue(mockBuPostOperatorLoader, MockControl.ZERO_OR_MORE);
        
    }
    
    /**
     * Builds the core domain graph: business 11 with its operations and posts, the unit tree, the
     * unit posts linking units to posts, and the operators with the unit posts they hold. It runs
     * first in setUp because every later builder records these mocks as answers. The local
     * variable list is reused for several answers; each reuse assigns a new ArrayList except where
     * one instance is shared between two mocks.
     */
    protected void constructMockObject() throws Exception
    {
    	
        mockFruitStock = (Business) getMockedObject(Business.class);
        mockFruitStock.getID(); getMockControl(mockFruitStock).setReturnValue(11l, MockControl.ZERO_OR_MORE);
        mockFruitStock.getLabel(); getMockControl(mockFruitStock).setReturnValue("FruitStock", MockControl.ZERO_OR_MORE);
        // Same display name as mockBusinessBean.DisplayName.
        mockFruitStock.getDisplayName(); getMockControl(mockFruitStock).setReturnValue("水果采购", MockControl.ZERO_OR_MORE);
       
        mockSubmit = (Operation) getMockedObject(Operation.class);
        mockSubmit.getID(); getMockControl(mockSubmit).setReturnValue(101l, MockControl.ZERO_OR_MORE);
        
        mockApprove = (Operation) getMockedObject(Operation.class);
        mockApprove.getID(); getMockControl(mockApprove).setReturnValue(102l, MockControl.ZERO_OR_MORE);
        
        // Review 103 is not among the business's operations, and mockOperationManager throws for
        // ID 103 and for label review, so tests reach this mock only through the field.
        mockReview = (Operation) getMockedObject(Operation.class);
        mockReview.getID(); getMockControl(mockReview).setReturnValue(103l, MockControl.ZERO_OR_MORE);
        
        
        mockManager = (Post) getMockedObject(Post.class);
        mockManager.getID(); getMockControl(mockManager).setReturnValue(202l, MockControl.ZERO_OR_MORE);
        mockManager.getLabel(); getMockControl(mockManager).setReturnValue("manager", MockControl.ZERO_OR_MORE);
        // Only the manager post answers true here; buyer and localmanager answer false.
        mockManager.canSuperDominateAllRecSubs(); getMockControl(mockManager).setReturnValue(true, MockControl.ZERO_OR_MORE);
        
        mockBuyer   = (Post) getMockedObject(Post.class);
        mockBuyer.getID(); getMockControl(mockBuyer).setReturnValue(201l, MockControl.ZERO_OR_MORE);
        mockBuyer.getLabel(); getMockControl(mockBuyer).setReturnValue("buyer", MockControl.ZERO_OR_MORE);
        mockBuyer.canSuperDominateAllRecSubs(); getMockControl(mockBuyer).setReturnValue(false, MockControl.ZERO_OR_MORE);
        
        // Localmanager 203 is not among the business's posts, and mockPostManager throws for ID
        // 203 and for label localmanager.
        mockLocalManager = (Post) getMockedObject(Post.class);
        mockLocalManager.getID(); getMockControl(mockLocalManager).setReturnValue(203l, MockControl.ZERO_OR_MORE);
        mockLocalManager.getLabel(); getMockControl(mockLocalManager).setReturnValue("localmanager", MockControl.ZERO_OR_MORE);
        mockLocalManager.canSuperDominateAllRecSubs(); getMockControl(mockLocalManager).setReturnValue(false, MockControl.ZERO_OR_MORE);
        
//Headquarter unit
        mockHeadquarter   = (BusinessUnit) getMockedObject(BusinessUnit.class);
        mockHeadquarter.getID(); getMockControl(mockHeadquarter).setReturnValue(301l, MockControl.ZERO_OR_MORE);
        mockHeadquarter.getLabel(); getMockControl(mockHeadquarter).setReturnValue("Headquarters", MockControl.ZERO_OR_MORE);
//AppleBranch unit
        mockAppleBranch   = (BusinessUnit) getMockedObject(BusinessUnit.class);
        mockAppleBranch.getID(); getMockControl(mockAppleBranch).setReturnValue(302l, MockControl.ZERO_OR_MORE);
        mockAppleBranch.getLabel(); getMockControl(mockAppleBranch).setReturnValue("AppleBranch", MockControl.ZERO_OR_MORE);
//BananaBranch unit
        mockBananaBranch  = (BusinessUnit) getMockedObject(BusinessUnit.class);
        mockBananaBranch.getID(); getMockControl(mockBananaBranch).setReturnValue(303l, MockControl.ZERO_OR_MORE);
        mockBananaBranch.getLabel(); getMockControl(mockBananaBranch).setReturnValue("BananaBranch", MockControl.ZERO_OR_MORE);
        
        // Headquarters' recursive sub-units are the two branches, which themselves have none.
        mockHeadquarter.getAllRecSubs(); List list = new ArrayList(); list.add(mockAppleBranch); list.add(mockBananaBranch);
        getMockControl(mockHeadquarter).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // The new empty list goes to AppleBranch and then, without a fresh instance, to
        // BananaBranch, so both return the same list object and an element added to one's result
        // appears in the other's.
        mockAppleBranch.getAllRecSubs(); list = new ArrayList(); getMockControl(mockAppleBranch).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBananaBranch.getAllRecSubs(); getMockControl(mockBananaBranch).setReturnValue(list, MockControl.ZERO_OR_MORE);
        
        // Same parent shape as the organization mocks: each branch points to Headquarters, and
        // Headquarters to null.
        mockAppleBranch.getParent(); getMockControl(mockAppleBranch).setReturnValue(mockHeadquarter, MockControl.ZERO_OR_MORE);
        mockBananaBranch.getParent(); getMockControl(mockBananaBranch).setReturnValue(mockHeadquarter, MockControl.ZERO_OR_MORE);
        mockHeadquarter.getParent(); getMockControl(mockHeadquarter).setReturnValue(null, MockControl.ZERO_OR_MORE);
        
        // Operations come back as submit then approve, the same order as operationIds in the bean.
        mockFruitStock.getAllOperations(); 
        List fruit_operations = new ArrayList();
        fruit_operations.add(mockSubmit);    fruit_operations.add(mockApprove);
        getMockControl(mockFruitStock).setReturnValue(fruit_operations, MockControl.ZERO_OR_MORE);
        
        mockFruitStock.getAllPosts();      List fruit_posts = new ArrayList();
        fruit_posts.add(mockBuyer);        fruit_posts.add(mockManager);
        getMockControl(mockFruitStock).setReturnValue(fruit_posts, MockControl.ZERO_OR_MORE);
        
        // Submit is held by the manager and the buyer, approve only by the manager, matching the
        // assigned post IDs in the beans and in mockPostOperationLoader.
        mockSubmit.assignedPosts();   List posts_submit = new ArrayList();  posts_submit.add(mockManager);   posts_submit.add(mockBuyer);
        getMockControl(mockSubmit).setReturnValue(posts_submit, MockControl.ZERO_OR_MORE);
        mockApprove.assignedPosts();  List posts_approve = new ArrayList();  posts_approve.add(mockManager); 
        getMockControl(mockApprove).setReturnValue(posts_approve, MockControl.ZERO_OR_MORE);
        
        // Each unit post answers with its constant ID, its unit and its post. The five pairings
        // are Headquarters-manager, AppleBranch-buyer, AppleBranch-manager, BananaBranch-buyer and
        // BananaBranch-manager; Headquarters has no buyer.
        mockHeadquarterManager =  (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);
        mockHeadquarterManager.getID();  getMockControl(mockHeadquarterManager).setReturnValue(HEADQUARTER_MANAGER, MockControl.ZERO_OR_MORE);
        mockHeadquarterManager.getBusinessUnit();  getMockControl(mockHeadquarterManager).setReturnValue(mockHeadquarter, MockControl.ZERO_OR_MORE);
        mockHeadquarterManager.getPost();          getMockControl(mockHeadquarterManager).setReturnValue(mockManager, MockControl.ZERO_OR_MORE);
        
        mockAppleBranchBuyer = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);  
        mockAppleBranchBuyer.getID();  getMockControl(mockAppleBranchBuyer).setReturnValue(APPLEBRANCH_BUYER, MockControl.ZERO_OR_MORE);
        mockAppleBranchBuyer.getBusinessUnit();  getMockControl(mockAppleBranchBuyer).setReturnValue(mockAppleBranch, MockControl.ZERO_OR_MORE);
        mockAppleBranchBuyer.getPost();          getMockControl(mockAppleBranchBuyer).setReturnValue(mockBuyer, MockControl.ZERO_OR_MORE);
        
        mockAppleBranchManager = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);  
        mockAppleBranchManager.getID();  getMockControl(mockAppleBranchManager).setReturnValue(APPLEBRANCH_MANAGER, MockControl.ZERO_OR_MORE);
        mockAppleBranchManager.getBusinessUnit();  getMockControl(mockAppleBranchManager).setReturnValue(mockAppleBranch, MockControl.ZERO_OR_MORE);
        mockAppleBranchManager.getPost();          getMockControl(mockAppleBranchManager).setReturnValue(mockManager, MockControl.ZERO_OR_MORE);
        
        mockBananaBranchBuyer = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);  
        mockBananaBranchBuyer.getID();  getMockControl(mockBananaBranchBuyer).setReturnValue(BANANABRANCH_BUYER, MockControl.ZERO_OR_MORE);
        mockBananaBranchBuyer.getBusinessUnit();  getMockControl(mockBananaBranchBuyer).setReturnValue(mockBananaBranch, MockControl.ZERO_OR_MORE);
        mockBananaBranchBuyer.getPost();          getMockControl(mockBananaBranchBuyer).setReturnValue(mockBuyer, MockControl.ZERO_OR_MORE);
        
        mockBananaBranchManager = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);  
        mockBananaBranchManager.getID();  getMockControl(mockBananaBranchManager).setReturnValue(BANANABRANCH_MANAGER, MockControl.ZERO_OR_MORE);
        mockBananaBranchManager.getBusinessUnit();  getMockControl(mockBananaBranchManager).setReturnValue(mockBananaBranch, MockControl.ZERO_OR_MORE);
        mockBananaBranchManager.getPost();          getMockControl(mockBananaBranchManager).setReturnValue(mockManager, MockControl.ZERO_OR_MORE);
        
        // Only the manager post is paired at Headquarters; the default that follows binds to
        // getBusinessUnitPost, so asking Headquarters for mockBuyer or any other post answers
        // null.
        mockHeadquarter.getBusinessUnitPost(mockManager);    getMockControl(mockHeadquarter).setReturnValue(mockHeadquarterManager, MockControl.ZERO_OR_MORE);
        getMockControl(mockHeadquarter).setDefaultReturnValue(null);
       
        // Both posts are paired at each branch; the null default catches mockLocalManager and any
        // other post.
        mockAppleBranch.getBusinessUnitPost(mockManager);   getMockControl(mockAppleBranch).setReturnValue(mockAppleBranchManager, MockControl.ZERO_OR_MORE);
        mockAppleBranch.getBusinessUnitPost(mockBuyer);     getMockControl(mockAppleBranch).setReturnValue(mockAppleBranchBuyer, MockControl.ZERO_OR_MORE);
        getMockControl(mockAppleBranch).setDefaultReturnValue(null);
        
        mockBananaBranch.getBusinessUnitPost(mockManager);   getMockControl(mockBananaBranch).setReturnValue(mockBananaBranchManager, MockControl.ZERO_OR_MORE);
        mockBananaBranch.getBusinessUnitPost(mockBuyer);     getMockControl(mockBananaBranch).setReturnValue(mockBananaBranchBuyer, MockControl.ZERO_OR_MORE);
        getMockControl(mockBananaBranch).setDefaultReturnValue(null);
        
        // Each post lists the unit posts that pair it, the reverse of the unit-side lookups: the
        // buyer at two branches, the manager at all three units.
        mockBuyer.getAllBusinessUnitPosts();  List buyer_posts = new ArrayList();
        buyer_posts.add(mockAppleBranchBuyer); buyer_posts.add(mockBananaBranchBuyer);
        getMockControl(mockBuyer).setReturnValue(buyer_posts, MockControl.ZERO_OR_MORE);
        
        mockManager.getAllBusinessUnitPosts();  List manager_posts = new ArrayList();
        manager_posts.add(mockHeadquarterManager); manager_posts.add(mockAppleBranchManager); manager_posts.add(mockBananaBranchManager);
        getMockControl(mockManager).setReturnValue(manager_posts, MockControl.ZERO_OR_MORE);
        
        mockBob = (Operator) getMockedObject(Operator.class);
        mockAndrew = (Operator) getMockedObject(Operator.class);
        mockMartin = (Operator) getMockedObject(Operator.class);
        mockJames = (Operator) getMockedObject(Operator.class);
        // Same IDs as the IUser mocks of the same name.
        mockBob.getID(); getMockControl(mockBob).setReturnValue(902l, MockControl.ZERO_OR_MORE);
        mockAndrew.getID(); getMockControl(mockAndrew).setReturnValue(906l, MockControl.ZERO_OR_MORE);
        mockMartin.getID(); getMockControl(mockMartin).setReturnValue(904l, MockControl.ZERO_OR_MORE);
        mockJames.getID(); getMockControl(mockJames).setReturnValue(907l, MockControl.ZERO_OR_MORE);
        
        // Martin holds the AppleBranch buyer post, Andrew the BananaBranch buyer post and Bob the
        // headquarters manager post, each at the unit whose organization lists him as a member.
        mockMartin.getBusinessUnitPostsBelongTo();  List buPosts = new ArrayList(); buPosts.add(mockAppleBranchBuyer);  getMockControl(mockMartin).setReturnValue(buPosts, MockControl.ZERO_OR_MORE);
        mockAndrew.getBusinessUnitPostsBelongTo();  list = new ArrayList(); list.add(mockBananaBranchBuyer);getMockControl(mockAndrew).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBob.getBusinessUnitPostsBelongTo();      list = new ArrayList(); list.add(mockHeadquarterManager);  getMockControl(mockBob).setReturnValue(list, MockControl.ZERO_OR_MORE);
        
    }
    
    /**
     * Records the manager layer: lookups by ID and by business plus label, where lookups that must
     * fail are recorded with setThrowable so they raise BusinessDomainException on each call. It
     * then wires the manager factory, and last the domination manager, whose dominated answers are
     * the reverse of its dominating answers.
     */
    protected void constructBusinessManagers() throws Exception 
    {
        mockBusinessManager = (BusinessManager) getMockedObject(BusinessManager.class);
        
        // Only business 11 is recorded.
        mockBusinessManager.getBusiness(11l); getMockControl(mockBusinessManager).setReturnValue(mockFruitStock, MockControl.ZERO_OR_MORE);
       
        mockOperationManager = (OperationManager) getMockedObject(OperationManager.class);
        
        mockOperationManager.getOperation(11l, "submit");  getMockControl(mockOperationManager).setReturnValue(mockSubmit, MockControl.ZERO_OR_MORE);
        mockOperationManager.getOperation(11l, "approve"); getMockControl(mockOperationManager).setReturnValue(mockApprove, MockControl.ZERO_OR_MORE);
        // Recording the call and then setThrowable makes every call with business 11 and label
        // review throw the one BusinessDomainException instance created here.
        mockOperationManager.getOperation(11l, "review"); 
        getMockControl(mockOperationManager).setThrowable(new BusinessDomainException(), MockControl.ZERO_OR_MORE);
        
        // Lookups by ID mirror those by label: 101 submit, 102 approve, and 103 throws like
        // review.
        mockOperationManager.getOperation(101l);  getMockControl(mockOperationManager).setReturnValue(mockSubmit, MockControl.ZERO_OR_MORE);
        mockOperationManager.getOperation(102l); getMockControl(mockOperationManager).setReturnValue(mockApprove, MockControl.ZERO_OR_MORE);
        mockOperationManager.getOperation(103l); 
        getMockControl(mockOperationManager).setThrowable(new BusinessDomainException(), MockControl.ZERO_OR_MORE);
        
        mockPostManager = (PostManager) getMockedObject(PostManager.class);
        
        // Posts 202 and 201 resolve by ID and, below, by business 11 plus label; 203 and
        // localmanager throw.
        mockPostManager.getPost(202l); getMockControl(mockPostManager).setReturnValue(mockManager, MockControl.ZERO_OR_MORE);
        mockPostManager.getPost(201l); getMockControl(mockPostManager).setReturnValue(mockBuyer, MockControl.ZERO_OR_MORE);
        mockPostManager.getPost(203l);
        getMockControl(mockPostManager).setThrowable(new BusinessDomainException(), MockControl.ZERO_OR_MORE);
        
        mockPostManager.getPost(11l, "manager"); getMockControl(mockPostManager).setReturnValue(mockManager, MockControl.ZERO_OR_MORE);
        mockPostManager.getPost(11l, "buyer");   getMockControl(mockPostManager).setReturnValue(mockBuyer, MockControl.ZERO_OR_MORE);
        mockPostManager.getPost(11l, "localmanager");
        getMockControl(mockPostManager).setThrowable(new BusinessDomainException(), MockControl.ZERO_OR_MORE);
        
        mockPostOperationManager = (PostOperationManager) getMockedObject(PostOperationManager.class);
        
        mockBuManager = (BusinessUnitManager) getMockedObject(BusinessUnitManager.class);
        
        mockBuManager.getBusinessUnit(301l); getMockControl(mockBuManager).setReturnValue(mockHeadquarter, MockControl.ZERO_OR_MORE);
        mockBuManager.getBusinessUnit(302l); getMockControl(mockBuManager).setReturnValue(mockAppleBranch, MockControl.ZERO_OR_MORE);
        mockBuManager.getBusinessUnit(303l); getMockControl(mockBuManager).setReturnValue(mockBananaBranch, MockControl.ZERO_OR_MORE);
        
        mockBuPostManager = (BusinessUnitPostManager) getMockedObject(BusinessUnitPostManager.class);
        
        
        // Each unit post is found by its constant ID, the same value its getID answers.
        mockBuPostManager.getBusinessUnitPost(HEADQUARTER_MANAGER);  getMockControl(mockBuPostManager).setReturnValue(mockHeadquarterManager, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(APPLEBRANCH_BUYER);    getMockControl(mockBuPostManager).setReturnValue(mockAppleBranchBuyer, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(APPLEBRANCH_MANAGER);  getMockControl(mockBuPostManager).setReturnValue(mockAppleBranchManager, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(BANANABRANCH_BUYER);   getMockControl(mockBuPostManager).setReturnValue(mockBananaBranchBuyer, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(BANANABRANCH_MANAGER); getMockControl(mockBuPostManager).setReturnValue(mockBananaBranchManager, MockControl.ZERO_OR_MORE);
        
        // By unit ID and post ID: (301, 201) throws because Headquarters has no buyer, while the
        // Headquarters mock's getBusinessUnitPost(mockBuyer) answers null, so the same missing
        // pairing fails differently depending on the path.
        mockBuPostManager.getBusinessUnitPost(301l, 202l);           getMockControl(mockBuPostManager).setReturnValue(mockHeadquarterManager, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(301l, 201l);           getMockControl(mockBuPostManager).setThrowable(new BusinessDomainException(), MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(302l, 201l);           getMockControl(mockBuPostManager).setReturnValue(mockAppleBranchBuyer, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(303l, 201l);           getMockControl(mockBuPostManager).setReturnValue(mockBananaBranchBuyer, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(302l, 202l);           getMockControl(mockBuPostManager).setReturnValue(mockAppleBranchManager, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getBusinessUnitPost(303l, 202l);           getMockControl(mockBuPostManager).setReturnValue(mockBananaBranchManager, MockControl.ZERO_OR_MORE);
        
        
        // Buyer 201 is held at units 302 and 303, matching mockBuyerBean.BusinessUnitsHasPost, and
        // manager 202 at all three.
        mockBuPostManager.getAllBusinssUnitWithPost(201l);           getMockControl(mockBuPostManager).setReturnValue(new long[]{302l, 303l}, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getAllBusinssUnitWithPost(202l);           getMockControl(mockBuPostManager).setReturnValue(new long[]{301l, 302l, 303l}, MockControl.ZERO_OR_MORE);
        // Posts per unit: Headquarters has only manager 202, each branch has 202 then 201.
        mockBuPostManager.getAllPostWithBusinessUnit(301l);          getMockControl(mockBuPostManager).setReturnValue(new long[]{202l}, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getAllPostWithBusinessUnit(302l);          getMockControl(mockBuPostManager).setReturnValue(new long[]{202l, 201l}, MockControl.ZERO_OR_MORE);
        mockBuPostManager.getAllPostWithBusinessUnit(303l);          getMockControl(mockBuPostManager).setReturnValue(new long[]{202l, 201l}, MockControl.ZERO_OR_MORE);
        
        mockBizElemManager = (BizElementManager) getMockedObject(BizElementManager.class);
        
        // Submit and approve each get their own empty list, created once and returned on every
        // call.
        mockBizElemManager.getAttachedElement(mockSubmit);  getMockControl(mockBizElemManager).setReturnValue(new java.util.ArrayList(), MockControl.ZERO_OR_MORE);
        mockBizElemManager.getAttachedElement(mockApprove);  getMockControl(mockBizElemManager).setReturnValue(new java.util.ArrayList(), MockControl.ZERO_OR_MORE);
    
        mockUnitLevelSubUnitTypeManager = (UnitLevelSubUnitTypeManager) getMockedObject(UnitLevelSubUnitTypeManager.class);
        // Answers one empty list, created once here.
        mockUnitLevelSubUnitTypeManager.getAllUnitLevelSubUnitType(); getMockControl(mockUnitLevelSubUnitTypeManager).setReturnValue(new ArrayList(), MockControl.ZERO_OR_MORE);
        
        mockManagerFactory = (BusinessManagerFactory) getMockedObject(BusinessManagerFactory.class);
        
        // Each getter returns the same manager mock on every call, so tests that record further
        // calls on a manager field see them through the factory too.
        mockManagerFactory.getBusinessManager();  			getMockControl(mockManagerFactory).setReturnValue(mockBusinessManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getOperationManager();			getMockControl(mockManagerFactory).setReturnValue(mockOperationManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getPostManager();	            getMockControl(mockManagerFactory).setReturnValue(mockPostManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getPostOperationManager();		getMockControl(mockManagerFactory).setReturnValue(mockPostOperationManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getBizElementManager();			getMockControl(mockManagerFactory).setReturnValue(mockBizElemManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getBuManager();					getMockControl(mockManagerFactory).setReturnValue(mockBuManager, MockControl.ZERO_OR_MORE);
        mockManagerFactory.getBuPostManager();				getMockControl(mockManagerFactory).setReturnValue(mockBuPostManager, MockControl.ZERO_OR_MORE);
        
        mockManagerFactory.getUnitLevelSubUnitTypeManager(); getMockControl(mockManagerFactory).setReturnValue(mockUnitLevelSubUnitTypeManager, MockControl.ZERO_OR_MORE);
        
        
        // Direct dominating answers: AppleBranchManager gives BananaBranchManager,
        // AppleBranchBuyer gives BananaBranchBuyer, BananaBranchBuyer gives AppleBranchBuyer, and
        // BananaBranchManager gives BananaBranchBuyer.
        mockBuPostDominationManager =  (BuPostDominationManager) getMockedObject(BuPostDominationManager.class);
        
        mockBuPostDominationManager.getDominatingBuPosts(mockAppleBranchManager);  
        List list = new ArrayList(); list.add(mockBananaBranchManager);   
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBuPostDominationManager.getDominatingBuPosts(mockAppleBranchBuyer);    
        list = new ArrayList(); list.add(mockBananaBranchBuyer);     
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBuPostDominationManager.getDominatingBuPosts(mockBananaBranchBuyer);   
        list = new ArrayList(); list.add(mockAppleBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBuPostDominationManager.getDominatingBuPosts(mockBananaBranchManager);   
        list = new ArrayList(); list.add(mockBananaBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // This default binds to getDominatingBuPosts, the method last recorded; it must sit here,
        // before the recursive method is first called on the mock, or it would bind to that method
        // instead. The headquarters manager, not recorded above, therefore gets an empty list.
        list = new ArrayList();  getMockControl(mockBuPostDominationManager).setDefaultReturnValue(list); 
        
        // The recursive variant adds what is reached through the direct one: AppleBranchManager
        // also reaches both branch buyers, and BananaBranchManager the AppleBranch buyer.
        mockBuPostDominationManager.getRecursiveDominatingBuPosts(mockAppleBranchManager);  
        // Trace: AppleBranchManager reaches BananaBranchManager, which reaches BananaBranchBuyer,
        // which reaches AppleBranchBuyer, giving these three.
        list = new ArrayList(); list.add(mockBananaBranchManager); list.add(mockBananaBranchBuyer); list.add(mockAppleBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // The start post is left out even when the chain loops back: AppleBranchBuyer reaches
        // BananaBranchBuyer, whose direct answer is AppleBranchBuyer again, yet this list holds
        // only BananaBranchBuyer.
        mockBuPostDominationManager.getRecursiveDominatingBuPosts(mockAppleBranchBuyer);    
        list = new ArrayList(); list.add(mockBananaBranchBuyer);     
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBuPostDominationManager.getRecursiveDominatingBuPosts(mockBananaBranchBuyer);   
        list = new ArrayList(); list.add(mockAppleBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Trace: BananaBranchManager reaches BananaBranchBuyer, which reaches AppleBranchBuyer.
        mockBuPostDominationManager.getRecursiveDominatingBuPosts(mockBananaBranchManager);   
        list = new ArrayList(); list.add(mockAppleBranchBuyer); list.add(mockBananaBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Binds the empty default to getRecursiveDominatingBuPosts, for the headquarters manager
        // and any post not recorded.
        list = new ArrayList();
        getMockControl(mockBuPostDominationManager).setDefaultReturnValue(list); 
        
        
        // Each dominated answer lists the posts whose direct dominating answer contains the
        // argument: BananaBranchManager appears only in AppleBranchManager's list.
        mockBuPostDominationManager.getDominatedBuPosts(mockBananaBranchManager);  
        list = new ArrayList(); list.add(mockAppleBranchManager);   
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // BananaBranchBuyer appears in both AppleBranchBuyer's and BananaBranchManager's direct
        // lists.
        mockBuPostDominationManager.getDominatedBuPosts(mockBananaBranchBuyer);    
        list = new ArrayList(); list.add(mockAppleBranchBuyer);     list.add(mockBananaBranchManager);    
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        mockBuPostDominationManager.getDominatedBuPosts(mockAppleBranchBuyer);   
        list = new ArrayList(); list.add(mockBananaBranchBuyer);
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Binds the empty default to getDominatedBuPosts: AppleBranchManager and the headquarters
        // manager appear in no direct dominating list, so they get an empty list.
        list = new ArrayList(); 
        getMockControl(mockBuPostDominationManager).setDefaultReturnValue(list);
        // BananaBranchManager's chain stops after AppleBranchManager, whose own dominated answer
        // is empty.
        mockBuPostDominationManager.getRecursiveDominatedBuPosts(mockBananaBranchManager);  
        list = new ArrayList(); list.add(mockAppleBranchManager);   
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Trace: AppleBranchBuyer gives BananaBranchBuyer, which gives BananaBranchManager (and
        // AppleBranchBuyer again, dropped as the start), which gives AppleBranchManager.
        mockBuPostDominationManager.getRecursiveDominatedBuPosts(mockAppleBranchBuyer);    
        list = new ArrayList(); list.add(mockBananaBranchBuyer);     list.add(mockBananaBranchManager); list.add(mockAppleBranchManager);   
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Trace: BananaBranchBuyer gives AppleBranchBuyer and BananaBranchManager; the first leads
        // back only to the start, the second adds AppleBranchManager.
        mockBuPostDominationManager.getRecursiveDominatedBuPosts(mockBananaBranchBuyer);   
        list = new ArrayList(); list.add(mockAppleBranchBuyer);  list.add(mockBananaBranchManager); list.add(mockAppleBranchManager); 
        getMockControl(mockBuPostDominationManager).setReturnValue(list, MockControl.ZERO_OR_MORE);
        // Binds the empty default to getRecursiveDominatedBuPosts.
        list = new ArrayList(); 
        getMockControl(mockBuPostDominationManager).setDefaultReturnValue(list);
        
        mockBizDomainManager = (BusinessDomainManager) getMockedObject(BusinessDomainManager.class);
        
        // For this no-argument getter, a default answer acts like a ZERO_OR_MORE expectation:
        // every call returns mockBuPostDominationManager.
        mockBizDomainManager.getBuPostDominationManager(); getMockControl(mockBizDomainManager).setDefaultReturnValue(mockBuPostDominationManager);
        
    }
}
