package com.renrirex.epass2.timertask;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import junit.framework.TestCase;

public class TimerTaskManagerTest extends TestCase {

	/** A task whose class does not load is left out; the tasks after it still load. */
	public void testGoesOnPastATaskWhoseClassFailsToLoad() throws Exception {
		Path file = new File(EpassGlobals.getEpassHome(), "epass_task_config.xml").toPath();
		byte[] shipped = Files.readAllBytes(file);
		String config = new String(shipped, StandardCharsets.UTF_8);
		Files.write(file, config.replace("<tasks>", "<tasks><task name=\"Missing\"><className>com.renrirex.epass2.timertask.NoSuchTask</className></task>")
				.getBytes(StandardCharsets.UTF_8));
		TimerTaskManager manager = TimerTaskManager.getInstance();
		try {
			manager.reload();
			assertNull(manager.getTask("Missing"));
			assertNotNull(manager.getTask("CheckUserWhetherInactive"));
		} finally {
			Files.write(file, shipped);
			manager.reload();
		}
	}
}
