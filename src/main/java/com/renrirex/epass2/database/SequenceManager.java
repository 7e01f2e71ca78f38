/*
 * Hands out increasing ids for each id type, reserving them in blocks from the t_eps_id table so
 * that most calls need no database access. When the class loads, one manager is built for each
 * type from 0 to 79, and each constructor runs init to make sure the type's row exists with fId at
 * least MAX_MANUAL_SET_ID. nextUniqueID serves ids from the range already reserved in memory. Once
 * that range is used up, getNextBlock reads fId and advances it by the block size with a
 * conditional update, retrying when another writer got there first.
 */
package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * generate sequence id<br>
 * 
 * the database table should be t_eps_id, contains fIdType, set the max id to that value.<br>
 */
public class SequenceManager {
	private static Logger ourLogger = Logger.getLogger(SequenceManager.class.getName());

    private static final String LOAD_ID =
                    "SELECT fId" +
                    " FROM t_eps_id" +
                    " WHERE fIdType=?";
    /**
     * The extra fId=? condition makes this a compare-and-set: the update matches no row if another
     * writer changed fId after it was read.
     */
    private static final String UPDATE_ID =
                    "UPDATE t_eps_id" +
                    " SET fId=?" +
                    " WHERE fIdType=?" +
                    " AND fId=?";
    private static final String INIT_A_NEW_ID_TYPE = 
    				"INSERT INTO t_eps_id (fIdType, fId)" +
    				" VALUES (?,?)";
    private static final String RAISE_ID_TO_MANUAL_LIMIT =
    				"UPDATE t_eps_id SET fId=?" +
    				" WHERE fIdType=?";
    private static final String CHECK_IF_NEED_INIT =
    				 "SELECT fId" +
                    " FROM t_eps_id" +
                    " WHERE fIdType=?";
                    
    /**
     * Number of ids reserved per database round trip by managers built with the one-argument
     * constructor, which includes all the managers in the static array.
     */
    private static final int DEFAULT_BLOCK_SIZE = 20;
    

    //settings
    private static SequenceManager[] managers = new SequenceManager[80];
	private static final int TOTAL_MANAGERS = 80;
	public static final int MAX_MANUAL_SET_ID	= 200;
    
    static{
    	// Creates every manager eagerly, so loading the class runs init, and therefore database
    	// access, for each of the 80 types.
    	for(int i=0; i<managers.length; i++)
    		managers[i] = new SequenceManager(i);
    }
    /**
     * get the next id 
     * 
     * @param	type
     * 				id type
     * @return	next id, or -1 if the type is out of range
     */
    public static long nextID(int type) {
    	// Types up to 79 select a manager. A type of 80 or more returns -1 without touching the
    	// database.
    	if(type < TOTAL_MANAGERS)
    		return managers[type].nextUniqueID();
    	else
    		return -1;
    }
    
	/** the type of sequence */
	private int m_type;
	/** the size of one block load from database each time */
	private int m_block_size;
	/** the current max id */
	private long m_currentID;
	/** current max id boundary */
	private long m_maxID;

    /**
     * Starts with the empty range 0 to 0, so the first nextUniqueID call loads a block.
     */
    public SequenceManager(int type, int block_size) {
    	m_type = type;
    	m_block_size = block_size;
    	m_currentID = 0;
    	m_maxID = 0;
    	init();
    }
	
    public SequenceManager(int type) {
    	m_type = type;
    	m_block_size = DEFAULT_BLOCK_SIZE;
    	m_currentID = 0;
    	m_maxID = 0;	    	
    	init();
    }

    
    /**
     * Checks the row of this type in "t_eps_id"; unless its id is already
     * at least MAX_MANUAL_SET_ID, inserts a row starting at MAX_MANUAL_SET_ID,
     * or raises the existing row to it.
     *
     * @return success
     */
    private boolean init(){
    	boolean success = false;
    	Connection con = null;
    	PreparedStatement pst = null;
    	ResultSet rs = null;
    	try{
    		con = ConnectionManager.getConnection();
    		pst = con.prepareStatement(CHECK_IF_NEED_INIT);
    		pst.setInt(1, m_type);
    		rs = pst.executeQuery();
    		boolean exists = rs.next();
    		if(exists){//exist.
    			long current_id = rs.getLong(1);
    			// An existing id of at least 200 is kept. A missing row is inserted, and a smaller
    			// id is raised to 200.
    			if(current_id >= MAX_MANUAL_SET_ID) {
    				// Returning here still runs the finally block, which closes the handles.
    				// Because success is already true, no fatal message is logged.
    				success = true;
    				return success;
    			}
    		}
    		//init.
    		pst.close();
    		// At this point exists is true only when the stored id was below MAX_MANUAL_SET_ID.
    		if(exists){
    			pst = con.prepareStatement(RAISE_ID_TO_MANUAL_LIMIT);
    			pst.setLong(1, SequenceManager.MAX_MANUAL_SET_ID);
    			pst.setInt(2, m_type);
    		}else{
    			pst = con.prepareStatement(INIT_A_NEW_ID_TYPE);
    			pst.setInt(1, m_type);
    			pst.setLong(2, SequenceManager.MAX_MANUAL_SET_ID);
    		}
    		success = pst.executeUpdate() == 1; 	    			
    	}catch(SQLException e){
    		ourLogger.error(e.getMessage(), e);
			// The SQLException is logged with its stack trace and rethrown as
			// DatabaseHandleException, which then escapes the constructor.
			throw new DatabaseHandleException("SQL Exception:["+e.getMessage()+"]");        
    	}finally{
	    	try {
	    	  if(rs != null) rs.close();
	    	}
	    	catch (SQLException e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}
	    	try {
	    	  if(pst != null) pst.close();
	    	}
	    	catch (SQLException e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}
	    	try {
	    	  if(con != null) con.close();
	    	}
	    	catch (SQLException e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}              
	    	// Logged when no exception occurred but the insert or raise did not report exactly one
	    	// affected row.
	    	if(!success)
	    		ourLogger.fatal("fatal error in initializing id sequence for specified type<" + m_type + "> in database");
    	}
    	return success;
    }
    

    /**
     * synchronized guards m_currentID and m_maxID among threads sharing this manager; other
     * processes are kept apart only by the conditional update in getNextBlock. The range is
     * half-open. With m_currentID 200 and m_maxID 220, calls return 200 through 219, and the next
     * call loads a new block.
     */
    public synchronized long nextUniqueID() {
        if ( m_currentID >= m_maxID ) {
            // Three attempts in all: calls with count 3, 2 and 1 try the update, and the call with
            // 0 throws.
            getNextBlock(3);
        }

        long id = m_currentID;

        m_currentID = m_currentID + 1;

        return id;
    }

    /**
     * count is the number of attempts left. At 0 it throws DatabaseHandleException.
     */
    private void getNextBlock(int count) {
        if ( count == 0 ) {
            System.err.println("Failed at last attempt to obtain an ID, aborting...");
            throw new DatabaseHandleException("Failed to obtain next ID block for type<" + m_type + ">");
        }

        boolean success = false;
    	Connection con = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;

        try {

			con = ConnectionManager.getConnection();
			pstmt = con.prepareStatement(LOAD_ID);
			pstmt.setInt(1, m_type);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				long currentID = rs.getLong(1);
			pstmt.close();
	
	            // Example: fId 200 with block size 20 gives newID 220, and a successful update
	            // reserves 200 to 219 for this manager.
	            long newID = currentID + m_block_size;
	
		        pstmt = con.prepareStatement(UPDATE_ID);
		        pstmt.setLong(1, newID);
		        pstmt.setInt(2, m_type);
		        pstmt.setLong(3, currentID);
		        success = pstmt.executeUpdate() == 1;
	
		        // On failure the in-memory range is left unchanged, and the retry below reads fId
		        // again.
		        if ( success ) {
		            m_currentID = currentID;
		            m_maxID = newID;
		        }
	        }
	        else {
	            // This is thrown inside the try, so the catch below logs it and rethrows it as
	            // DatabaseHandleException instead of retrying.
	            throw new SQLException("Loading the current ID failed. The t_eps_id table may not be correctly populated.");
	        }
	    }
	    catch(Exception sqle) {
    		ourLogger.error(sqle.getMessage(), sqle);
    		throw new DatabaseHandleException("SQL Exception:["+sqle.getMessage()+"]");        	    	
    	}
	    finally {
	    	// Each close catches Exception, so a handle still null after an earlier failure is
	    	// logged rather than thrown.
	    	try {
	    	  rs.close();
	    	}
	    	catch (Exception e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}
	    	try {
	    	  pstmt.close();
	    	}
	    	catch (Exception e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}
	    	try {
	    	  con.close();
	    	}
	    	catch (Exception e) {
	    		ourLogger.error(e.getMessage(), e);
	    	}	      	        
	    }
        

        if (!success) {
            System.err.println("WARNING: failed to obtain next ID block due to thread " +
                "contention. Trying again...");
            // Pauses 75 ms before reading fId again. An interrupt only ends the pause and is
            // swallowed.
            try {Thread.sleep(75);} catch(InterruptedException ie) {}
            getNextBlock(count - 1);
        }
    }
}
