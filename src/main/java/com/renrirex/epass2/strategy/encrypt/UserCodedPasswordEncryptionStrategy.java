/*
 * Encryption strategy that discards the incoming word and returns the user's coded password; it
 * needs no configuration.
 */
package com.renrirex.epass2.strategy.encrypt;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.strategy.StrategyConfig;

public class UserCodedPasswordEncryptionStrategy extends PortalPasswordEncryptionStrategy
{

    public UserCodedPasswordEncryptionStrategy()
    {
    }

    public void setInitialPropertiesConfig(StrategyConfig props)
    {
    }

    public String getEncryptionWord(String init_word, IUser user)
    {
        // The user is dereferenced directly, so callers must pass a non-null user.
        return user.getCodedPasswd();
    }
}
