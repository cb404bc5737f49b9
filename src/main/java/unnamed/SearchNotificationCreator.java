/*
 * Builds the persistent search notification and collapses the status bar. createNotification fills
 * a RemoteViews layout whose content area opens OcrPhotoActivity. Its settings area opens
 * ShortCutActivity on API 11 and above and is hidden on API 10 and below. On API 10 and below the
 * Notification fields are set directly; newer versions go through NotificationBuilder.
 * collapseStatusBar calls the status bar service by reflection.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.setting.detail.ShortCutActivity;
import com.ccxz.dadsa.R;

import java.lang.reflect.Method;

public final class SearchNotificationCreator
{
	private Context context = null;

	public SearchNotificationCreator(Context paramContext)
	{
		this.context = paramContext;
	}

	public final Notification createNotification()
	{
		Context localContext = this.context;
		RemoteViews localRemoteViews = new RemoteViews(localContext.getPackageName(),
				R.layout.view_notification_search);
		Intent localIntent1 = new Intent(localContext, OcrPhotoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
		// outside an activity context.
		localIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Both PendingIntents use request code 0 and flags 0, but they target different
		// activities, so the system keeps them apart.
		localRemoteViews.setOnClickPendingIntent(R.id.mViewContent,
				PendingIntent.getActivity(localContext, 0, localIntent1, 0));
		boolean hasSystemUi;
		if (android.os.Build.VERSION.SDK_INT <= 10)
		{
			hasSystemUi = false;
		}
		else
		{
			hasSystemUi = true;
		}

		if (hasSystemUi)
		{
			Intent intent = new Intent(localContext, ShortCutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localRemoteViews.setOnClickPendingIntent(R.id.mViewSetting, PendingIntent.getActivity(localContext, 0,
					intent, 0));
		}
		else
		{
			localRemoteViews.setViewVisibility(R.id.mViewSetting, View.GONE);
		}

		Notification notification = null;
		Log.i("SearchNotificationCreator", "SystemVersion = " + android.os.Build.VERSION.SDK_INT);
		// On API 10 and below the notification is ongoing and cannot be cleared. Its contentIntent
		// opens OcrPhotoActivity with EXTRA_KEY_RROM set to 1, under request code 1.
		if (android.os.Build.VERSION.SDK_INT <= 10)
		{
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
			notification.contentView = localRemoteViews;
			Intent launchIntent = new Intent(context, OcrPhotoActivity.class);
			launchIntent.putExtra("EXTRA_KEY_RROM", 1);
			notification.contentIntent = PendingIntent.getActivity(context, 1, launchIntent, 2);

		}
		else
		{
			// On newer versions the flags are overwritten after build() with FLAG_NO_CLEAR alone,
			// replacing whatever flags the builder produced.
			NotificationBuilder builder = new NotificationBuilder(this.context);

			builder.notification.contentView = localRemoteViews;
			builder.priority = Notification.PRIORITY_HIGH;
			builder.setSmallIcon(R.drawable.ic_launcher).notification.when = System.currentTimeMillis();
			notification = builder.build();
			notification.flags = Notification.FLAG_NO_CLEAR;
		}

		return notification;
	}

	/**
	 * Calls collapse on API 16 and below and collapsePanels above that. Any failure, such as a
	 * missing method or a null service, is caught and only printed.
	 */
	public static void collapseStatusBar(Context context)
	{
		try
		{
			Object statusBarService = context.getSystemService("statusbar");

			Method collapse = null;
			if (Build.VERSION.SDK_INT <= 16)
			{
				collapse = statusBarService.getClass().getMethod("collapse");
			}
			else
			{
				collapse = statusBarService.getClass().getMethod("collapsePanels");

			}
			collapse.invoke(statusBarService);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
