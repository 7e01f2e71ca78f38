/*
 * Deprecated alias that adds no behaviour to the strategy.tokenmanager class of the same name it
 * extends; its static block logs a deprecation warning when the class is first initialized.
 */
package com.renrirex.epass2.base.session;

import org.apache.log4j.Logger;

public class RemoveTokenOfNotAccessedForSomeTimeStratagem extends
        com.renrirex.epass2.strategy.tokenmanager.RemoveTokenOfNotAccessedForSomeTimeStratagem {

    private static final Logger ourLogger= Logger.getLogger(RemoveTokenOfNotAccessedForSomeTimeStratagem.class);
    static {
        ourLogger.warn("Class com.renrirex.epass2.base.session.RemoveTokenOfNotAccessedForSomeTimeStratagem has been deprecated!");
    }
}
