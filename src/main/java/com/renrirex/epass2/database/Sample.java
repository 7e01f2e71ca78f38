package com.renrirex.epass2.database;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts TOTAL_TASK daemon timers, and each one repeatedly runs a database test task.
 */
public class Sample {
	public static int TOTAL_TASK = 10;
	public static long START_DELAY = 3000;
	public static long PERIOD = 2;
	public static long MAX_COUNT = 20;
	public static Timer[] TIMERS = new Timer[TOTAL_TASK];
	public static void startTest(){
		System.out.println("begin testing Connection Manager.");			
		for(int i=0; i<TOTAL_TASK; i++){
			// Daemon timers do not keep the JVM alive. main therefore blocks on MyTimerTask.LOCK
			// until the test is over.
			TIMERS[i] = new Timer(true);
			TimerTask task = new MyTimerTask2();
			// Task i first runs after START_DELAY - i ms and then every i % 50 + 1 ms. For i =
			// 0..9 that is 3000..2991 ms, then 1..10 ms.
			TIMERS[i].schedule(task, START_DELAY - i, i % 50 + 1);		
		}		
	}
	public static void stopTest(){
		for(int i=0; i<TOTAL_TASK; i++)
			TIMERS[i].cancel();
		System.out.println("-------------------------------");
		System.out.println("------- testing over. ---------");
		System.out.println("-------------------------------");	
	}
	public static void main(String[] argc){
		int total_task = 10;
		long start_delay = 3000;
		long max_count = 20;
		System.out.println("begin testing Connection Manager.");			
		Timer[] timers = new Timer[total_task];
		for(int i=0; i<total_task; i++){
			timers[i] = new Timer(true);
			TimerTask task = new MyTimerTask(i % 2, max_count);
			timers[i].schedule(task, start_delay - i, i % 50 + 1);		
		}
		// Waits until another thread notifies MyTimerTask.LOCK. An interrupt also ends the wait,
		// and the timers are then cancelled.
		synchronized(MyTimerTask.LOCK){
			try{
				MyTimerTask.LOCK.wait();
			}catch(InterruptedException ie){}
		}
		for(int i=0; i<total_task; i++)
			timers[i].cancel();
		System.out.println("-------------------------------");
		System.out.println("------- testing over. ---------");
		System.out.println("-------------------------------");		
	}
}
