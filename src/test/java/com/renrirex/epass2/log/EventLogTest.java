/*
 * Creates events in two ways: logging in and touching resources through the proxies the
 * authorization factory hands out, or writing them straight to EventLogger. It reads them back
 * through single or combined searchers and checks which event types each one finds. Results are
 * reduced to the sorted set of one user's event types, so other users' events in the same database
 * do not disturb the checks. One test also exports the found events to a per-day file and checks
 * that they then leave the database. Another sets an exclusion pattern for access logging and
 * removes it in a finally block.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.fixture.EpassTestSupport;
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
 * and exported to EPASS_HOME/Exports/EventLogs. A resource access is logged by the resource proxy
 * that AuthorizationFactory.getInstance(token) hands out.
 */
public class EventLogTest extends TestCase {
    /**
     * Login system recorded on the login event and the app system the accessed resources are
     * created in.
     */
    private static final String SYSTEM = "log_test_system";
    private static final String IP = "10.71.3.9";

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    public void testLoginAndResourceAccessAreFoundThroughEachSearcherAndExported() throws Exception {
        // Only the user ID is kept; the login below is made anew with the system and IP properties
        // so the login event carries them.
        long user = LogTestSupport.createUserToken("log_event_user").getUserID();
        Map properties = new HashMap();
        properties.put(AuthenticationFactory.PROPERTY_KEY_LOGIN_SYSTEM, SYSTEM);
        properties.put(AuthenticationFactory.PROPERTY_KEY_IP, IP);
        IAuthenToken token = AuthenticationFactory.getAuthenToken("log_event_user", "Passw0rd", properties);
        // Nothing in this class grants the user access to the new resource, so access is refused,
        // and the refusal is still logged as an access event.
        assertFalse(access(token, "log_test_resource"));

        EventLogSearcher operator = new OperatorEventLogSearcher(new long[] {user});
        // Type 101 is the login event and 201 the access event, as the two type searchers below
        // show.
        assertEquals("[101, 201]", types(user, true, new DateRangeEventLogSearcher(new Date())));
        assertEquals("[101, 201]", types(user, true, operator));
        // A prefix of the login IP matches the login event only; the access event is not found by
        // IP.
        assertEquals("[101]", types(user, true, new IPEventLogSearcher("10.71.3.")));
        // Both events carry status 1 and none carries status 0.
        assertEquals("[101, 201]", types(user, true, new StatusEventLogSearcher(1)));
        assertEquals("[]", types(user, true, new StatusEventLogSearcher(0)));
        assertEquals("[101]", types(user, true, new SystemEventLogSearcher(SYSTEM)));
        assertEquals("[101]", types(user, true, new SystemEventLogSearcher("log_test_", SystemEventLogSearcher.BEGIN_WITH)));
        assertEquals("[201]", types(user, true, new OperationTypeEventLogSearcher(ResourceEventLogger.ACCESS_TYPE_ID)));
        // With the and list both searchers must match, so only the login remains.
        assertEquals("[101]", types(user, true, operator, new OperationTypeEventLogSearcher(AuthenticationLogger.LOGIN_TYPE_ID)));
        // With the or list an event matching either searcher is found: the IP finds the login and
        // the type finds the access.
        assertEquals("[101, 201]", types(user, false, new IPEventLogSearcher(IP), new OperationTypeEventLogSearcher(ResourceEventLogger.ACCESS_TYPE_ID)));

        // The export file name is eventlogs followed by the current day; deleting it first means
        // the read below sees only this export.
        File file = new File(EventLogManager.getInstance().getEventLogsHome(), "eventlogs" + Day.getCurrentDay());
        file.delete();
        EventLogManager.getInstance().exportEventLogs(search(true, new EventLogSearcher[] {operator}));
        String exported = new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
        // Fields are separated by bars in the order type, user ID, IP and login system; the match
        // must not be at the very start of the file.
        assertTrue(exported, exported.indexOf("|101|" + user + "|" + IP + "|" + SYSTEM + "|") > 0);
        assertTrue(exported, exported.indexOf("[log_test_resource]?不可以访问") > 0);
        // After the export the user's events are no longer found, so exporting removes them from
        // the database.
        assertEquals("[]", types(user, true, operator));
    }

    public void testDateRangeTakesTheWholeDay() throws Exception {
        long user = LogTestSupport.createUserToken("log_range_user").getUserID();
        Date day = new Day(2001, 2, 3).toDate();
        // 300 ms after the start of the day.
        EventLogger.getLogger().log(day.getTime() + 300, user, 101, "first second");
        // A day is 24 × 3600 × 1000 = 86,400,000 ms, so this event lies 86,399,990 ms in, 10 ms
        // before the next day starts; both events must be in range.
        EventLogger.getLogger().log(day.getTime() + 24 * 3600 * 1000L - 10, user, 201, "last second");
        assertEquals("[101, 201]", types(user, true, new DateRangeEventLogSearcher(day)));
    }

    public void testResourceMatchingTheExclusionPatternIsNotLogged() throws Exception {
        IAuthenToken token = LogTestSupport.createUserToken("log_excluded_user");
        EventLoggerConfigManager config = EventLoggerConfigManager.getConfigManager();
        // The value is a regular expression; resources whose labels match it are not logged.
        config.setLoggerConfigValue(ResourceEventLogger.ACCESS_TYPE_ID, "log_test_hidden_.*");
        try {
            access(token, "log_test_hidden_1");
            access(token, "log_test_shown_1");
        } finally {
            config.removeObjectLoggerConfig(ResourceEventLogger.ACCESS_TYPE_ID);
        }
        List found = search(true, new EventLogSearcher[] {new OperatorEventLogSearcher(new long[] {token.getUserID()})});
        assertEquals(1, found.size());
        // The logged text holds the label somewhere after its start.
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
        // The TreeSet sorts and drops repeats, so two access events still print as a single 201.
        TreeSet types = new TreeSet();
        for (int i = 0; i < found.size(); i++) {
            LogInfo info = (LogInfo) found.get(i);
            // Events of other users are dropped because searchers such as date or status match
            // them too.
            if (info.getUserID() == user) {
                types.add(Integer.valueOf(info.getType()));
            }
        }
        return types.toString();
    }

    private static List search(boolean and, EventLogSearcher[] searchers) {
        // The flag picks the list constructor; the assertions show that the sized list needs every
        // searcher to match and the one built with false needs any.
        EventLogSearcherList list = and ? new EventLogSearcherList(searchers.length) : new EventLogSearcherList(false);
        for (int i = 0; i < searchers.length; i++) {
            list.add(searchers[i]);
        }
        return EventLogger.getLogger().getAllLogInfoByCondition(list);
    }

    /**
     * The user's access to a new resource of the test system, through the proxies the program
     * hands him, which log it.
     */
    private static boolean access(IAuthenToken token, String label) throws Exception {
        IAppSystemManager systems = AppSystemFactory.getManagerInstance();
        IAppSystem system;
        try {
            system = systems.getAppSystem(SYSTEM);
        } catch (AppSystemNotFoundException e) {
            system = systems.createTopAppSystem(SYSTEM, "日志测试系统", "");
        }
        // A new resource with the given label is created on each call.
        system.createResource(label, label, "", "");
        // The resource is fetched through the token's factory, not the plain manager above, so the
        // check goes through the proxy that logs it.
        return AuthorizationFactory.getInstance(token).getAppSystemManager().getResource(label).canAccess();
    }
}
