/*
 * Encryption strategy that ignores the incoming word and the user, and returns the configured
 * "encryption-string" parameter.
 */
package com.renrirex.epass2.strategy.encrypt;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.strategy.StrategyConfig;

public class FixedPasswordEncryptionStrategy extends PortalPasswordEncryptionStrategy
{

    private static final String ENCRYTION_STRING_PARAM_NAME = "encryption-string";
    private StrategyConfig myConfig;            

    public FixedPasswordEncryptionStrategy()
    {
		super();
    }

    public void setInitialPropertiesConfig(StrategyConfig props)
    {
        myConfig = props;
    }

    public String getEncryptionWord(String init_word, IUser user)
    {
        // The parameter is looked up again on each call, so setInitialPropertiesConfig must have
        // run first, as reload does.
        return myConfig.getInitParameters(ENCRYTION_STRING_PARAM_NAME);
    }
}
