/*
 * Checks, through the LoggableObjectFactory singleton, that every wrapper class in
 * LOGGABLE_CLASSES has an enabled type whose LOG_B_ behaviours are enabled. It also checks that a
 * type created at run time can be looked up at once under its label, and that names too long to
 * store are refused by the setters. Each test first runs EpassTestSupport.setUp, and all of them
 * work on the factory's shared types.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.LoggableAppSystem;
import com.renrirex.epass2.appsystem.LoggableAppSystemManager;
import com.renrirex.epass2.appsystem.LoggableElement;
import com.renrirex.epass2.appsystem.LoggableModule;
import com.renrirex.epass2.appsystem.LoggableResource;
import com.renrirex.epass2.appsystem.LoggableTTNode;
import com.renrirex.epass2.appsystem.LoggableTmplTree;
import com.renrirex.epass2.authorization.LoggableAOBehavior;
import com.renrirex.epass2.authorization.LoggableAOBehaviorParam;
import com.renrirex.epass2.authorization.LoggableAOType;
import com.renrirex.epass2.authorization.LoggableDeputyPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.LoggablePermsBehaviorParamManager;
import com.renrirex.epass2.base.LoggableGroup;
import com.renrirex.epass2.base.LoggableGroupManager;
import com.renrirex.epass2.base.LoggableSystemMaintainer;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.base.LoggableTypeManagerFactory;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.base.LoggableUserManager;
import com.renrirex.epass2.biz.LoggableObjectBizAuthorization;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.delegate.LoggableDelegationManager;
import com.renrirex.epass2.extend.LoggableExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendModule;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.org.LoggableOrganization;
import com.renrirex.epass2.org.LoggableOrganizationInnerGroup;
import com.renrirex.epass2.org.LoggableOrganizationManager;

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

    /** The classes whose names LogSetupExecute registers as loggable types. */
    private static final Class[] LOGGABLE_CLASSES = {
        LoggableSystemMaintainer.class, LoggableUserManager.class, LoggableUser.class,
        LoggableGroupManager.class, LoggableGroup.class, LoggableOrganizationManager.class,
        LoggableOrganization.class, LoggableOrganizationInnerGroup.class, LoggableAppSystemManager.class,
        LoggableAppSystem.class, LoggableResource.class, LoggableElement.class, LoggableModule.class,
        LoggableTmplTree.class, LoggableTTNode.class, LoggablePermissionManager.class,
        LoggableDeputyPermissionsManager.class, LoggablePermsBehaviorParamManager.class,
        LoggableAOBehaviorParam.class, LoggableAOType.class, LoggableAOBehavior.class,
        LoggableTypeManagerFactory.class, LoggableTypeManager.class, LoggableType.class,
        LoggableExtendModule.class, LoggableExtendAttribute.class, LoggableDelegationManager.class,
        LoggableObjectBizAuthorization.class
    };

    /** Constants of LoggableAOBehaviorParam that nothing logs. */
    private static final List UNUSED = Arrays.asList(new String[] {"reset_user_value", "reset_group_value", "reset_org_value"});

    /** Every behaviour a Loggable wrapper names (its LOG_B_ constants) is registered and on. */
    public void testEveryLoggableTypeAndBehaviourIsRegistered() throws Exception {
        // One factory serves every lookup, so the types checked here are the ones the setup
        // registered in the database.
        LoggableObjectFactory factory = LoggableObjectFactory.getFactoryInstance();
        int types = 0;
        for (int i = 0; i < LOGGABLE_CLASSES.length; i++) {
            Class loggable = LOGGABLE_CLASSES[i];
            // The label is the fully qualified class name, so a registered label must match
            // Class.getName() exactly; an unknown label throws LoggableObjectTypeNotFoundException
            // and the test errors.
            ILoggableObjectType type = factory.getLoggableObjectType(loggable.getName());
            assertTrue(loggable.getName(), type.isLogEnabled());
            // getFields returns public fields, inherited ones included, so LOG_B_ constants
            // declared in a superclass or interface are checked as well.
            Field[] constants = loggable.getFields();
            for (int j = 0; j < constants.length; j++) {
                // Only fields named LOG_B_ are read, and get(null) reads them as static fields.
                // Each such field must therefore be a public static String, or the read or the
                // cast throws.
                String behaviour = (String) (constants[j].getName().startsWith("LOG_B_") ? constants[j].get(null) : null);
                // A null here means the field is not a LOG_B_ one; the listed unused constants are
                // skipped as well.
                if (behaviour != null && !UNUSED.contains(behaviour)) {
                    // getBehavior must return a behaviour for every remaining constant, or the
                    // call on its result fails.
                    assertTrue(loggable.getName() + " " + behaviour, type.getBehavior(behaviour).isLogEnabled());
                }
            }
            types++;
        }
        // types counts every pass of the loop, so it equals the array's length; adding or removing
        // a class in LOGGABLE_CLASSES means changing 28 too.
        assertEquals(28, types);
    }

    public void testNewTypeIsFoundAtOnce() throws Exception {
        LoggableObjectFactory factory = LoggableObjectFactory.getFactoryInstance();
        // The test class's own name is used as the label, because no setup registers it and the
        // first lookup must fail.
        String label = getClass().getName();
        try {
            factory.getLoggableObjectType(label);
            fail();
        } catch (LoggableObjectTypeNotFoundException e) {
            // The exception message must contain the label that was asked for.
            assertTrue(e.getMessage(), e.getMessage().indexOf(label) >= 0);
        }
        ILoggableObjectType created = factory.createLoggableObjectType(label, "新类型", "", true);
        created.createBehaviorSet("run", "运行", "", true);

        // The lookup right after creation must find the new type with the same ID, so no restart
        // or reload stands between creating a type and finding it.
        ILoggableObjectType found = factory.getLoggableObjectType(label);
        assertEquals(created.getID(), found.getID());
        assertTrue(found.getBehavior("run").isLogEnabled());
    }

    /** A name the table can not hold is refused by the setters of a type and of a behaviour, not lost silently. */
    public void testNameThatCanNotBeSavedIsRefused() throws Exception {
        // The ".long" suffix keeps this label apart from the one testNewTypeIsFoundAtOnce creates
        // from the same class name.
        ILoggableObjectType type = LoggableObjectFactory.getFactoryInstance().createLoggableObjectType(
                getClass().getName() + ".long", "长名", "", true);
        ILoggableObjectBehavior behaviour = type.createBehaviorSet("run", "运行", "", true);
        // "%129s" pads "x" on the left to width 129, giving 128 spaces and then x, so the name is
        // 129 characters long.
        String name = String.format("%129s", "x");
        try {
            // Passing means the setter throws DatabaseHandleException; the empty catch blocks are
            // the expected path.
            type.setName(name);
            fail("the type name is longer than its column");
        } catch (DatabaseHandleException expected) {
        }
        try {
            behaviour.setName(name);
            fail("the behaviour name is longer than its column");
        } catch (DatabaseHandleException expected) {
        }
    }
}
