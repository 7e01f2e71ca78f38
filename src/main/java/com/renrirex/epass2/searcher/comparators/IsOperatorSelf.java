/*
 * Comparator that only acts in SQL, where getSqlCondition builds (field='username') from the
 * operator held in the OperatorContext. setValue does nothing and both satisfy methods always
 * return true, so in-memory filtering passes every object.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 是否系统的操作者.
 */
public class IsOperatorSelf extends SearchComparator implements HasOperatorContext {

	public boolean needConsiderCase() {
		return false;
	}

	public String getDisplayName() {
		return "是责任人";
	}

	public String getName() {
		return "isOperatorSelf";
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

	/**
	 * The value argument is ignored; for field "owner" and username a'b the result is
	 * (owner='a''b').
	 */
	public String getSqlCondition(String fieldName, String value) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(fieldName);
		buffer.append(getSqlPrefix());
		// Without a context, operator info or operator, no username is appended and the condition
		// is (owner='').
		if (myContext != null && myContext.hasOperatorInfo()) {
			Operator opt = myContext.getOperator();
			if (opt != null) {
				String username = opt.getUsername();
				// 单引号转义, 防止破坏SQL字符串
				buffer.append(username == null ? null : username.replace("'", "''"));
			}
		}
		buffer.append(getSqlSuffix());
		buffer.append(")");
		return buffer.toString();
	}

	public OperatorContext getOperatorContext() {
		return myContext;
	}

	/**
	 * The context has to be set before getSqlCondition is called, or the username is left out.
	 */
	public void setOperatorContext(OperatorContext operatorContext) {
		this.myContext = operatorContext;
	}

	private OperatorContext myContext;
}
