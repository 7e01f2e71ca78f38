package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.ServerAuthenToken;
import com.renrirex.epass2.base.TemporaryServerAuthenToken;
import com.renrirex.epass2.base.TimeSensitiveUserFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.checker.IPAddressCheckerManager;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Date;
import java.util.Map;

/**
 * Logs users in against their coded password in the user store. A login with a password goes
 * through the configured login address checkers (ipAddressCheckerList: address ranges, intrusion
 * records), which are told whether the password matched. Invalid users (unless they hold the
 * system or user administration behaviour), expired and dismissed users, and users whose password
 * expired are refused. Every refusal is an UnauthorizedException. A granted login records the
 * user's last login date and gives a ServerAuthenToken that carries the login address.
 */
public class DBAuthenticationFactory extends AuthenticationFactory {
    public DBAuthenticationFactory() {
    }

    public IAuthenToken createAuthenToken(String loginName, String password) {
        return authenticate(loginName, password, null);
    }

    public IAuthenToken createAuthenToken(String loginName, String password, String userIP) {
        return authenticate(loginName, password, userIP);
    }

    /**
     * A trusted login: no password and no address check.
     */
    public IAuthenToken createAuthenToken(String loginName) {
        IUser user = findUser(loginName);
        checkState(user, false);
        return grant(user, null);
    }

    /**
     * The login address is the property AuthenticationFactory.PROPERTY_KEY_IP.
     */
    public IAuthenToken createAuthenToken(String loginName, String password, Map props) {
        return authenticate(loginName, password, (String) props.get(PROPERTY_KEY_IP));
    }

    private IAuthenToken authenticate(String loginName, String password, String ip) {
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

    private IUser findUser(String loginName) {
        try {
            return UserFactory.getManagerInstance().getUser(loginName);
        } catch (UserNotFoundException e) {
            throw new UnauthorizedException(EpassStringsManager.getInstance().getUserNotFoundException()
                + ":" + e.getMessage());
        }
    }

    private boolean passwordMatches(IUser user, String password) {
        try {
            return ValidityManager.getCodedPassword(password).equals(user.getCodedPasswd());
        } catch (IllegalArgumentException e) {
            // not a password at all (null, empty, blanks, multi-byte characters)
            return false;
        }
    }

    private void checkState(IUser user, boolean check_password) {
        EpassStringsManager strings = EpassStringsManager.getInstance();
        if (!user.isValid()) {
            // an invalid administrator may still log in, to make users (and himself) valid again
            AuthorizationFactory factory = AuthorizationFactory.getInstance(
                new TemporaryServerAuthenToken(user.getID(), user.getLoginName()));
            if (!factory.isAuthorized(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
                    && !factory.isAuthorized(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException(strings.getUserIsInvalid());
            }
        }
        if (user.isExpired()) {
            throw new UnauthorizedException(strings.getUserIsExpired());
        }
        if (user.isDismissed()) {
            throw new UnauthorizedException(strings.getUserIsDismissed());
        }
        if (check_password && user.isPwdExpired()) {
            throw new UnauthorizedException(strings.getUserPasswordIsExpired());
        }
    }

    private IAuthenToken grant(IUser user, String ip) {
        try {
            TimeSensitiveUserFactory.getInstance(user).setUserLastLoginDate(new Date());
        } catch (UserNotFoundException e) {
            throw new UnauthorizedException(e.getMessage());
        }
        IAuthenToken token = new ServerAuthenToken(user.getID(), user.getLoginName());
        if (ip != null) {
            token.setProperty(PROPERTY_KEY_IP, ip);
        }
        return token;
    }

    public String toString() {
        return "DBAuthenticationFactory";
    }
}
