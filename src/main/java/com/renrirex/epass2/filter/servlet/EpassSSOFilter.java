/*
 * Decides for each request whether domain sign-in is still needed. A session without the ePass
 * admin token needs it. A session that holds the token has its stored NTLM challenge and
 * authentication removed and skips it; getSession here creates a session if none exists.
 */
package com.renrirex.epass2.filter.servlet;

import javax.servlet.http.HttpServletRequest;

public class EpassSSOFilter extends SSOFilter {

    public EpassSSOFilter() {
    	super();
    }
    
    public boolean needDomainAuthentication(HttpServletRequest req) {
        if ( req.getSession().getAttribute(FilterConfigParser2.EPASS_ADMIN_TOKEN)==null ) {
            return true;
        } else {
            ISSOInfoManager info_manager = SSOInfoManager.getManagerInstance();
            info_manager.removeSessionNtlmChallenge(req.getSession());
            info_manager.removeSessionNtlmAuthentication(req.getSession());
            return false;
        }
    }
}
