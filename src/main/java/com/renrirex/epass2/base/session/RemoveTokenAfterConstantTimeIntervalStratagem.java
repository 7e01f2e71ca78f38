/*
 * Deprecated alias that adds no behaviour to the strategy.tokenmanager class of the same name it
 * extends; its static block logs a deprecation warning when the class is first initialized.
 */
package com.renrirex.epass2.base.session;

import org.apache.log4j.Logger;

public class RemoveTokenAfterConstantTimeIntervalStratagem extends
        com.renrirex.epass2.strategy.tokenmanager.RemoveTokenAfterConstantTimeIntervalStratagem {

    private static final Logger ourLogger= Logger.getLogger(RemoveTokenAfterConstantTimeIntervalStratagem.class);
    static {
        ourLogger.warn("Class com.renrirex.epass2.base.session.RemoveTokenAfterConstantTimeIntervalStratagem has been deprecated!");
    }
}
