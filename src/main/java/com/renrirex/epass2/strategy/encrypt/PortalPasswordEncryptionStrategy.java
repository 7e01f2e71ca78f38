/*
 * Builds the word used to encrypt a user's portal password by chaining the configured strategies.
 * The static block calls reload, which instantiates the class named by className in each
 * "portal.encryption.strategy" element through reflection. reload configures each one and keeps it
 * in list order, logging and skipping any that fail. getUserEncrytionWord passes a word through
 * every strategy in that order, and each step may transform the word or replace it.
 */
package com.renrirex.epass2.strategy.encrypt;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.strategy.StrategyConfig;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public abstract class PortalPasswordEncryptionStrategy
{

    private static final Logger ourLogger = Logger.getLogger(PortalPasswordEncryptionStrategy.class);
    /**
     * Order matters, because the list order is the order in which the chain runs.
     */
    private static List strategies = null;

    protected PortalPasswordEncryptionStrategy()
    {
        
    }
    
    public static void reload()
    {
        List StratagemProps = EpassGlobals.getEpassElementProperties("portal.encryption.strategy");
        // A new list replaces the old one, so a later reload changes the chain for all following
        // calls.
        strategies = new ArrayList(StratagemProps.size());
        for(int i = 0; i < StratagemProps.size(); i++)
        {
            Element elem = (Element)StratagemProps.get(i);
            StrategyConfig config = new StrategyConfig(elem);
            String className = elem.getChildText("className");
            try
            {
                Class c = ClassUtils.forName(className);
                PortalPasswordEncryptionStrategy strategy = (PortalPasswordEncryptionStrategy)c.newInstance();
                // Configuration comes before add, so a strategy whose setup throws never joins the
                // chain.
                strategy.setInitialPropertiesConfig(config);
                strategies.add(strategy);
                ourLogger.info("Succeed in loading PortalPasswordEncryptionStrategy by className[" + className + "].");
            }
            catch(Exception ex)
            {
                ourLogger.warn("Fail to load PortalPasswordEncryptionStrategy by className[" + className + "].", ex);
            }
        }

    }

    public static String getUserEncrytionWord(IUser user)
    {
        // each strategy receives the word produced by the previous one
        String word = "";
        // With fixed then user-coded strategies configured, the fixed string is discarded and the
        // user's coded password is returned, since both ignore init_word. With no strategies
        // loaded, the starting word is returned unchanged.
        for(int i = 0; i < strategies.size(); i++)
            word = ((PortalPasswordEncryptionStrategy)strategies.get(i)).getEncryptionWord(word, user);

        return word;
    }

    /**
     * Runs reload once, so the chain is ready before the first getUserEncrytionWord call.
     */
    static 
    {
	    reload();
    }

    public abstract void setInitialPropertiesConfig(StrategyConfig props);
    public abstract String getEncryptionWord(String init_word, IUser user);

}
