/*
 * Cache, token and config sync run between two nodes inside one JVM, over sockets on free local
 * ports. Node A is a configured timer task, and node B is one receiving watcher registered in
 * WatcherManager under a fixed name. Each sync test starts the nodes through startNodes, makes a
 * change on A and polls with waitFor for up to five seconds until B shows it. tearDown stops both.
 * Two more tests read private watcher fields by reflection to check default ports when no
 * listen-port is set.
 */
package com.renrirex.epass2.cluster;

import com.renrirex.epass2.base.BasicAuthenToken;
import com.renrirex.epass2.base.ClusterAuthenToken;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cluster.cache.SocketCacheWatcher;
import com.renrirex.epass2.cluster.config.ConfigSocketWatcher;
import com.renrirex.epass2.cluster.config.SocketConfigWatcher;
import com.renrirex.epass2.cluster.token.SocketTokenWatcher;
import com.renrirex.epass2.timertask.EpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.timertask.TimerTaskManager;
import com.renrirex.epass2.util.watcher.RecieveSocketTrigger;
import com.renrirex.epass2.util.watcher.SendSocketHandler;
import com.renrirex.epass2.util.watcher.Watcher;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import junit.framework.TestCase;

/**
 * Cluster sync between two nodes in this JVM on 127.0.0.1. Node A runs the task shipped in
 * epass_task_config.xml, with free ports set here; the change triggers are one per process, so
 * node B runs only its listening watcher. Each task runs twice, as its timer restarts the watchers
 * every interval.
 */
public class ClusterSyncTest extends TestCase {
    /**
     * Name under which node B's receiver is registered in WatcherManager; receiverProps also gives
     * it as the watcher name, and tearDown stops it by this name.
     */
    private static final String RECEIVER_B = "Node-B-Receiver";

    /**
     * Node A's task, kept so tearDown can stop it; it stays null in tests that never start nodes.
     */
    private EpassFixedTimerTask myTask;

    protected void tearDown() {
        if (myTask != null)
            myTask.stopTask();
        WatcherManager.getInstance().stop(RECEIVER_B);
    }

    public void testRemovedCacheEntryIsDroppedOnTheOtherNode() throws Exception {
        String cache = CacheScaleManager.SYNCHRONIZATION_RECORD_CACHE_NAME;
        int b = freePort();
        // Node B's receiver listens on port b; node A's cache task sends to A and B.
        startNodes("ClusterCacheSync", "cache", b, new SocketCacheWatcher(receiverProps(b)));
        CacheUtils.addExistObjectInCache(cache, "removed", "1");
        CacheUtils.addExistObjectInCache(cache, "kept", "2");
        // Confirms the local put before the removal is sent.
        assertEquals("2", CacheUtils.getCachedObject(cache, "kept"));

        CacheUtils.removeCachedObject(cache, "removed");

        assertTrue(waitFor(() -> CacheUtils.getCachedObject(cache, "kept") == null));
    }

    public void testTokenPutOnOneNodeIsFoundOnTheOther() throws Exception {
        String ticket = "cluster-sync-test-ticket";
        int b = freePort();
        startNodes("ClusterTokenSync", "token", b, new SocketTokenWatcher(receiverProps(b)));
        try {
            // The anonymous subclass makes the token never report itself expired while the test
            // waits.
            TokenManager.putToken(ticket, new BasicAuthenToken(17, "cluster-sync-test", ticket) {
                public boolean hasExpired() {
                    return false;
                }
            });

            // node B stores what it receives as a ClusterAuthenToken
            assertTrue(waitFor(() -> TokenManager.renewOwnToken(ticket) instanceof ClusterAuthenToken));
        } finally {
            // Removed in finally, so the ticket does not stay registered after the test, whatever
            // its outcome.
            TokenManager.removeOwnToken(ticket);
        }
    }

    public void testChangedConfigFileArrivesOnTheOtherNode() throws Exception {
        // one EPASS_HOME here: node A's copy of the file lies in a folder of its own
        File home = new File(EpassGlobals.getEpassHome());
        File onA = new File(home, "nodeA/cluster_sync_test.xml");
        File onB = new File(home, "cluster_sync_test.xml");
        onA.getParentFile().mkdirs();
        write(onA, "<sync>1</sync>");
        write(onB, "<sync>1</sync>");
        try {
            Map params = new HashMap();
            params.put("config-files", "nodeA/cluster_sync_test.xml");
            // These entries are applied on top of the task's init parameters in startNodes.
            params.put("config-modify-interval-threshold", "0");
            int b = freePort();
            startNodes("ClusterConfigSync", "config", b, new SocketConfigWatcher(receiverProps(b)), params);

            write(onA, "<sync>2</sync>");
            // Moves the modification time 10 seconds ahead, so it differs from the earlier write
            // even on a file system with coarse timestamps.
            onA.setLastModified(onA.lastModified() + 10000);

            // Node B's copy lies directly in EPASS_HOME; read returns null while it cannot be
            // read, and polling goes on.
            assertTrue(waitFor(() -> "<sync>2</sync>".equals(read(onB))));
        } finally {
            onA.delete();
            onA.getParentFile().delete();
            onB.delete();
            // A .bak file next to node B's copy is removed as well, in case one was written.
            new File(home, "cluster_sync_test.xml.bak").delete();
        }
    }

    /** With no listen-port set, the token receiver listens where the token senders look for it. */
    public void testTokenReceiverListensOnTheTokenPortByDefault() throws Exception {
        Watcher receiver = new SocketTokenWatcher(new HashMap());
        // Private fields are read through the class that declares them, Watcher here, since
        // getDeclaredField does not see inherited fields.
        Object trigger = field(receiver, Watcher.class, "myTrigger");
        assertEquals(Integer.valueOf(ClusterGlobals.DEFAULT_TOKEN_LISTEN_PORT),
                field(trigger, RecieveSocketTrigger.class, "myListenPort"));
    }

    /** With no listen-port set, the config sender does not count its own receiver as another node. */
    public void testConfigSenderLeavesItselfOutByDefault() throws Exception {
        Map props = new HashMap();
        // The only destination is this host on the default config port, the sender's own; the
        // handler is expected to drop it.
        props.put(ClusterGlobals.WATCHER_PROP_DESTINATIONS, "127.0.0.1:" + ClusterGlobals.DEFAULT_CONFIG_LISTEN_PORT);
        Watcher sender = new ConfigSocketWatcher(props);
        Object handler = field(sender, Watcher.class, "myHandler");
        assertTrue(((List) field(handler, SendSocketHandler.class, "myDestinations")).isEmpty());
    }

    /**
     * Starts the nodes with no extra task parameters.
     */
    private void startNodes(String taskName, String kind, int b, Watcher receiverOfB) throws Exception {
        startNodes(taskName, kind, b, receiverOfB, new HashMap());
    }

    /**
     * Starts node B's receiver on port b, then node A's task, which sends to A and B.
     */
    private void startNodes(String taskName, String kind, int b, Watcher receiverOfB, Map params)
            throws Exception {
        // Port a is node A's own listening port; it is put in A's destination list too.
        int a = freePort();
        // B is started and waited on first, so A's first sends find it listening.
        WatcherManager.getInstance().addWatcher(RECEIVER_B, receiverOfB);
        waitForListening(b);

        myTask = TimerTaskManager.getInstance().getTask(taskName);
        TimerTaskConfig config = myTask.getInitialPropertiesConfig();
        // Parameter names carry the kind: for "cache" they are "cache-dest",
        // "self-port-to-listen-cache" and "cache-period".
        config.setInitParameterValue(kind + "-dest", "127.0.0.1:" + a + ",127.0.0.1:" + b);
        config.setInitParameterValue("self-port-to-listen-" + kind, String.valueOf(a));
        config.setInitParameterValue(kind + "-period", "50");
        for (Object name : params.keySet())
            config.setInitParameterValue((String) name, (String) params.get(name));
        myTask.runTask();
        myTask.runTask();
    }

    private static Map receiverProps(int port) {
        Map props = new HashMap();
        props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, String.valueOf(port));
        props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, RECEIVER_B);
        return props;
    }

    /**
     * Binding port 0 lets the system choose an unused port; the socket is closed on return, so a
     * node can bind that port.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Connects every 20 ms until the port accepts, and fails the test once waitFor's five seconds
     * run out.
     */
    private static void waitForListening(int port) throws InterruptedException {
        assertTrue(waitFor(() -> {
            try {
                new Socket("127.0.0.1", port).close();
                return true;
            } catch (IOException ex) {
                return false;
            }
        }));
    }

    /**
     * Checks the condition, then sleeps 20 ms, until it holds or about 5000 ms have passed; on
     * timeout it returns false, and callers assert on the result.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(20);
        }
        return true;
    }

    private static Object field(Object object, Class declaring, String name) throws Exception {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns null on any read error, so a missing or unreadable file only makes the caller's
     * equality check false.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            return null;
        }
    }
}
