package com.renrirex.epass2.log;

import com.renrirex.epass2.fixture.EpassTestSupport;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * The loggable types and behaviours that LogSetupExecute registers (the program's setup runs it,
 * EpassTestSupport once on the fresh database of the test run).
 */
public class LogSetupExecuteTest extends TestCase {

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /** Constants of LoggableAOBehaviorParam that nothing logs. */
    private static final List UNUSED = Arrays.asList(new String[] {"reset_user_value", "reset_group_value", "reset_org_value"});

    /** Every behaviour a Loggable wrapper names (its LOG_B_ constants) is registered and on. */
    public void testEveryLoggableTypeAndBehaviourIsRegistered() throws Exception {
        LoggableObjectFactory factory = LoggableObjectFactory.getFactoryInstance();
        Field[] fields = LogSetupExecute.class.getDeclaredFields();
        int types = 0;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() != Class.class || fields[i].getName().equals("selfClass")) {
                continue;
            }
            Class loggable = (Class) fields[i].get(null);
            ILoggableObjectType type = factory.getLoggableObjectType(loggable.getName());
            assertTrue(loggable.getName(), type.isLogEnabled());
            Field[] constants = loggable.getFields();
            for (int j = 0; j < constants.length; j++) {
                String behaviour = (String) (constants[j].getName().startsWith("LOG_B_") ? constants[j].get(null) : null);
                if (behaviour != null && !UNUSED.contains(behaviour)) {
                    assertTrue(loggable.getName() + " " + behaviour, type.getBehavior(behaviour).isLogEnabled());
                }
            }
            types++;
        }
        assertEquals(28, types);
    }

    public void testNewTypeIsFoundAtOnce() throws Exception {
        LoggableObjectFactory factory = LoggableObjectFactory.getFactoryInstance();
        String label = getClass().getName();
        try {
            factory.getLoggableObjectType(label);
            fail();
        } catch (LoggableObjectTypeNotFoundException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(label) >= 0);
        }
        ILoggableObjectType created = factory.createLoggableObjectType(label, "新类型", "", true);
        created.createBehaviorSet("run", "运行", "", true);

        ILoggableObjectType found = factory.getLoggableObjectType(label);
        assertEquals(created.getID(), found.getID());
        assertTrue(found.getBehavior("run").isLogEnabled());
    }
}
