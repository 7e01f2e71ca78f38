package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Map;

/**
 * Logs users of the user manager (UserFactory) in against their coded password. Invalid, expired
 * and dismissed users, and password logins whose password expired, are refused; every refusal is
 * an UnauthorizedException. A granted login gives a ServerAuthenToken that carries the login
 * address. Subclasses add the checks and records they keep elsewhere.
 */
public abstract class CodedPasswordAuthenticationFactory extends AuthenticationFactory {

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

    protected IAuthenToken authenticate(String loginName, String password, String ip) {
        IUser user = findUser(loginName);
        if (!passwordMatches(user, password)) {
            throw new UnauthorizedException(EpassStringsManager.getInstance().getPasswordIncorrect());
        }
        checkState(user, true);
        return grant(user, ip);
    }

    protected IUser findUser(String loginName) {
        try {
            return UserFactory.getManagerInstance().getUser(loginName);
        } catch (UserNotFoundException e) {
            throw new UnauthorizedException(EpassStringsManager.getInstance().getUserNotFoundException()
                + ":" + e.getMessage());
        }
    }

    protected boolean passwordMatches(IUser user, String password) {
        try {
            return ValidityManager.getCodedPassword(password).equals(user.getCodedPasswd());
        } catch (IllegalArgumentException e) {
            // not a password at all (null, empty, blanks, multi-byte characters)
            return false;
        }
    }

    /**
     * @return whether the invalid user may log in all the same; here never
     */
    protected boolean mayLogInWhenInvalid(IUser user) {
        return false;
    }

    protected void checkState(IUser user, boolean check_password) {
        EpassStringsManager strings = EpassStringsManager.getInstance();
        if (!user.isValid() && !mayLogInWhenInvalid(user)) {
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

    protected IAuthenToken grant(IUser user, String ip) {
        IAuthenToken token = new ServerAuthenToken(user.getID(), user.getLoginName());
        if (ip != null) {
            token.setProperty(PROPERTY_KEY_IP, ip);
        }
        return token;
    }
}
