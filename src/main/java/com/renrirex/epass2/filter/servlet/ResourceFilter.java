/*
 * Checks access rights on resources that are registered with the app system manager. When checking
 * is off, every request is passed on unchanged. For HTTP requests it builds the request path, puts
 * the server identity in front to form the resource label, and lets the login and no-permissions
 * pages through. Unregistered labels pass. Registered ones need the session token: with no token
 * the user is sent to the login page, and if the token's own manager denies access the user is
 * sent to the warning page.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * This filter will intercept request from web to check send user it's access
 * permission for accessing resources. If the user doesn't have permission,
 * then he will redirect to no permissions warning page for warning, otherwise
 * the request will forward to next filter.
 */
public class ResourceFilter implements Filter {
    private static Logger LOG = Logger.getLogger(ResourceFilter.class.getName());

    private FilterConfig myConfig = null;
    private FilterConfigParser2 myParser = null;

    /**
     * init must run before doFilter, because the parser read here supplies the check flag and
     * every page setting.
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        this.myConfig = filterConfig;
        this.myParser = FilterConfigParser2.getParser(myConfig);
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        if (!this.myParser.doCheck()) {
            chain.doFilter(request, response);
            return;
        }
        // This manager is not tied to a token and is used only to test whether the label is
        // registered, so unregistered pages work without logging in.
        IAppSystemManager appSystemManager = AuthorizationFactory.getInstance().getAppSystemManager();

        if (request instanceof HttpServletRequest) {
            HttpServletRequest http_req = (HttpServletRequest)request;

            String epassLoginPageURI = this.myParser.getEpassLoginPageURI();
            String noPermsWarnPageURI = this.myParser.getNoPermsWarnPageURI();

            String serverIdentity = this.myParser.getServerIdentity();

            // With context "/app", servlet path "/x.jsp" and no path info, resourceURI is
            // "/app/x.jsp"; with identity "srv1" the label becomes "srv1/app/x.jsp".
            String resourceURI = getResourcePath(http_req);
            String resourceLabel = serverIdentity + resourceURI;

            if (LOG.isDebugEnabled()) {
                LOG.debug("URI ["+resourceURI+"] is accessed.");
            }

            // The pages are compared with the full path without the identity, including the
            // context path. A configured page therefore matches only when the request path equals
            // it exactly.
            if (resourceURI.equals(epassLoginPageURI) || resourceURI.equals(noPermsWarnPageURI)) { // login and warning pages are never checked
                if (LOG.isDebugEnabled()) {
                    LOG.debug("do not check permissions when accessing login page and no permissions warning page...");
                }
                chain.doFilter(request, response);
                return;
            }

            try {
                appSystemManager.getResource(resourceLabel);
                // getSession() creates a session if none exists, so a first visit to a registered
                // resource gets a session and then a redirect to the login page.
                IAuthenToken token = (IAuthenToken) http_req.getSession().getAttribute(FilterConfigParser2.EPASS_ADMIN_TOKEN);
                if (token == null) {
                    LOG.info("no token found, redirect to login page["+epassLoginPageURI+"]...");
                    ((HttpServletResponse)response).sendRedirect(epassLoginPageURI);    // redirect to login page, send response to client here!!!
                    return;
                }                
                
                if (LOG.isInfoEnabled()) {
                    LOG.info("Resource ["+resourceLabel+"] visited by user[" + token + ",IP in token:" + token.getProperty("com.renrirex.epass2.accessctrl.database.DBIPAccessControlManager") +" ] from remote IP address ["+request.getRemoteAddr()+"]");
                }
            


                // The second lookup goes through a manager scoped to the token, and canAccess
                // decides. If this lookup also throws ResourceNotFoundException, the catch below
                // lets the request pass.
                if (!AuthorizationFactory.getInstance(token).getAppSystemManager().getResource(resourceLabel).canAccess()) { // if user don't have permissions when accessing this resource(page)
                    if (LOG.isInfoEnabled()) {
                        LOG.info("user with login name["+token.getUserLoginName()+"] NOT pass check on accessing resource["+serverIdentity+resourceURI+"], redirect to no permissions warning page["+noPermsWarnPageURI+"]...");
                    }
                    ((HttpServletResponse)response).sendRedirect(noPermsWarnPageURI); // redirect to warning page, send response to client here!!!
                    return;
                }
                if (LOG.isInfoEnabled()) {
                    LOG.info("user with login name["+token.getUserLoginName()+"] pass resource["+resourceLabel+"] access permissions checking.");
                }
                chain.doFilter(request, response); // invoke next filter
                return;
            } catch (ResourceNotFoundException e) { // URI not be registered in ePass
                if (LOG.isDebugEnabled()) {
                    LOG.debug("resource with URI["+resourceLabel+"] not registerd in ePass, so not check accessor permissions...");
                }
                chain.doFilter(request, response);  // invoke next filter
                return;
            }

        } else {
            // for non-http request, do nothing
        }
    }

    public void destroy() {
        this.myConfig = null;
        this.myParser = null;
    }

    /**
     * Context path, servlet path and path info are joined as they are, with null parts skipped and
     * no separator added.
     */
    private static String getResourcePath(HttpServletRequest req) {
        StringBuffer path = new StringBuffer();
        if (req.getContextPath() != null) {
            path.append(req.getContextPath());
        }
        if (req.getServletPath() != null) {
            path.append(req.getServletPath());
        }
        if (req.getPathInfo() != null) {
            path.append(req.getPathInfo());
        }
        return path.toString();
    }
}
