package com.renrirex.epass2.log;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.LoggableUserManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.OptInfo;
import com.renrirex.epass2.opt.SortedOperationProject;
import com.renrirex.epass2.searcher.comparators.StringEquals;
import com.renrirex.epass2.util.time.Day;

import java.io.File;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The operation log: what an operator does through the Loggable managers is written to the files
 * under EPASS_HOME/log4epass, and the cleaner deletes the oldest files beyond the configured count.
 */
public class OperationLogTest extends TestCase {

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /**
     * With the operation log on, the factory of a token wraps its managers and their objects in
     * the Loggable ones; what is done through them is recorded.
     */
    public void testOperationIsLoggedWithOperatorBehaviourAndParametersThenCleaned() throws Exception {
        ISystemMaintainer maintainer = AuthorizationFactory.getInstance().getSystemMaintainer();
        boolean logged = maintainer.isOperationLogEnabled();
        int countPerFile = maintainer.getOperationCountPerLogFile();
        int maxFiles = maintainer.getLogFileMaxCount();
        boolean clean = maintainer.isOperationLogCleanEnabled();
        maintainer.enableOperationLog(true);
        try {
            IUserManager users = AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin"))
                    .getUserManager();
            IUser created = users.createUser("log_created", "Log Created", "Passw0rd");

            OptInfo info = findMethodCall("createUser", 2, "log_created");
            assertNotNull(info);
            assertEquals("admin", info.getOperator());
            assertEquals(LoggableUserManager.class.getName(), info.getObjectTypeLabel());
            assertEquals(LoggableUserManager.LOG_B_CREATE_USER, info.getBehaviorLabel());
            assertEquals(String.valueOf(created.getID()), info.getOperationParamAt(1).getIdentity());
            assertEquals(created.getCodedPasswd(), info.getOperationParamAt(4).getIdentity());
            created.setCodedPasswd("log-coded-passwd");
            assertNotNull(findMethodCall("setCodedPasswd", 1, "log-coded-passwd"));

            // one operation a file, one file at most: the next operation's file makes the cleaner
            // delete the older ones
            maintainer.setOperationCountPerLogFile(1);
            maintainer.setLogFileMaxCount(1);
            maintainer.enableOperationLogClean(true);
            users.createUser("log_created_later", "Log Created Later", "Passw0rd");
        } finally {
            maintainer.enableOperationLog(logged);
            maintainer.setOperationCountPerLogFile(countPerFile);
            maintainer.setLogFileMaxCount(maxFiles);
            maintainer.enableOperationLogClean(clean);
        }
        assertNull(findMethodCall("createUser", 2, "log_created"));
        assertNotNull(findMethodCall("createUser", 2, "log_created_later"));
        assertEquals(1, LogFileHelper.getInstance(EpassLoggerManager.getLoggerManager().getLogDirectory())
                .getLogFileCount());
    }

    /**
     * A condition of the type (kept in its table and read back) decides whether logWithCheck
     * records: here the object's getName() must equal this test's name.
     */
    public void testLogWithCheckRecordsOnlyObjectsMeetingTheConditions() throws Exception {
        IAuthenToken token = LogTestSupport.createUserToken("log_checker");
        ILoggableObjectType type = LoggableObjectFactory.getFactoryInstance().createLoggableObjectType(
                getClass().getName(), "条件测试", "", true);
        type.createBehaviorSet("check", "条件测试操作", "", true);
        type.createLoggableCondition(getClass().getMethod("getName", new Class[0]), new StringEquals(), getName());
        assertEquals(1, LoggableObjectFactory.getFactoryInstance().getLoggableObjectType(type.getID())
                .getLoggableConditions().length);

        OperationLogTest other = new OperationLogTest();
        other.setName("other");
        EpassMethod method = new EpassMethod("check", "条件测试");
        method.addParameter(1, "对象", String.class, String.class, getName());
        EpassLogger.getLogger(getClass().getName(), token, this, "", "").logWithCheck(method, "check");
        method = new EpassMethod("check", "条件测试");
        method.addParameter(1, "对象", String.class, String.class, "other");
        EpassLogger.getLogger(getClass().getName(), token, other, "", "").logWithCheck(method, "check");

        assertNotNull(findMethodCall("check", 1, getName()));
        assertNull(findMethodCall("check", 1, "other"));
    }

    /** A logger whose type could not be resolved logs nothing, also when debug output is on. */
    public void testFailedLoggerLogsNothingAtDebugLevel() {
        Logger logger = Logger.getLogger(EpassLogger.class.getName());
        Level level = logger.getLevel();
        logger.setLevel(Level.DEBUG);
        try {
            EpassLogger.getLogger("no.such.LoggableType", null, this, "", "")
                    .log(new EpassMethod("createUser", "创建用户"), LoggableUserManager.LOG_B_CREATE_USER);
        } finally {
            logger.setLevel(level);
        }
    }

    /**
     * @return the recorded call of today whose parameter at index has this identity, read from
     * the files anew, or null
     */
    private static OptInfo findMethodCall(String methodName, int index, String identity) {
        File dir = EpassLoggerManager.getLoggerManager().getLogDirectory();
        SortedOperationProject project = OperationLoggerManager.getInstance(dir).getLogger(Day.getCurrentDay())
                .getOperationProject();
        long[] ids = project.dumpAllOperationIDs();
        for (int i = 0; i < ids.length; i++) {
            OptInfo info = project.getOperation(ids[i]).getInfo();
            EpassMethodParameter param = info.getOperationParamAt(index);
            if (methodName.equals(info.getMethod().getMethodName()) && param != null
                    && identity.equals(param.getIdentity())) {
                return info;
            }
        }
        return null;
    }
}
