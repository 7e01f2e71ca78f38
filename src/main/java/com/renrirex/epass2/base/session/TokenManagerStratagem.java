/*
 * Abstract deprecated alias that adds nothing to the strategy.tokenmanager TokenManagerStratagem
 * it extends, apart from logging a deprecation warning on class initialization.
 */
package com.renrirex.epass2.base.session;

import org.apache.log4j.Logger;

/**
 * 
 * @deprecated
 */
public abstract class TokenManagerStratagem extends com.renrirex.epass2.strategy.tokenmanager.TokenManagerStratagem {


    private static final Logger ourLogger= Logger.getLogger(TokenManagerStratagem.class);
    static {
        ourLogger.warn("Class com.renrirex.epass2.base.session.TokenManagerStratagem has been deprecated!");
    }
}
