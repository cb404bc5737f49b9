/*
 * Runnable that cancels the helper's notification; showErrorNotification posts it one second after
 * the error.
 */
package unnamed;

final class ErrorNotificationDismisser implements Runnable
{
	private TaskNotificationHelper notifier;

	ErrorNotificationDismisser(TaskNotificationHelper paramPictureTaskNotifier)
	{
		this.notifier = paramPictureTaskNotifier;
	}

	public final void run()
	{
		this.notifier.cancelNotification();
	}
}
