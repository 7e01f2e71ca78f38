/*
 * Applies the configured token-management strategies to authentication tokens on the way into and
 * out of storage. The static block calls reload, which reads each
 * "webservice-shell.session.stratagem" element. reload instantiates the class named by its
 * className through reflection, configures it and keeps it in a shared static list, logging and
 * skipping failures. On put, a token is wrapped and every strategy sees the wrapper. On get, the
 * strategies run in list order until one returns null or flags the token for removal.
 */
package com.renrirex.epass2.strategy.tokenmanager;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.WrappedAuthenToken;
import com.renrirex.epass2.strategy.StrategyConfig;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public abstract class TokenManagerStratagem
{
	private static final Logger ourLogger = Logger.getLogger(TokenManagerStratagem.class.getName());
	
	/**
	 * List order decides which strategy sees a token first, and on get it also decides which later
	 * strategies see the token at all.
	 */
	private static List stratagems = null;

	public static void reload()
	{
		// A new list replaces the old one on every reload, so the strategies in effect change for
		// all following puts and gets.
		List StratagemProps = EpassGlobals.getEpassElementProperties("webservice-shell.session.stratagem");
		stratagems = new ArrayList(StratagemProps.size());
		for(int i = 0; i < StratagemProps.size(); i++)
		{
			Element elem = (Element) StratagemProps.get(i);
			StrategyConfig config = new StrategyConfig(elem);
			String className = elem.getChildText("className");
			try {
				Class c = ClassUtils.forName(className);
				TokenManagerStratagem stratagem = (TokenManagerStratagem) c.newInstance();
				// Configuration runs before add, so a strategy with a bad interval never takes
				// effect.
				stratagem.setInitialPropertiesConfig(config);
				stratagems.add(stratagem);
				ourLogger.info("Succeed in loading TokenManagerStratagem by className["
						+ className + "].");
			} catch (Exception ex) {
				ourLogger.warn("Fail to load TokenManagerStratagem by className["
						+ className + "].", ex);
			}
			
		}
	}
	
	/**
	 * With the list [constant-interval, not-accessed], a token that the first strategy flags is
	 * returned at once, so the second one never refreshes its last-access time. With an empty
	 * list, the token is returned unchanged.
	 */
	public static WrappedAuthenToken applyStratagemToGetDewrappedAuthToken(WrappedAuthenToken wrappedAuthenToken)
	{
		for(int i = 0; i < stratagems.size(); i++)
		{
			// Each strategy receives the result of the previous one, so a strategy may replace the
			// wrapper as well as modify it.
			wrappedAuthenToken = (
					(TokenManagerStratagem) stratagems.get(i)).disposeWrappedAuthenTokenWhenGet(wrappedAuthenToken);
			// A null result ends the chain, because the strategies shown would return null for a
			// null token anyway.
			if(wrappedAuthenToken == null)
				return wrappedAuthenToken;
			if(wrappedAuthenToken.needToBeRemoved())
				return wrappedAuthenToken;
		}
		return wrappedAuthenToken;
	}
	
	public static WrappedAuthenToken applyTokenStratagemToPutWrappedAuthenToken(IAuthenToken authenToken)
	{
		// Every put creates a fresh wrapper, so each strategy's put hook always receives a
		// non-null token.
		WrappedAuthenToken wrappedAuthenToken = new WrappedAuthenToken(authenToken);
		for(int i = 0; i < stratagems.size(); i++)
			((TokenManagerStratagem)stratagems.get(i)).disposeAuthenTokenWhenPut(wrappedAuthenToken);

		return wrappedAuthenToken;
	}
	
	/**
	 * Loads the strategies once at class initialisation, so the list is non-null when put or get
	 * first runs.
	 */
	static 
	{
		reload();
	}	
	
	public abstract void setInitialPropertiesConfig(StrategyConfig stratagemConfig);
	
	public abstract WrappedAuthenToken disposeWrappedAuthenTokenWhenGet(WrappedAuthenToken wrappedAuthenToken);
	
	public abstract void disposeAuthenTokenWhenPut(WrappedAuthenToken wrappedAuthenToken);
}
