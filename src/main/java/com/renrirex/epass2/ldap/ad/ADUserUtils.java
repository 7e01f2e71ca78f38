package com.renrirex.epass2.ldap.ad;

import com.renrirex.epass2.base.UserNotFoundException;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;

import org.apache.log4j.Logger;

public class ADUserUtils {
    private static String SAMACCOUNTNAME = "sAMAccountName";
    private static Logger ourLogger = Logger.getLogger(com.renrirex.epass2
        .ldap.ad.ADUserUtils.class);
    private static ADGlobals ourADGlobals = ADGlobals.getInstance();
    public static String getUserLoginNameFromLDAPEntry(LDAPEntry entry) {
        String loginName = null;
        String[] attrs = ourADGlobals.getLoginNameAttributeName();
        String[] suffixes = ourADGlobals.getLoginNameAttributeSuffix();
        for (int i = 0; i < attrs.length; i++) {
            loginName = getSingleStringAttribute(entry, attrs[i]);
            if (ourLogger.isDebugEnabled()) {
                ourLogger.debug("get attribute[" + attrs[i] +
                                "] as login name:" + loginName);
            }
            if (isValidString(loginName)) {
                if ("".equals(suffixes[i])) {
                    return loginName;
                }
                else {
                    int suffixIndex = loginName.indexOf(suffixes[i]);
                    if (suffixIndex == -1) {
                        continue;
                    }
                    loginName = loginName.substring(0, suffixIndex);
                    if (!"".equals(loginName)) {
                        return loginName;
                    }
                }
            }
        } //i
        return entry.getDN();

    } //getUserLoginNameFromLDAPEntry


    private static boolean isValidString(String name) {
        if (name == null || "".equals(name)) {
            return false;
        }
        else {
            return true;
        }
    }

    public static String getUserNameFromLDAPEntry(LDAPEntry entry) {
        String nameAttrMapping = ourADGlobals.getUserAttributeMapping("name");
        String userName = getSingleStringAttribute(entry, nameAttrMapping);
        ourLogger.info("get attribute[" + nameAttrMapping +
                        "] value as user name:" + userName);
        return userName;
    } //getUserNameFromLDAPEntry


    public static String getSingleStringAttribute(LDAPEntry entry,
                                           String attrName) {
        LDAPAttribute attr = entry.getAttribute(attrName);
        if (attr == null) { // not found
            return null;
        }
        String[] values = attr.getStringValueArray();
        if (values == null) { //no value for the attribute
            return null;
        }
        if (ourLogger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer("get attribute[" + attrName +
                                               "] values ");
            for(int i = 0; i < values.length; i++) {
                sb.append("[" + values[i] + "]");
            }
            ourLogger.debug(sb.toString());
        }
        return values[0];
    }


    public static LDAPEntry getUserEntryFromLdapServer(String loginName)
        throws UserNotFoundException {
        return getUserEntryFromLdapServer(loginName,
                                          ourADGlobals.getDefaultDomainName());
    }

    public static LDAPEntry getUserEntryFromLdapServer(String loginName,
        String domain_name)
        throws UserNotFoundException {
              if (!ourADGlobals.getDefaultDomainName().equalsIgnoreCase(domain_name))
              {
              int index = loginName.indexOf("@");
              if (index != -1)
                  loginName = loginName.substring(0, index);
              }

        WorkingConnection workingConnection = null;
        try {
            workingConnection = ourADGlobals.getWorkingConnection(domain_name);
            LDAPConnection ld = workingConnection.connection;
            String MY_FILTER = "(&(objectclass=user)(" + SAMACCOUNTNAME + "=" +
                               escapeFilterValue(loginName) +
                               "))";
            String[] userSearchBases = ourADGlobals.getUserSearchBases(
                domain_name);

            for (int i = 0; i < userSearchBases.length; i++) {
                String MY_SEARCHBASE = userSearchBases[i];
                LDAPSearchConstraints cons = ld.getSearchConstraints();
                cons.setBatchSize(1);
                LDAPSearchResults res = ld.search(MY_SEARCHBASE,
                    LDAPConnection.
                    SCOPE_SUB,
                    MY_FILTER,
                    null,
                    false,
                    cons);

                LDAPEntry entry = res.next();
                if (entry != null) {
                    return entry;
                }
            } //i
            throw new UserNotFoundException("user with login name[" +
                                            loginName + "] NOT found in LDAP server!");
        }
        catch (LDAPException ex) {
            ourLogger.error(ex.getMessage(), ex);
            throw new UserNotFoundException("can NOT find user with login name in LDAP" +
                                            " server [" + loginName + "]" +
                                            " this should not happen, must be a bug");
        }
        finally {
            if (workingConnection != null) {
                ourADGlobals.closeWorkingConnection(workingConnection);
            }
        }

    } //getUserEntryFromLdapServer

    // escapes LDAP filter special characters (RFC 4515)
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\u0000': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
