/*
 * Exercises the hot standby parts over the loopback address: HeartbeatSender against a
 * PacketReceiver, HeartbeatBasedStateAgent switching between passive and active as a peer's
 * heartbeats come and stop, EpassAgent started from a written HA configuration, and connections
 * closed by the heartbeat sender and the data backup. Ports come from freePort, and most waits are
 * bounded at five seconds, so a broken case fails instead of hanging.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.backup.EpassSystemDataBackup;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.net.PacketHandler;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.net.PacketReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import junit.framework.TestCase;

/**
 * Hot standby on 127.0.0.1, on free ports: the heartbeat, the passive node's take-over, and the
 * agent's start and stop.
 */
public class HotStandbyTest extends TestCase {
    private static InetAddress ourLoopback;

    protected void setUp() throws Exception {
        // Static so the lambdas and static helpers below can use it; set again before each test.
        ourLoopback = InetAddress.getByName("127.0.0.1");
    }

    public void testHeartbeatSenderSendsOneHeartbeatThatAReceiverReads() throws Exception {
        final CountDownLatch heard = new CountDownLatch(1);
        int port = freePort();
        PacketReceiver receiver = new PacketReceiver(port);
        // Daemon, so the receiver's thread does not by itself keep the JVM running.
        receiver.setDaemon(true);
        receiver.registerPacketHandler(HAGlobals.HEART_BEAT, new PacketHandler() {
            public void handle(InputStream in, ObjectOutputStream out) {
                heard.countDown();
            }
        });
        receiver.start();
        try {
            new HeartbeatSender(ourLoopback, port).sendHeartbeat();
            assertTrue(heard.await(5, TimeUnit.SECONDS));
        } finally {
            receiver.stop();
        }
    }

    /**
     * The node yields to the peer whose heartbeats it hears, and takes over once they stop.
     */
    public void testStandbyTakesOverWhenHeartbeatsStop() throws Exception {
        int port = freePort();
        // Synchronized because the listener may be called from the agent's own threads while the
        // test reads the list.
        final List changes = Collections.synchronizedList(new ArrayList());
        // The agent listens on port, where the test's peer sends heartbeats; the third argument is
        // another free port with nothing behind it.
        HeartbeatBasedStateAgent agent = new HeartbeatBasedStateAgent(port, ourLoopback, freePort(), 100, 300,
                HAGlobals.HA_ACTIVE_STATE);
        agent.register(new StateChangedListener() {
            public void stateChanged(int fromState, int toState) {
                changes.add(fromState + "->" + toState);
            }
        });
        // run is called on the test thread and returns, so the agent works in the background until
        // stop.
        agent.run();
        try {
            HeartbeatSender peer = new HeartbeatSender(ourLoopback, port);
            long end = System.currentTimeMillis() + 5000;
            // Heartbeats every 30 ms for up to five seconds, until the active agent yields and
            // turns passive.
            while (agent.getCurrentState() != HAGlobals.HA_PASSIVE_STATE && System.currentTimeMillis() < end) {
                peer.sendHeartbeat();
                Thread.sleep(30);
            }
            assertTrue(changes.contains(HAGlobals.HA_ACTIVE_STATE + "->" + HAGlobals.HA_PASSIVE_STATE));

            // No more heartbeats: the agent must notice the silence and become active again within
            // waitFor's five seconds.
            assertTrue(waitFor(() -> agent.getCurrentState() == HAGlobals.HA_ACTIVE_STATE));
            assertTrue(changes.contains(HAGlobals.HA_PASSIVE_STATE + "->" + HAGlobals.HA_ACTIVE_STATE));
        } finally {
            agent.stop();
        }
    }

    /** A node that starts passive takes over once the peer's heartbeats stop, after the dead time. */
    public void testPassiveNodeTakesOverAfterTheDeadTime() throws Exception {
        int port = freePort();
        HeartbeatBasedStateAgent agent = new HeartbeatBasedStateAgent(port, ourLoopback, freePort(), 100, 300,
                HAGlobals.HA_PASSIVE_STATE);
        agent.run();
        try {
            HeartbeatSender peer = new HeartbeatSender(ourLoopback, port);
            // Ten heartbeats 30 ms apart cover about 300 ms, during which the agent stays passive.
            for (int i = 0; i < 10; i++) {
                peer.sendHeartbeat();
                Thread.sleep(30);
            }
            assertEquals(HAGlobals.HA_PASSIVE_STATE, agent.getCurrentState());
            assertTrue(waitFor(() -> agent.getCurrentState() == HAGlobals.HA_ACTIVE_STATE));
        } finally {
            agent.stop();
        }
    }

    /**
     * A started agent is passive: it hears heartbeats and answers the active peer's data backup;
     * stop() closes both ports.
     */
    public void testAgentStartsPassiveAnswersThePeerAndStops() throws Exception {
        int service = freePort();
        int heartbeat = freePort();
        // The configuration says not active and gives a dead time of 60000, so the agent is
        // expected to stay passive for the whole test.
        useHaConfig(service, heartbeat);
        EpassAgent agent = EpassAgent.getInstance();
        agent.start();
        try {
            assertEquals(HAGlobals.HA_PASSIVE_STATE, agent.getState());
            try (Socket peer = new Socket(ourLoopback, service)) {
                // The ObjectInputStream constructor blocks until it reads the agent's stream
                // header, so the agent must write its header before waiting for this side's.
                ObjectInputStream in = new ObjectInputStream(peer.getInputStream());
                ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
                // A JDBC query request with 0 as the header's second value; the agent answers with
                // a response header and then a JdbcConfig.
                out.writeObject(new PacketHeader(HAGlobals.JDBC_QUERY_REQUEST, 0));
                out.flush();
                assertEquals(HAGlobals.JDBC_QUERY_RESPONSE, ((PacketHeader) in.readObject()).getType());
                assertNotNull(((JdbcConfig) in.readObject()).getJdbcUri());
            }
        } finally {
            agent.stop();
        }
        assertRefused(service);
        assertRefused(heartbeat);
    }

    public void testHeartbeatSenderClosesAConnectionItCanNotUse() throws Exception {
        try (ServerSocket peer = new ServerSocket(0)) {
            int port = peer.getLocalPort();
            // The sender runs on its own thread so this thread can play the peer; the IOException
            // it is expected to hit is swallowed.
            new Thread(() -> {
                try {
                    new HeartbeatSender(ourLoopback, port).sendHeartbeat();
                } catch (IOException expected) {
                }
            }).start();
            try (Socket connection = peer.accept()) {
                OutputStream out = connection.getOutputStream();
                // Sends bytes that are no Java serialization stream header.
                out.write("not an object stream".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // read returning -1 means the sender closed its end; the five-second timeout makes
                // a sender that kept it open fail the test instead of hanging.
                connection.setSoTimeout(5000);
                assertEquals(-1, connection.getInputStream().read());
            }
        }
    }

    public void testDataBackupClosesItsProbe() throws Exception {
        try (ServerSocket peer = new ServerSocket(0)) {
            int port = peer.getLocalPort();
            Thread backup = new Thread(() -> {
                try {
                    new EpassSystemDataBackup(ourLoopback, port).backup(false);
                } catch (RuntimeException expected) {
                }
            });
            backup.start();
            // The first connection is the backup's probe, which must close without sending
            // anything.
            try (Socket probe = peer.accept()) {
                probe.setSoTimeout(5000);
                assertEquals(-1, probe.getInputStream().read());
            }
            // the backup's own connection finds no peer behind it and gives up
            peer.accept().close();
            // join is bounded, so a backup that keeps waiting does not hold the test.
            backup.join(5000);
        }
    }

    /** Writes an HA configuration with these ports and makes HAGlobals read it. */
    private static void useHaConfig(int service, int heartbeat) throws Exception {
        File file = File.createTempFile("epass_ha_config", ".xml");
        file.deleteOnExit();
        String config = "<epass-ha-config><enabled>true</enabled><active>false</active>"
                + "<ha-peer>127.0.0.1</ha-peer>"
                + "<service-port><local-port>" + service + "</local-port><peer-port>" + freePort()
                + "</peer-port></service-port>"
                + "<heartbeat><keepalive>100</keepalive><deadtime>60000</deadtime><local-port>" + heartbeat
                + "</local-port><peer-port>" + freePort() + "</peer-port></heartbeat>"
                + "<backup><start-time>0300</start-time><interval>1440</interval></backup></epass-ha-config>";
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        // Swaps the static SELF field for an HAGlobals built from this file; the value stays for
        // later tests too, since nothing here restores it.
        Field self = HAGlobals.class.getDeclaredField("SELF");
        self.setAccessible(true);
        self.set(null, new HAGlobals(file.getPath()));
    }

    /** The port refuses connections; a connection may still get through while it closes. */
    private static void assertRefused(int port) throws Exception {
        // Twenty tries 100 ms apart give the port about two seconds to close; the first
        // ConnectException ends the check.
        for (int i = 0; i < 20; i++) {
            try {
                new Socket(ourLoopback, port).close();
            } catch (ConnectException expected) {
                return;
            }
            Thread.sleep(100);
        }
        fail("port " + port + " still open");
    }

    private static int freePort() throws IOException {
        // Binding port 0 makes the system pick a free port; the socket is closed at once so the
        // caller can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Polls every 20 ms; returns false if the condition is still false after about five seconds.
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
}
