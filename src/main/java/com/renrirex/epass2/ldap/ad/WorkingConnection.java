/*
 * Pairs an LDAP connection with an index; only classes in this package can construct one.
 */
package com.renrirex.epass2.ldap.ad;

import netscape.ldap.LDAPConnection;

public class WorkingConnection {
    public LDAPConnection connection;
    public int index;

    WorkingConnection(LDAPConnection _connection, int _index) {
        connection = _connection;
        index = _index;
    }
}
