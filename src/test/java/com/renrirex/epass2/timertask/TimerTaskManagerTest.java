package com.renrirex.epass2.timertask;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import junit.framework.TestCase;

public class TimerTaskManagerTest extends TestCase {
	/** The thread of the timer that a task schedules. */
	private static final String TASK_TIMER = "FixedTimerTask " + AbstractEpassFixedTimerTask.class.getName() + "$1";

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

	/** Of two tasks under one name, the earlier is stopped: no timer of it outlives the next reload. */
	public void testStopsTheEarlierOfTwoTasksOfOneName() throws Exception {
		Path file = new File(EpassGlobals.getEpassHome(), "epass_task_config.xml").toPath();
		byte[] shipped = Files.readAllBytes(file);
		String config = new String(shipped, StandardCharsets.UTF_8);
		String task = config.substring(config.indexOf("<task "), config.indexOf("</task>") + "</task>".length())
				.replace("name=\"CheckUserWhetherInactive\"", "name=\"Twice\"");
		TimerTaskManager manager = TimerTaskManager.getInstance();
		manager.reload();
		int timers = taskTimers(-1);
		Files.write(file, config.replace("<tasks>", "<tasks>" + task + task).getBytes(StandardCharsets.UTF_8));
		try {
			manager.reload();
		} finally {
			Files.write(file, shipped);
			manager.reload();
		}
		assertEquals(timers, taskTimers(timers));
	}

	/** The live timer threads of the tasks, once they are as many as expected or after two seconds. */
	private static int taskTimers(int expected) throws InterruptedException {
		for (int i = 0; ; i++) {
			int count = 0;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().equals(TASK_TIMER) && thread.isAlive()) {
					count++;
				}
			}
			if (count == expected || i == 20) {
				return count;
			}
			Thread.sleep(100);
		}
	}
}
