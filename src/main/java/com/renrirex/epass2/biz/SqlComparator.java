/*
 * Declares SQL prefix and suffix getters and a method that builds a condition from left and right
 * value strings.
 */
package com.renrirex.epass2.biz;

public interface SqlComparator {
	String getSqlPrefix();

	String getSqlSuffix();

	String getSqlCondition(String leftValue, String rightValue);

}
