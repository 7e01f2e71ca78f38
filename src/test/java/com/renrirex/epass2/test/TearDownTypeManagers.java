/*
 * Removes every type manager that is neither adapted nor a system default, then runs
 * TearDownExtraValuesInDB. The constructor authenticates as an administrator and keeps the
 * resulting type manager factory for tearDown. execute runs tearDown and then the extra cleanup,
 * printing any exception and rethrowing it as IllegalStateException.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownTypeManagers extends Executable {
    private transient TypeManagerFactory myTypeMgrFactory;

    public TearDownTypeManagers() {
        IAuthenToken token = AuthenticationFactory.getAuthenToken("admin" ,
                "admin");
        AuthorizationFactory authFac = AuthorizationFactory.getInstance(token);
        this.myTypeMgrFactory = authFac.getTypeManagerFactory();
    }

    public void tearDown() throws Exception {
        Iterator type_managers = myTypeMgrFactory.getAllTypeManagers();
        while (type_managers.hasNext()) {
            ITypeManager type_manager = (ITypeManager) type_managers.next();
            // Adapted and system-default managers are kept, so only managers that are neither of
            // these are deleted.
            if (!type_manager.isAdapted() && !type_manager.isSystemDefault()) {
                myTypeMgrFactory.deleteTypeManager(type_manager);
            }
        }
    }

    public void execute() {
        try {
            tearDown();
            // Reached only if tearDown did not throw, so a failed deletion also skips this
            // cleanup.
            new TearDownExtraValuesInDB().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The message has the form ClassName[message], and the original exception is not
            // attached as the cause.
            throw new IllegalStateException(ex.getClass().getName() + "[" +
                    ex.getMessage() + "]");
        }
    }

    public static void main(String[] args){
        Executable ext = new TearDownTypeManagers();
        ext.execute();
    }
}
