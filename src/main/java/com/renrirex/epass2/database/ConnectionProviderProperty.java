/*
 * Opens one connection from the factory in the constructor, reads the product name and three
 * capability flags from its metadata, and closes it. The getters return only those stored values,
 * so later changes to the database are not seen.
 */
package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * What the database behind a connection factory supports, read once from the metadata of one of
 * its connections.
 */
public class ConnectionProviderProperty {

	private String myDatabaseName;
	private boolean myTransactionsSupported;
	private boolean mySubqueriesSupported;
	private boolean myScrollResultsSupported;

	public ConnectionProviderProperty(ConnectionFactory factory) throws SQLException {
		// If no connection can be had, the SQLException propagates and no object is built.
		Connection con = factory.getConnection();
		try {
			DatabaseMetaData metaData = con.getMetaData();
			myDatabaseName = metaData.getDatabaseProductName();
			myTransactionsSupported = metaData.supportsTransactions();
			mySubqueriesSupported = metaData.supportsSubqueriesInComparisons();
			myScrollResultsSupported = metaData
					.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE);
		} finally {
			// In finally so the connection is closed even when a metadata call throws; with a
			// pooled factory this gives it back to the pool.
			con.close();
		}
	}

	public String getDatabaseName() {
		return myDatabaseName;
	}

	public boolean isTransactionsSupported() {
		return myTransactionsSupported;
	}

	public boolean isSubqueriesSupported() {
		return mySubqueriesSupported;
	}

	public boolean isScrollResultsSupported() {
		return myScrollResultsSupported;
	}
}
