/*
 * Base test case that stores each EasyMock control under its mock object so all mocks can be
 * switched and checked together. A test calls getMockedObject for each mock, records expectations
 * through getMockControl, calls replayAll, exercises the code, then calls verifyAll.
 */
package com.renrirex.epass2.biz;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

import org.easymock.MockControl;

public class MockTestCase extends TestCase {
	
	Map map;

	public MockTestCase(String name) {
		super(name);
		map = new HashMap();
	}

	protected void replayAll() {
		Iterator iter = map.values().iterator();
		MockControl control;
		while (iter.hasNext()) {
			control = (MockControl) iter.next();
			if (control != null)
				control.replay();
		}
	}

	protected void verifyAll() {
		Iterator iter = map.values().iterator();
		MockControl control;
		while (iter.hasNext()) {
			control = (MockControl) iter.next();
			if (control != null)
				control.verify();
		}
	}
	/**
	 * 创建一个Mock实现的EasyMock控制权，并且保存该控制权
	 * 通过MockControl.createControl(Class)产生
	 * @param cl 需要被mock的类的Class类
	 * @return control.getMock()的返回值
	 */
	protected Object getMockedObject(Class cl) {
		MockControl control = MockControl.createControl(cl);
		Object obj = control.getMock();
		// getMockControl finds a control only if it was stored in this map; otherwise it returns
		// null.
		map.put(obj, control);
		return obj;
	}
	
	protected MockControl getMockControl(Object mockObj) {
		return (MockControl)map.get(mockObj);
	}
}
