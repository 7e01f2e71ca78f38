package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.ServerAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Map;

/**
 * Logs in, in emergent state, the users the server still holds (EmergentUserManager) against
 * their coded password. Invalid, expired and dismissed users, and password logins whose password
 * expired, are refused with an UnauthorizedException. The login address checkers and the last
 * login date keep their records in the database, so they are left out. A granted login gives a
 * ServerAuthenToken that carries the login address.
 */
public class EmergentAuthenticationFactory extends AuthenticationFactory {

    public EmergentAuthenticationFactory() {
    }

    public IAuthenToken createAuthenToken(String loginName, String password) {
        return authenticate(loginName, password, null);
    }

    public IAuthenToken createAuthenToken(String loginName, String password, String userIP) {
        return authenticate(loginName, password, userIP);
    }

    /**
     * A trusted login: no password.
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
        IUser user = findUser(loginName);
        if (!passwordMatches(user, password)) {
            throw new UnauthorizedException(EpassStringsManager.getInstance().getPasswordIncorrect());
        }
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
            throw new UnauthorizedException(strings.getUserIsInvalid());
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
        IAuthenToken token = new ServerAuthenToken(user.getID(), user.getLoginName());
        if (ip != null) {
            token.setProperty(PROPERTY_KEY_IP, ip);
        }
        return token;
    }

    public String toString() {
        return "EmergentAuthenticationFactory";
    }
}
