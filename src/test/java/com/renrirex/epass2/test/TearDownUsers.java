/*
 * Deletes every user except the one logged in as admin, then runs TearDownExtraValuesInDB. The
 * constructor authenticates as an administrator and keeps the user manager for tearDown. tearDown
 * synchronizes on a static lock, so calls from different instances run one after another.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserException;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class TearDownUsers extends Executable {
    private static Logger ourLogger = Logger.getLogger(TearDownUsers.class);
    private transient IUserManager myUserManager;
    /**
     * The lock is shared by all instances because it is static, unlike a synchronized instance
     * method.
     */
    private static final Object LOCK = new Object();

    public TearDownUsers() {
        IAuthenToken token = AuthenticationFactory.getAuthenToken("admin" ,
                "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
        this.myUserManager = authFac.getUserManager();
    }

    public void tearDown() throws Exception {
        synchronized (LOCK) {
            Iterator all_users = myUserManager.getAllUsers();
            while (all_users.hasNext()) {
                IUser user = (IUser) all_users.next();
                // This skips the account with the same login name the constructor authenticates
                // with, so that login keeps working for later runs.
                if (user.getLoginName().equals("admin")) {
                    continue;
                }
                try {
                    myUserManager.deleteUser(user);
                } catch (UserException ex) {
                    // A UserException for one user is logged and the loop goes on to the next
                    // user. Any other exception ends tearDown and reaches execute.
                    ourLogger.error(ex.getMessage(), ex);
                }
            }
        }
    }

    public void execute() {
        try {
            tearDown();
            // Runs only when tearDown finished without throwing.
            new TearDownExtraValuesInDB().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex.getClass().getName() + "[" +
                    ex.getMessage() + "]");
        }
    }

    public static void main(String[] args){
        Executable ext = new TearDownUsers();
        ext.execute();
    }
}
