/*
 * JUnit tests that load WebAppManager from fixture Tomcat homes under the fixture directory and
 * check which apps are found, how file and action resources are filtered and sorted, and how
 * per-app caching and rule-driven caching behave. Each test builds its own manager with
 * getWebAppManager rather than the static cached one, so rules and visit history do not carry
 * between tests. Every count and name asserted depends on the fixture directories' contents.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.fixture.FixtureGlobals;
import com.renrirex.epass2.web.rule.LatestVisitedCacheEnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.TestCase;

public class WebAppManagerTest extends TestCase
{

	public final String WEBAPP_ROOT = "ROOT";

	public final String WEBAPP_EXAMPLES = "examples";

	private static final String FIXTURE_HOME = FixtureGlobals.getFixtureHome() + "/auto_test/core/web";


	public WebAppManagerTest(String s)
	{
		super(s);
	}

	public void testGetWebApp()
	{
		// Tomcat01 is expected to yield exactly ROOT, examples and webapp1.
		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat01"));
		Assert.assertEquals(3, app_manager.getWebAppCount());
		String[] webapp_names = app_manager.getAllWebAppNames();
		Assert.assertTrue(include(webapp_names, WEBAPP_ROOT));
		Assert.assertTrue(include(webapp_names, WEBAPP_EXAMPLES));
		Assert.assertTrue(include(webapp_names, "webapp1"));

		WebApp app = app_manager.getWebApp(WEBAPP_ROOT);
		// Empty filters return every file resource of ROOT, three in this fixture.
		Set file_res = app.getFileResouce("", "");
		Assert.assertEquals(3, file_res.size());

		UrlResource oneRes = new UrlResource("a.jsp", "", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));
		oneRes = new UrlResource("struts-config.xml", "/WEB-INF", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));

		// An extension filter of "jsp" is expected to keep only a.jsp.
		file_res = app.getFileResouce("", "jsp");
		Assert.assertEquals(1, file_res.size());
		oneRes = new UrlResource("a.jsp", "", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));

		// A name term and an extension together are expected to give the union: struts-config.xml
		// matches "config" and a.jsp matches "jsp".
		file_res = app.getFileResouce("config", "jsp");
		Assert.assertEquals(2, file_res.size());
		oneRes = new UrlResource("a.jsp", "", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));
		oneRes = new UrlResource("struts-config.xml", "/WEB-INF", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));

		// Comma-separated name terms are each applied, selecting both web.xml and
		// struts-config.xml.
		file_res = app.getFileResouce("config,web", "");
		Assert.assertEquals(2, file_res.size());
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));
		oneRes = new UrlResource("struts-config.xml", "/WEB-INF", app);
		Assert.assertTrue(include(file_res.toArray(), oneRes));

		// The fixture's struts configuration is expected to give five ".do" action resources.
		Set struts_res = app.getStrutsRes("action");
		Assert.assertEquals(5, struts_res.size());

		oneRes = new UrlResource("DeleteTmplTreeAction.do", "", app);
		Assert.assertTrue(include(struts_res.toArray(), oneRes));
		oneRes = new UrlResource("CloneTmplTreeAction.do", "", app);
		Assert.assertTrue(include(struts_res.toArray(), oneRes));
		oneRes = new UrlResource("CreateTTNodeAction.do", "", app);
		Assert.assertTrue(include(struts_res.toArray(), oneRes));
		oneRes = new UrlResource("SetExtendPropertyAction.do", "", app);
		Assert.assertTrue(include(struts_res.toArray(), oneRes));
		oneRes = new UrlResource("TestTmplTreeXMLAction.do", "", app);
		Assert.assertTrue(include(struts_res.toArray(), oneRes));

	}

	public void testGetWebAppFromDocBase()
	{
		// Tomcat02 is expected to yield only an app declared by a docBase.
		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat02"));
		Assert.assertEquals(1, app_manager.getWebAppCount());
		String[] webapp_names = app_manager.getAllWebAppNames();
		// Indexing element 0 depends on the single-app count asserted just above.
		Assert.assertEquals(webapp_names[0], "webapp2");
	}

	public void testSortResource()
	{
		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat01"));
		WebApp app = app_manager.getWebApp(WEBAPP_EXAMPLES);

		List resources = new ArrayList();
		resources.addAll(app.getFileResouce("", ""));
		Assert.assertEquals(5, resources.size());
		// The descending sort that follows must give the exact reverse of this ascending label
		// order.
		app.sortAllResouceByLabel(resources, true);
		UrlResource oneRes = new UrlResource("intro.jsp", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(0));
		oneRes = new UrlResource("me.html", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(1));
		oneRes = new UrlResource("a.txt", "/sub2", app);
		Assert.assertEquals(oneRes, resources.get(2));
		oneRes = new UrlResource("show.gif", "/sub2/img", app);
		Assert.assertEquals(oneRes, resources.get(3));
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertEquals(oneRes, resources.get(4));

		app.sortAllResouceByLabel(resources, false);
		oneRes = new UrlResource("intro.jsp", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(4));
		oneRes = new UrlResource("me.html", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(3));
		oneRes = new UrlResource("a.txt", "/sub2", app);
		Assert.assertEquals(oneRes, resources.get(2));
		oneRes = new UrlResource("show.gif", "/sub2/img", app);
		Assert.assertEquals(oneRes, resources.get(1));
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertEquals(oneRes, resources.get(0));

		// Name order differs from label order: a.txt sorts first by name but third by label.
		app.sortAllResouceByName(resources, true);
		oneRes = new UrlResource("a.txt", "/sub2", app);
		Assert.assertEquals(oneRes, resources.get(0));
		oneRes = new UrlResource("intro.jsp", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(1));
		oneRes = new UrlResource("me.html", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(2));
		oneRes = new UrlResource("show.gif", "/sub2/img", app);
		Assert.assertEquals(oneRes, resources.get(3));
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertEquals(oneRes, resources.get(4));

		app.sortAllResouceByName(resources, false);
		oneRes = new UrlResource("a.txt", "/sub2", app);
		Assert.assertEquals(oneRes, resources.get(4));
		oneRes = new UrlResource("intro.jsp", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(3));
		oneRes = new UrlResource("me.html", "/sub1/sub1_sub1", app);
		Assert.assertEquals(oneRes, resources.get(2));
		oneRes = new UrlResource("show.gif", "/sub2/img", app);
		Assert.assertEquals(oneRes, resources.get(1));
		oneRes = new UrlResource("web.xml", "/WEB-INF", app);
		Assert.assertEquals(oneRes, resources.get(0));

	}

	/**
	 * With caching off, the new file is seen at once; enabling the cache after the file is deleted
	 * fixes the listing at 3, so the recreated file is hidden until caching is turned off.
	 */
	public void testWebappCache() throws Exception
	{
		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat01"));
		WebApp app = app_manager.getWebApp(WEBAPP_ROOT);
		File file = new File(app.getAbsolutePath(), "new.jsp");

		Assert.assertEquals(3, app.getFileResouce("", "").size());
		file.createNewFile();
		Assert.assertEquals(4, app.getFileResouce("", "").size());
		file.delete();

		app.enableCache(true);
		Assert.assertEquals(3, app.getFileResouce("", "").size());
		file.createNewFile();
		Assert.assertEquals(3, app.getFileResouce("", "").size());
		app.enableCache(false);
		Assert.assertEquals(4, app.getFileResouce("", "").size());

		file.delete();
	}

	/**
	 * ROOT is already visited by the earlier getFileResouce calls, so the rule holds as soon as it
	 * is added. The call before the delete caches the listing that includes root_new.jsp, which
	 * keeps the count at 4 after deletion.
	 */
	public void testWebappManagerCacheRule() throws Exception
	{

		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat01"));
		WebApp root_app = app_manager.getWebApp(WEBAPP_ROOT);
		File root_new_file = new File(root_app.getAbsolutePath(), "root_new.jsp");

		Assert.assertFalse(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertEquals(3, root_app.getFileResouce("", "").size());
		root_new_file.createNewFile();
		Assert.assertEquals(4, root_app.getFileResouce("", "").size());
		app_manager.addCacheRule(LatestVisitedCacheEnable.getRuleInstance(0));
		Assert.assertTrue(app_manager.isCacheEnabledWithRule(root_app));
		root_app.getFileResouce("", "");
		root_new_file.delete();
		Assert.assertEquals(4, root_app.getFileResouce("", "").size());

	}

	/**
	 * On a fresh manager with no visits the argument-1 rule matches neither app. After each visit
	 * only the most recently visited app matches, and adding the argument-2 rule makes both match.
	 */
	public void testLatestVisitRule()
	{

		WebAppManager app_manager = WebAppManager.getWebAppManager(new File(FIXTURE_HOME + "/Tomcat01"));
		WebApp example_app = app_manager.getWebApp(WEBAPP_EXAMPLES);
		WebApp root_app = app_manager.getWebApp(WEBAPP_ROOT);
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(example_app));

		app_manager.addCacheRule(LatestVisitedCacheEnable.getRuleInstance(1));
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(example_app));
		root_app.getFileResouce("", "");
		Assert.assertTrue(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(example_app));
		example_app.getFileResouce("", "");
		Assert.assertFalse(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertTrue(app_manager.isCacheEnabledWithRule(example_app));
		app_manager.addCacheRule(LatestVisitedCacheEnable.getRuleInstance(2));
		Assert.assertTrue(app_manager.isCacheEnabledWithRule(root_app));
		Assert.assertTrue(app_manager.isCacheEnabledWithRule(example_app));
	}


	/**
	 * Uses equals on each element, so a null element in the array would throw.
	 */
	private boolean include(Object[] objects, Object object)
	{
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i].equals(object))
			{
				return true;
			}
		}
		return false;
	}

}
