/*
 * Holds the ID, login name and password of the initial admin account for tests, and checks
 * database consistency through the consistency checker on a fresh connection.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.util.EpassDatabaseConsistencyChecker;

import java.sql.Connection;
import java.sql.SQLException;

public class TestGlobals {
	/** ID of the initial admin account. */
	public final static long INIT_ADMIN_ID = 1;

	/** Password of the initial admin account. */
	public final static String INIT_ADMIN_PASSWORD = "admin";

	/** Login name of the initial admin account. */
	public final static String INIT_ADMIN_LOGIN_NAME = "admin";

	protected TestGlobals() {
	}

	/**
	 * Returns true without checking unless running as server. Returns false if getting the
	 * connection or the check throws. Any connection obtained is closed, and errors on close are
	 * ignored.
	 */
	public static final boolean isDataConsistent() {
		if (!EpassGlobals.isServer()) {
			return true;
		}
		Connection connection = null;
		boolean flag = false;
		try {
			connection = ConnectionManager.getConnection();
			flag = EpassDatabaseConsistencyChecker.getInstance().check(
					connection);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e1) {
				}
			}
		}
		return flag;
	}
}
