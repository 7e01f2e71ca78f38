package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.base.CodedPasswordAuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TemporaryServerAuthenToken;
import com.renrirex.epass2.base.TimeSensitiveUserFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.checker.IPAddressCheckerManager;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Date;

/**
 * Logs users in against their coded password in the user store. A login with a password goes
 * through the configured login address checkers (ipAddressCheckerList: address ranges, intrusion
 * records), which are told whether the password matched. Invalid users (unless they hold the
 * system or user administration behaviour), expired and dismissed users, and users whose password
 * expired are refused. Every refusal is an UnauthorizedException. A granted login records the
 * user's last login date and gives a ServerAuthenToken that carries the login address.
 */
public class DBAuthenticationFactory extends CodedPasswordAuthenticationFactory {
    public DBAuthenticationFactory() {
    }

    protected IAuthenToken authenticate(String loginName, String password, String ip) {
        EpassStringsManager strings = EpassStringsManager.getInstance();
        IUser user = findUser(loginName);
        IPAddressCheckerManager checkers = IPAddressCheckerManager.getInstance();
        if (!checkers.isOK(user, ip)) {
            throw new UnauthorizedException(strings.getUnauthorizedException() + ": " + ip);
        }
        if (!passwordMatches(user, password)) {
            checkers.whenAuthenticationFailed(user, ip);
            throw new UnauthorizedException(strings.getPasswordIncorrect());
        }
        checkers.whenAuthenticationPassed(user, ip);
        checkState(user, true);
        return grant(user, ip);
    }

    /**
     * An invalid administrator may still log in, to make users (and himself) valid again.
     */
    protected boolean mayLogInWhenInvalid(IUser user) {
        AuthorizationFactory factory = AuthorizationFactory.getInstance(
            new TemporaryServerAuthenToken(user.getID(), user.getLoginName()));
        return factory.isAuthorized(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
            || factory.isAuthorized(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID);
    }

    /**
     * Records the user's last login date first.
     */
    protected IAuthenToken grant(IUser user, String ip) {
        try {
            TimeSensitiveUserFactory.getInstance(user).setUserLastLoginDate(new Date());
        } catch (UserNotFoundException e) {
            throw new UnauthorizedException(e.getMessage());
        }
        return super.grant(user, ip);
    }

    public String toString() {
        return "DBAuthenticationFactory";
    }
}
