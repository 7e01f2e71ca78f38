package com.renrirex.epass2.log;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.ServerAuthenToken;
import com.renrirex.epass2.base.UserFactory;

/**
 * Test support of the log tests.
 */
final class LogTestSupport {

    private LogTestSupport() {
    }

    /** A new user and a token of his. */
    static IAuthenToken createUserToken(String loginName) throws Exception {
        IUser user = UserFactory.getManagerInstance().createUser(loginName, loginName, "Passw0rd");
        return new ServerAuthenToken(user.getID(), user.getLoginName());
    }
}
