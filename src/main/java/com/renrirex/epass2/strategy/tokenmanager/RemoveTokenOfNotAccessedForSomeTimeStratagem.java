/*
 * Token manager strategy that expires a token after the configured "interval" seconds pass with no
 * access. It gives a sliding window. Put stamps the token's last-access time. Each get either
 * flags the token when the gap exceeds the interval, or moves the last-access time to now. A token
 * that keeps being read within the interval therefore never expires through this strategy.
 */
package com.renrirex.epass2.strategy.tokenmanager;

import com.renrirex.epass2.base.WrappedAuthenToken;
import com.renrirex.epass2.strategy.StrategyConfig;

import org.apache.log4j.Logger;

public class RemoveTokenOfNotAccessedForSomeTimeStratagem extends
		TokenManagerStratagem {
	private static Logger ourLogger = Logger.getLogger(RemoveTokenOfNotAccessedForSomeTimeStratagem.class);
	private StrategyConfig myConfig;

	private long myInterval;

	public void setInitialPropertiesConfig(StrategyConfig props) {
		myConfig = props;
		String value  = myConfig.getInitParameters("interval");
		// parseLong throws on a missing or non-numeric value, and reload then drops this strategy.
		myInterval = Long.parseLong(value);
	}

	public WrappedAuthenToken disposeWrappedAuthenTokenWhenGet(
			WrappedAuthenToken wrappedAuthenToken) {
		if(wrappedAuthenToken == null)
			return null;
		// A token that is already flagged keeps its old access time and is not checked again.
		if(wrappedAuthenToken.needToBeRemoved())
			return wrappedAuthenToken;
		// With interval 1800 and a last access at time t, a get at t + 1000 s refreshes the stamp,
		// so expiry moves to t + 2800 s.
		long time_stamp = wrappedAuthenToken.getLastAccessTime();
		
		// interval is configured in seconds
		if(System.currentTimeMillis() - time_stamp > myInterval * 1000)
			wrappedAuthenToken.setNeedToBeRemoved(true);
		else
		{
			long time = System.currentTimeMillis();
			if(ourLogger.isInfoEnabled())
			{
				ourLogger.info("Set Token Last Access Time When Get: " + time + ".");
			}
			// Refreshing only on the non-expired branch means an expired token keeps the stale
			// time that caused the flag.
			wrappedAuthenToken.setLastAccessTime(time);
		}
		return wrappedAuthenToken;
	}

	public void disposeAuthenTokenWhenPut(WrappedAuthenToken wrappedAuthenToken) {
		// Stamping at put starts the inactivity window when the token is stored, before any get.
		long time = System.currentTimeMillis();
		if(ourLogger.isInfoEnabled())
		{
			ourLogger.info("Set Token Last Access Time When Put: " + time + ".");
		}
		wrappedAuthenToken.setLastAccessTime(time);
	}

}
