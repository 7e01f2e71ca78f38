package com.renrirex.epass2.biz;

import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypeMember;
import com.renrirex.epass2.biz.userclass.UnitLevelSubUnitTypePostMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A helper class aiming at simplifying practical operations like revoke all UnitLevelSubUnitTypePostMember user classes related to
 * a UnitLevel/SubUnitType object before it is deleted.<br>
 * A {@link #revokeUnitLevelSubUnitTypePostMembersByUnitLevel} for example enumerates existing 
 * {@link UnitLevelSubUnitTypePostMember} user classes and their related user class authorizations, then perform the revoke operation
 * as a whole related to that specified UnitLevel. <br>
 * After that, No {@link UnitLevelSubUnitTypePostMember}, no <code>related authorizations</code>. <br>
 *
 */
public class BusinessAuthUtil
{
	/**
	 * Guards the lazy creation of INSTANCE in getInstance(); getInstance(manager) never touches
	 * either field.
	 */
	private static Object INSTANCE_LOCK = new Object();
	private static BusinessAuthUtil INSTANCE = null;
	/**
	 * Used only by the domination queries. The revoke methods always look up
	 * BusinessDomainFactory.getManager() themselves.
	 */
	private BusinessDomainManager myBizDomainMgr;

	private BusinessAuthUtil(BusinessDomainManager aManager)
	{
		myBizDomainMgr = aManager;
	}

	/**
	 * Obtain an instance for a specified {@link BusinessDomainManager}. <br>
	 * Which means there the parameter manager, instead of the factory singleton manager,
	 * will be used in the require oeprations.
	 * @param manager a {@link BusinessDomainManager}. 
	 * @return an instance of BusinessAuthUtil for the specified {@link BusinessDomainManager}. 
	 */
	public static BusinessAuthUtil getInstance(BusinessDomainManager manager)
	{
		// Builds a new, uncached instance on every call. It does not replace INSTANCE.
		return new BusinessAuthUtil(manager);
	}

	/**
	 * Obtain an instance for the {@link BusinessDomainFactory} singleton.<br>
	 * Which means the factory.getManager will be used in the require oeprations. 
	 * @return the instance
	 */
	public static BusinessAuthUtil getInstance()
	{
		synchronized(INSTANCE_LOCK)
		{
			if (INSTANCE == null)
			{
				// The factory manager is read once, at first use. Later calls keep that same
				// manager.
				BusinessAuthUtil temp = new BusinessAuthUtil(BusinessDomainFactory.getManager());
				INSTANCE = temp;
			}
		}

		return INSTANCE;
	}

	/**
	 * To remove all authorization for a specified user class.
	 * @param uc
	 */
	public void revokeUserClassAuth(UserClass uc)
	{
		// The factory manager is used here, not myBizDomainMgr, so this works the same on any
		// instance.
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		Iterator ucas = manager.getUserClassAuthorizationManager().getUserClassAuthorizations(uc).iterator();
		ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
		
		while (ucas.hasNext())
		{
			UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
			// Each authorization is revoked through the permissions manager it was granted under,
			// one behavior ID at a time.
			ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
			auth.revoke(uc, uca.getBehavior().getID());
		}
		// The cache entry is dropped only after every authorization is revoked. An empty list
		// still clears it.
		UserClassManager.removeCachedUserClass(uc);
	}

	/**
	 * To remove all authorization for the {@link UnitLevelSubUnitTypePostMember}s that reference to a specified {@link Post}.<br>
	 * @param post the specified {@link Post}.
	 * 
	 * @see {@link UnitLevelSubUnitTypePostMember}
	 */
	public void revokeUnitLevelSubUnitTypePostMembersByPost(Post post)
	{
	    BusinessDomainManager manager = BusinessDomainFactory.getManager();
	    // The lookup is by class name, so every authorization of this user class type is listed.
	    // The cast below relies on that, and only matches for the post are revoked.
	    Iterator ucas = manager.getUserClassAuthorizationManager()
	     .getUserClassAuthorizations(UnitLevelSubUnitTypePostMember.class.getName() ).iterator();
	    ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
	    while (ucas.hasNext())
	    {
	        UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
	        
	        UnitLevelSubUnitTypePostMember userClass = 
	            (UnitLevelSubUnitTypePostMember) uca.getUserClass();
	        if (userClass.getPost().equals(post))
	        {
	            ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
	            auth.revoke(userClass, uca.getBehavior().getID());
	            // Runs once per matching authorization, so one user class with several
	            // authorizations is removed from the cache several times.
	            UserClassManager.removeCachedUserClass(userClass);
	        }
	    }
	}

	/**
	 * To remove all authorization for the {@link UnitLevelSubUnitTypePostMember}s that reference to a specified {@link UnitLevel}.<br>
	 * @param ul the specified {@link UnitLevel}.
	 * 
	 * @see {@link UnitLevelSubUnitTypePostMember}
	 */
	public void revokeUnitLevelSubUnitTypePostMembersByUnitLevel(UnitLevel ul)
	{
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		// Same as the post variant, but the match is on the unit level.
		Iterator ucas = manager.getUserClassAuthorizationManager()
		 .getUserClassAuthorizations(UnitLevelSubUnitTypePostMember.class.getName() ).iterator();
		ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
		while (ucas.hasNext())
		{
			UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
			
			UnitLevelSubUnitTypePostMember userClass = 
				(UnitLevelSubUnitTypePostMember) uca.getUserClass();
			if (userClass.getUnitLevel().equals(ul))
			{
				ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
				auth.revoke(userClass, uca.getBehavior().getID());
				UserClassManager.removeCachedUserClass(userClass);
			}
		}
	}

	/**
	 * To remove all authorization for the {@link UnitLevelSubUnitTypePostMember}s that reference to a specified {@link SubUnitType}.<br>
	 * @param sub the specified {@link SubUnitType}.
	 * 
	 * @see {@link UnitLevelSubUnitTypePostMember}
	 */
	public void revokeUnitLevelSubUnitTypePostMembersBySubUnitType(SubUnitType sub)
	{
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		// Same scan as above, matching on the sub unit type.
		Iterator ucas = manager.getUserClassAuthorizationManager()
		 .getUserClassAuthorizations(UnitLevelSubUnitTypePostMember.class.getName() ).iterator();
		ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
		while (ucas.hasNext())
		{
			UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
			
			UnitLevelSubUnitTypePostMember userClass = 
				(UnitLevelSubUnitTypePostMember) uca.getUserClass();
			if (userClass.getSubUnitType().equals(sub))
			{
				ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
				auth.revoke(userClass, uca.getBehavior().getID());
				UserClassManager.removeCachedUserClass(userClass);
			}
		}
	}

	
	/**
	 * To remove all authorization for the {@link UnitLevelSubUnitTypeMember}s that reference to a specified {@link UnitLevel}.<br>
	 * @param ul the specified {@link UnitLevel}.
	 * 
	 * @see {@link UnitLevelSubUnitTypeMember}
	 */
	public void revokeUnitLevelSubUnitTypeMembersByUnitLevel(UnitLevel ul)
	{
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		// Lists UnitLevelSubUnitTypeMember authorizations, not the post-member type.
		Iterator ucas = manager.getUserClassAuthorizationManager()
		 .getUserClassAuthorizations(UnitLevelSubUnitTypeMember.class.getName() ).iterator();
		ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
		while (ucas.hasNext())
		{
			UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
			
			UnitLevelSubUnitTypeMember userClass = 
				(UnitLevelSubUnitTypeMember) uca.getUserClass();
			if (userClass.getUnitLevel().equals(ul))
			{
				ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
				auth.revoke(userClass, uca.getBehavior().getID());
				UserClassManager.removeCachedUserClass(userClass);
			}
		}
	}

	/**
	 * To remove all authorization for the {@link UnitLevelSubUnitTypeMember}s that reference to a specified {@link SubUnitType}.<br>
	 * @param ul the specified {@link SubUnitType}.
	 * 
	 * @see {@link UnitLevelSubUnitTypeMember}
	 */
		public void revokeUnitLevelSubUnitTypeMembersBySubUnitType(SubUnitType ul)
	{
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		// Same as above, with the parameter compared against getSubUnitType().
		Iterator ucas = manager.getUserClassAuthorizationManager()
		 .getUserClassAuthorizations(UnitLevelSubUnitTypeMember.class.getName() ).iterator();
		ObjectBizAuthorizationFactory authFac = manager.getObjectBizAuthFactory();
		while (ucas.hasNext())
		{
			UserClassAuthorization uca = (UserClassAuthorization) ucas.next();
			
			UnitLevelSubUnitTypeMember userClass = 
				(UnitLevelSubUnitTypeMember) uca.getUserClass();
			if (userClass.getSubUnitType().equals(ul))
			{
				ObjectBizAuthorization auth = authFac.getObjectAuthorization(uca.getPermissionsManager());
				auth.revoke(userClass, uca.getBehavior().getID());
				UserClassManager.removeCachedUserClass(userClass);
			}
		}
	}

	
	/**
	 * rule:<br>
	 * 1.能对某 业务实体授权OperationOnObjects权限：1)若该业务实体是操作者的 “有权管理的业务实体” 
	 * 2)或该业务实体的“有权管理的业务实体” 被 操作者的 “有权管理的业务实体”的“拥有岗位的超级递归领导”所“拥有岗位的超级递归领导”。<br>
	 * 2.能被某 业务实体授予OperationOnObjects权限：1)若该业务实体是操作者的 “有权管理的业务实体” 
	 * 2)或该业务实体的“有权管理的业务实体” 被 操作者的 “有权管理的业务实体”的“拥有岗位的超级递归领导”所“拥有岗位的超级递归领导”。<br>
	 * <辅助函数>：A的有权管理的业务实体：
	 * 若该岗位被分派过OperationOnObjects权限，则该岗位所在业务实体为“有权管理的业务实体”；
	 * 若该岗位“canSuperDominateAllRecSubs”则 该岗位所在业务实体 的整个递归下级都为“有权管理的业务实体”。<br>
	 * @param operator
	 * @param opt
	 * @return
	 */
	public List getBizUnitsWithOperation(Operator operator, Operation opt)
	{
		// Duplicates are not filtered. A unit reached both directly and as a recursive sub of
		// another unit appears twice.
		List ret = new ArrayList();
		//! to obtain all permitted operator post 
		List assignedPosts = opt.assignedPosts();

		//! to obtain operator's native bizunit posts, then all parent bizunit posts via buPostDomination relation
		List natives = operator.getBusinessUnitPostsBelongTo();
		//rule 1#
		List buPosts = getDominatingBizUnitPosts(natives);
		// buPosts holds the operator's own posts plus every post recursively dominating them, each
		// once.
		for (int i=0; i<buPosts.size(); i++)
		{
			BusinessUnitPost buPost = (BusinessUnitPost) buPosts.get(i);
			BusinessUnit bizUnit = buPost.getBusinessUnit();
			Post post = buPost.getPost();
			if (assignedPosts.contains(post) )  
			{ //->canAssign 岗位拥有者所在的本业务实体是“业务授权业务实体”!
				ret.add(bizUnit);
				//rule 2#
				if ( post.canSuperDominateAllRecSubs())
				{
					// With canSuperDominateAllRecSubs, every recursive sub unit counts as well,
					// whatever its own posts.
					List allSubs = bizUnit.getAllRecSubs();
					for (int subIndex=0; subIndex<allSubs.size(); subIndex++)
					{
						ret.add(allSubs.get(subIndex));
					}
				}
			}
		}
		return ret;
	} 

	/**
	 * Ordered and duplicate-free. Each native post comes first, followed by any of its dominators
	 * not already present.
	 */
	private List getDominatingBizUnitPosts(List natives)
	{
		BuPostDominationManager dominationManager = 
			myBizDomainMgr.getBuPostDominationManager();
		List ret = new ArrayList();

		for (int i=0; i<natives.size(); i++)
		{
			BusinessUnitPost buPost = (BusinessUnitPost) natives.get(i);
			// A native already added as another post's dominator is skipped, so its dominators are
			// not fetched again.
			if (ret.contains(buPost)) continue;
			ret.add(buPost);
			List temp = dominationManager.getRecursiveDominatingBuPosts(buPost);
			for (int j=0;j<temp.size(); j++)
			{
				BusinessUnitPost t = (BusinessUnitPost) temp.get(j);
				if (ret.contains(t)) continue;
				ret.add(t);
			}
		}

		return ret;
	}

	/**
	 * 业务管理岗位可以管理的岗位包括：
	 * 递归上级管理公式：凡本业务实体的“有权管理本业务实体的岗位”的 “超级递归领导” 可以管理本业务实体中有某个岗位的所有下级。
	 * 通常用于对管理业务实体中某个岗位的授权操作。<br>
	 * 横向管理公式：被管理岗位的管理者管理本业务系统的岗位的权限递归地受被管理岗位的管理者授予。
	 * @param buPost 执行该管理操作的管理者的“管理岗位”。
	 * @return 被该管理岗位可以管理的岗位。
	 */
	public List getBizUnitPostsICanDominate(BusinessUnitPost buPost)
	{
		// First the same post in every recursive sub unit, then the results of
		// getRecursiveDominatingBuPosts not already collected.
		List retVal = new ArrayList();
		Post post = buPost.getPost();

		if (post.canSuperDominateAllRecSubs())
		{
			BusinessUnit bizUnit = buPost.getBusinessUnit();
			List sub_bus = bizUnit.getAllRecSubs();
			for (int i=0; i<sub_bus.size(); i++)
			{
				BusinessUnit _bu = (BusinessUnit) sub_bus.get(i);
				try
				{
					// getBusinessUnitPost throws when the unit lacks this post. Such units add
					// nothing.
					BusinessUnitPost parentPost = _bu.getBusinessUnitPost(post);
					retVal.add(parentPost);
				}
				catch (BusinessDomainException e)
				{
					// the sub unit has no such post, skip it
				}
			}
		}

		//Then, add all posts dominated via the domination relation
		BuPostDominationManager domination_manager =
			myBizDomainMgr.getBuPostDominationManager();
		List list = domination_manager.getRecursiveDominatingBuPosts(buPost);
		for (int i = 0; i < list.size(); i++)
		{
			BusinessUnitPost _buPost = (BusinessUnitPost)list.get(i);
			if(!retVal.contains(_buPost))
			{
				retVal.add(_buPost);
			}
		}
		return retVal;
	}

	/**
	 * 横向管理公式：管理者管理岗位的权限被递归地授权受到其管理者的管理，这一直递归到管理链的最上端。<br> 
     * 垂直管理权限进一步扩展到整个管理链上位于被管理岗位之下的管理者。<br> 
     * 假定同级岗位之间没有横向的管理权限！<br>
	 * @param buPost 被管理岗位
	 * @return 管理该岗位的管理岗位
	 */
	public List getBizUnitPostsDominateMe(BusinessUnitPost buPost)
	{
		// Walks parents up to the root, taking the same post in each ancestor, then adds the
		// results of getRecursiveDominatedBuPosts without duplicates.
		List retVal = new ArrayList();
		Post post = buPost.getPost();

		if (post.canSuperDominateAllRecSubs())
		{
			BusinessUnit bizUnit = buPost.getBusinessUnit();
			BusinessUnit _bu = bizUnit.getParent();
			while(_bu != null)
			{
				try
				{
					BusinessUnitPost parentPost = _bu.getBusinessUnitPost(post);
					retVal.add(parentPost);
				}
				catch (BusinessDomainException e)
				{
					// the parent unit has no such post, skip it
				}
				// The loop ends only when getParent() returns null.
				_bu = _bu.getParent();
			}
		}

		//Then, find out all parents who can dominate me!
		BuPostDominationManager domination_manager =
			myBizDomainMgr.getBuPostDominationManager();
		List list = domination_manager.getRecursiveDominatedBuPosts(buPost);
		for (int i = 0; i < list.size(); i++)
		{
			BusinessUnitPost _buPost = (BusinessUnitPost)list.get(i);
			if(!retVal.contains(_buPost))
			{
				retVal.add(_buPost);
			}
		}
		return retVal;
	}
}
