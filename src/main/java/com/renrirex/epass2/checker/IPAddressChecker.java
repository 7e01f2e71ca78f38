/*
 * One rule consulted during authentication: isOK judges a user and address, and the two callbacks
 * report the outcome.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;

public interface IPAddressChecker {


    public boolean isOK(IUser user, String ipAddress);


    public void whenAuthenticationPassed(IUser user, String ipAddress);


    public void whenAuthenticationFailed(IUser user, String ipAddress);

}
