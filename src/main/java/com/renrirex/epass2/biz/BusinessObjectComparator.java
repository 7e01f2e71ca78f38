package com.renrirex.epass2.biz;

/**
 * 业务对象比较是在缓存更新时，用于判断该业务对象是否真的修改过了。
 * <p>
 * 一般来说，对于不可修改的且ID唯一的对象，只比较其ID已经是足够了。
 * 而对于可修改的属性，必须添加新的比较规则。
 *
 *
 */
public class  BusinessObjectComparator {
	/**
	 * 岗位是否相等。
	 *
	 * @param first 岗位
	 * @param second 岗位
	 * @return 如果相等，则返回<code>true</code>
	 */
	public static boolean matches(Post first, Post second){
		// Both arguments must be non-null. The ID check alone settles immutable fields; the
		// mutable fields are compared after it.
		if(first.getID() != second.getID()){
			return false;
		}
		if(first.canSuperDominateAllRecSubs() != second.canSuperDominateAllRecSubs()){
			return false;
		}
		// Null-safe comparison: two null display names count as equal, and null against non-null
		// does not.
		if(first.getDisplayName() == null ? second.getDisplayName() != null
				: !first.getDisplayName().equals(second.getDisplayName())){
			return false;
		}
		return true;
	}

	/**
	 * 操作是否相等。
	 *
	 * @param first 操作
	 * @param second 操作
	 * @return 如果相等，则返回<code>true</code>
	 */
	public static boolean matches(Operation first, Operation second){
		if(first.getID() != second.getID()){
			return false;
		}
		if(first.getDisplayName() == null ? second.getDisplayName() != null
				: !first.getDisplayName().equals(second.getDisplayName())){
			return false;
		}
		return true;
	}
}
