/*
 * Drives ADGlobals against an in-memory LDAP server with two domain trees, CORP as the default and
 * SUB as the other, and exercises listing, reading, synchronizing, cleaning and remapping of
 * domain users. The first setUp in a JVM starts the server, seeds four users, writes the matching
 * AD configuration file into the ePass home and turns on the domain property. The server and its
 * entries then stay for every later test, so an entry one test deletes or adds is seen by the
 * tests after it. Users of the second domain are looked up and stored with an @sub suffix on their
 * login name.
 */
package com.renrirex.epass2.ldap.ad;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import junit.framework.TestCase;

/**
 * Synchronization of domain users against an in-memory directory standing in for Active
 * Directory: default domain CORP and a second domain SUB, on 127.0.0.1.
 */
public class ADGlobalsTest extends TestCase {

    /**
     * Shared by all tests of the class and started at most once, by the first setUp that finds it
     * null.
     */
    private static InMemoryDirectoryServer ourServer;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
        if (ourServer == null) {
            startDirectory();
            // Set only together with the first start, after the config file has been written.
            EpassGlobals.setEpassProperty("adaptToWinNTdomain.enabled", "true");
        }
    }

    public void testUsersListedAndSynchronized() throws Exception {
        ADGlobals ad = ADGlobals.getInstance();
        // The account was added with a mixed-case sAMAccountName and a lower-case cn; the test
        // expects it listed in lower case.
        assertTrue(Arrays.asList(ad.getUserLoginNamesNotSynchronizedFromLdap()).contains("adalice"));
        // The name comes from displayName, the attribute the config maps to the user name.
        assertEquals("Alice Corp", ad.getUserNameFromLDAP("adalice"));

        ad.synchronizeUser("adalice", "Alice Corp");

        IUser user = UserFactory.getManagerInstance().getUser("adalice");
        assertEquals("Alice Corp", user.getName());
        assertEquals(user.getID(), ad.getUserLoginNameMappedID("adalice"));
        // Once synchronized, the user is mapped to its ePass ID and is no longer listed as
        // waiting.
        assertFalse(Arrays.asList(ad.getUserLoginNamesNotSynchronizedFromLdap()).contains("adalice"));
    }

    public void testUserOfSecondDomainFound() throws Exception {
        ADGlobals ad = ADGlobals.getInstance();
        // Listing a second-domain user takes its search base and domain name and yields the bare
        // account, while the name lookup below takes it with its @sub suffix.
        assertTrue(Arrays.asList(ad.getUserLoginNamesNotSynchronized("ou=users,dc=sub,dc=test", "SUB"))
            .contains("adcarol"));
        assertEquals("Carol Sub", ad.getUserNameFromLDAP("adcarol@sub", "SUB"));

        ad.synchronizeUser("adcarol", "Carol Sub", "SUB");

        IUser user = UserFactory.getManagerInstance().getUser("adcarol@sub");
        assertEquals(user.getID(), ad.getUserLoginNameMappedID("adcarol@sub"));
    }

    /**
     * A user removed from the directory is cleaned; a user of the second domain who is still
     * there is not.
     */
    public void testRemovedUserCleaned() throws Exception {
        ADGlobals ad = ADGlobals.getInstance();
        ad.synchronizeUser("adbob", "Bob Corp");
        ad.synchronizeUser("addave", "Dave Sub", "SUB");
        long bobID = UserFactory.getManagerInstance().getUser("adbob").getID();
        // Removing the entry from the directory is what makes this user a candidate for cleaning.
        ourServer.delete("cn=adbob,ou=users,dc=corp,dc=test");

        long[] cleaned = ad.cleanSynchronizedUsers();

        // Only the deleted user is cleaned; the second-domain user synchronized just before is
        // still in the directory and must be kept.
        assertEquals(1, cleaned.length);
        assertEquals(bobID, cleaned[0]);
        List synchronizedNames = Arrays.asList(ad.getAllSynchronizedLdapUserLoginNames());
        assertFalse(synchronizedNames.contains("adbob"));
        assertTrue(synchronizedNames.contains("addave@sub"));
    }

    /** A resynchronization of all mappings keeps the synchronized users of the second domain. */
    public void testResynchronizationKeepsSecondDomainUsers() throws Exception {
        ADGlobals ad = ADGlobals.getInstance();
        // Added to the running server because the seeded users are created only on the first
        // start.
        addUser("aderin", "Erin Sub", "sub");
        ad.synchronizeUser("aderin", "Erin Sub", "SUB");
        ad.setADProperty("user.maxID", "1000000"); // names not yet synchronized map to no ePass user

        // Rebuilds every ID-to-login-name mapping; the second-domain user must survive with its
        // suffixed name.
        ad.synchronizeUserID2LoginNameMappings();

        assertTrue(Arrays.asList(ad.getAllSynchronizedLdapUserLoginNames()).contains("aderin@sub"));
    }

    private static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=corp,dc=test", "dc=sub,dc=test");
        // With no schema the server does no schema checking, so entries of the user object class
        // with sAMAccountName and displayName are accepted without being defined.
        config.setSchema(null);
        // These bind credentials are the username and password that the config below gives ePass
        // to connect with.
        config.addAdditionalBindCredentials("cn=epass,dc=test", "secret");
        // Port 0 lets the listener take a free port, which is read back once listening has
        // started.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
            InetAddress.getByName("127.0.0.1"), 0, null));
        ourServer = new InMemoryDirectoryServer(config);
        // Each base entry is added before the organizational unit and the users under it.
        ourServer.add("dn: dc=corp,dc=test", "objectClass: domain", "dc: corp");
        ourServer.add("dn: ou=users,dc=corp,dc=test", "objectClass: organizationalUnit", "ou: users");
        addUser("adAlice", "Alice Corp", "corp");
        addUser("adbob", "Bob Corp", "corp");
        ourServer.add("dn: dc=sub,dc=test", "objectClass: domain", "dc: sub");
        ourServer.add("dn: ou=users,dc=sub,dc=test", "objectClass: organizationalUnit", "ou: users");
        addUser("adcarol", "Carol Sub", "sub");
        addUser("addave", "Dave Sub", "sub");
        // Listening starts only after seeding, so the port is known when the config text is built.
        ourServer.startListening();

        String server = "<host>127.0.0.1</host><port>" + ourServer.getListenPort()
            + "</port><username>cn=epass,dc=test</username><password>secret</password>";
        // Both domains point at the same server and differ only in their search bases; maxID is 0
        // in the file, and one test raises it later through setADProperty.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<epass-ad-config>"
            + "<winNTdomain><enabled>true</enabled><domain>CORP</domain><other-domains>SUB</other-domains></winNTdomain>"
            + "<server>" + server + "</server>"
            + "<other-servers><server domain_name=\"SUB\">" + server + "</server></other-servers>"
            + "<search-base><users>ou=users,dc=corp,dc=test</users>"
            + "<users domain_name=\"SUB\">ou=users,dc=sub,dc=test</users></search-base>"
            + "<loginNameAttr>sAMAccountName</loginNameAttr><loginNameSuffix></loginNameSuffix>"
            + "<user><maxID>0</maxID><attr-mappings><name>displayName</name></attr-mappings></user>"
            + "</epass-ad-config>\n";
        // Written as epass_ad_config.xml under the ePass home, the AD configuration these tests
        // depend on.
        Files.write(new File(EpassGlobals.getEpassHome(), "epass_ad_config.xml").toPath(),
            xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void addUser(String account, String name, String domain) throws Exception {
        // The cn in the DN is lower-cased while sAMAccountName keeps the case given; the display
        // name is stored both as sn and as displayName.
        ourServer.add("dn: cn=" + account.toLowerCase() + ",ou=users,dc=" + domain + ",dc=test",
            "objectClass: top", "objectClass: person", "objectClass: organizationalPerson",
            "objectClass: user", "cn: " + account.toLowerCase(), "sn: " + name,
            "sAMAccountName: " + account, "displayName: " + name);
    }
}
