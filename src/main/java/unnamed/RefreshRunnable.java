/*
 * Runnable that calls refresh on the Refreshable2 it was given, so a refresh can be posted or
 * scheduled.
 */
package unnamed;

final class RefreshRunnable implements Runnable
{
    private Refreshable2 owner;
	RefreshRunnable(Refreshable2 ctxt) {
		owner = ctxt;
	}

	@Override
	public final void run()
	{
		owner.refresh();
	}
}
