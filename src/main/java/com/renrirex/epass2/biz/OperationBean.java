/*
 * Data holder for one operation; equals and toString go through DataBeanUtility over the seven
 * fields in ALL_FIELD_NAMES, so AssignedPosts plays no part in either.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;
import com.renrirex.epass2.util.LongList;

/**
 * 对商业实体操作Bean
 */
public class OperationBean {

	/**
	 * 参与比较和输出的所有字段
	 */
	static final String[] ALL_FIELD_NAMES = {"BusinessID", "ID", "Label", "DisplayName",
											"IsConfined", "OwnerHasRights", "OperatorShouldNotBeOwner"};

	///对商业实体进行操作的BusinessID
	public long BusinessID;

	///Operation 的唯一标识对应数据库中Operation AUTO_ID
	public long ID;

	/** Operation 的英文名称，也是所归属商业实体的一个唯一标识符. */
	public String Label;

	/** Operation 的显示名，中文显示名. */
	public String DisplayName;

	/// 是否是对可直接下级和平级授权
	public boolean IsConfined;

	/// 指可直接授予操作者所能领导的下级和平起平坐的权利。
	public boolean OwnerHasRights;

	/// 该项操作，操作者是否可以作为该项操作的主管理岗位.
	public boolean OperatorShouldNotBeOwner;

	/// 权限授予的岗位唯一标识集合
	public LongList AssignedPosts;

	/**
	 * Sums the two IDs before casting to int, e.g. BusinessID 20 and ID 200 give 220; beans equal
	 * under equals share both IDs, so they share a hash.
	 */
	public int hashCode() {
		return (int)(BusinessID + ID);
	}

	public boolean equals(Object another) {
		try {
			return DataBeanUtility.equals(this, another, ALL_FIELD_NAMES);
		} catch (Exception e) {
			throw new Error("equals method implements error!");
		}
	}

	public String toString() {
		try {
			return DataBeanUtility.composeString(this, ALL_FIELD_NAMES);
		} catch (Exception e) {
			throw new Error("toString method implements error!");
		}
	}

}
