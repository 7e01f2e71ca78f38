/*
 * Keeps one EasyMock 1 MockControl per mocked class and offers compose methods that record
 * expected calls for business-layer tests of businesses, operations, posts and business unit
 * posts. Each compose method gets its mocks through getMockControl, calls the mocked methods in
 * record mode, and attaches a return value or void expectation to the call just recorded. Every
 * class maps to one cached control, so expectations from several compose calls pile up on the same
 * mocks. A test composes its scenarios, then calls replayAll, runs the code under test, and ends
 * with verifyAll, which fails if an expected call was never made.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.biz.loader.BusinessDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDataLoader;
import com.renrirex.epass2.biz.loader.BusinessUnitPostOperatorDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.loader.OperationDataLoader;
import com.renrirex.epass2.biz.loader.PostDataLoader;
import com.renrirex.epass2.biz.loader.PostOperationDataLoader;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.easymock.MockControl;

/**
 * 为多个测试案例统一管理所用到的mock对象，集合对其的replay和verify操作。
 * 将构造场景的逻辑以方法的形式固定下来，以增加重用性。
 * 注：应每次配置场景后都重新配置mock对象的expectation，否则后台虽然能正确取得所需的值，但返回的仍然是mock对象(每隔一个mock对象
 * 预期返回的都是null这一点就看不明白)
 * 如：Mock pet = MockControl.createControl(Pet.class);
 *     org.easymock.MockControl.setReturnValue(java.lang.Object)中有这样一段代码
 *     getControl().setReturnValue(matcher, returnValue, 1);
 *     其中getControl()正是当前mock对象，在setReturnValue之后将导致后台在该mock对象expectation相关各种缓存方法内访问的则是
 *     同一个mock对象(之一)
 * 另外：此文件辅助多个Biz测试案例使用，可见其主要方法均为compose...ofcase形式的方法
 */
public class MockTestHelper {
	/**
	 * Maps each mocked Class to its MockControl, filled lazily by getMockControl; nothing here
	 * removes entries, so a control lives as long as this helper does.
	 */
	private Map allMockControls = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Switches every registered control from record to replay mode; call it only after all compose
	 * methods for the test, because recording a call and then setting its return value fails once
	 * a control is in replay mode.
	 */
	public void replayAll(){
		Iterator keys = allMockControls.keySet().iterator();
		while(keys.hasNext()){
			Class key = (Class)keys.next();
			MockControl value = (MockControl)allMockControls.get(key);
			if(value != null)
				value.replay();	
		}
	}
	
	/**
	 * Runs verify on each control, so a missing expected call on any mock (for example a second
	 * getBusinessDataLoader that never happened) makes the test fail here.
	 */
	public void verifyAll(){
		Iterator keys = allMockControls.keySet().iterator();
		while(keys.hasNext()){
			Class key = (Class)keys.next();
			MockControl value = (MockControl)allMockControls.get(key);
			if(value != null)
				value.verify();
		}
	}
	 
	/**
	 * Returns the mock held by the cached control, so two calls with the same class yield mocks
	 * from one control and share its expectations.
	 */
	public Object getMockedObject(Class class_be_mocked) {
		return getMockControl(class_be_mocked).getMock();
	}
	
	/*===============================================================================
	 * 从这里开始是为上下文情境服务的
	 *===============================================================================
	 */
	//Context ： OperatorGetter
	/**
	 * 取得操作者名称的
	 * @param expect_username
	 * @throws Exception
	 */
	public void composeScenarioOfGetOperatorUsername(String expect_username)
			throws Exception {
		// Chains three mocks: the user reports ID 1, the manager expects getUser(1) and hands back
		// that same user, whose login name is the expected value; the ID passed to getUser must
		// match the one getID returns or the call will not match.
		IUser mockUser = (IUser)getMockedObject(IUser.class);
		mockUser.getID();
		getMockControl(IUser.class).setReturnValue(1L);
		IUserManager mockUserManager = (IUserManager)getMockedObject(IUserManager.class);
		mockUserManager.getUser(1L);
		getMockControl(IUserManager.class).setReturnValue(mockUser);
		mockUser.getLoginName();
		getMockControl(IUser.class).setReturnValue(expect_username);
	}
	
	//===============================================================================
	//Context ： BusinessManager
	/**
	 * 这里主要是用来对负责持久化的DataLoader进行expectation的设置的
	 * @param expect_bean
	 */
	public void composeScenarioOfCreateBusiness(BusinessBean expect_bean){
		// The data loader is expected to hand out the business loader twice, once for the
		// existence check and once for the insert, so the code under test must ask for it twice.
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessDataLoader mockBusinessDataLoader = (BusinessDataLoader)getMockedObject(BusinessDataLoader.class);
		mockDataLoader.getBusinessDataLoader(); 
		getMockControl(DataLoader.class).setReturnValue(mockBusinessDataLoader);
		//这期望没看明白，为什么setReturnValue需要多次才能调用正确
		mockBusinessDataLoader.load(expect_bean.Label);
		// Returning null from load(label) models "no business with this label yet", which lets the
		// creation path go on to insert.
		getMockControl(BusinessDataLoader.class).setReturnValue(null);
		mockDataLoader.getBusinessDataLoader(); 
		getMockControl(DataLoader.class).setReturnValue(mockBusinessDataLoader);
		mockBusinessDataLoader.insert(expect_bean.Label, expect_bean.DisplayName);
		// The insert result is the bean's ID, so the code under test sees the new business get
		// exactly expect_bean.ID.
		getMockControl(BusinessDataLoader.class).setReturnValue(expect_bean.ID);
	}
	
	public void composeScenarioOfCreateBusinessAlreadyExists(BusinessBean expect_bean){
		// Reuses the by-label lookup with empty ID arrays, so load(label) returns the existing
		// bean and no insert expectation is recorded; an insert attempt would then be an
		// unexpected call.
		this.composeScenarioOfGetBusiness(expect_bean.Label, expect_bean, new long[0],new long[0]);
	}
	
	/**
	 * 因为在构造Business实例的同时构建了所有业务实体，所以也忽略构造查询所有业务实体的情况
	 * expect_bean意思其实是要检测用来查询Business的参数
	 * 当其取null时可以相当于条件无法成立, 即根据此条件查询时将不会存在
	 * @param expect_bean 取null则表示要查询的Business不存在，此时不再设置其业务和岗位的期望
	 * @param operator_ids
	 * @param post_ids
	 */
	public void composeScenarioOfGetBusiness(long id, BusinessBean expect_bean, long[] operator_ids, long[] post_ids){
		// Looks the business up by numeric id; with a null expect_bean only the loader fetch and
		// load(id) are expected, otherwise the helper below also expects the operation and post ID
		// queries.
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessDataLoader mockBusinessDataLoader = (BusinessDataLoader)getMockedObject(BusinessDataLoader.class);
		mockDataLoader.getBusinessDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockBusinessDataLoader);
		mockBusinessDataLoader.load(id);
		// Whatever bean is given, including null, is what load(id) returns to the code under test.
		getMockControl(BusinessDataLoader.class).setReturnValue(expect_bean);
		
		this.composeScenarioOfGetOtherBusinessInfo(expect_bean, operator_ids, post_ids, mockDataLoader);
			
	}
	
	/**
	 * Same as the id-based lookup but matches load on the label string, compared by equals.
	 */
	public void composeScenarioOfGetBusiness(String label, BusinessBean expect_bean, long[] operator_ids, long[] post_ids){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessDataLoader mockBusinessDataLoader = (BusinessDataLoader)getMockedObject(BusinessDataLoader.class);
		mockDataLoader.getBusinessDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockBusinessDataLoader);
		mockBusinessDataLoader.load(label);
		getMockControl(BusinessDataLoader.class).setReturnValue(expect_bean);
		
		this.composeScenarioOfGetOtherBusinessInfo(expect_bean, operator_ids, post_ids, mockDataLoader);
	}
	
	/**
	 * Records a delete where the Business mock reports the given id, its loader delete(id) is
	 * expected exactly once, and both child lists come back empty so no operation or post is
	 * cascaded.
	 */
	public void composeScenarioOfDeleteBusiness(long id){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessDataLoader mockBusinessDataLoader = (BusinessDataLoader)getMockedObject(BusinessDataLoader.class);
		mockDataLoader.getBusinessDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockBusinessDataLoader);
		// The Business mock is not returned; a test reaches the same instance's control through
		// getMockedObject(Business.class) to hand it to the code under test.
		Business mockBusiness = (Business)getMockedObject(Business.class);
		mockBusiness.getID();
		getMockControl(Business.class).setReturnValue(id);
		mockBusinessDataLoader.delete(id);
		// setVoidCallable(1) expects exactly one delete(id) call; a second call would fail in
		// replay, none would fail in verifyAll.
		getMockControl(BusinessDataLoader.class).setVoidCallable(1);
		mockBusiness.getAllOperations();
		// Fresh empty lists make any iteration over the business's operations and posts do
		// nothing.
		getMockControl(Business.class).setReturnValue(new ArrayList(0));
		mockBusiness.getAllPosts();
		getMockControl(Business.class).setReturnValue(new ArrayList(0));
	}
	
	//===============================================================================
	//Context ： OperationManager
	public void composeScenarioOfCreateOperation(OperationBean expect_bean){
		// Mirrors business creation: the operation loader is fetched twice, load(businessID,
		// label) returns null to mean absent, then insert with all six bean fields returns the
		// bean's ID.
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		mockOperationDataLoader.load(expect_bean.BusinessID, expect_bean.Label);
		getMockControl(OperationDataLoader.class).setReturnValue(null);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		// Every argument, including the three boolean flags, must equal the bean's fields for the
		// recorded insert to match.
		mockOperationDataLoader.insert(expect_bean.BusinessID, expect_bean.Label, expect_bean.DisplayName, expect_bean.IsConfined, expect_bean.OwnerHasRights, expect_bean.OperatorShouldNotBeOwner);
		getMockControl(OperationDataLoader.class).setReturnValue(expect_bean.ID);
		

	}
	
	public void composeScenarioOfCreateOperationAlreadyExists(OperationBean expect_bean){
		// Reuses the label lookup with an empty post ID array and records no insert, so the
		// "already exists" path must stop after the lookup.
		this.composeScenarioOfGetOperation(expect_bean.BusinessID, expect_bean.Label, expect_bean, new long[0]);
	}
	
	/**
	 * @param id
	 * @param expect_bean 如果取为null则意味着要取的Operation在数据库中不存在,此时应会创建它
	 * @param expect_post_ids
	 */
	public void composeScenarioOfGetOperation(long id, OperationBean expect_bean, long[] expect_post_ids){
		// load(id) returns expect_bean; only a non-null bean adds the post-operation query,
		// because for an absent operation there is no ID to query posts by.
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		mockOperationDataLoader.load(id);
		getMockControl(OperationDataLoader.class).setReturnValue(expect_bean);
		if(expect_bean != null){
			PostOperationDataLoader mockPostOperationDataLoader = (PostOperationDataLoader)getMockedObject(PostOperationDataLoader.class);
			mockDataLoader.getPostOperationDataLoader();
			getMockControl(DataLoader.class).setReturnValue(mockPostOperationDataLoader);
			// The post query is keyed by the bean's own ID, not by the id argument, so the two
			// should agree for the call to match.
			mockPostOperationDataLoader.loadAllPostIDs(expect_bean.ID);
			getMockControl(PostOperationDataLoader.class).setReturnValue(expect_post_ids);
		}
	}
	
	/**
	 * Label-keyed twin of the id lookup, matching load(bizID, label) and then the same post ID
	 * query.
	 */
	public void composeScenarioOfGetOperation(long bizID, String label, OperationBean expect_bean, long[] expect_post_ids){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		mockOperationDataLoader.load(bizID, label);
		getMockControl(OperationDataLoader.class).setReturnValue(expect_bean);
		if(expect_bean != null){
			PostOperationDataLoader mockPostOperationDataLoader = (PostOperationDataLoader)getMockedObject(PostOperationDataLoader.class);
			mockDataLoader.getPostOperationDataLoader();
			getMockControl(DataLoader.class).setReturnValue(mockPostOperationDataLoader);
			mockPostOperationDataLoader.loadAllPostIDs(expect_bean.ID);
			getMockControl(PostOperationDataLoader.class).setReturnValue(expect_post_ids);
		}
	}
	
	public void composeScenarioOfDeleteOperation(long id){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		// Both variables come from the one Operation control, so getID is recorded twice and the
		// code under test is expected to read the ID two times, each returning id.
		Operation mockOperationNd = (Operation)getMockedObject(Operation.class);
		mockOperationNd.getID();
		getMockControl(Operation.class).setReturnValue(id);
		Operation mockOperation = (Operation)getMockedObject(Operation.class);
		mockOperation.getID();
		getMockControl(Operation.class).setReturnValue(id);
		mockOperationDataLoader.delete(id);
		// The operation loader must receive delete(id) exactly once.
		getMockControl(OperationDataLoader.class).setVoidCallable(1);
	}
	
	/**
	 * Expects the post-operation loader to be asked for the operation IDs of one post, returning
	 * expect_ids as given.
	 */
	public void composeScenarioOfGetAllOperationID(long postID, long[] expect_ids){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostOperationDataLoader mockPostOperationDataLoader = (PostOperationDataLoader)getMockedObject(PostOperationDataLoader.class);
		mockDataLoader.getPostOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostOperationDataLoader);
		mockPostOperationDataLoader.loadAllOperationIDs(postID);
		getMockControl(PostOperationDataLoader.class).setReturnValue(expect_ids);
	}
	
	public void composeScenarioOfUpdateOperation(OperationBean bean){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
		mockDataLoader.getOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
		// The update argument is matched by equals, so the code under test must pass a bean equal
		// to this one (the same instance unless the bean type overrides equals).
		mockOperationDataLoader.update(bean);
		getMockControl(OperationDataLoader.class).setVoidCallable();
	}
	
	///Task :assignPostToOperation
	public void composeScenarioOfAssignPost(long operationID, long postID){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostOperationDataLoader mockPostOperationDataLoader = (PostOperationDataLoader)getMockedObject(PostOperationDataLoader.class);
		mockDataLoader.getPostOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostOperationDataLoader);
		// The loader takes the post ID first and the operation ID second, the reverse of this
		// method's parameters.
		mockPostOperationDataLoader.insert(postID, operationID);
		getMockControl(PostOperationDataLoader.class).setVoidCallable();
	}
	
	//Task:unassignPostFromOperation
	public void composeScenarioOfUnassignPost(long operationID, long postID){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostOperationDataLoader mockPostOperationDataLoader = (PostOperationDataLoader)getMockedObject(PostOperationDataLoader.class);
		mockDataLoader.getPostOperationDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostOperationDataLoader);
		// delete also takes post ID then operation ID; setVoidCallable() without a count expects
		// one call.
		mockPostOperationDataLoader.delete(postID, operationID);
		getMockControl(PostOperationDataLoader.class).setVoidCallable();
	}
	
	//===============================================================================
	//Context : PostManager
	public void composeScenarioOfCreatePost(PostBean expect_bean){
		// Same two-phase shape as the other creates: load(businessID, label) returns null, then
		// insert returns the bean's ID.
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		mockPostDataLoader.load(expect_bean.BusinessID, expect_bean.Label);
		getMockControl(PostDataLoader.class).setReturnValue(null);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		// The fourth insert argument is expected to be false whatever the bean holds.
		mockPostDataLoader.insert(expect_bean.BusinessID, expect_bean.Label, expect_bean.DisplayName, false);
		getMockControl(PostDataLoader.class).setReturnValue(expect_bean.ID);
	}
	
	public void composeScenarioOfCreatePostAlreadyExists(PostBean expect_bean){
		// Only the label lookup is recorded, returning the existing bean, so no insert may follow.
		this.composeScenarioOfGetPost(expect_bean.BusinessID, expect_bean.Label, expect_bean);
	}
	
	public void composeScenarioOfUpdatePost(PostBean expect_bean){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		// Like the operation update, the bean argument must equal this one for the call to match.
		mockPostDataLoader.update(expect_bean);
		getMockControl(PostDataLoader.class).setVoidCallable();
	}
	
	public void composeScenarioOfGetPost(long id, PostBean expect_bean){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		// load(id) returns expect_bean as given, null included, with no further queries.
		mockPostDataLoader.load(id);
		getMockControl(PostDataLoader.class).setReturnValue(expect_bean);
	}
	
	public void composeScenarioOfGetPost(long bizID, String label, PostBean expect_bean){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		// Matches load on both the business ID and the label.
		mockPostDataLoader.load(bizID,label);
		getMockControl(PostDataLoader.class).setReturnValue(expect_bean);
	}
	
	/**
	 * @param id
	 * @param expect_unitposts mock的Post返回的业务单元岗位列表
	 */
	public void composeScenarioOfDeletePost(long id, List expect_unitposts){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
		mockDataLoader.getPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
		// The Post mock reports the given id and returns expect_unitposts as its unit posts,
		// letting a test decide what the delete has to walk over before delete(id) is expected
		// once.
		Post mockPost = (Post)getMockedObject(Post.class);
		mockPost.getID();
		getMockControl(Post.class).setReturnValue(id);
		mockPost.getAllBusinessUnitPosts();
		getMockControl(Post.class).setReturnValue(expect_unitposts);
		mockPostDataLoader.delete(id);
		getMockControl(PostDataLoader.class).setVoidCallable(1);
	}
	
	//===============================================================================
	//Context : BusinessUnitPostManager
	//Task : getBusinessUnit...
	public void composeScenarioOfGetBusinessUnit(long org_id) throws Exception{
		IOrganizationManager mockOrgManager = (IOrganizationManager)getMockedObject(IOrganizationManager.class);
		IOrganization mockHeadquarters = (IOrganization)getMockedObject(IOrganization.class);
		mockHeadquarters.getID();
		// ZERO_OR_MORE lets getID be called any number of times, none included, so verifyAll never
		// fails on it.
		getMockControl(IOrganization.class).setReturnValue(org_id, MockControl.ZERO_OR_MORE);
		mockOrgManager.getOrganization(org_id);
		// The organization manager returns the same organization mock for org_id as often as
		// asked, again with no minimum count.
		getMockControl(IOrganizationManager.class).setReturnValue(mockHeadquarters, MockControl.ZERO_OR_MORE);
	}
	
	/**
	 * Loads a business unit post by unit and post IDs; only a non-null result adds the query for
	 * its operator IDs, keyed by expect.ID.
	 */
	public void composeScenarioOfGetBusinessUnitPost(long bizUnitID, long postID, BusinessUnitPostBean expect, long[] operator_ids) throws Exception{
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessUnitPostDataLoader mockBusinessUnitPostDataLoader = (BusinessUnitPostDataLoader)getMockedObject(BusinessUnitPostDataLoader.class);
		mockDataLoader.getBusinessUnitPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockBusinessUnitPostDataLoader);
		mockBusinessUnitPostDataLoader.load(bizUnitID, postID);
		getMockControl(BusinessUnitPostDataLoader.class).setReturnValue(expect);
		if(expect != null){
			BusinessUnitPostOperatorDataLoader mockBusinessUnitPostOptDataLoader = (BusinessUnitPostOperatorDataLoader)getMockedObject(BusinessUnitPostOperatorDataLoader.class);
			mockDataLoader.getBusinessUnitPostOperatorDataLoader();
			getMockControl(DataLoader.class).setReturnValue(mockBusinessUnitPostOptDataLoader);
			mockBusinessUnitPostOptDataLoader.loadAllOperatorIDs(expect.ID);
			getMockControl(BusinessUnitPostOperatorDataLoader.class).setReturnValue(operator_ids);
		}
	}
	
	/**
	 * Same as the pair lookup but loaded by the unit post's own id.
	 */
	public void composeScenarioOfGetBusinessUnitPost(long id, BusinessUnitPostBean expect, long[] operator_ids) throws Exception{
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		BusinessUnitPostDataLoader mockBusinessUnitPostDataLoader = (BusinessUnitPostDataLoader)getMockedObject(BusinessUnitPostDataLoader.class);
		mockDataLoader.getBusinessUnitPostDataLoader();
		getMockControl(DataLoader.class).setReturnValue(mockBusinessUnitPostDataLoader);
		mockBusinessUnitPostDataLoader.load(id);
		getMockControl(BusinessUnitPostDataLoader.class).setReturnValue(expect);
		if(expect != null){
			BusinessUnitPostOperatorDataLoader mockBusinessUnitPostOptDataLoader = (BusinessUnitPostOperatorDataLoader)getMockedObject(BusinessUnitPostOperatorDataLoader.class);
			mockDataLoader.getBusinessUnitPostOperatorDataLoader();
			getMockControl(DataLoader.class).setReturnValue(mockBusinessUnitPostOptDataLoader);
			mockBusinessUnitPostOptDataLoader.loadAllOperatorIDs(expect.ID);
			getMockControl(BusinessUnitPostOperatorDataLoader.class).setReturnValue(operator_ids);
		}
	}
	
	//Task : addOperator
	public void composeScenarioOfAddOperator(long bizUnitPostID, long operatorID){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		// The loader getter is recorded before the second mock is fetched; this still works
		// because setReturnValue applies to the last call recorded on the DataLoader control, and
		// fetching another class's mock records nothing there.
		mockDataLoader.getBusinessUnitPostOperatorDataLoader();
		BusinessUnitPostOperatorDataLoader mockBizUnitPostOperatorDataLoader = (BusinessUnitPostOperatorDataLoader)getMockedObject(BusinessUnitPostOperatorDataLoader.class);
		getMockControl(DataLoader.class).setReturnValue(mockBizUnitPostOperatorDataLoader);
		// insert takes the unit post ID then the operator ID and is expected once.
		mockBizUnitPostOperatorDataLoader.insert(bizUnitPostID, operatorID);
		getMockControl(BusinessUnitPostOperatorDataLoader.class).setVoidCallable();
	}
	
	//Task : removeOperator
	public void composeScenarioOfRemoveOperator(long bizUnitPostID, long operatorID){
		DataLoader mockDataLoader = (DataLoader)getMockedObject(DataLoader.class);
		mockDataLoader.getBusinessUnitPostOperatorDataLoader();
		BusinessUnitPostOperatorDataLoader mockBizUnitPostOperatorDataLoader = (BusinessUnitPostOperatorDataLoader)getMockedObject(BusinessUnitPostOperatorDataLoader.class);
		getMockControl(DataLoader.class).setReturnValue(mockBizUnitPostOperatorDataLoader);
		// delete uses the same argument order as insert and is expected once.
		mockBizUnitPostOperatorDataLoader.delete(bizUnitPostID, operatorID);
		getMockControl(BusinessUnitPostOperatorDataLoader.class).setVoidCallable();
	}
	//===============================================================================
	/*===============================================================================
	 * 为multiControl服务
	 *===============================================================================
	 */

	public MockControl getMockControl(Class class_be_mocked){
		// Creates the control on first use and caches it, so later compose methods and
		// getMockedObject reuse it and their expectations accumulate.
		MockControl v = (MockControl)allMockControls.get(class_be_mocked);
		if(v == null){
			// createControl (not the strict variant) checks call counts but not the order of calls
			// across different methods.
			v = MockControl.createControl(class_be_mocked);
			allMockControls.put(class_be_mocked, v);
		}
		return v;	
	}

	/*===============================================================================
	 * 私有方法仅服务于其他组合场景的方法，不单独对外测试使用 
	 *===============================================================================
	 */	
	private void composeScenarioOfGetOtherBusinessInfo(BusinessBean expect_bean,
			long[] operator_ids, long[] post_ids, DataLoader mockDataLoader) {
		// With a null bean nothing is recorded, matching a lookup that found no business;
		// otherwise the operation and post loaders are each fetched once and queried by the bean's
		// ID.
		if(expect_bean != null){
			mockDataLoader.getOperationDataLoader();
			OperationDataLoader mockOperationDataLoader = (OperationDataLoader)getMockedObject(OperationDataLoader.class);
			getMockControl(DataLoader.class).setReturnValue(mockOperationDataLoader);
			mockOperationDataLoader.loadAllIDs(expect_bean.ID);
			// loadAllIDs on the operation loader returns the array passed as operator_ids.
			getMockControl(OperationDataLoader.class).setReturnValue(operator_ids);
			mockDataLoader.getPostDataLoader();
			PostDataLoader mockPostDataLoader = (PostDataLoader)getMockedObject(PostDataLoader.class);
			getMockControl(DataLoader.class).setReturnValue(mockPostDataLoader);
			mockPostDataLoader.loadAllIDs(expect_bean.ID);
			// The post loader's loadAllIDs returns post_ids; an empty array models a business
			// without posts.
			getMockControl(PostDataLoader.class).setReturnValue(post_ids);
		}
	}
}
