package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Keeps connections of a raw factory open between uses. Closing a handed-out connection gives it
 * back to the pool. At most the maximum count is open at once; a caller waits up to the connection
 * timeout for one to be given back. Every maintain interval, connections unused for longer than
 * the idle time are closed and the pool is filled up to the minimum count again.
 */
public class ConnectionPool implements ConnectionRepository {

	private static Logger ourLogger = Logger.getLogger(ConnectionPool.class.getName());

	private ConnectionFactory myFactory;
	private ConnectionPoolProps myProps;

	/** Idle connections, the most recently given back last. */
	private LinkedList myIdleConnections = new LinkedList();
	/** Connections open now, idle or handed out. */
	private int myOpenCount;
	private boolean myRunning;
	private Timer myMaintainTimer;

	public ConnectionPool(ConnectionFactory rawFactory, ConnectionPoolProps props) {
		myFactory = rawFactory;
		myProps = props;
	}

	public synchronized void start() throws SQLException {
		myRunning = true;
		fillToMinimum();
		long interval = myProps.getMaintainInterval();
		if (interval > 0) {
			myMaintainTimer = new Timer("epass-connection-pool", true);
			myMaintainTimer.schedule(new TimerTask() {
				public void run() {
					maintain();
				}
			}, interval, interval);
		}
	}

	public synchronized void destroy() throws SQLException {
		myRunning = false;
		if (myMaintainTimer != null) {
			myMaintainTimer.cancel();
			myMaintainTimer = null;
		}
		while (!myIdleConnections.isEmpty()) {
			closeQuietly(((IdleConnection) myIdleConnections.removeLast()).myConnection);
			myOpenCount--;
		}
		notifyAll();
	}

	public Connection getConnection() throws SQLException {
		long deadline = System.currentTimeMillis()
				+ (long) (myProps.getConnectionTimeout() * 1000);
		Connection raw = null;
		synchronized (this) {
			while (true) {
				if (!myRunning) {
					throw new SQLException("The connection pool is not running.");
				}
				if (!myIdleConnections.isEmpty()) {
					raw = ((IdleConnection) myIdleConnections.removeLast()).myConnection;
					break;
				}
				if (myOpenCount < myProps.getMaxConnectionsCount()) {
					myOpenCount++;
					break;
				}
				long wait = deadline - System.currentTimeMillis();
				if (wait <= 0) {
					throw new SQLException("No free connection within "
							+ myProps.getConnectionTimeout() + " seconds; all "
							+ myProps.getMaxConnectionsCount() + " connections are in use.");
				}
				try {
					wait(wait);
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					throw new SQLException("Interrupted while waiting for a connection.");
				}
			}
		}
		// An idle connection that is no longer valid (the database dropped it or went away) is
		// closed and a new one opened in its place, whose failure ConnectionManager sees.
		if (raw != null && !raw.isValid((int) Math.ceil(myProps.getConnectionTimeout()))) {
			closeQuietly(raw);
			raw = null;
		}
		if (raw == null) {
			try {
				raw = myFactory.getConnection();
			} catch (SQLException ex) {
				synchronized (this) {
					myOpenCount--;
					notifyAll();
				}
				throw ex;
			}
		}
		return new PooledConnection(raw);
	}

	/**
	 * Takes a connection back: an open transaction is rolled back, and a broken connection, or
	 * any connection after destroy(), is closed.
	 */
	private void release(Connection raw) {
		boolean keep;
		try {
			if (!raw.getAutoCommit()) {
				raw.rollback();
				raw.setAutoCommit(true);
			}
			keep = !raw.isClosed();
		} catch (SQLException ex) {
			ourLogger.warn("Dropping a pooled connection: " + ex.getMessage());
			keep = false;
		}
		synchronized (this) {
			if (keep && myRunning) {
				myIdleConnections.addLast(new IdleConnection(raw));
			} else {
				closeQuietly(raw);
				myOpenCount--;
			}
			notifyAll();
		}
	}

	private synchronized void maintain() {
		if (!myRunning) {
			return;
		}
		long oldest = System.currentTimeMillis() - myProps.getConnectionIdleTime();
		for (Iterator it = myIdleConnections.iterator(); it.hasNext();) {
			IdleConnection idle = (IdleConnection) it.next();
			if (idle.mySince < oldest) {
				it.remove();
				closeQuietly(idle.myConnection);
				myOpenCount--;
			}
		}
		try {
			fillToMinimum();
		} catch (SQLException ex) {
			ourLogger.error("Failed to open pooled connections: " + ex.getMessage(), ex);
		}
	}

	private void fillToMinimum() throws SQLException {
		while (myOpenCount < myProps.getMinConnectionsCount()) {
			myIdleConnections.addFirst(new IdleConnection(myFactory.getConnection()));
			myOpenCount++;
		}
	}

	private static void closeQuietly(Connection con) {
		try {
			con.close();
		} catch (SQLException ex) {
			ourLogger.warn(ex.getMessage(), ex);
		}
	}

	private static class IdleConnection {
		Connection myConnection;
		long mySince = System.currentTimeMillis();

		IdleConnection(Connection con) {
			myConnection = con;
		}
	}

	/** The connection handed out; close() gives it back to the pool once. */
	private class PooledConnection extends ConnectionAdapter {
		private boolean myClosed;

		PooledConnection(Connection raw) {
			super(raw);
		}

		public void close() throws SQLException {
			if (!myClosed) {
				myClosed = true;
				release(m_connection);
			}
		}

		public boolean isClosed() throws SQLException {
			return myClosed || m_connection.isClosed();
		}
	}
}
