/*
 * Helpers for JUnit tests that compare an organization manager's query results with expected
 * labels. Sub-organization results are checked in order against a String array, while inner-group
 * results are checked as an unordered set held as the keys of a Map. Each query comes in two
 * forms, an ID array and an Iterator, and every public check runs both. The paging checks try each
 * start and size window, or ask for one more result than remain. The illegal-argument checks
 * expect empty results. The inner-group checks remove matched keys from the map they are given, so
 * callers pass copies.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * 组织管理的组织和单位相关方法的测试方法集合。
 *
 */
public class OrganizationTestCaseHelper {

	TestCase myTestCase;
	IOrganizationManager myOrgManager;
	/**
	 * Built from the test case in the constructor; only the illegal-argument checks use it.
	 */
	AssertHelper myAssertHelper;
	
	/**
	 * Returns a new helper on each call, so no state is shared between test cases.
	 */
	public static OrganizationTestCaseHelper getInstance(TestCase test_case, IOrganizationManager orgManager) {
		return new OrganizationTestCaseHelper(test_case,orgManager);
	}
	
	protected OrganizationTestCaseHelper(TestCase test_case, IOrganizationManager orgManager) {
		myTestCase = test_case;
		myOrgManager = orgManager;
		myAssertHelper = AssertHelper.getInstance(test_case);
	}
	
	/**
	 * 检查组织列表。
	 * @param	orgIDs		组织ID列表
	 * @param	exceptedLabels	期望值
	 * @throws Exception
	 */
	public void checkOrganizationLabels(long[] orgIDs, String[] exceptedLabels) throws Exception {
		// 应该返回的组织个数
		Assert.assertEquals("check amount...", exceptedLabels.length, orgIDs.length);
		// 返回的组织值是否正确
		for(int i = 0; i < orgIDs.length; i++) {
			// Each ID is resolved through the manager, and labels are compared position by
			// position, so order matters here.
			IOrganization org = myOrgManager.getOrganization(orgIDs[i]);
			Assert.assertEquals("check label of organization["+i+"]",
									exceptedLabels[i], org.getLabel());
		}
	}
	
	/**
	 * 检查组织列表。
	 * @param	it		组织列表
	 * @param	exceptedLabels	期望值
	 * @throws Exception
	 */
	public void checkOrganizationLabels(Iterator it, String[] exceptedLabels) throws Exception {
		// 返回的组织值是否正确
		for(int i = 0; i < exceptedLabels.length; i++) {
				// Pulls exactly as many elements as there are expected labels; if the iterator is
				// shorter, next() throws and the test errors rather than fails.
				IOrganization org = (IOrganization)it.next();
				Assert.assertEquals("check label of organization["+i+"]",
									exceptedLabels[i], org.getLabel());
		}
		// 是否超出了期望值
		Assert.assertFalse("make sure no more elements...", it.hasNext());
	}
	
	/**
	 * Runs a full check: every returned label must be a key in the map, and the map must be
	 * emptied by the end.
	 */
	public void checkInnerGroupLabels(long[] IDs, Map exceptedLabels)
		throws Exception {
		// 这里假设label是唯一的
		checkInnerGroupLabels(IDs, exceptedLabels, false, -1);
	}
	
	public void checkInnerGroupLabels(long[] IDs, Map exceptedLabels, boolean partiallyCheck, int count)
		throws Exception {
		// 返回的单位值是否正确
		for(int i = 0; i < IDs.length; i++) {
			IOrganizationInnerGroup ig = myOrgManager.getInnerGroup(IDs[i]);
			// Each matched label is removed from the map right after it is checked, so a label
			// returned twice fails here the second time.
			Assert.assertTrue(exceptedLabels.containsKey(ig.getLabel()));
			// 看看是否有重复的
			exceptedLabels.remove(ig.getLabel());
		}
		// 是否超出了期望值
		if (partiallyCheck) {
			// In partial mode only the number of results is compared with count; keys left in the
			// map are allowed. For example, a window of 2 out of 5 groups leaves 3 keys.
			Assert.assertEquals(count, IDs.length);
		} else {
			// In full mode every expected label must have been returned once, so the map is
			// emptied.
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}
	
	/**
	 * 检查单位列表。
	 * @param	it		单位列表
	 * @param	exceptedLabels	期望值
	 * @throws Exception
	 */
	public void checkInnerGroupLabels(Iterator it, Map exceptedLabels)
		throws Exception {
		// Passes -1 as count, which is ignored because partial mode is off.
		checkInnerGroupLabels(it, exceptedLabels, false, -1);
	}
	
	/**
	 * 检查单位列表。
	 * @param	it		单位列表
	 * @param	exceptedLabels	期望值
	 * @throws Exception
	 */
	public void checkInnerGroupLabels(Iterator it, Map exceptedLabels, boolean partiallyCheck, int count)
		throws Exception {
		// Counts the elements read, because an iterator has no length to compare with count in
		// partial mode.
		int checkedElementCount = 0;
		// 返回的单位值是否正确
		while(it.hasNext()) {
			IOrganizationInnerGroup ig = (IOrganizationInnerGroup)it.next();
			Assert.assertTrue(exceptedLabels.containsKey(ig.getLabel()));
			// 看看是否有重复的
			exceptedLabels.remove(ig.getLabel());
			checkedElementCount ++;
		}
		// 是否超出了期望值
		if (partiallyCheck) {
			Assert.assertEquals(count, checkedElementCount);
		} else {
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}
	
	/**
	 * Prints the IDs between dashed separator lines.
	 */
	public void printOrganizationIDs(long[] IDs) {
		System.out.println("----------------");
		for(int i = 0; i < IDs.length; i++) {
			System.out.println("organization ID: "+IDs[i]);
		}
		System.out.println("----------------");		
	}

	/**
	 * Same output shape as printOrganizationIDs, with a different label per line.
	 */
	public void printOrganizationInnerGroupIDs(long[] IDs) {
		System.out.println("----------------");
		for(int i = 0; i < IDs.length; i++) {
			System.out.println("organization inner group ID: "+IDs[i]);
		}
		System.out.println("----------------");		
	}

	/**
	 * Tries every window size from 1 to n and every start from 0 to n - step. With n = 3 that is
	 * six windows: (0,1), (1,1), (2,1), (0,2), (1,2) and (0,3). Inner groups are checked only for
	 * membership and count, not for which slice came back.
	 */
	public void checkGetInnerGroupsInDiffStep(IOrganization org,
		Map excepted_all) throws Exception {
		// 检查每次取1单位, 2单位, 3单位...
		for(int step = 1; step <= excepted_all.size(); step ++) {
			// 检查每次从0开始, 从1开始...
			for(int start = 0; start < (excepted_all.size() - step + 1); start ++) {
				// 重新复制一份
				Map excepted = new java.util.HashMap(excepted_all);
				// A fresh copy of the full map is used for each form, because
				// checkInnerGroupLabels removes keys from the map it gets.
				long[] IDs = org.getInnerGroupIDs(start,step);
				checkInnerGroupLabels(IDs,excepted, true, step);
				// 重新复制一份
				excepted = new java.util.HashMap(excepted_all);
				Iterator it = org.getInnerGroups(start, step);
				checkInnerGroupLabels(it,excepted, true, step);
			}
		}
	}

	public void checkGetRecursiveInnerGroupsInDiffStep(IOrganization org,
									Map excepted_all) throws Exception {
		// 检查每次取1单位, 2单位, 3单位...
		for(int step = 1; step <= excepted_all.size(); step ++) {
			// 检查每次从0开始, 从1开始...
			for(int start = 0; start < (excepted_all.size() - step + 1); start ++) {
				// 重新复制一份
				Map excepted = new java.util.HashMap(excepted_all);
				// Same windows as checkGetInnerGroupsInDiffStep, applied to the recursive queries.
				long[] IDs = org.getRecursiveInnerGroupIDs(start,step);
				checkInnerGroupLabels(IDs,excepted, true, step);
				// 重新复制一份
				excepted = new java.util.HashMap(excepted_all);
				Iterator it = org.getRecursiveInnerGroups(start, step);
				checkInnerGroupLabels(it,excepted, true, step);
			}
		}
	}

	/**
	 * Same windows as the inner-group version, but order is checked here. The expected labels are
	 * the slice of excepted_all that starts at start and holds step labels.
	 */
	public void checkGetSubOrganizationsInDiffStep(IOrganization org, String[] excepted_all) throws Exception {
		// 检查每次取1单位, 2单位, 3单位...
		for(int step = 1; step <= excepted_all.length; step ++) {
			// 检查每次从0开始, 从1开始...
			for(int start = 0; start < (excepted_all.length - step + 1); start ++) {
				String[] excepted = new String[step];
				// For example, with five labels, start 1 and step 3, the expected slice is
				// excepted_all[1..3].
				System.arraycopy(excepted_all, start, excepted, 0, step);
				long[] IDs = org.getSubOrganizationIDs(start,step);
				checkOrganizationLabels(IDs,excepted);
				Iterator it = org.getSubOrganizations(start, step);
				checkOrganizationLabels(it,excepted);
			}
		}
	}

	public void checkGetRecursiveSubOrganizationsInDiffStep(IOrganization org,
										String[] excepted_all) throws Exception {
		// 检查每次取1单位, 2单位, 3单位...
		for(int step = 1; step <= excepted_all.length; step ++) {
			// 检查每次从0开始, 从1开始...
			for(int start = 0; start < (excepted_all.length - step + 1); start ++) {
				String[] excepted = new String[step];
				System.arraycopy(excepted_all, start, excepted, 0, step);
				long[] IDs = org.getRecursiveSubOrganizationIDs(start,step);
				checkOrganizationLabels(IDs,excepted);
				Iterator it = org.getRecursiveSubOrganizations(start, step);
				checkOrganizationLabels(it,excepted);
			}
		}
	}
	
	/**
	 * For each start, asks for one more result than remain and expects only the remaining ones.
	 * With total 4 and start 1, remains is 3, the query asks for 4, and it must return 3.
	 */
	public void checkGetInnerGroupsByIllegalResultNumber(IOrganization org,
								Map excepted_all) throws Exception {
		int total = excepted_all.size();
		// 检查每次从0开始, 从1开始...
		for(int start = 0; start < total; start ++) {
			int remains = total - start;
			Map excepted = new java.util.HashMap(excepted_all);
			// The count is remains + 1 on purpose, so the query has to clip to what exists.
			long[] IDs = org.getInnerGroupIDs(start, remains + 1);
			checkInnerGroupLabels(IDs,excepted,true,remains);
			excepted = new java.util.HashMap(excepted_all);
			Iterator it = org.getInnerGroups(start, remains + 1);
			checkInnerGroupLabels(it,excepted,true,remains);
		}
	}

	/**
	 * Same over-request check as checkGetInnerGroupsByIllegalResultNumber, for the recursive
	 * queries.
	 */
	public void checkGetRecursiveInnerGroupsByIllegalResultNumber(IOrganization org,
						Map excepted_all) throws Exception {
		int total = excepted_all.size();
		// 检查每次从0开始, 从1开始...
		for(int start = 0; start < total; start ++) {
			int remains = total - start;
			Map excepted = new java.util.HashMap(excepted_all);
			long[] IDs = org.getRecursiveInnerGroupIDs(start, remains + 1);
			checkInnerGroupLabels(IDs,excepted,true, remains);
			excepted = new java.util.HashMap(excepted_all);
			Iterator it = org.getRecursiveInnerGroups(start, remains + 1);
			checkInnerGroupLabels(it,excepted,true, remains);
		}
	}
	
	/**
	 * Ordered version: the expected labels are the last remains entries of excepted_all, starting
	 * at start.
	 */
	public void checkGetSubOrganizationsByIllegalResultNumber(IOrganization org,
							String[] excepted_all) throws Exception {
		int total = excepted_all.length;
		// 检查每次从0开始, 从1开始...
		for(int start = 0; start < total; start ++) {
			int remains = total - start;
			String[] excepted = new String[remains];
			System.arraycopy(excepted_all, start, excepted, 0, remains);
			long[] IDs = org.getSubOrganizationIDs(start, remains + 1);
			checkOrganizationLabels(IDs,excepted);
			Iterator it = org.getSubOrganizations(start, remains + 1);
			checkOrganizationLabels(it,excepted);
		}
	}

	/**
	 * Same as checkGetSubOrganizationsByIllegalResultNumber, for the recursive queries.
	 */
	public void checkGetRecursiveSubOrganizationsByIllegalResultNumber(IOrganization org,
							String[] excepted_all) throws Exception {
		int total = excepted_all.length;
		// 检查每次从0开始, 从1开始...
		for(int start = 0; start < total; start ++) {
			int remains = total - start;
			String[] excepted = new String[remains];
			System.arraycopy(excepted_all, start, excepted, 0, remains);
			long[] IDs = org.getRecursiveSubOrganizationIDs(start, remains + 1);
			checkOrganizationLabels(IDs,excepted);
			Iterator it = org.getRecursiveSubOrganizations(start, remains + 1);
			checkOrganizationLabels(it,excepted);
		}
	}

	/**
	 * Four cases must yield an empty result in both forms: a negative start, a negative count, a
	 * zero count, and a start equal to total, which is one past the last index.
	 */
	public void checkGetInnerGroupsByIllegalArguments(IOrganization org, int total) {
		// check the ID method with illegal start and result arguments
		long[] IDs = org.getInnerGroupIDs(-1,1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getInnerGroupIDs(0,-1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getInnerGroupIDs(0,0);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getInnerGroupIDs(total,1);
		myAssertHelper.assertEmpty(IDs);
		// the same for the iterator method
		Iterator it = org.getInnerGroups(-1,1);
		myAssertHelper.assertEmpty(it);
		it = org.getInnerGroups(0,-1);
		myAssertHelper.assertEmpty(it);
		it = org.getInnerGroups(0,0);
		myAssertHelper.assertEmpty(it);
		it = org.getInnerGroups(total,1);
		myAssertHelper.assertEmpty(it);
	}
	
	/**
	 * Same four illegal-argument cases, for the recursive inner-group queries.
	 */
	public void checkGetRecursiveInnerGroupsByIllegalArguments(IOrganization org, int total) {
		// check the ID method with illegal start and result arguments
		long[] IDs = org.getRecursiveInnerGroupIDs(-1,1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveInnerGroupIDs(0,-1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveInnerGroupIDs(0,0);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveInnerGroupIDs(total,1);
		myAssertHelper.assertEmpty(IDs);
		// the same for the iterator method
		Iterator it = org.getRecursiveInnerGroups(-1,1);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveInnerGroups(0,-1);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveInnerGroups(0,0);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveInnerGroups(total,1);
		myAssertHelper.assertEmpty(it);
	}
	
	/**
	 * Same four illegal-argument cases, for the sub-organization queries.
	 */
	public void checkGetSubOrganizationsByIllegalArguments(IOrganization org, int total) {
		// check the ID method with illegal start and result arguments
		long[] IDs = org.getSubOrganizationIDs(-1,1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getSubOrganizationIDs(0,-1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getSubOrganizationIDs(0,0);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getSubOrganizationIDs(total,1);
		myAssertHelper.assertEmpty(IDs);
		// the same for the iterator method
		Iterator it = org.getSubOrganizations(-1,1);
		myAssertHelper.assertEmpty(it);
		it = org.getSubOrganizations(0,-1);
		myAssertHelper.assertEmpty(it);
		it = org.getSubOrganizations(0,0);
		myAssertHelper.assertEmpty(it);
		it = org.getSubOrganizations(total,1);
		myAssertHelper.assertEmpty(it);
	}
	
	/**
	 * Same four illegal-argument cases, for the recursive sub-organization queries.
	 */
	public void checkGetRecursiveSubOrganizationsByIllegalArguments(IOrganization org, int total) {
		// check the ID method with illegal start and result arguments
		long[] IDs = org.getRecursiveSubOrganizationIDs(-1,1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveSubOrganizationIDs(0,-1);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveSubOrganizationIDs(0,0);
		myAssertHelper.assertEmpty(IDs);
		IDs = org.getRecursiveSubOrganizationIDs(total,1);
		myAssertHelper.assertEmpty(IDs);
		// the same for the iterator method
		Iterator it = org.getRecursiveSubOrganizations(-1,1);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveSubOrganizations(0,-1);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveSubOrganizations(0,0);
		myAssertHelper.assertEmpty(it);
		it = org.getRecursiveSubOrganizations(total,1);
		myAssertHelper.assertEmpty(it);
	}
	
	/**
	 * Full check of the unpaged queries. Each form gets its own copy of the map, so the caller's
	 * map is never changed.
	 */
	public void checkGetAllInnerGroups(IOrganization org, Map excepted)
		throws Exception {
		// 检查getAllXXX
		long[] IDs = org.getAllInnerGroupIDs();
		checkInnerGroupLabels(IDs, new java.util.HashMap(excepted));
		Iterator it = org.getAllInnerGroups();
		checkInnerGroupLabels(it,new java.util.HashMap(excepted));
	}
	
	public void checkGetAllRecursiveInnerGroups(IOrganization org, Map excepted)
		throws Exception {
		// 检查getAllXXX
		long[] IDs = org.getAllRecursiveInnerGroupIDs();
		checkInnerGroupLabels(IDs, new java.util.HashMap(excepted));
		Iterator it = org.getAllRecursiveInnerGroups();
		checkInnerGroupLabels(it,new java.util.HashMap(excepted));
	}
	
	/**
	 * Unpaged sub-organization results must match excepted exactly, in order and in length. The
	 * array is not changed, so the same array serves both forms.
	 */
	public void checkGetAllSubOrganizations(IOrganization org, String[] excepted) throws Exception {
		// 检查getAllXXX
		long[] IDs = org.getAllSubOrganizationIDs();
		checkOrganizationLabels(IDs, excepted);
		Iterator it = org.getAllSubOrganizations();
		checkOrganizationLabels(it,excepted);
	}

	/**
	 * Same as checkGetAllSubOrganizations, for the recursive query.
	 */
	public void checkGetAllRecursiveSubOrganizations(IOrganization org,
										String[] excepted) throws Exception {
		// 检查getAllXXX
		long[] IDs = org.getAllRecursiveSubOrganizationIDs();
		checkOrganizationLabels(IDs, excepted);
		Iterator it = org.getAllRecursiveSubOrganizations();
		checkOrganizationLabels(it,excepted);
	}

}
