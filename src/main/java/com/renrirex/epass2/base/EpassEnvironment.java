/*
 * Supplies environment details to the inherited test-environment framework: a fresh map of custom
 * information and a fixed CPU string.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.junitextensions.framework.TestEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment.
 *
 */
public class EpassEnvironment extends TestEnvironment {
    public Map getCustomInformation() {
        Map epass_info = new HashMap();
        if (EpassGlobals.isServer()){
           // return Server parameters (jdbc for example ) 
        }
        if (EpassGlobals.isClient()){
           // return Client parameters
        }
        // Returned empty whatever the mode, as neither branch adds entries.
        return epass_info;
    }
    
    public String getCPUInformation(){
        return "N/A";
    }
}
