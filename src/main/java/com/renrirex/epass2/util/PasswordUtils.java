/*
 * Command-line helper that prints its first argument and the coded form
 * ValidityManager.getCodedPassword produces for it.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.validity.ValidityManager;

public class PasswordUtils {

    protected PasswordUtils() {
        super();
    }

    public static final void main(String[] args) {
        String password = args[0];
        System.out.println("plain password: " + password);
        System.out.println("coded password: " + ValidityManager.getCodedPassword(password));
    }


}
