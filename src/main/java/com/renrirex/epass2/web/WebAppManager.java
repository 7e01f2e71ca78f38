/*
 * Builds a registry of a Tomcat home's web applications and decides per application whether its
 * resources may be cached. loadAllWebApps reads conf/server.xml through a lazily created
 * ServerXMLParser. It registers every subdirectory of the app base and every docBase that is a
 * directory, then drops the application named by EpassGlobals.getEpassWebappName().
 * getEpassWebAppManager keeps one static instance for the configured Tomcat home. Registered IRule
 * objects decide caching through isCacheEnabledWithRule. setToBeLatestVisited keeps a list of
 * visited apps ordered oldest to newest, which getVisitedIndex reads back.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.rule.IRule;
import com.renrirex.epass2.web.rule.LatestVisitedCacheEnable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class WebAppManager
{

	public static WebAppManager ourEpassWebAppManager = null;

	private static Logger LOG = Logger.getLogger(WebAppManager.class);

	/**
	 * Apps are loaded right after construction, so a returned manager is always populated; any
	 * failure, including a missing app base, is logged and rethrown as IllegalStateException
	 * carrying the cause's message.
	 */
	public static WebAppManager getWebAppManager(File tomcat_path)
	{
		try
		{
			WebAppManager web_app_manager = new WebAppManager(tomcat_path);
			web_app_manager.loadAllWebApps();
			return web_app_manager;
		}
		catch (Exception ex)
		{
			String errMessage = "tomcat path not valid!" + ex.getMessage();
			LOG.error(errMessage, ex);
			throw new IllegalStateException(errMessage);
		}
	}

	/**
	 * The static instance is reused only when update is false, one exists, and its home equals the
	 * current EpassGlobals home; otherwise a new manager replaces it and gets a
	 * LatestVisitedCacheEnable rule built with argument 0.
	 */
	public static WebAppManager getEpassWebAppManager(boolean update)
	{
		if ((update == false) && (ourEpassWebAppManager != null))
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug(" Cached an EpassWebApp manager, tomcat path["
						+ ourEpassWebAppManager.getTomcatHome().getAbsolutePath() + "] ");
			}
			if (ourEpassWebAppManager.getTomcatHome().equals(new File(EpassGlobals.getTomcatHome())))
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("Get Epass WebApp manager in cache! tomcat[" + EpassGlobals.getTomcatHome() + "]");
				}
				return ourEpassWebAppManager;
			}
		}
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Create Epass WebApp manager! tomcat[" + EpassGlobals.getTomcatHome()
					+ "]; Cached Epass WebAppManager[" + ourEpassWebAppManager + "]");
		}
		ourEpassWebAppManager = WebAppManager.getWebAppManager(new File(EpassGlobals.getTomcatHome()));
		ourEpassWebAppManager.addCacheRule(LatestVisitedCacheEnable.getRuleInstance(0));
		return ourEpassWebAppManager;
	}


	private File myTomcatHome;

	private ServerXMLParser myServerXMLParser;

	/**
	 * Keys are directory names or docBase paths; a later put with the same key replaces the
	 * earlier WebApp, so docBase entries win over app-base directories of the same name.
	 */
	private Map myWebApps = new HashMap();

	private List myCachableRules = new ArrayList();

	/**
	 * Ordered oldest to newest visit; each app appears at most once because setToBeLatestVisited
	 * removes it before appending.
	 */
	private List myLatestVisitSets = new ArrayList();

	private WebAppManager(File tomcat_home)
	{
		myTomcatHome = tomcat_home;
	}

	public void addCacheRule(IRule rule)
	{
		// Rules already present by equals are ignored, so adding the same rule twice keeps one
		// entry.
		if (myCachableRules.contains(rule))
		{
			return;
		}
		myCachableRules.add(rule);
	}

	public void removeCacheRule(IRule rule)
	{
		myCachableRules.remove(rule);
	}

	public boolean isCacheEnabledWithRule(WebApp app)
	{
		for (int i = 0; i < myCachableRules.size(); i++)
		{
			IRule aRule = (IRule) myCachableRules.get(i);
			// The first satisfied rule ends the search; with no rules the result is false.
			if (aRule.satisfy(app))
			{
				return true;
			}
		}
		return false;
	}

	public File getTomcatHome()
	{
		return myTomcatHome;
	}

	private ServerXMLParser getServerXmlParser()
	{

		if (myServerXMLParser == null)
		{
			// The parser is built on first use and cached; it always reads <home>/conf/server.xml.
			myServerXMLParser = new ServerXMLParser(myTomcatHome.getAbsolutePath() + File.separator + "conf"
					+ File.separator + "server.xml");
		}
		return myServerXMLParser;
	}

	public String[] getAllWebAppNames()
	{
		Set keySet = myWebApps.keySet();
		return (String[]) keySet.toArray(new String[keySet.size()]);
	}

	public int getWebAppCount()
	{
		return myWebApps.keySet().size();
	}

	public WebApp getWebApp(String name)
	{
		return (WebApp) myWebApps.get(name);
	}

	public int getVisitedIndex(WebApp app)
	{
		int forwardIndex = myLatestVisitSets.indexOf(app);
		if (forwardIndex == -1)
		{
			return -1;
		}
		// Counts back from the newest visit: with the list [A, B, C], C gives 3-2-1=0 and A gives
		// 3-0-1=2; unvisited apps give -1.
		return myLatestVisitSets.size() - forwardIndex - 1;
	}

	public static String[] parseName(String path)
	{

		List sub_path = new ArrayList(5);

		// Empty segments are skipped, so "/a//b/" yields ["a", "b"].
		StringTokenizer tokenizer = new StringTokenizer(path, "/");
		while (tokenizer.hasMoreTokens())
		{
			sub_path.add(tokenizer.nextToken());
		}

		return (String[]) sub_path.toArray(new String[sub_path.size()]);
	}

	public static String[] parsePath(String path)
	{
		List path_list = new ArrayList(6);

		// The path must start with "/" and hold a second "/", otherwise substring fails; for
		// "/a/b/c" the first entry is "a", the loop adds "/a/b", and the full path "/a/b/c" is
		// appended last.
		int tail = path.indexOf("/");
		tail = path.indexOf("/", tail + 1);
		String tmp = path.substring(1, tail);
		path_list.add(tmp);
		while ((tail = path.indexOf("/", tail + 1)) != -1)
		{
			tmp = path.substring(0, tail);
			path_list.add(tmp);
		}

		path_list.add(path);
		return (String[]) path_list.toArray(new String[path_list.size()]);
	}

	private void loadAllWebApps()
	{

		final WebAppManager app_manager = this;
		ServerXMLParser server_xml_parser = getServerXmlParser();

		String webapps_path_str = myTomcatHome + File.separator + server_xml_parser.getWebAppBase();
		File webapps_path = new File(webapps_path_str);
		if (!webapps_path.isDirectory())
		{
			String errDetail = "Can not find webapps path[" + webapps_path_str + "]";
			LOG.error(errDetail);
			throw new IllegalStateException(EpassStringsManager.instance.getTomcatPathInvalid() + " detail:"
					+ errDetail);
		}
		// The returned array is discarded; the filter is called for each entry and registers each
		// directory under its own name as a side effect.
		webapps_path.list(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				File tmpFile = new File(dir, name);
				if (tmpFile.isDirectory())
				{
					myWebApps.put(name, new WebApp(name, tmpFile, app_manager));
					return true;
				}
				return false;
			}
		});

		DocBase[] docbases = server_xml_parser.getDocBases();
		for (int i = 0; i < docbases.length; i++)
		{
			String rawAppPath = docbases[i].m_docBase;
			// A docBase starting with "." is resolved against the directory that holds server.xml.
			if (rawAppPath.startsWith("."))
			{
				rawAppPath = server_xml_parser.getConfigFile().getParentFile().getAbsolutePath() + File.separator
						+ rawAppPath;
			}
			File app_path = new File(rawAppPath);
			if (app_path.isDirectory())
			{
				myWebApps.put(docbases[i].m_path, new WebApp(docbases[i].m_path, app_path, this));
			}
			else
			{
				LOG.warn("AppPath in docbase INVALID![" + app_path.getAbsolutePath() + "]");
			}
		}

		// Removal runs last so the excluded name is dropped whether it came from the app base or a
		// docBase.
		myWebApps.remove(EpassGlobals.getEpassWebappName());
	}

	/**
	 * Two managers are equal when their Tomcat home files are equal; the loaded apps and rules are
	 * not compared.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof WebAppManager))
		{
			return false;
		}
		WebAppManager tmp = (WebAppManager) obj;
		return tmp.getTomcatHome().equals(myTomcatHome);
	}


	protected void setToBeLatestVisited(WebApp app)
	{

		// Apps that do not belong to this manager are ignored, so the visit list holds only
		// registered apps.
		if (!myWebApps.values().contains(app))
		{
			return;
		}
		myLatestVisitSets.remove(app);
		myLatestVisitSets.add(app);
	}

}
