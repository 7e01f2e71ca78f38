package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.util.file.FileMonitor;
import com.renrirex.epass2.util.file.Reloadable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The file monitor reloads the settings when epass_config.xml is edited by hand.
 */
public class ConfigFileMonitorManagerTest extends TestCase {

    private File myConfig = new File(EpassGlobals.getEpassHome(), EpassGlobals.getEpassConfigFileName());
    private byte[] myOriginal;

    protected void setUp() throws Exception {
        EpassTestSupport.setUp(); // the monitors' reload needs the managers
        myOriginal = Files.readAllBytes(myConfig.toPath());
    }

    protected void tearDown() throws Exception {
        Files.write(myConfig.toPath(), myOriginal);
        EpassGlobals.reloadAll();
    }

    public void testEditedConfigIsReloaded() throws Exception {
        assertFalse("reloaded".equals(EpassGlobals.getUIModel()));

        ConfigFileMonitorManager.start(50);
        try {
            editUIModel("reloaded");
            assertEquals("reloaded", EpassGlobals.getUIModel());
        } finally {
            ConfigFileMonitorManager.stop();
        }
    }

    /** A reload that throws an Error is logged, and the watch still sees the later edits. */
    public void testWatchGoesOnAfterAReloadError() throws Exception {
        final int[] calls = new int[1];
        FileMonitor monitor = FileMonitor.getFileMonitor(myConfig);
        monitor.addCallback(new ReloadableEpassGlobals());
        monitor.addCallback(new Reloadable() {
            public void reload() {
                if (calls[0]++ == 0)
                    throw new ExceptionInInitializerError("the database is unreachable");
            }
        });
        monitor.start(50);
        try {
            editUIModel("failed");
            editUIModel("reloaded");
            assertEquals("reloaded", EpassGlobals.getUIModel());
        } finally {
            monitor.stop();
        }
    }

    /**
     * An edit from outside is reloaded, and the file that the reload writes again is no new edit;
     * a setting written through EpassGlobals is not reloaded either.
     */
    public void testOwnWritesAreNotReloaded() throws Exception {
        final int[] reloads = new int[1];
        FileMonitor monitor = FileMonitor.getFileMonitor(myConfig);
        monitor.addCallback(new ReloadableEpassGlobals());
        monitor.addCallback(new ReloadableMonitors());
        monitor.addCallback(new Reloadable() {
            public void reload() {
                reloads[0]++;
            }
        });
        monitor.start(50);
        try {
            editUIModel("reloaded");
            Thread.sleep(300);
            int after_edit = reloads[0];
            assertTrue(after_edit > 0);
            long modified = myConfig.lastModified();
            Thread.sleep(300);
            assertEquals(after_edit, reloads[0]);
            assertEquals(modified, myConfig.lastModified());

            EpassGlobals.setUIModel("written");
            Thread.sleep(300);
            assertEquals(after_edit, reloads[0]);
        } finally {
            monitor.stop();
        }
    }

    /** Writes the ui-model into the file and waits up to 5 seconds until a reload reads it back. */
    private void editUIModel(String model) throws Exception {
        EpassGlobals.getUIModel(); // cached, so that only a reload reads the file again
        String edited = new String(myOriginal, StandardCharsets.UTF_8)
                .replaceFirst("<ui-model>[^<]*</ui-model>", "<ui-model>" + model + "</ui-model>");
        Files.write(myConfig.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        myConfig.setLastModified(myConfig.lastModified() + 2000);
        long end = System.currentTimeMillis() + 5000;
        while (!model.equals(EpassGlobals.getUIModel()) && System.currentTimeMillis() < end)
            Thread.sleep(20);
    }
}
