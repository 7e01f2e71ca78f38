package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TimerTask;

/**
 * The task that Sample.main runs on many timers at once against the connection manager: in mode 0
 * each run counts the rows of t_con_test, in mode 1 it adds a row (fLong the run number, fInt the
 * mode, fVARCHAR "TEST"). After maxCount runs it cancels itself and wakes the threads waiting on
 * LOCK.
 */
class MyTimerTask extends TimerTask {
	static final Object LOCK = new Object();

	private int myMode;
	private long myMaxCount;
	private long myRuns;

	MyTimerTask(int mode, long maxCount) {
		myMode = mode;
		myMaxCount = maxCount;
	}

	public void run() {
		myRuns++;
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			if (myMode == 0) {
				pst = con.prepareStatement("select count(*) from t_con_test");
				rs = pst.executeQuery();
				if (rs.next())
					System.out.println("this is row count:" + rs.getInt(1));
			} else {
				pst = con.prepareStatement("INSERT INTO t_con_test (fLong, fInt, fVARCHAR) VALUES (?,?,?)");
				pst.setLong(1, myRuns);
				pst.setInt(2, myMode);
				pst.setString(3, "TEST");
				pst.executeUpdate();
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			try {
				if (pst != null) pst.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			try {
				if (con != null) con.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		if (myRuns == myMaxCount) {
			cancel();
			synchronized (LOCK) {
				LOCK.notifyAll();
			}
		}
	}
}
