/*
 * Schedules tasks on one shared daemon timer, which does not keep the JVM alive.
 */
package com.calnotro.publish.common.util;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class TimerTaskUtil {
	private static final Logger log = Logger.getLogger(TimerTaskUtil.class);
	private static Timer timer = new Timer(true); //定时器（守护线程）

	private TimerTaskUtil() {
	}

	public static void addTimerTasks(TimerTask task, String schedule) {
		String[] ss = schedule.split(",");
		// The schedule must be a single whole number of seconds, used as both first delay and
		// period; errors are only logged.
		if (1 == ss.length) {
			try {
				int seconds = Integer.parseInt(ss[0]);
				timer.schedule(task, seconds * 1000, seconds * 1000);
			} catch (Exception e) {
				log.error("timer task init failed:" + e);
			}
		} else {
			log.error("error timer task format:" + schedule);
		}
	}
}
