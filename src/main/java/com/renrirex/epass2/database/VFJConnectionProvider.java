/*
 * Supplies JDBC connections by delegating to the ConnectionFactory singleton, and reports itself
 * as pooled. The account, size and per-connection state methods return fixed values (null, 0 or
 * false), and canCheckState returns false. destroy does nothing, so restart only repeats the
 * property check in start.
 */
package com.renrirex.epass2.database;

import com.renrirex.epass2.base.EpassGlobals;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class VFJConnectionProvider implements ConnectionProvider {
	private static Logger LOG = Logger.getLogger(VFJConnectionProvider.class.getName());

	public boolean isPooled() {
		return true;
	}

	public Connection getConnection() throws SQLException {
		Connection con = com.renrirex.vfj.db.dao.ConnectionFactory.instance().getConnection();
		// A null from the factory is turned into an SQLException, so callers never receive null.
		if(con == null){
			LOG.error("error in getting connection in vfj connection provider.");
			throw new SQLException("error in getting connection in vfj connection provider.");
			
		}else{
			return con;
		}
	}
	public void start(){
		// An absent property parses as false, so start succeeds unless the property is set to
		// true, in any letter case.
		boolean need_set = Boolean.valueOf(EpassGlobals.getEpassProperty("database.VFJConnectionProvider.needSet")).booleanValue();
		if(need_set)
			throw new IllegalArgumentException("set database prefs not support yet..." );				
	}
	public void restart() {
		destroy();
		start();
	}
	public void destroy() {
	}
	public String getPassword() {
		return null;
	}
	public String getUsername() {
		return null;
	}
	public int getMaxConnections() {
		return 0;
	}
	public int getMinConnections() {
		return 0;
	}
	public int getConnectionCount() {
		return 0;
	}
	
	public int getCheckoutCount(int i) {
		return 0;
	}

	public int getCheckinCount(int i) {
		return 0;
	}

	public boolean canCheckState() {
		return false;
	}

	public boolean isCheckedIn(int i) {
		return false;
	}

	public boolean isCheckedOut(int i) {
		return false;
	}

	public boolean isCreated(int i) {
		return false;
	}    
}
