package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The file monitor reloads the settings when epass_config.xml is edited by hand.
 */
public class ConfigFileMonitorManagerTest extends TestCase {

    public void testEditedConfigIsReloaded() throws Exception {
        File config = new File(EpassGlobals.getEpassHome(), EpassGlobals.getEpassConfigFileName());
        byte[] original = Files.readAllBytes(config.toPath());
        String edited = new String(original, StandardCharsets.UTF_8)
                .replaceFirst("<ui-model>[^<]*</ui-model>", "<ui-model>reloaded</ui-model>");
        assertFalse("reloaded".equals(EpassGlobals.getUIModel()));

        ConfigFileMonitorManager.start(50);
        try {
            Files.write(config.toPath(), edited.getBytes(StandardCharsets.UTF_8));
            config.setLastModified(config.lastModified() + 2000);

            long end = System.currentTimeMillis() + 5000;
            while (!"reloaded".equals(EpassGlobals.getUIModel()) && System.currentTimeMillis() < end)
                Thread.sleep(20);
            assertEquals("reloaded", EpassGlobals.getUIModel());
        } finally {
            ConfigFileMonitorManager.stop();
            Files.write(config.toPath(), original);
            EpassGlobals.reloadAll();
        }
    }
}
