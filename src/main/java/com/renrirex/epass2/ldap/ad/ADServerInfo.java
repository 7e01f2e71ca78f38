/*
 * Plain mutable holder for a directory server's hosts, port, domain and credentials.
 */
package com.renrirex.epass2.ldap.ad;

public class ADServerInfo {
    public String[] hosts;
    public int port;
    public String domain;
    public String username;
    public String password;
}
