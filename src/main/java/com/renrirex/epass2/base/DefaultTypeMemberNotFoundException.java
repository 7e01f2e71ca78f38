/*
 * Unchecked exception with only no-argument and message constructors, so no cause can be attached
 * through them.
 */
package com.renrirex.epass2.base;

public class DefaultTypeMemberNotFoundException extends RuntimeException {
    private static final long serialVersionUID = -3977902869844214928L;

    public DefaultTypeMemberNotFoundException(){
        super();
    }

    public DefaultTypeMemberNotFoundException(String message) {
        super(message);
    }  
}
