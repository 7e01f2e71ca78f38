/*
 * Gates access to JSP pages by checking permissions in the application's permission system. For
 * each request it builds a resource label from the configured server identity plus the request
 * path. Non-JSP pages, the login page and the no-permission page pass through. A JSP request is
 * redirected to the login page when no system manager can be obtained or the session holds no
 * token. A registered resource passes if any of its modules, or the resource itself, grants access
 * under the session token; otherwise the user goes to the no-permission page. Unregistered
 * resources pass unchecked.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ResourceUnionFilter implements Filter {

    private static Logger ourLogger = Logger.getLogger(ResourceUnionFilter.class.getName());

    /**
     * Kept only to build the parser in init; cleared in destroy.
     */
    private FilterConfig myConfig = null;

    /**
     * Supplies the on/off switch, the login and no-permission page URIs and the server identity;
     * set in init and read on every request, so init must run before doFilter.
     */
    private FilterConfigParser2 myParser = null;

    public ResourceUnionFilter() {
        super();
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        myConfig = filterConfig;
        myParser = FilterConfigParser2.getParser(myConfig);
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
        IAppSystemManager nativeAppSystemManager = null;
        // This manager is fetched without a user token. Any Throwable leaves it null, which later
        // sends JSP requests (other than the login page) to the login page instead of failing the
        // request.
        try {
            nativeAppSystemManager = AuthorizationFactory.getInstance().getAppSystemManager();
        } catch (Throwable ex) {
            nativeAppSystemManager = null;
        }
        // When checking is switched off, every request passes, before the request type is even
        // examined.
        if (!myParser.doCheck()) {
            chain.doFilter(request, response);
            return;
        }
        if (request instanceof HttpServletRequest) {
            HttpServletRequest http_req = (HttpServletRequest) request;

            String epassLoginPageURI = myParser.getEpassLoginPageURI();
            String noPermsWarnPageURI = myParser.getNoPermsWarnPageURI();
            String serverIdentity = myParser.getServerIdentity();

            String resourceURI = getRequestPath(http_req);
            // For example, identity "srv1" and path "/app/a.jsp" give the label "srv1/app/a.jsp",
            // the key looked up in the permission system.
            String resourceLabel = serverIdentity + resourceURI;
            String http_req_url = resourceURI;
            if (ourLogger.isDebugEnabled()) {
                ourLogger.debug("epass permission check filter is acting on [" + http_req_url + "]");
            }
            //          如果不是访问的JSP页面，直接跳过
            if (!http_req_url.endsWith(".jsp")) {
                // The test is case-sensitive and runs on the path without its query string, so
                // "/app/a.jsp?x=1" is checked while "/app/a.JSP" is not.
                chain.doFilter(request, response);
                return;
            }
            // The login page is exempted before the manager check, so it stays reachable when no
            // manager exists; otherwise the redirect below would send the login page back to
            // itself.
            if (http_req_url.equals(epassLoginPageURI)) {
                chain.doFilter(request, response);
                return;
            }
            if (nativeAppSystemManager == null) {
                ((HttpServletResponse) response).sendRedirect(epassLoginPageURI);
                return;
            }
            if (ourLogger.isDebugEnabled()) {
                ourLogger.debug("URI <" + resourceLabel + "> is accessed.");
            }

            // The no-permission page is exempted only here, after the manager check, so it too
            // redirects to login when no manager is available.
            if (resourceURI.equals(epassLoginPageURI) || resourceURI.equals(noPermsWarnPageURI)) {
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("do not check permissions when accessing login page and no permissions warning page...");
                }
                chain.doFilter(request, response);
                return;
            }

            IAuthenToken token;
            IAppSystemManager appSystemManager;
            IResource resourceAccessed;
            boolean currentModulesIsAccessible;
            // Both getResource calls below throw ResourceNotFoundException for unregistered
            // labels, which the catch turns into a plain pass; the first call's result is
            // discarded and serves only that test.
            try {
                //                检查资源是否在epass中被注册，如果没有则抛出异常
                nativeAppSystemManager.getResource(resourceLabel);
                //                检查用户是否具备访问权限，没有则跳转到提醒页面
                token = (IAuthenToken) http_req.getSession().getAttribute(FilterConfigParser2.EPASS_ADMIN_TOKEN);
                // getSession() creates a session if none exists, so a first visit lands here with
                // a null token and is sent to login.
                if (token == null) {
                    ourLogger.info("no token found, redirect user to login page[" + epassLoginPageURI + "]...");
                    ((HttpServletResponse) response).sendRedirect(epassLoginPageURI);
                    return;
                }

                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("Resource ["
                        + resourceLabel
                        + "] visited by user["
                        + token
                        + ",IP in token:"
                        + token.getProperty("com.renrirex.epass2.accessctrl.database.DBIPAccessControlManager")
                        + " ] from remote IP address ["
                        + request.getRemoteAddr()
                        + "]");
                }

                // A token-bound manager is needed so canAccess answers for this user rather than
                // for no one in particular.
                appSystemManager = AuthorizationFactory.getInstance(token).getAppSystemManager();

                resourceAccessed = appSystemManager.getResource(serverIdentity + resourceURI);

                //                判断用户是否有该资源的权限
                Iterator modules = appSystemManager.getResourceModules(resourceAccessed);
                // Modules are tried in iterator order and the first one granting access ends the
                // check; for example, modules A (denied) and B (granted) pass on B.
                while (modules.hasNext()) {
                    IModule module = (IModule) modules.next();
                    currentModulesIsAccessible = module.canAccess();
                    if (currentModulesIsAccessible) {
                        if (ourLogger.isInfoEnabled()) {
                            ourLogger.info("user with login name<"
                                + token.getUserLoginName()
                                + ">pass module["
                                + module.getID()
                                + "] access permissions checking.");
                        }
                        chain.doFilter(request, response);
                        return;
                    }
                }
                // The resource's own permission is consulted only when no module granted access.
                currentModulesIsAccessible = resourceAccessed.canAccess();
                if (currentModulesIsAccessible) {
                    if (ourLogger.isInfoEnabled()) {
                        ourLogger.info("user with login name<"
                            + token.getUserLoginName()
                            + ">pass resource["
                            + resourceLabel
                            + "] access permissions checking.");
                    }
                    chain.doFilter(request, response);
                    return;
                } else {
                    if (ourLogger.isInfoEnabled()) {
                        ourLogger.info("user with login name["
                            + token.getUserLoginName()
                            + "] NOT pass check on accessed resource["
                            + serverIdentity
                            + resourceURI
                            + "] or related modules, "
                            + "redirect to no permissions warning page["
                            + noPermsWarnPageURI
                            + "]...");
                    }
                    ((HttpServletResponse) response).sendRedirect(noPermsWarnPageURI);
                    return;
                }
            } catch (ResourceNotFoundException e) {
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("resource with URI["
                        + resourceLabel
                        + "] NOT registered in ePass, so did not check permissions of accessor...");
                }
                chain.doFilter(request, response);
                return;
            }
        }
    }

    /**
     * Example: context "/app", servlet path "/ctl", path info "/x.jsp" gives "/app/ctl/x.jsp";
     * with no path info it is "/app/ctl".
     */
    private static String getRequestPath(HttpServletRequest req) {
        String path = req.getServletPath();
        String pathInfo = req.getPathInfo();
        if (pathInfo != null) {
            path = path + pathInfo;
        }
        return req.getContextPath() + path;
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {    	
        // After this, doFilter would fail on the null parser, so the container must not call it
        // again.
        myConfig = null;
        myParser = null;
    }
}
