/*
 * Builds an SQL equality condition whose right side is the label of the business unit reached by
 * climbing N parents from the operator's own unit, N being the condition value. The operator
 * context must be set through setOperatorContext before getSqlCondition runs, or no label is
 * written. The satisfy methods only compare Long values for equality and do not look at the unit
 * tree.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 用户所在机构的上N级机构，且N等于.
 */
public class ParentBusinessUnitLevelEquals extends SearchComparator implements HasOperatorContext {

	private Long myNumber;
	private OperatorContext myContext;

	public boolean needConsiderCase() {
		return false;
	}

	public String getDisplayName() {
		return "用户所在机构的上N级机构，且N等于";
	}

	public String getName() {
		return "parentBusinessUnitLevelEquals";
	}

	public void setValue(Object value) {
		myNumber = (Long) value;
	}

	public boolean satisfy(Object value) {

		if (myNumber == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		return ((Long) value).longValue() == myNumber.longValue();
	}

	public boolean satisfy(Object v1, Object v2) {
		return ((Long) v1).longValue() == ((Long) v2).longValue();
	}

	public String getSqlPrefix() {
		return "='";
	}

	public String getSqlSuffix() {
		return "'";
	}

	public String getSqlCondition(String fieldName, String value) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(fieldName);
		buffer.append(getSqlPrefix());
		// Without a context, unit info or a user unit, nothing goes between the quotes, giving
		// e.g. (dept='').
		if (myContext != null && myContext.hasBusinessUnitInfo()) {
			BusinessUnit bu = myContext.getUserBusinessUnit();
			if (bu != null) {
				BusinessUnit temp = null;
				// The value must parse as a long or NumberFormatException is thrown; 0 or a
				// negative number skips the loop and keeps the user's own unit.
				long level = Long.parseLong(value);
				// Stops at the root: asking for 5 levels above a unit only 2 levels deep yields
				// the root's label.
				for (int i = 0; i < level; i++) {
					temp = bu.getParent();
					if (temp == null) {
						break;
					}
					bu = temp;
				}
				buffer.append(bu.getLabel());
			}
		}
		buffer.append(getSqlSuffix());
		buffer.append(")");
		return buffer.toString();
	}

	public OperatorContext getOperatorContext() {
		return myContext;
	}

	public void setOperatorContext(OperatorContext operatorContext) {
		myContext = operatorContext;
	}
}
