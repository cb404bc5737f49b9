package unnamed;

/**
 * Runnable that calls refresh on its host, so refresh can be posted to a handler.
 */
final class RefreshRunnable implements Runnable
{
    private RefreshHost owner;
	RefreshRunnable(RefreshHost ctxt) {
		owner = ctxt;
	}

	@Override
	public final void run()
	{
		owner.refresh();
	}
}
