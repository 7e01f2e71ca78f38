/*
 * Forwards NTLM authentication to one adapter instance, chosen once at class load from
 * JCIFSAuthenticationAdapter.getInstance(). Subclasses implement doNtlmFilting, and
 * doNtlmAuthentication returns its boolean unchanged.
 */
package com.renrirex.epass2.filter.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public abstract class SSOAuthenticationAdapter {

    private static final Logger ourLogger = Logger.getLogger(SSOAuthenticationAdapter.class);

    /**
     * Shared by all callers; set only by the static initializer.
     */
    private static SSOAuthenticationAdapter adapter = null;

    static {
        init();
    }

    protected SSOAuthenticationAdapter() {
    }

    private static void init() {
        adapter = JCIFSAuthenticationAdapter.getInstance();
    }

    public static boolean doNtlmAuthentication(ISSOInfoManager sso_manager, HttpServletRequest req,
        HttpServletResponse resp) throws IOException, ServletException {
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("Begin to use[" + adapter + "] to do filter!");
        }
        // SSOFilter treats true as "continue the chain" and false as "stop and drop the session's
        // NTLM authentication".
        return adapter.doNtlmFilting(sso_manager, req, resp);
    }
    
    public abstract boolean doNtlmFilting(ISSOInfoManager sso_manager, HttpServletRequest req,
        HttpServletResponse resp) throws IOException, ServletException;
    

}
