/*
 * Runs one database check per timer tick against t_con_test. Each run counts the rows, then
 * deletes any row with key 0, inserts it again and reads it back, printing each outcome. The
 * delete, insert and read happen while holding a lock shared by all instances. Every run borrows
 * its own connection from ConnectionManager and closes it in the finally block. A task built with
 * a run limit counts down after each run, cancels itself at zero and wakes the threads waiting on
 * LOCK, which is how Sample.main learns the test is over.
 */
package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TimerTask;

class MyTimerTask2 extends TimerTask {
	/**
	 * Sample.main waits on this monitor, and the first counted task to use up its runs calls
	 * notifyAll on it.
	 */
	static final Object LOCK = new Object();
	private static final Object KEY_LOCK = new Object();
	/**
	 * Runs still allowed. The no-argument constructor leaves -1, which the check after each run
	 * treats as unlimited.
	 */
	private long myRunsLeft = -1;

	MyTimerTask2() {
	}

	/** Runs maxCount times, then notifies LOCK. */
	MyTimerTask2(int mode, long maxCount) {
		myRunsLeft = maxCount;
	}

	public void run() {
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;	
		String query = null;		
		int count = -1;
		int i = 0;			
		try {
			query = "select count(*) from t_con_test";
			con = ConnectionManager.getConnection();
			pst = con.prepareStatement(query);
			rs = pst.executeQuery();
			if (rs.next()) count = rs.getInt(1);	
			if(count != -1)
				System.out.println("this is row count:" + count);
			else 
				System.out.println("error in get all row count.");
			rs.close();
			pst.close();
			// Static, so the delete-insert-select sequence for a key is serialized across every
			// task instance in this JVM, and runs on different timers do not interleave on that
			// row.
			synchronized (KEY_LOCK) {
			query = "select fLong from t_con_test where fLong=?";
			pst = con.prepareStatement(query);
			pst.setLong(1, i);
			rs = pst.executeQuery();
			boolean success; 
			// A leftover row for key i is removed first, so the insert below starts from an absent
			// key.
			if (rs.next()){
				System.out.println("row <" + i + "> alreay exists.");
				pst.close();
				query = "delete from t_con_test where fLong=?";				
				pst = con.prepareStatement(query);
				pst.setLong(1, i);
				success = pst.executeUpdate() == 1;
				if(success)
					System.out.println("succeed in deleting row<"+i+">");
				else 
					System.out.println("error in deleting row<"+i+">");	
					
			}						
			rs.close();
			pst.close();		
			query = "INSERT INTO t_con_test (fLong, fInt, fVARCHAR) VALUES (?,?,?)";
			pst = con.prepareStatement(query);
			pst.setLong(1, i);
			pst.setInt(2, -i);
			pst.setString(3, "TEST");
			success = pst.executeUpdate() == 1;
			if(success)
				System.out.println("succeed in inserting a new row<"+i+">");
			else 
				System.out.println("error in inserting a new row<"+i+">");	
			pst.close();
			query = "select fInt, fVARCHAR from t_con_test where fLong=?";
			pst = con.prepareStatement(query);
			pst.setLong(1, i);
			rs = pst.executeQuery();
			if(!rs.next())
				System.out.println("error happen in select row<"+i+"> from database.");				
			else{
				System.out.println("fLong: " + i);
				System.out.println("get fInt: " + rs.getInt(1));
				System.out.println("get fVARCHAR: " + rs.getString(2));
			}
			}
		}catch(SQLException sqle) {
			sqle.printStackTrace();
		}finally{
			try {
		        if(rs != null) rs.close();			  
		     }catch(SQLException ex){
		        ex.printStackTrace();
		     }
		     try {
		        if(pst != null) pst.close();			  
		     }catch(SQLException ex){
		        ex.printStackTrace();
		     }
		     try {
		        if(con != null) con.close();			  
		     }catch(SQLException ex){
		        ex.printStackTrace();
		     }
		}
		// Counts down only while positive. With maxCount 20, the 20th run takes it from 1 to 0,
		// cancels this task and wakes the LOCK waiters. With -1 or 0 the first test fails, so the
		// task never stops itself. This check runs after the finally block, so a run that hit an
		// SQLException still counts.
		if (myRunsLeft > 0 && --myRunsLeft == 0) {
			cancel();
			synchronized (LOCK) {
				LOCK.notifyAll();
			}
		}
	}
}
