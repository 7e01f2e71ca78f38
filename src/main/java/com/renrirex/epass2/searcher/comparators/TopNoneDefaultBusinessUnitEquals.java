/*
 * Builds an SQL equality condition against the label of a unit found above the operator's own
 * unit, and accepts every row in memory: setValue ignores its input and both satisfy methods
 * return true. getSqlCondition ignores its value argument and depends only on the operator
 * context, which must be set first. getDepartment climbs the parent chain to choose the unit.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 用户所属一级非主干机构.
 */
public class TopNoneDefaultBusinessUnitEquals extends SearchComparator implements HasOperatorContext {

	private OperatorContext myContext;

	public boolean needConsiderCase() {
		return false;
	}

	public String getDisplayName() {
		return "用户所属一级非主干机构";
	}

	public String getName() {
		return "topNoneDefaultBusinessUnitEquals";
	}

	public void setValue(Object value) {
	}

	public boolean satisfy(Object value) {
		return true;
	}

	public boolean satisfy(Object v1, Object v2) {
		return true;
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
		// Without a context, unit info, user unit or matching ancestor, the quotes stay empty,
		// giving e.g. (dept='').
		if (myContext != null && myContext.hasBusinessUnitInfo()) {
			BusinessUnit bu = myContext.getUserBusinessUnit();
			if (bu != null) {
				BusinessUnit find = getDepartment(bu);
				if (find != null) {
					buffer.append(find.getLabel());
				}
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

	/**
	 * Returns the unit itself if it has the default type, else the first unit on the way up whose
	 * parent has the default type. For X (other) > Y (other) > Z (default) it returns Y; a chain
	 * with no default-type unit returns null at the root.
	 */
	private BusinessUnit getDepartment(BusinessUnit bu) {
		if (bu.getUnitType() == BusinessDomainFactory.DEFAULT_UNIT_TYPE) {
			return bu;
		} else {
			BusinessUnit parent = bu.getParent();
			if (parent == null) {
				return null;
			}
			if (parent.getUnitType() == BusinessDomainFactory.DEFAULT_UNIT_TYPE) {
				return bu;
			}
			return getDepartment(parent);
		}
	}
}
