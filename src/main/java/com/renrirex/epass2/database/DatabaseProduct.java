/*
 * Products are equal when their names are equal, case included, so one built from the name "MySQL"
 * equals MYSQL; equals, hashCode and toString use the name alone.
 */
package com.renrirex.epass2.database;

import java.io.Serializable;

/**
 * The kind of database server behind a connection, as its metadata names it.
 */
public class DatabaseProduct implements Serializable {

	private static final long serialVersionUID = -3013497311549834807L;

	public static final DatabaseProduct MARIADB = new DatabaseProduct("MariaDB");
	public static final DatabaseProduct MYSQL = new DatabaseProduct("MySQL");

	private String myName;

	/**
	 * A null name makes equals and hashCode throw NullPointerException.
	 */
	public DatabaseProduct(String name) {
		myName = name;
	}

	public String getName() {
		return myName;
	}

	public boolean equals(Object obj) {
		return obj instanceof DatabaseProduct && myName.equals(((DatabaseProduct) obj).myName);
	}

	public int hashCode() {
		return myName.hashCode();
	}

	public String toString() {
		return myName;
	}
}
