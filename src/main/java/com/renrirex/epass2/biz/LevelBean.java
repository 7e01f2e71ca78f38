/*
 * Plain data holder for a level, whose equals and toString compare and print the four fields named
 * in ALL_FIELD_NAMES through DataBeanUtility.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.util.DataBeanUtility;

/**
 * 级别数据Bean
 */
public class LevelBean {

	/**
	 * 参与比较和输出的所有字段
	 */
	static final String[] ALL_FIELD_NAMES = { "ID", "Label", "Desc", "LevelValue" };

	///Level 对应AUTO_ID
	public long ID;

	///级别的英文名称 
	public String Label;

	///级别的描述 
	public String Desc;

	///级别所对应的取值 
	public int LevelValue;

	/**
	 * Casts the long ID to int, keeping the low 32 bits; beans that are equal share an ID, so they
	 * share a hash.
	 */
	public int hashCode() {
		return (int) ID;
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
