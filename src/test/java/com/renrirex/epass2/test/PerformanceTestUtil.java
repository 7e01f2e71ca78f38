/*
 * Builds a JUnit suite from an XML config file through ActiveTestSuiteBuilder. The root element
 * may have a SetUp element and a TearDown element, each with ClassName children naming Executable
 * classes. These classes are created by reflection and added in document order. Each TestCase
 * child gives a test class plus a repeat count, a minimal interval, a maximal interval and a
 * concurrency count, all passed to the builder unchanged. Any bad class name, missing field or
 * non-numeric value ends parsing with an exception, and no partial suite is returned.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.junitextensions.framework.ActiveTestSuiteBuilder;
import com.renrirex.epass2.xml.XMLFileHelper;

import java.util.List;

import junit.framework.TestSuite;

import org.jdom.Element;

/**
 * 性能测试的相关方法。
 *
 */
public final class PerformanceTestUtil {

	private static final String SETUP_ELEM_NAME = "SetUp";
	private static final String SETUP_CLASS_ELEM_NAME = "ClassName";
	private static final String TEARDOWN_ELEM_NAME = "TearDown";
	private static final String TEARDOWN_CLASS_ELEM_NAME ="ClassName";
	private static final String TEST_CASE_ELEM_NAME = "TestCase";
	private static final String TEST_CLASS_ELEM_NAME = "ClassName";
	private static final String REPEAT_COUNT_ELEM_NAME = "RepeatCount";
	private static final String MINIMAL_INTERVAL_ELEM_NAME = "MinimalInterval";
	private static final String MAXIMAL_INTERVAL_ELEM_NAME = "MaximalInterval";
	private static final String CONCURRENT_COUNT_ELEM_NAME = "ConcurrentCount";
	
	/**
	 * Declares throws Exception so that reflection, XML and number-format failures all reach the
	 * caller as they are.
	 */
	public static TestSuite parserConfigFile(String filename) throws Exception {
		// 读取XML文件
		XMLFileHelper helper = XMLFileHelper.getInstance(filename);
		Element root_element = helper.getRootElement();

		// 生成TestSuite
		ActiveTestSuiteBuilder builder = new ActiveTestSuiteBuilder();
		
		// 设置Setup
		Element setup_element = root_element.getChild(SETUP_ELEM_NAME);
        // A missing SetUp element is allowed and simply adds no setups.
        if (setup_element != null) {
			List all_setups = setup_element.getChildren(SETUP_CLASS_ELEM_NAME);
			for(int i = 0; i < all_setups.size(); i ++) {
				Element element = (Element)all_setups.get(i);
				String classname = element.getText();
				Class c = Class.forName(classname);
				// The class needs an accessible no-argument constructor, and it must extend
				// Executable, or the cast throws ClassCastException.
				Executable exe = (Executable)c.newInstance();
				builder.addSetup(exe);
			}
        }
		
		// 设置TearDown
		Element teardown_element = root_element.getChild(TEARDOWN_ELEM_NAME);
        // A missing TearDown element is allowed, the same way as SetUp.
        if (teardown_element != null) {
			List all_teardowns = teardown_element.getChildren(TEARDOWN_CLASS_ELEM_NAME);
			for(int i = 0; i < all_teardowns.size(); i ++) {
				Element element = (Element)all_teardowns.get(i);
				String classname = element.getText();
				Class c = Class.forName(classname);
				Executable exe = (Executable)c.newInstance();
				builder.addTearDown(exe);
			}
        }
		
		// 设置TestCase
		List all_elements = root_element.getChildren(TEST_CASE_ELEM_NAME);
		for(int i = 0; i < all_elements.size(); i ++) {
			Element a_testcase = (Element)all_elements.get(i);
			// Unlike setups, the test class is passed to the builder as a Class, not as an
			// instance.
			String classname = a_testcase.getChildText(TEST_CLASS_ELEM_NAME);
			Class c = Class.forName(classname);
			// getChildText returns null for a missing child, and parseInt(null) throws
			// NumberFormatException, so all four numeric fields are required.
			int repeat_count = Integer.parseInt(a_testcase.getChildText(REPEAT_COUNT_ELEM_NAME));
			int min = Integer.parseInt(a_testcase.getChildText(MINIMAL_INTERVAL_ELEM_NAME));
			int max = Integer.parseInt(a_testcase.getChildText(MAXIMAL_INTERVAL_ELEM_NAME));
			int concurrent_count = Integer.parseInt(a_testcase.getChildText(CONCURRENT_COUNT_ELEM_NAME));
			builder.addRepeatAndConcurrentTestCase(c,repeat_count,min,max,concurrent_count);
		}

		return builder.build();
	}

}
