/*
 * Builds an SQL IN condition that lists the labels of an organization's business unit and of every
 * descendant unit reached through units of the default unit type. The in-memory satisfy methods
 * only test IType equality against the value given to setValue.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.searcher.SearchComparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 默认主干机构包含比较器.
 */
public class DefaultBusinessUnitIncludes extends SearchComparator {

	private IType myType;

	public String getDisplayName() {
		return "包含下属主干机构";
	}

	public String getName() {
		return "defaultBusinessUnitIncludes";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public boolean satisfy(Object v1, Object v2) {
		// Either side null means no match; otherwise both values must be IType or the cast throws.
		if (null == v1 || null == v2)
			return false;
		return ((IType) v1).equals((IType) v2);
	}

	public void setValue(Object value) {
		myType = (IType) value;
	}

	public boolean satisfy(Object value) {
		// setValue must be called first, and a null value never matches.
		if (myType == null)
			throw new IllegalStateException("value should be set first before calling this method...");
		if (value == null)
			return false;
		return myType.equals((IType) value);
	}

	public String getSqlPrefix() {
		return " in (";
	}

	public String getSqlSuffix() {
		return ")";
	}

	/**
	 * The value is the key passed to getOrganization; if that lookup throws, the stack trace is
	 * printed and an empty condition is returned. With field "bu" and units labelled A and B the
	 * result is (bu in ('A','B')).
	 */
	public String getSqlCondition(String fieldName, String value) {
		BusinessUnit bizUnit;
		IOrganization org;
		try {
			org = OrganizationFactory.getManagerInstance().getOrganization(value);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		bizUnit = BusinessDomainFactory.getManager().getBusinessUnit(org);
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(fieldName);
		buffer.append(getSqlPrefix());
		List all_bu_list = getAllSubWithDefaultUnitType(bizUnit);
		int n = all_bu_list.size();
		// An empty list, for example when the organization's own unit is not of the default type,
		// becomes (1=0), which matches no rows.
		if (n == 0)
			return "(1=0)";
		for (int i = 0; i < n; i++) {
			if (i > 0)
				buffer.append(",");
			buffer.append("'");
			buffer.append(((BusinessUnit) all_bu_list.get(i)).getLabel());
			buffer.append("'");
		}
		buffer.append(getSqlSuffix());
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Walks the tree depth first, adding each unit before its descendants; a unit of another type
	 * is left out along with its whole subtree, even where deeper units have the default type.
	 */
	private List getAllSubWithDefaultUnitType(BusinessUnit bu) {
		List ret = new ArrayList();
		if (bu.getUnitType() == BusinessDomainFactory.DEFAULT_UNIT_TYPE) {
			ret.add(bu);
			for (Iterator it = bu.getAllSubBusinessUnits().iterator(); it.hasNext();)
				ret.addAll(getAllSubWithDefaultUnitType((BusinessUnit) it.next()));
		}
		return ret;
	}
}
