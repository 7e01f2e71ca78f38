/*
 * Signals an application data error about tree structures; both constructors pass straight through
 * to ApplicationDataError.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.exception.ApplicationDataError;


public class TreeStructureException extends ApplicationDataError {
    
    private static final long serialVersionUID = -2254356528277690925L;

    public TreeStructureException() {
        super();
    }

    public TreeStructureException(String message) {
        super(message);
    }
    
    
}
