/*
 * Same flow as SinglePerformanceTestRunner: one config file argument, a suite built by
 * PerformanceTestUtil, but run with the Swing runner.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.junitextensions.swingui.TestRunner;

import junit.framework.TestSuite;

/**
 * 包含界面的性能测试。
 *
 */
public final class SinglePerformanceTestRunnerW {

	public static void main(String[] args) throws Exception {
		if (args.length != 1)
			throw new IllegalArgumentException("Use SinglePerformanceTestRunnerW config_file");

		TestSuite suite = PerformanceTestUtil.parserConfigFile(args[0]);
		TestRunner.run(suite);
	}
}
