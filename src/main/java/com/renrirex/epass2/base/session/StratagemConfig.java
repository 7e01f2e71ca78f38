/*
 * Deprecated wrapper that builds a StrategyConfig from a JDOM element and forwards parameter
 * lookups to it; initializing the class logs a deprecation warning once.
 */
package com.renrirex.epass2.base.session;

import com.renrirex.epass2.strategy.StrategyConfig;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 
 * @deprecated
 */
public class StratagemConfig {

    private static final Logger ourLogger= Logger.getLogger(StratagemConfig.class);
    static {
        ourLogger.warn("Class com.renrirex.epass2.base.session.StratagemConfig has been deprecated!");
    }

    private StrategyConfig myConfig;
    
    public StratagemConfig(Element elem){
        myConfig = new StrategyConfig(elem);
    }
    
    public String getInitParameters(String key){
       // Returns whatever the wrapped config gives for the key, without change.
       return myConfig.getInitParameters(key);
    }
}
