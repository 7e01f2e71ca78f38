/*
 * Cacheable bundle of six arrays of permission-manager IDs, one for each source of a user's
 * permissions: final, own (non-deputy), deputy, granted to a user in a group, granted to a named
 * group, and granted to an organization. Every field starts as null until its setter runs. Setters
 * keep the array reference they are given and getters return that same reference, with no copying.
 * getCachedSize recomputes the total from all six arrays on each call, so the figure reflects
 * whatever arrays are held at that moment.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;

/**
 * PermsMgrPackage4User.java
 *
 * 与用户授权有关的权限管理器包
 */
public class PermsMgrPackage4User implements ICacheable {

	
	/**
	 * for persistent
	 */
	private static final long serialVersionUID = -7528434248982971878L;
	
	/**
	 * 最终权限包含的权限管理器ID
	 */
	private long[] myFinalPermsMgrIDs = null;
	
	/**
	 * 本人(非代理人)权限包含的权限管理器ID
	 */
	private long[] myNonDeputyPermsMgrIDs = null;
	
	/**
	 * 代理权限包含的权限管理器ID
	 */
	private long[] myDeputyPermsMgrIDs = null;
	
	/**
	 * 组中人员授权权限包含的权限管理器ID
	 */
	private long[] myAuthorizedUserPermsMgrIDs = null;
	
	/**
	 * 指定的组授权权限包含的权限管理器ID
	 */
	private long[] myAuthorizedGroupPermsMgrIDs = null;
	
	/**
	 * 组织授权权限包含的权限管理器ID
	 */
	private long[] myAuthorizedOrgPermsMgrIDs = null;
	
	/** 
	 * getCachedSize.
	 * @return int
	 * @see com.renrirex.epass2.cache.ICacheable#getCachedSize()
	 */
	public int getCachedSize() {
		// The cache size is the sum of the six per-array sizes from CacheSizes. A new ID array
		// field has to be added here as well, or it is left out of the reported size.
		int size = CacheSizes.sizeOflongArray(myFinalPermsMgrIDs);
		size += CacheSizes.sizeOflongArray(this.myNonDeputyPermsMgrIDs);
		size += CacheSizes.sizeOflongArray(this.myDeputyPermsMgrIDs);
		size += CacheSizes.sizeOflongArray(this.myAuthorizedUserPermsMgrIDs);
		size += CacheSizes.sizeOflongArray(this.myAuthorizedGroupPermsMgrIDs);
		size += CacheSizes.sizeOflongArray(this.myAuthorizedOrgPermsMgrIDs);

		return size;
	}
	
	/**
	 * 得到最终权限包含的权限管理器ID
	 * 
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsOfFinalPerms() {
		// The stored array itself is returned, so a caller that changes its elements changes the
		// data held in the cache.
		return myFinalPermsMgrIDs;
	}

	/**
	 * 设定最终权限包含的权限管理器ID
	 * 
	 * @param permIds
	 */
	public void setPermissionManagerIDsOfFinalPerms(long[] permIds) {
		// The caller's array is kept as is; modifying it afterwards also changes this package's
		// contents.
		myFinalPermsMgrIDs = permIds;
	}

	/**
	 * 得到本人(非代理人)权限包含的权限管理器ID
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsOfNonDeputyPerms() {
		return myNonDeputyPermsMgrIDs;
	}
	
	/**
	 * 设定本人(非代理人)权限包含的权限管理器ID
	 * @param permIds
	 */
	public void setPermissionManagerIDsOfNonDeputyPerms(long[] permIds) {
		myNonDeputyPermsMgrIDs = permIds;
	}

	/**
	 * 得到代理权限包含的权限管理器ID
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsOfDeputyPerms() {
		return myDeputyPermsMgrIDs;
	}

	
	/**
	 * 设定代理权限包含的权限管理器ID
	 * @param permIds
	 */
	public void setPermissionManagerIDsOfDeputyPerms(long[] permIds) {
		myDeputyPermsMgrIDs = permIds;
	}

	/**
	 * 得到组中人员授权权限包含的权限管理器ID
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsByAuthorizedUser() {
		return myAuthorizedUserPermsMgrIDs;
	}

	/**
	 * 设定组中人员授权权限包含的权限管理器ID
	 * @param permIds
	 */
	public void setPermissionManagerIDsByAuthorizedUser(long[] permIds) {
		myAuthorizedUserPermsMgrIDs = permIds;
	}

	/**
	 * 得到指定组授权权限包含的权限管理器ID
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsByAuthorizedGroup() {
		return myAuthorizedGroupPermsMgrIDs;
	}

	/**
	 * 设定指定组授权权限包含的权限管理器ID
	 * @param permIds
	 */
	public void setPermissionManagerIDsByAuthorizedGroup(long[] permIds) {
		myAuthorizedGroupPermsMgrIDs = permIds;
	}

	/**
	 * 
	 * 得到组织授权权限包含的权限管理器ID
	 * @return long[]
	 */
	public long[] getPermissionManagerIDsByAuthorizedOrg() {
		return myAuthorizedOrgPermsMgrIDs;
	}
	
	/**
	 * 设定组织授权权限包含的权限管理器ID
	 * @param permIds
	 */
	public void setPermissionManagerIDsByAuthorizedOrg(long[] permIds) {
		myAuthorizedOrgPermsMgrIDs = permIds;
	}

}
