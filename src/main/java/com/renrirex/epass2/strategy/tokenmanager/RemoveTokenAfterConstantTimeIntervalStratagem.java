/*
 * Token manager strategy that flags a token for removal once more than the configured "interval"
 * seconds have passed since its ticket was created, however often it is accessed; storing a token
 * needs no action.
 */
package com.renrirex.epass2.strategy.tokenmanager;

import com.renrirex.epass2.base.WrappedAuthenToken;
import com.renrirex.epass2.strategy.StrategyConfig;

public class RemoveTokenAfterConstantTimeIntervalStratagem extends TokenManagerStratagem {
	
	private StrategyConfig myConfig;
	private long myInterval;

	public void setInitialPropertiesConfig(StrategyConfig props) {
		myConfig = props;
		// A missing or non-numeric interval makes parseLong throw, and reload then logs the
		// failure and leaves this strategy out.
		myInterval  = Long.parseLong(myConfig.getInitParameters("interval"));
	}

	public WrappedAuthenToken disposeWrappedAuthenTokenWhenGet(
			WrappedAuthenToken wrappedAuthenToken) {
		if(wrappedAuthenToken == null)
			return null;
		// A token already flagged is returned without checking its age.
		if(wrappedAuthenToken.needToBeRemoved())
			return wrappedAuthenToken;
		// With an interval of 3600 seconds, a ticket created 3,600,001 ms ago is flagged.
		long time_stamp = wrappedAuthenToken.getTicketCreateTime();
		//as millisecond
		if(System.currentTimeMillis() - time_stamp > myInterval * 1000)
			wrappedAuthenToken.setNeedToBeRemoved(true);
		return wrappedAuthenToken;
	}

	public void disposeAuthenTokenWhenPut(WrappedAuthenToken wrappedAuthenToken) {
		// do nothing
	}

}
