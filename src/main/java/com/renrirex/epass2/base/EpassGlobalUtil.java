/*
 * Reads a global property, with a fallback default.
 */
package com.renrirex.epass2.base;

public class EpassGlobalUtil {
    
    public static String getGlobalPropertyWithDefault(String key, String defaultValue){
        String propInEpassGlobals = EpassGlobals.getEpassProperty(key);
        // Only a null lookup result falls back to the default.
        if(propInEpassGlobals != null) return propInEpassGlobals;
        else return defaultValue;
    }
}
