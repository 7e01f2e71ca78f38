package com.renrirex.epass2.startup;

import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.timertask.TimerTaskManager;

import junit.framework.TestCase;

public class EpassContextListenerTest extends TestCase {
	/** The thread of the timer that BackupWithFixedTimingStrategy schedules. */
	private static final String BACKUP_TIMER = "FixedTimerTask com.renrirex.epass2.backup.EpassDatabaseBackupTimerTask";

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
	}

	/** The start schedules the timer tasks of epass_task_config.xml and the database backup; the shutdown stops them. */
	public void testStartsAndStopsTheTimerTasksAndTheBackup() throws Exception {
		EpassContextListener listener = new EpassContextListener();
		listener.contextInitialized(null);
		try {
			assertTrue(TimerTaskManager.getInstance().getTask("CheckUserWhetherInactive").isTaskScheduled());
			assertTrue(backupTimerRuns(true));
		} finally {
			listener.contextDestroyed(null);
		}
		assertFalse(TimerTaskManager.getInstance().getTask("CheckUserWhetherInactive").isTaskScheduled());
		assertFalse(backupTimerRuns(false));
	}

	/** Whether the backup timer's thread is alive, once it is as expected or after two seconds. */
	private static boolean backupTimerRuns(boolean expected) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			boolean runs = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				runs |= thread.getName().equals(BACKUP_TIMER) && thread.isAlive();
			}
			if (runs == expected) {
				return runs;
			}
			Thread.sleep(100);
		}
		return !expected;
	}
}
