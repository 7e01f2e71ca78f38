/*
 * Reads one filter's init parameters into a small value object: the check flag, the login page,
 * the no-permissions page and the server identity. Each getParser call builds a new instance from
 * the given config. Page values are trimmed, and blank ones fall back to built-in defaults.
 */
package com.renrirex.epass2.filter.servlet;

import javax.servlet.FilterConfig;

import org.apache.log4j.Logger;

/**
 * DO NOT USE THIS CLASS OUTSIDE EPASS FILTERS.
 */
public class FilterConfigParser2 {
    private static Logger LOG = Logger.getLogger(FilterConfigParser2.class.getName());

    /**
     * Session attribute key for the signed-in ePass token. ResourceFilter reads the token from it,
     * and EpassSSOFilter tests whether it is present.
     */
    public static final String EPASS_ADMIN_TOKEN = "epass.admin.token";
    public static final String DEFAULT_EPASS_LOGIN_PAGE = "/epass2/login.jsp";
    public static final String DEFAULT_NO_PERMS_WARN_PAGE = "/epass2/no_perms_warning.jsp";

    public static final String CONFIG_PARAM_DO_CHECK = "doCheck";
    public static final String CONFIG_PARAM_SEED_WEB_APP_CONTEXT_PATH = "WebAppContextPath";
    public static final String CONFIG_PARAM_SEED_EPASS_LOGIN_PAGE = "EpassLoginPage";
    public static final String CONFIG_PARAM_SEED_NO_PERMS_WARN_PAGE = "NoPermsWarnPage";
    public static final String CONFIG_PARAM_SEED_SERVER_IDENDITY = "ServerIdentity";

    private String myEpassLoginPage;
    private String myNoPermsWarnPage;
    private boolean myDoCheck;
    private String myServerIdentity;

    public static FilterConfigParser2 getParser(FilterConfig filterConfig) {
        return new FilterConfigParser2(filterConfig);
    }

    private FilterConfigParser2(FilterConfig filterConfig) {
        String doCheckFlag = filterConfig.getInitParameter(CONFIG_PARAM_DO_CHECK);
        if (LOG.isInfoEnabled()) {
            LOG.info("get do check flag:" + doCheckFlag);
        }
        // Boolean.valueOf gives true only for "true", ignoring case. A missing parameter or other
        // text such as "yes" or "1" turns checking off.
        this.myDoCheck = Boolean.valueOf(doCheckFlag).booleanValue();
        if (LOG.isInfoEnabled()) {
            if (this.myDoCheck) {
                LOG.info("i will do check...");
            } else {
                LOG.info("i will not do check...");
            }
        }

        this.myEpassLoginPage = filterConfig.getInitParameter(CONFIG_PARAM_SEED_EPASS_LOGIN_PAGE);
        // Null, empty or whitespace-only values fall back to the default page. Other values are
        // trimmed, so " /a.jsp " becomes "/a.jsp".
        if (this.myEpassLoginPage == null || this.myEpassLoginPage.trim().equals("")) {
            this.myEpassLoginPage = DEFAULT_EPASS_LOGIN_PAGE;
        } else {
            this.myEpassLoginPage = this.myEpassLoginPage.trim();
        }

        this.myNoPermsWarnPage = filterConfig.getInitParameter(CONFIG_PARAM_SEED_NO_PERMS_WARN_PAGE);
        if (this.myNoPermsWarnPage == null || this.myNoPermsWarnPage.trim().equals("")) {
            this.myNoPermsWarnPage = DEFAULT_NO_PERMS_WARN_PAGE;
        } else {
            this.myNoPermsWarnPage = this.myNoPermsWarnPage.trim();
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("use page["+this.myEpassLoginPage+"] as login page..."+ "\n\tuse page["+this.myNoPermsWarnPage+"] as no permissions warning page...");
        }

        // A missing or blank identity becomes "", so ResourceFilter's resource label is then just
        // the request path. Otherwise the trimmed value is put in front, so "srv1" and
        // "/app/x.jsp" give "srv1/app/x.jsp".
        this.myServerIdentity = filterConfig.getInitParameter(CONFIG_PARAM_SEED_SERVER_IDENDITY);
        if (this.myServerIdentity == null || this.myServerIdentity.trim().equals("")) {
            this.myServerIdentity= "";
        } else {
            this.myServerIdentity= this.myServerIdentity.trim();
        }
    }

    public String getEpassLoginPageURI() {
        return this.myEpassLoginPage;
    }

    public String getNoPermsWarnPageURI() {
        return this.myNoPermsWarnPage;
    }

    public boolean doCheck() {
        return this.myDoCheck;
    }

    public String getServerIdentity() {
        return this.myServerIdentity;
    }
}
