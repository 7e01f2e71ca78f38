package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Represents a field of a database table.
 */

public class GenericField {
	private static Logger ourLogger = Logger
			.getLogger(GenericField.class);

	/** The table where this field is found. */
	private String myTableName;

	private String myName;

	public GenericField(String table, String field) {
		myTableName = table;
		myName = field;
	}

	public String getTableName() {
		return myTableName;
	}

	public String getName() {
		return myName;
	}

	/**
	 * Returns the values found in this field.
	 */

	public Set getValues() {
		// Creates a fresh view on every call, so nothing is cached between calls.
		GenericView myView = new GenericView();
		return myView.getFieldValues(this);
	}

	protected String getSqlTypeName() {
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		String type_name = "";
		try {

			con = ConnectionManager.getConnection();
			// Only the result metadata is read. Names are inserted as given, so the table and
			// field must be valid SQL identifiers.
			String query = "select " + myName + " from " + myTableName;
			st = con.createStatement();
			rs = st.executeQuery(query);
			type_name = rs.getMetaData().getColumnTypeName(1);
		} catch (SQLException sqlEx) {
			ourLogger.error(sqlEx.getMessage(), sqlEx);
			String errMessage = sqlEx.getClass().getName() + ": "
					+ sqlEx.getMessage();
			// Any SQLException, including a failed connection, is reported as a missing field.
			throw new IllegalStateException("the field does not exist! "
					+ errMessage);
		} finally {
			// Each close has its own try, so a failure closing one resource still closes the rest,
			// in reverse order of opening.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
			try {
				if (st != null)
					st.close();
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
				ourLogger.error(e.getMessage(), e);
			}
		}
		return type_name;
	}

}
