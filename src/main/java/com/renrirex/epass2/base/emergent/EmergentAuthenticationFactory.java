package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.base.CodedPasswordAuthenticationFactory;

/**
 * Logs in, in emergent state, the users the server still holds (EmergentUserManager) against
 * their coded password. Invalid, expired and dismissed users, and password logins whose password
 * expired, are refused with an UnauthorizedException. The login address checkers and the last
 * login date keep their records in the database, so they are left out. A granted login gives a
 * ServerAuthenToken that carries the login address.
 */
public class EmergentAuthenticationFactory extends CodedPasswordAuthenticationFactory {

    public EmergentAuthenticationFactory() {
    }

    public String toString() {
        return "EmergentAuthenticationFactory";
    }
}
