/*
 * Posted 2000 ms after a login prompt so AppNetParser may prompt again.
 */
package unnamed;

final class ResetToastFlagRunnable implements Runnable {
	
	private AppNetParser parser;
	
	ResetToastFlagRunnable(AppNetParser v) {
		parser = v;
	}
	
	@Override
	public final void run() {
		parser.errorToastShown = false;
	}
	
}
