/*
 * Command-line entry point for performance tests. It takes one config file path, builds the suite
 * with PerformanceTestUtil and runs it with the text runner.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.junitextensions.textui.TextUIRunner;

import junit.framework.TestSuite;

/**
 * 性能测试的入口，用来启动性能测试。该性能测试类能够对某个用例进行并发或重复，并测试其结果。
 *
 */
public final class SinglePerformanceTestRunner {

	public static void main(String[] args) throws Exception {
		// Any other number of arguments is rejected before any file is read.
		if (args.length != 1)
			throw new IllegalArgumentException("Use SinglePerformanceTestRunner config_file");
		
		TestSuite suite = PerformanceTestUtil.parserConfigFile(args[0]);
		TextUIRunner.run(suite);
	}
}
