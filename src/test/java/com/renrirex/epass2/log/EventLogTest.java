package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.log.searcher.DateRangeEventLogSearcher;
import com.renrirex.epass2.log.searcher.EventLogSearcher;
import com.renrirex.epass2.log.searcher.EventLogSearcherList;
import com.renrirex.epass2.log.searcher.IPEventLogSearcher;
import com.renrirex.epass2.log.searcher.OperationTypeEventLogSearcher;
import com.renrirex.epass2.log.searcher.OperatorEventLogSearcher;
import com.renrirex.epass2.log.searcher.StatusEventLogSearcher;
import com.renrirex.epass2.log.searcher.SystemEventLogSearcher;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import junit.framework.TestCase;

/**
 * The event log: login and resource-access events in the database, found through the searchers
 * and exported to EPASS_HOME/Exports/EventLogs.
 */
public class EventLogTest extends TestCase {
    private static final String SYSTEM = "log_test_system";
    private static final String IP = "10.71.3.9";

    protected void setUp() throws Exception {
        LogTestSupport.setUp();
        // While the application-system part's manager is not in the build, a stand-in that knows
        // no system: a login to an unknown system is logged under the label it gave.
        if (LogTestSupport.getStatic(AppSystemFactory.class, "ourAppSystemManager") == null) {
            LogTestSupport.setStatic(AppSystemFactory.class, "MANAGER_CLASS_NAME", "stand-in");
            LogTestSupport.setStatic(AppSystemFactory.class, "ourAppSystemManager",
                    standIn(IAppSystemManager.class, "getAppSystem", new AppSystemNotFoundException(SYSTEM)));
            ReloadSystemConfig.SYSTEM_RELOAD_CONFIG.setNeedReloadAppSystemManager(false);
        }
    }

    public void testLoginAndResourceAccessAreFoundThroughEachSearcherAndExported() throws Exception {
        long user = LogTestSupport.createUserToken("log_event_user").getUserID();
        Map properties = new HashMap();
        properties.put(AuthenticationFactory.PROPERTY_KEY_LOGIN_SYSTEM, SYSTEM);
        properties.put(AuthenticationFactory.PROPERTY_KEY_IP, IP);
        IAuthenToken token = AuthenticationFactory.getAuthenToken("log_event_user", "Passw0rd", properties);
        ResourceEventLogger.getInstance().notifyAccessing(token, resource("log_test_resource"), false);

        EventLogSearcher operator = new OperatorEventLogSearcher(new long[] {user});
        assertEquals("[101, 201]", types(user, true, new DateRangeEventLogSearcher(new Date())));
        assertEquals("[101, 201]", types(user, true, operator));
        assertEquals("[101]", types(user, true, new IPEventLogSearcher("10.71.3.")));
        assertEquals("[101, 201]", types(user, true, new StatusEventLogSearcher(1)));
        assertEquals("[]", types(user, true, new StatusEventLogSearcher(0)));
        assertEquals("[101]", types(user, true, new SystemEventLogSearcher(SYSTEM)));
        assertEquals("[101]", types(user, true, new SystemEventLogSearcher("log_test_", SystemEventLogSearcher.BEGIN_WITH)));
        assertEquals("[201]", types(user, true, new OperationTypeEventLogSearcher(ResourceEventLogger.ACCESS_TYPE_ID)));
        assertEquals("[101]", types(user, true, operator, new OperationTypeEventLogSearcher(AuthenticationLogger.LOGIN_TYPE_ID)));
        assertEquals("[101, 201]", types(user, false, new IPEventLogSearcher(IP), new OperationTypeEventLogSearcher(201)));

        File file = new File(EventLogManager.getInstance().getEventLogsHome(), "eventlogs" + Day.getCurrentDay());
        file.delete();
        EventLogManager.getInstance().exportEventLogs(search(true, new EventLogSearcher[] {operator}));
        String exported = new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
        assertTrue(exported, exported.indexOf("|101|" + user + "|" + IP + "|" + SYSTEM + "|") > 0);
        assertTrue(exported, exported.indexOf("log_test_resource") > 0);
        assertEquals("[]", types(user, true, operator));
    }

    public void testDateRangeTakesTheWholeDay() throws Exception {
        long user = LogTestSupport.createUserToken("log_range_user").getUserID();
        Date day = new Day(2001, 2, 3).toDate();
        EventLogger.getLogger().log(day.getTime() + 300, user, 101, "first second");
        EventLogger.getLogger().log(day.getTime() + 24 * 3600 * 1000L - 10, user, 201, "last second");
        assertEquals("[101, 201]", types(user, true, new DateRangeEventLogSearcher(day)));
    }

    public void testResourceMatchingTheExclusionPatternIsNotLogged() throws Exception {
        IAuthenToken token = LogTestSupport.createUserToken("log_excluded_user");
        EventLoggerConfigManager config = EventLoggerConfigManager.getConfigManager();
        config.setLoggerConfigValue(ResourceEventLogger.ACCESS_TYPE_ID, "log_test_hidden_.*");
        try {
            ResourceEventLogger.getInstance().notifyAccessing(token, resource("log_test_hidden_1"), true);
            ResourceEventLogger.getInstance().notifyAccessing(token, resource("log_test_shown_1"), true);
        } finally {
            config.removeObjectLoggerConfig(ResourceEventLogger.ACCESS_TYPE_ID);
        }
        List found = search(true, new EventLogSearcher[] {new OperatorEventLogSearcher(new long[] {token.getUserID()})});
        assertEquals(1, found.size());
        assertTrue(((LogInfo) found.get(0)).getInfo().indexOf("log_test_shown_1") > 0);
    }

    /** The types of the user's events the searchers find, e.g. "[101, 201]". */
    private static String types(long user, boolean and, EventLogSearcher searcher) {
        return types(user, and, new EventLogSearcher[] {searcher});
    }

    private static String types(long user, boolean and, EventLogSearcher first, EventLogSearcher second) {
        return types(user, and, new EventLogSearcher[] {first, second});
    }

    private static String types(long user, boolean and, EventLogSearcher[] searchers) {
        List found = search(and, searchers);
        TreeSet types = new TreeSet();
        for (int i = 0; i < found.size(); i++) {
            LogInfo info = (LogInfo) found.get(i);
            if (info.getUserID() == user) {
                types.add(Integer.valueOf(info.getType()));
            }
        }
        return types.toString();
    }

    private static List search(boolean and, EventLogSearcher[] searchers) {
        EventLogSearcherList list = and ? new EventLogSearcherList(searchers.length) : new EventLogSearcherList(false);
        for (int i = 0; i < searchers.length; i++) {
            list.add(searchers[i]);
        }
        return EventLogger.getLogger().getAllLogInfoByCondition(list);
    }

    /** A resource with this label (the resources of the application-system part are not in the build yet). */
    private static IResource resource(String label) {
        return (IResource) standIn(IResource.class, "getLabel", label);
    }

    /** An object of the interface whose method gives the answer (or throws it); other methods throw UnsupportedOperationException. */
    private static Object standIn(Class type, final String method, final Object answer) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method called, Object[] args) throws Throwable {
                if (!called.getName().equals(method)) {
                    throw new UnsupportedOperationException(called.getName());
                }
                if (answer instanceof Throwable) {
                    throw (Throwable) answer;
                }
                return answer;
            }
        });
    }
}
