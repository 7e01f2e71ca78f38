package com.renrirex.epass2.database.util;

import com.renrirex.epass2.database.DatabaseProduct;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * JDBC helpers.
 */
public final class JdbcUtil {

	private JdbcUtil() {
	}

	/**
	 * Names the product behind the metadata: MariaDB and MySQL are known constants, any other
	 * product gets a DatabaseProduct of its own name.
	 */
	public static DatabaseProduct getDatabaseProduct(DatabaseMetaData metaData)
			throws SQLException {
		String name = metaData.getDatabaseProductName();
		if (name.toLowerCase().indexOf("mariadb") >= 0) {
			return DatabaseProduct.MARIADB;
		}
		if (name.toLowerCase().indexOf("mysql") >= 0) {
			return DatabaseProduct.MYSQL;
		}
		return new DatabaseProduct(name);
	}
}
