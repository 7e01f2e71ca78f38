/*
 * Keeps the Active Directory side of ePass user synchronization: it loads an XML config from the
 * ePass home directory that holds per-domain server settings, user search bases and stored
 * ID-to-login-name mappings. The mappings live in two pairs of mirrored maps, one for synchronized
 * users and one for reserved users, so a name or an ID can each be looked up in one step.
 * Directory searches over LDAP list "person" entries, record their DNs in a shared UserDnManager
 * and feed the synchronize and cleanup methods, which create ePass users and move vanished names
 * to the reserved maps. Every change ends in saveMappings, which drops mappings whose IDs no
 * longer resolve to an ePass user and writes the rest back into the XMLProperties. Most methods
 * depend on the state that reload builds, so reload must have run first; getInstance shares one
 * cached instance, while getConfigurator builds a fresh one each time.
 */
package com.renrirex.epass2.ldap.ad;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserAlreadyExistsException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.util.string.StringSpliter;
import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 全局变量类。
 */
public class ADGlobals
{
	/**
	 * Object class used in the search filter, which becomes "(&(objectclass=person))".
	 */
	private static final String USER_TYPE="person";
	/**
	 * Separates several search bases inside the text of one search-base element.
	 */
	private static final String SEARCH_BASE_SEPARATOR = ";";
	/**
	 * Separates the entries of the loginNameAttr and loginNameSuffix lists.
	 */
	private static final char LOGIN_NAME_ATTRIBUTE_SEPARATOR = ';';
	private static Logger ourLogger = Logger.getLogger(ADGlobals.class);
    /**
     * Joins a login name to the registered domain; undecorateLoginName cuts a name at this sign
     * followed by that domain.
     */
    public static final String WIN_NT_DOMAIN_SEPARATOR="@";

	private static final String PROP_NAME_USER_SEARCH_BASE =
		"search-base.users";
	private static final String PROP_LOGIN_NAME_ATTR="loginNameAttr";
	private static final String PROP_LOGIN_NAME_SUFFIX="loginNameSuffix";
	private static final String CONFIG_FILE_NAME="epass_ad_config.xml";
	private static final String PROP_NAME_SERVER="server";
	private static final String PROP_NAME_SERVER_HOST="host";
	private static final String PROP_NAME_SERVER_PORT="port";
	private static final String PROP_NAME_SERVER_USERNAME="username";
	private static final String PROP_NAME_SERVER_PASSWORD="password";
	/**
	 * Holds the last ID handed out; nextID reads it, adds one and writes the new value back.
	 */
	private static final String PROP_NAME_USER_MAX_ID="user.maxID";
	/**
	 * Each entry has the form "ID-loginName" and is parsed at the first MAPPING_SEPARATOR.
	 */
	private static final String PROP_NAME_USER_ID_LOGINNAME_MAPPING=
	    "user.ID-LoginName.mapping";
	/**
	 * Uses the same "ID-loginName" form as the synchronized mappings, for names that AD no longer
	 * returns.
	 */
	private static final String PROP_NAME_RESERVED_USER_ID_LOGINNAME_MAPPING=
		"user.reserved-ID-LoginName.mapping";
	private static final String PROP_NAME_USER_HIDDEN_LOGIN_NAMES=
	    "user.hidden-users.loginName";
    private static final String PROP_NAME_WIN_NT_DOMAIN_ENABLED=
        "winNTdomain.enabled";
    private static final String PROP_NAME_REGISTERED_WIN_NT_DOMAIN=
        "winNTdomain.domain";
	private static final String PROP_NAME_WIN_NT_OTHER_DOMAINS=
			"winNTdomain.other-domains";



	/**
	 * The split uses the first '-' only, so "12-a-b" gives ID "12" and login name "a-b"; a login
	 * name may contain '-' but an ID may not.
	 */
	private static final String MAPPING_SEPARATOR="-";
	/**
	 * Splits a server's host text into an ordered list of controllers, for example "dc1;dc2" into
	 * two hosts that are tried in that order.
	 */
	public static final String HOST_SEPARATOR=";";
    /**
     * Splits the winNTdomain.other-domains text into domain names.
     */
    public static final String DOMAIN_NAME_SEPARATOR=";";

	/**
	 * Each of these elements has to carry a domain_name attribute, because parseInfoElement
	 * rejects one without it.
	 */
	private static final String PROP_NAME_OTHER_SERVERS="other-servers.server";

    /**
     * Attribute that ties a server or search-base element to a domain; on a search base a missing
     * value falls back to the default domain.
     */
    private static final String DOMAIN_NAME_ATTR_NAME="domain_name";

	/**
	 * Cached instance for getInstance; getConfigurator does not touch it.
	 */
	private static ADGlobals ourADGlobals;
	/**
	 * Static, so the singleton and every configurator instance share one login-name-to-DN store;
	 * searchOneUserSearchBase fills it and decorateLoginName and synchronizeUser read it.
	 */
	private static UserDnManager ourUserDnManager=new UserDnManager();

	/**
	 * Parsed config file; reload replaces it, and the setters and save methods write into it.
	 */
	private XMLProperties myProperties;
	/** UserID<-->windows nt domain LoginName Mapping */
	private Map myWinNTdomainUserLoginName2IDMappings=new HashMap();
	/** windows nt domain LoginName<-->UserID Mapping */
	private Map myUserID2WinNTdomainLoginNameMappings=new HashMap();

	/** 保存的预留用户，用户已经被删除了，但是保存而来显示目的！ */
	private Map myReservedUserLoginName2IDMappings=new HashMap();
	/**
	 * Reverse of the reserved map, keyed by ID string; the two maps are always changed together.
	 */
	private Map myReservedUserID2LoginNameMappings=new HashMap();

	/**
	 * Used as a set: the keys are lowercased login names and every value is null.
	 */
	private Map myHiddenLoginNames=new HashMap();
    /**
     * Maps a domain name to its ADServerInfo; the default domain is keyed by
     * myRegisteredWinNTdomain.
     */
    private Map myDomainsServerInfo=new HashMap();
    /**
     * Maps a domain name to its raw search-base text, which may hold several bases separated by
     * ';'.
     */
    private Map myDomainsSearchBaseInfo=new HashMap();

    /**
     * Set by reload through Boolean.valueOf, so anything but "true" in any case, null included,
     * means false.
     */
    private Boolean myWinNTdomainEnabled;
    /**
     * Name of the default domain and the key under which its server and search-base settings are
     * stored.
     */
    private String myRegisteredWinNTdomain;
	/**
	 * Names of the extra domains; reload stores an empty array when the property is blank.
	 */
	private String[] myOtherWinNTdomains;

    /**
     * Returns a new, uncached instance that always loads the config, whether or not ePass is
     * adapted to a Windows NT domain.
     */
    public static ADGlobals getConfigurator()
    {
        return new ADGlobals(0);
    }

    /**
     * The argument only distinguishes this constructor from the no-argument one; it always
     * reloads.
     */
    protected ADGlobals(int justConfigurator)
    {
        this.reload();
    }


	/**
	 * Lazily creates the shared instance; the synchronized modifier stops two threads from each
	 * building one.
	 */
	public static synchronized ADGlobals getInstance()
	{
	    if (ourADGlobals == null)
		{
		    ourADGlobals = new ADGlobals();
		}
		return ourADGlobals;
	}

	/**
	 * Builds a path such as <epass home>/epass_ad_config.xml using the platform's file separator.
	 */
	private static String getConfigFilePath()
	{
		return new StringBuffer().
		    append(EpassGlobals.getEpassHome()).append(File.separator).
		    append(CONFIG_FILE_NAME).toString();
	}

	/**
	 * When ePass is not adapted to a Windows NT domain, it logs a warning and returns without
	 * calling reload, so no properties, domains or mappings are loaded.
	 */
	protected ADGlobals()
	{
        boolean isAdapted= EpassGlobals.isAdaptedToWinNTdomain();
        if(!isAdapted)
        {
            ourLogger.warn("ePass has NOT been adapted to windows NT domain.");
            return;
        }

        this.reload();
    }

    /**
     * Rebuilds the synchronized maps from the stored entries; for example "12-user1" gives
     * user1→"12" and "12"→user1. An entry without '-' makes substring throw, and a non-numeric ID
     * makes parseLong throw, which aborts reload.
     */
    private void loadMappings()
	{
	    myWinNTdomainUserLoginName2IDMappings.clear();
	    myUserID2WinNTdomainLoginNameMappings.clear();
		ourLogger.info("loading mappings from config...");
        String[] allMappings=myProperties.getProperties(
            PROP_NAME_USER_ID_LOGINNAME_MAPPING);
		for(int i=0;i<allMappings.length;i++)
		{
			String mapping=allMappings[i];
			int separatorIndex=mapping.indexOf(MAPPING_SEPARATOR);
			String IDstr=mapping.substring(0,separatorIndex);
			String loginName=mapping.substring(separatorIndex+1);
			// Goes through keepSynchronizedMapping so that both directions stay in step; the ID is
			// parsed and turned back into a string, so "012" is stored as "12".
			this.keepSynchronizedMapping(loginName,Long.parseLong(IDstr));
		}
	}


	/**
	 * Keys are lowercased so that they match the lowercased names that LDAP searches produce.
	 */
	private void loadHiddenLoginNames()
	{
		this.myHiddenLoginNames.clear();
		ourLogger.info("load hidden login names...");
		String[] allHiddenLoginNames=
		    myProperties.getProperties(PROP_NAME_USER_HIDDEN_LOGIN_NAMES);
		for(int i=0;i<allHiddenLoginNames.length;i++)
		{
			myHiddenLoginNames.put(allHiddenLoginNames[i].toLowerCase(),null);
		}
	}

	/**
	 * Same parsing as loadMappings, but the ID is kept as text without parsing; when a login name
	 * or an ID appears twice, the later entry wins in that map.
	 */
	private void loadReservedMappings()
	{
		myReservedUserLoginName2IDMappings.clear();
		myReservedUserID2LoginNameMappings.clear();

		ourLogger.info("loading reserved mappings from config...");
		String[] allReservedMappings=myProperties.getProperties(
			PROP_NAME_RESERVED_USER_ID_LOGINNAME_MAPPING);
		for(int i=0;i<allReservedMappings.length;i++)
		{
			String mapping=allReservedMappings[i];
			int separatorIndex=mapping.indexOf(MAPPING_SEPARATOR);
			String IDstr=mapping.substring(0,separatorIndex);
			String loginName=mapping.substring(separatorIndex+1);

			ourLogger.info(new StringBuffer().
				append("get reserved mapping: login name[").append(loginName).
				append("], ID[").append(IDstr).append("]").toString());

			myReservedUserLoginName2IDMappings.put(loginName,IDstr);
			myReservedUserID2LoginNameMappings.put(IDstr,loginName);
		}
	}

    /**
     * The ID is turned into a string because every map here keys IDs as strings, for example 12
     * becomes "12".
     */
    private void keepSynchronizedMapping(String loginName,long ID)
    {
        myWinNTdomainUserLoginName2IDMappings.put(loginName,
            new StringBuffer().append(ID).append("").toString());
        myUserID2WinNTdomainLoginNameMappings.put(
            new StringBuffer().append(ID).append("").toString(),loginName);
    }



    /**
     * This and the other no-argument getters use the default domain.
     */
    public String[] getServerHosts()
    {
        return this.getServerHosts(this.getDefaultDomainName());
    }

    public String getWorkingController()
    {
        return this.getWorkingController(this.getDefaultDomainName());
    }

    /**
     * Opens a connection only to learn which host answers, then closes it and returns that host;
     * the index points into the same host array that getWorkingConnection used.
     */
    public synchronized String getWorkingController(String domain_name)
    {
        WorkingConnection workingConnection=this.getWorkingConnection(domain_name);
        String workingController=this.getServerHosts(domain_name)[workingConnection.index];
        this.closeWorkingConnection(workingConnection);
        ourLogger.info(new StringBuffer().
            append("get working controller: ").
            append(workingController).toString());
        return workingController;
    }

    /**
     * Writes the top-level host property; the getters read myDomainsServerInfo, which only reload
     * rebuilds.
     */
    public synchronized void setServerHosts(String hosts)
    {
        myProperties.setProperty(PROP_NAME_SERVER_HOST,hosts);
    }


    public int getServerPort()
    {
        return getServerPort(this.getDefaultDomainName());
    }

    public synchronized void setServerPort(int port)
    {
        myProperties.setProperty(PROP_NAME_SERVER_PORT,
            new StringBuffer().append(port).append("").toString());
    }

    public String getServerUsername()
    {
        return getServerUsername(this.getDefaultDomainName());
    }

    public synchronized void setServerUsername(String username)
    {
        myProperties.setProperty(PROP_NAME_SERVER_USERNAME,username);
    }

    public String getServerPassword()
    {
        return getServerPassword(this.getDefaultDomainName());
    }

    public synchronized void setServerPassword(String password)
    {
        myProperties.setProperty(PROP_NAME_SERVER_PASSWORD,password);
    }


	public synchronized String[] getUserSearchBases()
    {
        return this.getUserSearchBases(this.getDefaultDomainName());
    }

    /**
     * Returns an empty array for an unknown domain; otherwise it splits on ';', so
     * "ou=a,dc=x;ou=b,dc=x" gives two bases.
     */
    public synchronized String[] getUserSearchBases(String domain_name)
	{
        String search_base_string=(String)myDomainsSearchBaseInfo.get(domain_name);
        if(search_base_string==null)  return new String[0];
		return search_base_string.split(SEARCH_BASE_SEPARATOR);
	}

	/**
	 * The property lists attribute names joined by ';'.
	 */
	public synchronized String[] getLoginNameAttributeName()
	{
		String temp=myProperties.getProperty(PROP_LOGIN_NAME_ATTR);
		return StringSpliter.split(temp, LOGIN_NAME_ATTRIBUTE_SEPARATOR);
	}

	/**
	 * A missing suffix property is replaced by an empty string before splitting.
	 */
	public synchronized String[] getLoginNameAttributeSuffix()
	{
		String temp=myProperties.getProperty(PROP_LOGIN_NAME_SUFFIX);
		if (temp==null)
			temp="";
		return StringSpliter.split(temp, LOGIN_NAME_ATTRIBUTE_SEPARATOR);
	}

	/**
	 * Writes the search-base property; the per-domain bases used by the searches change only on
	 * reload.
	 */
	public synchronized void setUserSearchBase(String base)
	{
		myProperties.setProperty(PROP_NAME_USER_SEARCH_BASE, base);
	}

	/**
	 * Reserved mappings are checked before synchronized ones; it throws IllegalStateException when
	 * neither holds the name.
	 */
	public synchronized long getUserLoginNameMappedID(String loginName)
	{
		String mappedID=this.getUserLoginNameMappedIDStringInMap(loginName);
		if (mappedID==null)
		{
			String errMessage = new StringBuffer().
				append("can not get mapping entry for login name[").
				append(loginName).
				append("], please synchronize LDAP users!").
				toString();

			ourLogger.error(errMessage);
			throw new IllegalStateException(errMessage);
		}
		return Long.parseLong(mappedID);
	}

	/**
	 * Unlike getUserLoginNameMappedID, this looks only at synchronized mappings, so a reserved
	 * name throws.
	 */
	public synchronized long
	    getSynchronizedLdapUserLoginNameMappedID(String loginName)
	{
		String mappedID=(String)myWinNTdomainUserLoginName2IDMappings.get(
			loginName);
		if (mappedID==null)
		{
			String errMessage = new StringBuffer().
				append("can not get mapping entry for login name ").
				append("in synchronized mappings[").
				append(loginName).
				append("], please synchronize LDAP users!").
				toString();

			ourLogger.error(errMessage);
			throw new IllegalStateException(errMessage);
		}
		return Long.parseLong(mappedID);
	}

	/**
	 * A reserved mapping wins over a synchronized one for the same ID; returns null when neither
	 * has it.
	 */
	private synchronized String getUserIDMappedLoginNameInMap(String IDString)
	{
		String mappedLoginName=
			(String)myReservedUserID2LoginNameMappings.get(IDString);
		if (mappedLoginName!=null)
			return mappedLoginName;
		mappedLoginName=(String)
		    myUserID2WinNTdomainLoginNameMappings.get(IDString);
		if (mappedLoginName!=null)
			return mappedLoginName;
		return null;
	}

	/**
	 * Throws IllegalStateException rather than returning null when the ID is not mapped.
	 */
	public synchronized String getUserIDMappedLoginName(long id)
	{
		String mappedLoginName=getUserIDMappedLoginNameInMap(
			new StringBuffer().append(id).append("").toString());
		if (mappedLoginName==null)
		{
			String errorMessage = new StringBuffer().
				append("can not get mapping entry for user ID[").append(id).
				append("], please synchronize LDAP users!").
				toString();

			ourLogger.error(errorMessage);
			throw new IllegalStateException(errorMessage);
		}
		return mappedLoginName;
	}

	/**
	 * Rebuilds both synchronized maps from the default and other domains. A name already mapped, even as
	 * reserved, keeps its ID; a new name takes the next user.maxID. Any mapped name not returned
	 * by LDAP moves to the reserved maps with its old ID. An LDAPException during the search
	 * throws IllegalStateException before any mapping is changed.
	 */
	public synchronized void synchronizeUserID2LoginNameMappings()
	{
		// The directory is read before any map is touched, so a failed search leaves all mappings
		// unchanged.
		List allUserLoginNames=this.getAllUserLoginNamesFromAllServer();
		Map newLoginName2IDMappings=new HashMap();
		Map newID2LoginNameMappings=new HashMap();

		// Copy of the current synchronized names; each name that is found is removed, so what is
		// left are names AD no longer returns.
		Map oldLoginName2IDMappings=new HashMap(
		    myWinNTdomainUserLoginName2IDMappings);

		for(int i=0;i<allUserLoginNames.size();i++)
		{
			String loginName=(String)allUserLoginNames.get(i);
			// Reserved mappings are checked first, so a name that reappears in AD gets back its
			// earlier ID instead of a new one.
			String mappedID=getUserLoginNameMappedIDStringInMap(loginName);
			if (mappedID==null)
			{
				// nextID raises user.maxID, so each new name gets a new number.
				mappedID=new StringBuffer().
				    append(nextID()).append("").toString();
			}

			newLoginName2IDMappings.put(loginName,mappedID);
			newID2LoginNameMappings.put(mappedID,loginName);
			oldLoginName2IDMappings.remove(loginName);

			// A name that is active again must not also stay reserved, or both maps would hold the
			// same name.
			removeFromReservedMappingsIfExists(loginName);
		}

		String[] deletedLoginnames=
		    (String[])oldLoginName2IDMappings.keySet().toArray(new String[0]);
		for(int i=0;i<deletedLoginnames.length;i++)
		{
		    String loginName=deletedLoginnames[i];
			// Reads from the live map, which still holds the old mappings until the swap below.
			String mappedID=(String)myWinNTdomainUserLoginName2IDMappings.
			    get(loginName);

			myReservedUserLoginName2IDMappings.put(loginName,mappedID);
			myReservedUserID2LoginNameMappings.put(mappedID,loginName);
		}

		// Swaps in the rebuilt maps whole, dropping every name not returned by the search.
		myWinNTdomainUserLoginName2IDMappings=newLoginName2IDMappings;
		myUserID2WinNTdomainLoginNameMappings=newID2LoginNameMappings;

		// Saving also drops mappings, synchronized and reserved, whose IDs no longer resolve to an
		// ePass user.
		this.saveMappings();
	}

	/**
	 * Removes a reserved name and its ID together, so the two reserved maps stay mirrored.
	 */
	private void removeFromReservedMappingsIfExists(String loginName)
	{
		if (!this.myReservedUserLoginName2IDMappings.containsKey(loginName))
			return;

		String IDString= (String)
		    myReservedUserLoginName2IDMappings.get(loginName);
		this.myReservedUserLoginName2IDMappings.remove(loginName);
		this.myReservedUserID2LoginNameMappings.remove(IDString);
	}

    public synchronized boolean isWinNTdomainEnabled()
    {
        // Unboxes the value set by reload.
        return myWinNTdomainEnabled.booleanValue();
    }

    /**
     * Returns the same value as getDefaultDomainName.
     */
    public synchronized String getRegisteredWinNTdomain()
    {
        return this.getDefaultDomainName();
    }

    /**
     * Looks up a key such as "user.attr-mappings.email"; returns whatever the properties give for
     * a missing key.
     */
    public synchronized String getUserAttributeMapping(String userAttribute)
	{
		return myProperties.getProperty(new StringBuffer().
			append("user.attr-mappings.").
			append(userAttribute).toString());
	}

	public WorkingConnection getWorkingConnection()
	{
		return this.getWorkingConnection(this.getDefaultDomainName());
	}

    /**
     * Binds with LDAP version 3 using the domain's port, username and password. The caller owns
     * the returned connection and must pass it to closeWorkingConnection. An unknown domain makes
     * getServerHosts throw before any attempt is made.
     */
    public synchronized WorkingConnection getWorkingConnection(String domain_name)
	{
        String[] hosts=this.getServerHosts(domain_name);

		try
		{
			LDAPConnection connection=new LDAPConnection();

			if (ourLogger.isInfoEnabled())
			{
				ourLogger.info(new StringBuffer().
					append("connecting to host[").append(hosts[0]).
					append("] with userdn[").
					append(this.getServerUsername(domain_name)).
					append("]").
					toString());
			}

			// LDAP protocol version 3
			connection.connect(
				3,
				hosts[0],
				this.getServerPort(domain_name),
				this.getServerUsername(domain_name),
				this.getServerPassword(domain_name));
			ourLogger.info(new StringBuffer().
				append("connected[").append(connection).
				append("] to AD controller:").append(hosts[0]).toString());

			// Index 0 records that the first host answered.
			return new WorkingConnection(connection,0);
		}
		catch(Exception any)
		{
			ourLogger.warn(new StringBuffer().
			    append("error in connect to working AD controller[").
				append(hosts[0]).append("]").
				append(any.getMessage()).toString(),any);

			// The fallback loop starts again at index 0, so the first host is tried a second time
			// before the others.
			for(int i=0;i<hosts.length;i++)
			{
				try
				{
					LDAPConnection connection=new LDAPConnection();
					connection.connect(
						3,
						hosts[i],
						this.getServerPort(domain_name),
						this.getServerUsername(domain_name),
						this.getServerPassword(domain_name));
					ourLogger.info(new StringBuffer().
						append("connected[").
						append(connection).
						append("] to AD controller:").
						append(hosts[i]).toString());

					// The index returned is the position of the answering host in the host array.
					return new WorkingConnection(connection,i);
				}
				catch(Exception any2)
				{
					ourLogger.warn(new StringBuffer().
						append("error in connect to AD controller[").
						append(hosts[i]).append("]").
						append(any2.getMessage()).
						toString(),any2);
				}
			}
			// Reached only when every host has failed.
			throw new IllegalStateException(new StringBuffer().
				append("can not connect to any AD Controllers in ").
				append(this.getServerHosts()).toString());
		}
	}


	/**
	 * Null input and failures to disconnect are only logged, so it can run in finally blocks
	 * without hiding the exception that led there.
	 */
	public void closeWorkingConnection(WorkingConnection workingConnection)
	{
		if (workingConnection==null)
			return;

		if (workingConnection.connection==null)
			return;

		try
		{
			workingConnection.connection.disconnect();
		}
		catch(LDAPException ex)
		{
			ourLogger.warn(new StringBuffer().
				append("error in close working connection[").
				append(workingConnection.index).append("].").
				append(ex.getMessage()).toString(),ex);
		}
	}

	/**
	 * When NT domain mode is on, it returns the DN recorded for the name by an earlier search;
	 * otherwise it returns the name unchanged.
	 */
	public String decorateLoginName(String loginname)
    {
        if (this.isWinNTdomainEnabled())
        {
            return ourUserDnManager.getUserDN(loginname);
        }

        return loginname;
    }

    /**
     * Cuts at "@" plus the registered domain, so "user1@dom" with registered domain "dom" gives
     * "user1". The match is case-sensitive, and a name without that suffix makes substring throw.
     */
    public String undecorateLoginName(String decoratedloginname)
    {
        if (this.isWinNTdomainEnabled())
        {
            int index=decoratedloginname.indexOf(new StringBuffer().
                            append(WIN_NT_DOMAIN_SEPARATOR).append(
                            this.getRegisteredWinNTdomain()).toString());
            return decoratedloginname.substring(0,index);
        }

        return decoratedloginname;
    }

	/**
	 * Same order as getUserIDMappedLoginNameInMap: reserved first, then synchronized; returns null
	 * when neither has the name.
	 */
	private String getUserLoginNameMappedIDStringInMap(String loginName)
	{
		String mappedID=(String)myReservedUserLoginName2IDMappings.get(loginName);
		if (mappedID!=null)
		{
			return mappedID;
		}
		mappedID=(String)myWinNTdomainUserLoginName2IDMappings.get(loginName);
		if (mappedID!=null)
		{
			return mappedID;
		}
		return null;
	}

	/**
	 * Only the reserved map is checked; a synchronized name returns false.
	 */
	public synchronized boolean isReservedUserLoginName(String loginname)
	{
		ourLogger.debug(new StringBuffer().
			append("is login name[").
			append(loginname).
			append("] reserved?").toString());

		return myReservedUserLoginName2IDMappings.containsKey(loginname);
	}

	public synchronized boolean isSynchronizedWinNTdomainUserLoginName(String loginname)
	{
		// Drops mappings of deleted ePass users first, so the answer reflects the current ePass
		// users; this also saves the mappings on every call.
		unsynchronizeDeletedEpassUsers();

		boolean isSynchronized = myWinNTdomainUserLoginName2IDMappings.
		    containsKey(loginname);
		ourLogger.debug(new StringBuffer().append("is login name[").
		    append(loginname).append("] synchronized ? ").
			append(isSynchronized).toString());

		return isSynchronized;
	}

	/**
	 * Unlike the login-name check, this does not drop deleted users first.
	 */
	public synchronized boolean isSynchronizedUserID(long userID)
	{
		boolean isSynchronized = myUserID2WinNTdomainLoginNameMappings.
				containsKey(new StringBuffer().append(userID).append("")
						.toString());

		ourLogger.debug(new StringBuffer().append("is user ID[").append(
				userID).append("] synchronized ? ").append(isSynchronized)
				.toString());

		return isSynchronized;
	}

	/**
	 * If user.maxID is "41", this returns 42 and stores "42"; a missing or non-numeric value
	 * throws NumberFormatException.
	 */
	private long nextID()
	{
		long nextID=
		    Long.parseLong(myProperties.getProperty(PROP_NAME_USER_MAX_ID))+1;
		myProperties.setProperty(PROP_NAME_USER_MAX_ID,
		    new StringBuffer().append(nextID).append("").toString());
		return nextID;
	}

	/**
	 * Drops every mapping, in both directions, whose ID no longer resolves to an ePass user; only
	 * UserNotFoundException or a non-numeric ID counts as gone, other errors keep the mapping.
	 * Then it writes the survivors as "ID-loginName"
	 * entries. The maps passed in are the live fields and are changed in place. Keys are copied to
	 * arrays first so that removing entries inside the loops is allowed.
	 */
	private void saveID2LoginNameMappingsToProperty(Map map,
	    Map reverse_map, String propName)
	{
		IUserManager user_manager=UserFactory.getManagerInstance();

		String[] IDs=(String[])reverse_map.keySet().toArray(new String[0]);
		for(int i=0;i<IDs.length;i++)
		{
			// First pass, by ID: an ID with no ePass user is removed from both maps.
			String loginName=reverse_map.get(IDs[i]).toString();
			try
			{
				user_manager.getUser(Long.parseLong(IDs[i]));
			}
			catch(Exception ex)
			{
				if (ex instanceof UserNotFoundException
				    || ex instanceof NumberFormatException)
				{
					map.remove(loginName);
					reverse_map.remove(IDs[i]);
				}

				ourLogger.warn(ex.getMessage(),ex);
			}
		}

		// Second pass, by login name: it catches entries in the forward map that the first pass
		// did not reach, and builds the list to store.
		String[] loginNames=(String[])map.keySet().toArray(new String[0]);
		List mapping_list=new ArrayList();
		for(int i=0;i<loginNames.length;i++)
		{
			String IDstr=map.get(loginNames[i]).toString();
			try
			{
				user_manager.getUser(Long.parseLong(IDstr));
				mapping_list.add(new StringBuffer().append(IDstr).
					append(MAPPING_SEPARATOR).append(loginNames[i]).toString());
			}
			catch(Exception ex)
			{
				if (ex instanceof UserNotFoundException
				    || ex instanceof NumberFormatException)
				{
					map.remove(loginNames[i]);
					reverse_map.remove(IDstr);
				}
				else
				{
					// Errors other than a missing user or a bad number keep the entry, so a
					// passing lookup failure does not lose a mapping.
					mapping_list.add(new StringBuffer().append(IDstr).
						append(MAPPING_SEPARATOR).append(loginNames[i]).toString());
				}

				ourLogger.error(ex.getMessage(),ex);
			}
		}

		// Replaces all values of the property with the surviving list.
		myProperties.setProperties(propName,
		    (String[])mapping_list.toArray(new String[0]));
	}

	/**
	 * Saves synchronized mappings first and reserved mappings second, each pruned of IDs with no
	 * ePass user.
	 */
	public synchronized void saveMappings()
	{
		saveID2LoginNameMappingsToProperty(myWinNTdomainUserLoginName2IDMappings,
			myUserID2WinNTdomainLoginNameMappings,
			PROP_NAME_USER_ID_LOGINNAME_MAPPING);
	  saveID2LoginNameMappingsToProperty(myReservedUserLoginName2IDMappings,
			myReservedUserID2LoginNameMappings,
			PROP_NAME_RESERVED_USER_ID_LOGINNAME_MAPPING);
	}

	private List getAllUserLoginNamesFromAllServer()
    {
        List userLoginNames=this.getAllUserLoginNamesFromLDAPServer();
		String[] other_domains=this.getOtherDomainNames();
		for(int i=0;i<other_domains.length;i++)
		{
			// users of other domains are synchronized as "loginname@domain"
			List names=this.getAllUserLoginNamesFromLDAPServerWithDomainName(other_domains[i]);
			for(int j=0;j<names.size();j++)
			{
				userLoginNames.add(names.get(j)+"@"+other_domains[i].toLowerCase());
			}
		}
        return userLoginNames;
    }

	private List getAllUserLoginNamesFromLDAPServer()
    {
        return this.getAllUserLoginNamesFromLDAPServerWithDomainName(this.getDefaultDomainName());
    }

	/**
	 * Searches every base of the domain over one connection and closes it in finally. An
	 * LDAPException becomes IllegalStateException, and a failed connection also propagates from
	 * getWorkingConnection.
	 */
	private List getAllUserLoginNamesFromLDAPServerWithDomainName(String domain_name)
	{
		List userLoginNames=new ArrayList();
		WorkingConnection workingConnection=null;
		try
		{
			workingConnection=this.getWorkingConnection(domain_name);
			LDAPConnection connection=workingConnection.connection;
			String searchFilter=
				"(&(objectclass="+USER_TYPE+"))";
			String[] userSearchBases=this.getUserSearchBases(domain_name);
			ourLogger.info(new StringBuffer().
				append("use a connection to get search constraints. ").
				append(connection).toString());

			for(int i=0;i<userSearchBases.length;i++)
			{
				searchOneUserSearchBase(userSearchBases[i], userLoginNames,
						connection, searchFilter, domain_name);
			}
		}
		catch(LDAPException ex)
		{
			ourLogger.error(new StringBuffer().
				append("LDAP exception happen[").
				append(ex.getMessage()).append("],[").
				append(ex.getLDAPErrorMessage()).append("]").
				toString(),ex);
			throw new IllegalStateException(new StringBuffer().
				append("can not get user login names of domain[").
				append(domain_name).append("]").toString());
		}
		finally
		{
			closeWorkingConnection(workingConnection);
		}
		return userLoginNames;
	}

    /**
     * Searches the subtree for the filter. A null attribute list asks for all attributes, and
     * false asks for their values too; a max results of 0 means no client-side limit.
     */
    private void searchOneUserSearchBase(String userSearchBase,
            List container, LDAPConnection connection,String filter,String domain_name)
            throws LDAPException
    {
		// Decides whether the DN store key gets an "@domain" suffix.
		boolean is_default=this.getDefaultDomainName().equalsIgnoreCase(domain_name);
        LDAPSearchConstraints cons = connection.getSearchConstraints();
        // Batch size 1 makes results arrive one entry at a time as the loop reads them.
        cons.setBatchSize(1);
        cons.setServerTimeLimit(0);
        cons.setMaxResults(0);

        LDAPSearchResults rs = connection.search(
        		userSearchBase,
        		LDAPConnection.SCOPE_SUB,
        		filter,
        		null,
        		false,
        		cons
				);

        while(rs.hasMoreElements())
        {
            LDAPEntry entry = rs.next();
            // Login names are lowercased so they match the stored and hidden names, which are kept
            // in lowercase.
            String loginName= ADUserUtils.getUserLoginNameFromLDAPEntry(entry).toLowerCase();
			String epass_loginname=(is_default?loginName:
								new StringBuffer().append(loginName).append("@").
										append(domain_name.toLowerCase()).toString());
            // The DN is stored under the qualified name, for example "user1@sub", while the plain
            // "user1" goes into the list; callers add the suffix themselves.
            ourUserDnManager.setUserDN(epass_loginname,entry.getDN());
            ourLogger.info(new StringBuffer().append("add login name: ").append(epass_loginname).toString());
            container.add(loginName);
        }
    }

	/**
	 * Used only to refresh the DN store, since the lists are thrown away. Search errors are logged
	 * rather than thrown.
	 */
	public void getAllUserLoginNamesFromDomain(String domain_name)
	{
		String[] search_bases=this.getUserSearchBases(domain_name);
		for(int i=0;i<search_bases.length;i++)
		{
			this.getAllUserLoginNamesFromLDAPServer(search_bases[i],domain_name);
		}
	}

	private List getAllUserLoginNamesFromLDAPServer(String userSearchBase)
	{
        return getAllUserLoginNamesFromLDAPServer(userSearchBase,
		    this.getDefaultDomainName());
	}

	/**
	 * Unlike the domain-wide search, an LDAPException is only logged, and whatever was collected
	 * so far, possibly nothing, is returned.
	 */
	private List getAllUserLoginNamesFromLDAPServer(String userSearchBase,
	    String domain_name)
	{
		List userLoginNames=new ArrayList();
		WorkingConnection workingConnection=null;
		try
		{
			workingConnection=this.getWorkingConnection(domain_name);
			LDAPConnection connection=workingConnection.connection;
			String searchFilter=
				"(&(objectclass="+USER_TYPE+"))";

			searchOneUserSearchBase(userSearchBase, userLoginNames, connection,
					searchFilter,domain_name);
		}
		catch(LDAPException ex)
		{
			ourLogger.error(new StringBuffer().
				append("LDAP exception happen[").
				append(ex.getMessage()).append("],[").
				append(ex.getLDAPErrorMessage()).append("]").
				toString(),ex);
		}
		finally
		{
			closeWorkingConnection(workingConnection);
		}
		return userLoginNames;
	}

	/**
	 * Drops deleted ePass users before listing the names.
	 */
	public synchronized String[] getAllSynchronizedLdapUserLoginNames()
	{
		unsynchronizeDeletedEpassUsers();

		return (String[])myWinNTdomainUserLoginName2IDMappings.
		    keySet().toArray(new String[0]);
	}


	/**
	 * For a name that is not reserved, the ID is null and removing it changes nothing; the
	 * mappings are saved either way.
	 */
	public synchronized void removeReservedUserMapping(String loginName)
	{
		String IDstring= (String)myReservedUserLoginName2IDMappings.
		    remove(loginName);
		myReservedUserID2LoginNameMappings.remove(IDstring);
		this.saveMappings();

		ourLogger.info(new StringBuffer().
			append("reserved mapping deleted: ").
			append(IDstring).append("-").append(loginName).toString());
	}

	/**
	 * Removes by ID from the reverse map, then uses the login name found there to clear the
	 * forward map, then saves.
	 */
	public synchronized void removeSynchronizedUserMappingWithID(String IDstring)
	{
		String loginname=
		    (String)myUserID2WinNTdomainLoginNameMappings.remove(IDstring);
		myWinNTdomainUserLoginName2IDMappings.remove(loginname);
		this.saveMappings();

		ourLogger.info(new StringBuffer().
			append("synchronized mapping deleted: ").
			append(IDstring).append("-").append(loginname).toString());
	}

	/**
	 * The forward entry is removed here and again inside removeSynchronizedUserMappingWithID; the
	 * second removal has no effect.
	 */
	public synchronized void removeSynchronizedUserMapping(String loginName)
	{
		String IDstring= (String)myWinNTdomainUserLoginName2IDMappings.
		    remove(loginName);
		removeSynchronizedUserMappingWithID(IDstring);
	}

    public String[] getUserLoginNamesNotSynchronizedFromLdap()
    {
        // Uses only the first search base of the default domain and throws when none is
        // configured.
        return this.getUserLoginNamesNotSynchronized(getUserSearchBases()[0]);
    }

	public synchronized String[] getUserLoginNamesNotSynchronized(
	    String search_base)
	{
		List result=new ArrayList();
		List allUserLoginNames=
		    getAllUserLoginNamesFromLDAPServer(search_base);
		for(int i=0;i<allUserLoginNames.size();i++)
		{
			String loginName=(String)allUserLoginNames.get(i);

			if (this.isHiddenLdapUserLoginName(loginName))
				continue;

			// Each check prunes deleted ePass users and saves, so the cost grows with the number
			// of names found.
			if (isSynchronizedWinNTdomainUserLoginName(loginName))
				continue;

			result.add(loginName);
		}

		return (String[])result.toArray(new String[0]);
	}

    public String[] getUserLoginNamesNotSynchronizedFromLdap(String userSearchBase)
    {
        return this.getUserLoginNamesNotSynchronized(userSearchBase,this.getDefaultDomainName());
    }

    /**
     * Compares using the qualified "name@domain" form for other domains but returns the plain
     * names, which match the names passed to synchronizeUser.
     */
    public synchronized String[] getUserLoginNamesNotSynchronized(
            String userSearchBase,String domain_name)
    {
		// A null domain becomes an empty string, so it is compared as a name and not rejected.
		if (domain_name==null) domain_name="";

        List result=new ArrayList();
        List allUserLoginNames=
            getAllUserLoginNamesFromLDAPServer(userSearchBase, domain_name);
        for(int i=0;i<allUserLoginNames.size();i++)
        {
            String loginName=(String)allUserLoginNames.get(i);

            // Hidden names are checked in their plain form, as returned by the search.
            if (this.isHiddenLdapUserLoginName(loginName))
                continue;

			String real_loginname=loginName.toLowerCase();
			if (!this.getDefaultDomainName().equalsIgnoreCase(domain_name))
			{
				real_loginname=new StringBuffer().append(loginName).append("@").
						append(domain_name.toLowerCase()).toString();
			}

            if (isSynchronizedWinNTdomainUserLoginName(real_loginname))
                continue;

            result.add(loginName);
        }

        return (String[])result.toArray(new String[0]);
    }

	public void synchronizeUser(String loginName,String name)
	{
        this.synchronizeUser(loginName, name, this.getDefaultDomainName());
    }

    /**
     * Saves first so that deleted ePass users are pruned before the duplicate check. A non-default
     * domain qualifies the name, so "User1" from "SUB" is stored as "user1@sub".
     */
    public synchronized void synchronizeUser(String loginName,String name,String domain_name)
	{
		saveMappings();

        if(ourLogger.isDebugEnabled())
            ourLogger.debug("Begin to synchronize user["+loginName+","+name+"] from domain ["+domain_name+"].");

		loginName=loginName.toLowerCase();
		if (!this.getDefaultDomainName().equalsIgnoreCase(domain_name))
		{
			loginName=new StringBuffer().append(loginName).append("@").
					append(domain_name.toLowerCase()).toString();
		}

		if (isSynchronizedWinNTdomainUserLoginName(loginName))
		{
			throw new IllegalArgumentException(
				new StringBuffer().
				append("用户登录名[").append(loginName).
				append("]已经被同步").toString());
		}
        // If the DN store lacks the name, it searches the domain once to fill it, then gives up
        // with IllegalArgumentException.
        String user_dn = ourUserDnManager.getUserDN(loginName);
        if(user_dn==null || "".equals(user_dn.trim()))
        {
            this.getAllUserLoginNamesFromDomain(domain_name);
            user_dn = ourUserDnManager.getUserDN(loginName);
        }
        if (user_dn==null||"".equals(user_dn.trim()))
        {
            throw new IllegalArgumentException(
                new StringBuffer().
                append("Can not find user dn of [").append(loginName).
                append("] in domain [").append(domain_name).append("]").toString());
        }


		IUserManager user_manager=UserFactory.getManagerInstance();
		IUser user;
		try
		{
            if(ourLogger.isDebugEnabled())
                ourLogger.debug("Call UserManager.createUser["+loginName+","+name+"]!");
			// The lowercased, possibly qualified login name is passed as both the first and the
			// third argument.
			user=user_manager.createUser(loginName, name, loginName);
            if(ourLogger.isDebugEnabled())
                ourLogger.debug("Create new user["+loginName+","+name+"]!");
		}
		catch(UserAlreadyExistsException e)
		{
			// If the user already exists, it reuses that user; if the user then cannot be found,
			// it reports IllegalStateException.
			try
			{
				user=user_manager.getUser(loginName);
			}
			catch(UserNotFoundException currentException)
			{
				throw new IllegalStateException(new StringBuffer().
					append("exception may be caused by concurrency.[").
					append(e.getMessage()).append("]").toString()) ;
			}
		}


		// Records the mapping only after the ePass user exists, so the save below keeps it instead
		// of dropping it.
		keepSynchronizedMapping(loginName,user.getID());

		saveMappings();
	}

	public synchronized boolean isHiddenLdapUserLoginName(String loginName)
	{
		// Expects a lowercased name, matching how names are stored.
		return myHiddenLoginNames.containsKey(loginName);
	}

	public synchronized String[] getAllHiddenLdapUserLoginNames()
	{
		return (String[])myHiddenLoginNames.keySet().toArray(new String[0]);
	}

	/**
	 * The name is not lowercased here, unlike in addHiddenLdapUserLoginName, so a mixed-case
	 * argument removes nothing.
	 */
	public synchronized void removeHiddenLdapUserLoginName(String loginName)
	{
		myHiddenLoginNames.remove(loginName);

		this.saveHiddenLdapUserLoginNames();
	}

	/**
	 * The name is trimmed and lowercased before storing; null, blank and duplicate names are
	 * rejected.
	 */
	public synchronized void addHiddenLdapUserLoginName(String loginName)
	{
		if (loginName==null)
		{
			throw new IllegalArgumentException("设置为被隐藏的域用户登录名不能为空！");
		}
		loginName=loginName.trim().toLowerCase();
		if (loginName.equals(""))
		{
			throw new IllegalArgumentException("设置为被隐藏的域用户登录名不能为空！");
		}
		if (this.isHiddenLdapUserLoginName(loginName))
		{
			throw new IllegalArgumentException(new StringBuffer().
				append("域用户登录名已经被设置为隐藏！").append("[").
				append(loginName).append("]").toString());
		}

		myHiddenLoginNames.put(loginName,null);

		this.saveHiddenLdapUserLoginNames();
	}

	/**
	 * Rewrites the whole hidden-name property from the current key set.
	 */
	private synchronized void saveHiddenLdapUserLoginNames()
	{
		String[] all=getAllHiddenLdapUserLoginNames();
		myProperties.setProperties(PROP_NAME_USER_HIDDEN_LOGIN_NAMES,all);
	}

	/**
	 * Returns the IDs of synchronized names that no search result contains. It compares qualified
	 * names for other domains, and each contains call scans the whole result list.
	 */
	public long[] getUsersNotFoundInLDAPServer()
	{
		List removeUserIDs=new ArrayList();

		String[] allSynchroinzedUserLoginNames=
		    getAllSynchronizedLdapUserLoginNames();
		List allUserLoginNamesFoundInLdapServer=
		    this.getAllUserLoginNamesFromAllServer();

		for(int i=0;i<allSynchroinzedUserLoginNames.length;i++)
		{
			if (!allUserLoginNamesFoundInLdapServer.contains(
				allSynchroinzedUserLoginNames[i]
				))
			{
				String synchronizedLoginNameNotFoundInLdap=
				    allSynchroinzedUserLoginNames[i];
				// Throws if the name has no synchronized mapping, but every name here was just
				// read from that map.
				long mappedID=this.getSynchronizedLdapUserLoginNameMappedID(
				    synchronizedLoginNameNotFoundInLdap);
				removeUserIDs.add(new Long(mappedID));
			}
		}
		Long[] result=(Long[])removeUserIDs.toArray(new Long[0]);
		long[] IDs=new long[result.length];
		for(int i=0;i<IDs.length;i++)
		{
			IDs[i]=result[i].longValue();
		}
		return IDs;
	}

	/**
	 * Each removal saves the mappings, so n IDs cause n saves.
	 */
	public void removeSynchronizedUsers(String[] user_ids)
	{
		for(int i=0;i<user_ids.length;i++)
		{
			removeSynchronizedUserMappingWithID(user_ids[i]);
		}
	}

	public void removeSynchronizedUsers(long[] user_ids)
	{
		for(int i=0;i<user_ids.length;i++)
		{
			// Turns each numeric ID into the string key that the maps use, for example 7 becomes
			// "7".
			removeSynchronizedUserMappingWithID(
			    new StringBuffer().append("").append(user_ids[i]).toString());
		}
	}

	/**
	 * Finds synchronized users that are missing from AD and removes their mappings; it returns the
	 * removed IDs.
	 */
	public long[] cleanSynchronizedUsers()
	{
		long[] IDs=getUsersNotFoundInLDAPServer();
		removeSynchronizedUsers(IDs);
		return IDs;
	}

	public String getUserNameFromLDAP(String loginName)
	{
        return this.getUserNameFromLDAP(loginName,this.getDefaultDomainName());
    }

    /**
     * A null or blank name and a user missing from the directory both give an empty string instead
     * of an error.
     */
    public String getUserNameFromLDAP(String loginName,String domain_name)
    {
		try
		{
            LDAPEntry entry = ADUserUtils.getUserEntryFromLdapServer(
                loginName, domain_name);

			String name=ADUserUtils.getUserNameFromLDAPEntry(entry);
			if(name==null || name.trim().equals(""))
				name="";

            if (ourLogger.isDebugEnabled())
            {
                ourLogger.debug(new StringBuffer().
                    append("get name[").append(name).
                    append("] of loginName[").append(loginName).
                    append("] from ldap [").append(domain_name).append("].").
                    toString());
            }
			return name;
		}
		catch(UserNotFoundException e)
		{
			ourLogger.warn(new StringBuffer().
				append("user loginName[").append(loginName).
				append("] not found.").append(e.getMessage()).toString(),e);

			return "";
		}
	}

	public synchronized String[] getAllReservedUserLoginNames()
	{
		return (String[])myReservedUserLoginName2IDMappings.
		    keySet().toArray(new String[0]);
	}

	public synchronized String getReservedUserLoginNameMappedID(String loginName)
	{
		return (String)myReservedUserLoginName2IDMappings.get(loginName);
	}

	/**
	 * Walks a copy of the keys, because removeSynchronizedUserMapping changes the map during the
	 * loop. Only UserNotFoundException counts as deleted; each removal saves, and a final save
	 * runs even when nothing changed.
	 */
	private void unsynchronizeDeletedEpassUsers()
	{
		IUserManager user_manager=UserFactory.getManagerInstance();

		String[] ldapLoginNames=
		    (String[])myWinNTdomainUserLoginName2IDMappings.keySet().
		    toArray(new String[0]);
		for(int i=0;i<ldapLoginNames.length;i++)
		{
			String ldapLoginName=ldapLoginNames[i];
			long userID = this.getSynchronizedLdapUserLoginNameMappedID(
			    ldapLoginName);
			try
			{
				user_manager.getUser(userID);
			}
			catch(UserNotFoundException e)
			{
				this.removeSynchronizedUserMapping(ldapLoginName);
			}
		}

		this.saveMappings();
	}

	/**
	 * Writes into the loaded properties only; values already parsed from them change only on
	 * reload.
	 */
	public void setADProperty(String propName,String value)
	{
        myProperties.setProperty(propName,value);
    }

    public String getDefaultDomainName()
    {
        return this.myRegisteredWinNTdomain;
    }

	public String[] getOtherDomainNames()
	{
		return this.myOtherWinNTdomains;
	}

    /**
     * An unknown or null domain throws IllegalArgumentException instead of returning null.
     */
    private ADServerInfo getServerInfo(String domain_name)
    {
        ADServerInfo info=(ADServerInfo)this.myDomainsServerInfo.get(domain_name);
        if(info==null)
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "Error in getting server info of domain[").append(domain_name).
                append("]").toString());
        }
        return info;
    }

    public synchronized String[] getServerHosts(String domain_name)
    {
        return this.getServerInfo(domain_name).hosts;
    }

    public synchronized int getServerPort(String domain_name)
    {
        return this.getServerInfo(domain_name).port;
    }

    public synchronized String getServerUsername(String domain_name)
    {
        return this.getServerInfo(domain_name).username;
    }

    public synchronized String getServerPassword(String domain_name)
    {
        return this.getServerInfo(domain_name).password;
    }


	/**
	 * The order matters: myRegisteredWinNTdomain must be set before loadServersInfo and
	 * loadSearchBasesInfo, because both key the default domain by it. A missing or unreadable file
	 * becomes IllegalStateException.
	 */
	public synchronized void reload()
	{
		ourLogger.info("initializing ADGlobals configurator...");
		String configFilePath=getConfigFilePath();
		try
		{
			myProperties=new XMLProperties(configFilePath);
		}
		catch (IOException ioe)
		{
			String errorMessage = new StringBuffer().
				append("can not load ePass LDAP config file when init configurator[").
				append(configFilePath).append("],[").
				append(ioe.getMessage()).append("]").toString();
			ourLogger.fatal(errorMessage,ioe);

			throw new IllegalStateException(
				new StringBuffer().append("server in illegal state[").
					append(errorMessage).append("]").toString());
		}


		loadMappings();
		loadReservedMappings();
		loadHiddenLoginNames();


        String prop=myProperties.getProperty(PROP_NAME_WIN_NT_DOMAIN_ENABLED);
        if(ourLogger.isDebugEnabled())
        {
            ourLogger.debug(new StringBuffer().
                append("get AD global property[").
                append(PROP_NAME_WIN_NT_DOMAIN_ENABLED).append("]:").
                append(prop).toString());
        }
        myWinNTdomainEnabled=Boolean.valueOf(prop);
        myRegisteredWinNTdomain=myProperties.getProperty(
            PROP_NAME_REGISTERED_WIN_NT_DOMAIN);
		prop=myProperties.getProperty(PROP_NAME_WIN_NT_OTHER_DOMAINS);
		if (prop==null||"".equals(prop.trim()))
		{
			myOtherWinNTdomains=new String[0];
		}
		else
		{
			// Entries are not trimmed, so "a; b" gives "a" and " b".
			myOtherWinNTdomains=prop.split(DOMAIN_NAME_SEPARATOR);
		}
        
        this.loadServersInfo();
        this.loadSearchBasesInfo();
    }

    /**
     * Exactly one top-level server element is required; zero or several throw
     * IllegalArgumentException. A later element for the same domain replaces an earlier one.
     */
    private void loadServersInfo()
    {
        this.myDomainsServerInfo.clear();

        List default_server=myProperties.getElementProperties(PROP_NAME_SERVER);
        if(default_server!=null && default_server.size()==1)
        {
            ADServerInfo default_server_info=this.parseInfoElement(
                (Element)default_server.get(0),true);
            this.myDomainsServerInfo.put(default_server_info.domain, default_server_info);

            List other_servers=myProperties.getElementProperties(PROP_NAME_OTHER_SERVERS);
            if(other_servers!=null && !other_servers.isEmpty())
            {
                for(int i=0;i<other_servers.size();i++)
                {
                    Element infoElement=(Element)other_servers.get(i);
                    ADServerInfo server_info=this.parseInfoElement(infoElement,false);
                    this.myDomainsServerInfo.put(server_info.domain, server_info);
                }
            }
        }
        else
        {
            ourLogger.error("LDAP default server config error!");
            throw new IllegalArgumentException();
        }
    }

    /**
     * Search bases without a domain_name attribute belong to the default domain. A later element
     * for the same domain replaces an earlier one, and having none at all throws.
     */
    private void loadSearchBasesInfo()
    {
        this.myDomainsSearchBaseInfo.clear();
        List search_bases=myProperties.getElementProperties(PROP_NAME_USER_SEARCH_BASE);
        if(search_bases!=null && !search_bases.isEmpty())
        {
            for(int i=0;i<search_bases.size();i++)
            {
                Element sbElement=(Element)search_bases.get(i);
                String domain_name=sbElement.getAttributeValue(DOMAIN_NAME_ATTR_NAME);
                if(domain_name==null || "".equals(domain_name.trim()))
                {
                    domain_name=this.getDefaultDomainName();
                }
                String search_base=sbElement.getText();
                this.myDomainsSearchBaseInfo.put(domain_name,search_base);
            }
        }
        else
        {
            throw new IllegalArgumentException("Can not find any search base defined");
        }
    }

    /**
     * The default server's domain comes from config, and any other server must name its own. A
     * missing host child makes split throw, and a missing or non-numeric port makes parseInt
     * throw.
     */
    private ADServerInfo parseInfoElement(Element elem,boolean is_default)
    {
        ADServerInfo server_info=new ADServerInfo();
        if(is_default)
        {
            server_info.domain=this.getDefaultDomainName();
        }
        else
        {
            server_info.domain=elem.getAttributeValue(DOMAIN_NAME_ATTR_NAME);
            if(server_info.domain==null || "".equals(server_info.domain))
            {
                ourLogger.error("LDAP server config error!The domain name attribute should not be null!");
                throw new IllegalArgumentException();
            }
        }
        String hosts=elem.getChildText(PROP_NAME_SERVER_HOST);
        server_info.hosts= hosts.split(HOST_SEPARATOR);
		server_info.port=
		    Integer.parseInt(elem.getChildText(PROP_NAME_SERVER_PORT));
        server_info.username= elem.getChildText(PROP_NAME_SERVER_USERNAME);
        server_info.password = elem.getChildText(PROP_NAME_SERVER_PASSWORD);
        return server_info;
    }
}
