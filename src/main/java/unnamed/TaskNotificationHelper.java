/*
 * Shows one status notification for a sending task in three states: sending, complete and error.
 * All three use id 1000003, so each replaces the one before. One NotificationBuilder is reused,
 * and each show method overwrites its text, title, icon, ticker and content intent before
 * building. The complete and error states are cancelled one second later by a dismisser posted to
 * the handler.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ccxz.dadsa.R;

public final class TaskNotificationHelper
{
	private Context context;
	private NotificationBuilder builder;
	private NotificationManager notificationManager;
	/**
	 * Bound to the constructing thread's looper, so this helper must be created on a thread that
	 * has one.
	 */
	private Handler handler;

	public TaskNotificationHelper(Context paramContext)
	{
		this.builder = new NotificationBuilder(paramContext);
		this.notificationManager = ((NotificationManager) paramContext.getSystemService(Context.NOTIFICATION_SERVICE));
		this.context = paramContext;
		this.handler = new Handler();
	}

	/**
	 * The credential is formatted into the sending text; nothing here cancels this state, so it
	 * stays until another state replaces it.
	 */
	public final void showSendingNotification(String credential)
	{
		String text = this.context.getString(R.string.text_notification_sending, credential);
		this.builder.text = text;
		this.builder.title = this.context.getString(R.string.app_name);
		this.builder.setSmallIcon(R.drawable.ic_launcher_notification);
		this.builder.setTicker(text);
		Intent intent = new Intent();
		// An empty broadcast intent, so tapping the notification reaches no specific receiver.
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
		this.builder.contentIntent = localPendingIntent;
		Notification notification = this.builder.build();
		try
		{
			// A failure from notify goes to ExceptionReporter instead of propagating.
			notificationManager.notify(1000003, notification);
		}
		catch (Exception ex)
		{
			ExceptionReporter.report(ex, null);
		}

	}

	public final void showCompleteNotification()
	{
		String text = this.context.getString(R.string.text_notification_complete);
		this.builder.text = text;
		this.builder.title = this.context.getString(R.string.app_name);
		this.builder.setSmallIcon(R.drawable.ic_launcher_notification);
		this.builder.setTicker(text);
		Intent localIntent = new Intent();
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(this.context, 0, localIntent, 0);
		this.builder.contentIntent = localPendingIntent;
		Notification notification = this.builder.build();
		try
		{
			this.notificationManager.notify(1000003, notification);
		}
		catch (Exception ex)
		{
			ExceptionReporter.report(ex, null);
		}
		// All states share one id, so a state shown within this second is also removed by this
		// pending cancel.
		this.handler.postDelayed(new CompleteNotificationDismisser(this), 1000L);
	}

	public final void showErrorNotification()
	{
		String text = this.context.getString(R.string.text_notification_error);
		this.builder.text = text;
		this.builder.title = this.context.getString(R.string.app_name);
		this.builder.setSmallIcon(R.drawable.ic_launcher_notification);
		this.builder.setTicker(text);
		Intent intent = new Intent();
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
		this.builder.contentIntent = localPendingIntent;
		Notification notification = this.builder.build();
		try
		{
			this.notificationManager.notify(1000003, notification);
		}
		catch (Exception ex)
		{
			ExceptionReporter.report(ex, null);
		}
		this.handler.postDelayed(new ErrorNotificationDismisser(this), 1000);

	}

	/**
	 * Cancels whichever of the three states is currently showing.
	 */
	public final void cancelNotification()
	{
		this.notificationManager.cancel(1000003);
	}
}
