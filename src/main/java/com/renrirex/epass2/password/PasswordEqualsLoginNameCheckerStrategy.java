/*
 * Rejects a password equal to the "loginName" entry; a missing entry never equals the password, so
 * it passes.
 */
package com.renrirex.epass2.password;

import java.util.Map;

public class PasswordEqualsLoginNameCheckerStrategy implements PasswordChecker {

    public static final String LOGINNAME="loginName";
    public boolean check(String strPassword, Map param) {
        
        Object loginname=param.get(LOGINNAME);
        if(strPassword.equals(loginname)){
            return false;
        }
        return true;
    }

}
