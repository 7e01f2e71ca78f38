package com.renrirex.epass2.database;

import java.io.Serializable;

/**
 * Settings of a ConnectionPool. Times are in milliseconds, except the connection timeout, which
 * is the number of seconds a caller waits for a free connection.
 */
public class ConnectionPoolProps implements Serializable {

	private static final long serialVersionUID = -1794950093406016151L;

	private int myMinConnectionsCount;
	private int myMaxConnectionsCount;
	private long myConnectionIdleTime;
	private double myConnectionTimeout;
	private long myMaintainInterval;
	private boolean myMysqlUseUnicode;

	public int getMinConnectionsCount() {
		return myMinConnectionsCount;
	}

	public void setMinConnectionsCount(int count) {
		myMinConnectionsCount = count;
	}

	public int getMaxConnectionsCount() {
		return myMaxConnectionsCount;
	}

	public void setMaxConnectionsCount(int count) {
		myMaxConnectionsCount = count;
	}

	/** How long a connection may stay unused in the pool before it is closed. */
	public long getConnectionIdleTime() {
		return myConnectionIdleTime;
	}

	public void setConnectionIdleTime(long millis) {
		myConnectionIdleTime = millis;
	}

	public double getConnectionTimeout() {
		return myConnectionTimeout;
	}

	public void setConnectionTimeout(double seconds) {
		myConnectionTimeout = seconds;
	}

	/** How often the pool closes connections idle for longer than the idle time. */
	public long getMaintainInterval() {
		return myMaintainInterval;
	}

	public void setMaintainInterval(long millis) {
		myMaintainInterval = millis;
	}

	public boolean isMysqlUseUnicode() {
		return myMysqlUseUnicode;
	}

	public void setMysqlUseUnicode(boolean useUnicode) {
		myMysqlUseUnicode = useUnicode;
	}
}
