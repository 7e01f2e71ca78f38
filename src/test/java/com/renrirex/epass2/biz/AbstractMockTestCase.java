/*
 * Base for EasyMock tests that keeps each mock with its MockControl so that all of them can be
 * switched together. Create mocks with getMockedObject, record expectations through
 * getMockControl, then call replayAll before running the code under test and verifyAll after it.
 */
package com.renrirex.epass2.biz;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * 
 * 为EasyMock提供了一些基本的方法
 *
 */

public class AbstractMockTestCase extends TestCase {

    /**
     * 被管理的模拟对象和控制器
     */
    Map map = new HashMap();
    
    /** Creates a new instance of AbstractMockTestCase */
    public AbstractMockTestCase(String name) {
        super(name);
    }
    
    /**
     * 让所有被管理的模拟对象处于回放模式
     */
    protected void replayAll(){
        for (Iterator i = map.values().iterator(); i.hasNext();) {
            MockControl control = (MockControl) i.next();
            if(control != null) control.replay();
        }
    }
    
    /**
     * 验证所有被管理的模拟对象
     */
    protected void verifyAll(){
        for (Iterator i = map.values().iterator(); i.hasNext();) {
            MockControl control = (MockControl) i.next();
            if(control != null) control.verify();
        }
    }
    
    /**
     * 获得指定类型的被管理的模拟对象
     * @return 被管理的模拟对象
     */
    protected Object getMockedObject(Class cl){
        MockControl control = MockControl.createControl(cl);
        Object obj = control.getMock();
        // The mock object itself is the key, so getMockControl finds a control only for mocks
        // created here and returns null for any other object.
        map.put(obj, control);
        return obj;
    }
    
    /**
     * 获取被管理的模拟对象的控制器
     * @param mockObj 被管理的模拟对象
     * @return 控制器
     */
    protected MockControl getMockControl(Object mockObj){
        return (MockControl)map.get(mockObj);
    }
        
}
