/*
 * Abstract single-sign-on filter that decides per request whether NTLM domain authentication must
 * run before the rest of the chain. init turns init parameters named
 * "UnrestrictedPattern.<METHOD>" into one regex per HTTP method. doFilter lets a request through
 * unchanged when its URI fully matches its method's pattern. Otherwise it authenticates through
 * SSOAuthenticationAdapter in two cases: the session lacks NTLM authentication and the subclass
 * requires it for a GET, or the session has it and an Authorization header arrives. A false result
 * removes the session's NTLM authentication and ends the request without the chain.
 */
package com.renrirex.epass2.filter.servlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Single sign-on filter
 */
public abstract class SSOFilter implements Filter {

    private static Logger ourLogger = Logger.getLogger(SSOFilter.class.getName());

    /**
     * Keys are the method text after the prefix, matched case-sensitively against getMethod(), so
     * "UnrestrictedPattern.GET" applies to "GET" but a key "get" never matches.
     */
    private Map myPatteners = new HashMap();

    /**
     * Fetched when the filter is constructed; getManagerInstance throws IllegalStateException if
     * no manager class could be created, so construction fails then.
     */
    private ISSOInfoManager myInfoManager = SSOInfoManager.getManagerInstance();

    public SSOFilter() {
        super();
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        Enumeration e = filterConfig.getInitParameterNames();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            String prefix = "UnrestrictedPattern.";
            if (name.startsWith(prefix)) {
                // A parameter named exactly "UnrestrictedPattern." is ignored because no method
                // name would remain.
                if (name.length() > prefix.length()) {
                    String method = name.substring(prefix.length());
                    // An invalid regular expression throws PatternSyntaxException out of init, so
                    // the filter does not start.
                    String pattern = filterConfig.getInitParameter(name).trim();
                    myPatteners.put(method, Pattern.compile(pattern));
                    if (ourLogger.isInfoEnabled()) {
                        ourLogger.info("SSOFilter add unrestricted url pattern for method[" + method
                            + "]:" + pattern);
                    }
                }
            }
        }
    }

    /**
     * Lets requests matching the unrestricted pattern of their method pass; otherwise runs
     * NTLM domain authentication when needed before continuing the chain.
     * 
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,javax.servlet.ServletResponse,javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
        try {
            // Non-HTTP requests fail here with ClassCastException.
            HttpServletRequest http_req = (HttpServletRequest) request;
            HttpServletResponse http_res = (HttpServletResponse) response;

            String method = http_req.getMethod();

            // 1.若该页面不需要域的身份验证，则交由其他Filter处理
            boolean continueFilter = true;

            if (ourLogger.isDebugEnabled()) {
                ourLogger.debug("SSOFilter is now acting on url["
                    + http_req.getRequestURI()
                    + "] of Method["
                    + http_req.getMethod()
                    + "]");

            }
            // A method with no configured pattern is only logged and falls through to the
            // authentication check.
            Pattern p = (Pattern) myPatteners.get(method);
            if (p != null) {
                Matcher m = p.matcher(http_req.getRequestURI());
                // matches() needs the whole URI, context path included, to match; "/app/public/.*"
                // passes "/app/public/a.jsp" but not "/app/x/public/a.jsp".
                if (m.matches()) {
                    if (ourLogger.isDebugEnabled()) {
                        ourLogger.debug("url[" + http_req.getRequestURI()
                            + "] match unresctricted url pattern[" + p.pattern() + "]"
                            + ", so let it go");
                    }
                    // let this request go without any u/p filtering
                    chain.doFilter(request, response);
                    return;
                }
            } else {
                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("Can not find unrescrited url pattern for method[" + method
                        + "]");
                }
            }

            // getSession() creates a session if none exists, so the check always has a session to
            // read.
            boolean ntlmInSession = myInfoManager.isNtlmAuthenticationInSession(http_req
                .getSession());
            // authenticate again when NTLM info is already in session but an Authorization header is sent
            String msg = http_req.getHeader("Authorization");

            // This re-authentication applies to any HTTP method whenever the header is present
            // with NTLM already in session.
            boolean activeAuth = ntlmInSession && (msg != null);
            // Example: with no NTLM in session, a POST skips authentication and continues the
            // chain, while a GET authenticates only if needDomainAuthentication returns true.
            if ((!ntlmInSession 
            		&& needDomainAuthentication(http_req) 
            		&& "GET".equalsIgnoreCase(method))
                || activeAuth) {
                if (ourLogger.isInfoEnabled()) {
                    if (activeAuth) {
                        ourLogger
                            .info("Url["
                                + http_req.getRequestURI()
                                + "], NtlmHttpAuth in session EXIST but this is a Post request, authentication again! ");
                    } else {
                        ourLogger.info("Url[" + http_req.getRequestURI()
                            + "], NtlmHttpAuth in session not exist! ");
                    }
                }
                // The adapter's answer alone decides whether the chain continues; it may already
                // have written a response such as a challenge.
                continueFilter = SSOAuthenticationAdapter
                    .doNtlmAuthentication(myInfoManager, http_req, http_res);
                ntlmInSession = myInfoManager.isNtlmAuthenticationInSession(http_req.getSession());
            }
            if (continueFilter) {
                if (ourLogger.isInfoEnabled()) {
                    ourLogger.info("Url[" + http_req.getRequestURI()
                        + "], continue other filtering!");
                }
                chain.doFilter(request, response);
            } else {
                //增加ntlm到session中无效化，不走预处理Filter
                myInfoManager.removeSessionNtlmAuthentication(http_req.getSession());
                return;
            }
        } catch (IOException e) {
            throw e;
        } catch (ServletException e) {
            throw e;
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {

    }

    /**
     * Consulted only for GET requests whose session holds no NTLM authentication.
     */
    public abstract boolean needDomainAuthentication(HttpServletRequest request);

}
