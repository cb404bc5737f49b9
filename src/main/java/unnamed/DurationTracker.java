/*
 * Measures elapsed wall-clock time for seven numbered timers, 0 to 6, and reports each stopped
 * duration to Analytics under an event code. The timers are static fields, so they are shared
 * across the process. start records the current time and marks a timer running. stop reports only
 * a running timer and then clears it. switchTimer stops one timer and starts another, and
 * stopPageTimers stops timers 5 and 6.
 */
package unnamed;

import android.content.Context;

public final class DurationTracker {

	private static long timer0Start;
	private static long timer1Start;
	private static long timer2Start;
	private static long timer3Start;
	private static long timer4Start;
	private static long timer5Start;
	private static long timer6Start;
	private static boolean running0 = false;
	private static boolean running1 = false;
	private static boolean running2 = false;
	private static boolean running3 = false;
	private static boolean running4 = false;
	private static boolean running5 = false;
	private static boolean running6 = false;

	public static void start(int type) {
		switch (type) {
			case 0:
				running0 = true;
				timer0Start = System.currentTimeMillis();
				break;
			case 1:
				running1 = true;
				timer1Start = System.currentTimeMillis();
				break;
			case 2:
				running2 = true;
				timer2Start = System.currentTimeMillis();
				break;
			// Because there is no break, starting 6 also restarts timer 3 at the same moment,
			// while stopping 6 leaves timer 3 running.
			case 6:
				running6 = true;
				timer6Start = System.currentTimeMillis();
				// also starts timer 3
			case 3:
				running3 = true;
				timer3Start = System.currentTimeMillis();
				break;
			case 4:
				running4 = true;
				timer4Start = System.currentTimeMillis();
				break;
			case 5:
				running5 = true;
				timer5Start = System.currentTimeMillis();
				break;
			default:
				break;
		}
	}

	public static void stop(Context context, int type) {
		String event = "";
		long duration = 0;
		switch (type) {
			case 0:
				// A stop with no matching start returns without reporting, so a second stop of the
				// same timer sends nothing.
				if (!running0)
					return;
				running0 = false;
				event = "9907";
				duration = System.currentTimeMillis() - timer0Start;
				break;
			case 1:
				if (!running1)
					return;
				running1 = false;
				event = "9908";
				duration = System.currentTimeMillis() - timer1Start;
				break;
			case 2:
				if (!running2)
					return;
				running2 = false;
				event = "9909";
				duration = System.currentTimeMillis() - timer2Start;
				break;
			case 3:
				if (!running3)
					return;
				running3 = false;
				event = "9913";
				duration = System.currentTimeMillis() - timer3Start;
				break;
			case 4:
				if (!running4)
					return;
				running4 = false;
				event = "9910";
				duration = System.currentTimeMillis() - timer4Start;
				break;
			case 5:
				if (!running5)
					return;
				running5 = false;
				event = "9911";
				duration = System.currentTimeMillis() - timer5Start;
				break;
			case 6:
				if (!running6)
					return;
				running6 = false;
				event = "9912";
				duration = System.currentTimeMillis() - timer6Start;
				break;
			// Any other type still reaches recordEvent, with the empty event string and a duration
			// of 0.
			default:
				break;
		}
		// The elapsed milliseconds are cast to int; for example, a start at t and a stop at t+1500
		// report 1500.
		Analytics.recordEvent(context, event, "", (int) duration);
	}

	public static void stopPageTimers(Context context) {
		stop(context, 5);
		stop(context, 6);
	}

	public static void switchTimer(Context context, int where, int to) {
		// A where of -1 means no timer is current, and an equal where and to leaves the running
		// timer alone; for example, switchTimer(ctx, 4, 5) reports timer 4 and starts timer 5.
		if (where == to || where == -1)
			return;
		stop(context, where);
		start(to);
	}
}
