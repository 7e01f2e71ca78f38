/*
 * Test case with EasyMock helpers. getMockedObject creates a mock of a class and stores its
 * MockControl in a map keyed by the mock, and getMockControl finds that control again. replayAll
 * and verifyAll call replay or verify on every stored control. The usual order is to create the
 * mocks, set expectations, call replayAll, run the code, then call verifyAll.
 */
package com.renrirex.epass2.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * PasswordManagerTest
 *
 */
public class PasswordManagerTest extends TestCase {
	private Map map = new HashMap();

	public void testGetPwdExpireDate() {
		
	}
	
	protected Object getMockedObject(Class cl) {
		MockControl control = MockControl.createControl(cl);
		Object obj = control.getMock();
		map.put(obj, control);
		return obj;
	}
	
	protected MockControl getMockControl(Object mockObj) {
		return (MockControl) map.get(mockObj);
	}
	
	protected void replayAll() {
		Iterator controls = map.values().iterator();
		while(controls.hasNext()) {
			MockControl control = (MockControl) controls.next();
			if (control != null) {
				control.replay();
			}
		}
	}
	
	protected void verifyAll() {
		Iterator controls = map.values().iterator();
		while(controls.hasNext()) {
			MockControl control = (MockControl) controls.next();
			if (control != null) {
				control.verify();
			}
		}
	}
}
