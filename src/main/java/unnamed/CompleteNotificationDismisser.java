/*
 * Runnable that cancels the helper's notification; showCompleteNotification posts it one second
 * after showing completion.
 */
package unnamed;

final class CompleteNotificationDismisser implements Runnable
{
	private TaskNotificationHelper notifier;

	CompleteNotificationDismisser(TaskNotificationHelper paramPictureTaskNotifier)
	{
		this.notifier = paramPictureTaskNotifier;
	}

	public final void run()
	{
		this.notifier.cancelNotification();
	}
}
