package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.PermissionAnalyst;
import com.renrirex.epass2.biz.SQLComposer;

import java.util.List;

/**
 * The real implementation of SQLComposer.
 * 
 */
public class RealSQLComposer implements SQLComposer {
	/** If the operator is confined on business units that he can operate,
	 *  this field contain the operation analyst to identify them.
	 */
	private PermissionAnalyst myOperationAnalyst;
	/** The Operator whom is trying to get an operation. */
	private Operator myOperator;
	/** The Business Unit field name that will be added into SQL. */
	private String myBusinessUnitFieldName = "fbizunit";
	/** The Owner field name that will be added into SQL. */
	private String myOwnerFieldName = "fowner";
	
	/**
	 * Get An Instance of the SQL Composer.
	 * @param analyst The PermissionAnalyst.
	 * @return The SQLComposer instance.
	 */
	public static RealSQLComposer getInstance(PermissionAnalyst analyst) {
		// Each call builds a new composer with the defaults "fbizunit" and "fowner"; change them
		// with the setters before composing.
		return new RealSQLComposer(analyst);
	}
	
	/**
	 * The constructor of the real sql composer.
	 * @param analyst The PermissionAnalyst.
	 */
	private RealSQLComposer(PermissionAnalyst analyst) {
		myOperationAnalyst = analyst;
	}
	
	/**
	 * @param operator The Operator to set.
	 */
	public void setOperator(Operator operator) {
		myOperator = operator;
	}
	
	/** 
	 * Set owner field name that will be added into real SQL Clause.
	 * @param name the owner field name, like around_manager.fowner
	 * null if do not need to add (useful if the operator is not owner of this object is useless)
	 */
	public void setOwnerFieldName(String name) {
		myOwnerFieldName = name;
	}

	/** 
	 * Set business unit field name that will be added into real SQL Clause.
	 * @param name the business unit field name, like stock.f_BizUnit
	 * null if do not need to add (useful if business unit is added by manual)
	 */
	public void setBusinessUnitFieldName(String name) {
		myBusinessUnitFieldName = name;
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 * @param value the raw value, may be null.
	 * @return the escaped value, or null if value is null.
	 */
	private static String escapeQuotes(String value) {
		// Doubling quotes keeps the name inside its literal, e.g. O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SQLComposer#composeSQLClause()
	 */
	public String composeSQLClause() {
		// If confined. If isConfined() but myOwnerFieldName is null, just ingore this.
		if (myOperationAnalyst.isConfined()) {
			// The outer parentheses keep an inner "or" from binding to the caller's other WHERE
			// terms, e.g. (fowner='kent' or fbizunit in (A,B)).
			StringBuffer sql = new StringBuffer("("); // 1st ( 
			
			boolean ownerHasRights = myOperationAnalyst.ownerHasRights();
			boolean operatorShouldNotBeOwner = myOperationAnalyst.operatorShouldNotBeOwner();
			// The two flags contradict each other. AssertionError is an Error, so catch
			// (Exception) blocks will not stop it.
			if (ownerHasRights && operatorShouldNotBeOwner) {
				throw new AssertionError("owner has rights conflict with operation should not be owner!");
			}
			// add owner constraint
			if (ownerHasRights && myOwnerFieldName != null) {
				sql.append(myOwnerFieldName);
				sql.append("=");
				sql.append("'");
				sql.append(escapeQuotes(myOperator.getUsername()));
				sql.append("'");
				sql.append(" or ");
			} else if (operatorShouldNotBeOwner && myOwnerFieldName != null) {
				sql.append(myOwnerFieldName);
				sql.append("<>");
				sql.append("'");
				sql.append(escapeQuotes(myOperator.getUsername()));
				sql.append("'");
				sql.append(" and ");
			}
			
			// else OwnerHasNoRight && myOperatorShouldNotBeOwnerButNotDoThat == false 
			// 			nothing useful to add except business unit restrains.

			
			myOperationAnalyst.setOperator(myOperator);
			List bizUnits = myOperationAnalyst.getPermittedBusinessUnits();
			
			if (myBusinessUnitFieldName == null) {
				sql.append(ownerHasRights && myOwnerFieldName != null ? "1=2" : "1=1");
				sql.append(")"); // end of 1st (
				return sql.toString();
			}
			
			// no business unit constraint
			if (bizUnits.size() == 0) {
				sql.append("1=2"); // never true, everything is denied.
			} else {
				sql.append(myBusinessUnitFieldName);
				sql.append(" in ");
				sql.append("(");
				// Labels are joined with commas and inserted as they are, e.g. two units give
				// "fbizunit in (A,B)".
				for (int i = 0; i < bizUnits.size(); i++) {
					if (i > 0)
						sql.append(",");
					BusinessUnit unit = (BusinessUnit) bizUnits.get(i);
					sql.append(unit.getLabel());
				}
				sql.append(")");
			}
			
			sql.append(")"); // end of 1st (
			return sql.toString();
		} else if (myOperationAnalyst.operatorShouldNotBeOwner() && myOwnerFieldName != null) {
			return new StringBuffer().append("(").append(myOwnerFieldName).append("<>'").append(escapeQuotes(myOperator.getUsername())).append("')").toString();
		} else { // not isConfined
			return "(1=1)";
		}
	}
}
