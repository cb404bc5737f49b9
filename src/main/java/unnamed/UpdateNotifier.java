/*
 * Shows app update progress and install prompts as system notifications. As an update listener it
 * redraws one notification on each progress callback, with a percentage text and a 0–100 bar, and
 * removes that notification when an update starts or fails. The static showInstallNotification
 * posts a separate, auto-cancelling notification that launches the install intent for a file path.
 * Progress and cancel share one id, so each progress call replaces the last one rather than
 * stacking.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.jalsania.obnotix.core.Core;

public final class UpdateNotifier
  implements UpdateListener
{
  /**
   * One builder is reused for all progress calls; each call overwrites its text, title, icon and
   * progress before building.
   */
  private NotificationBuilder notification;
  private NotificationManager notificationManager;
  private Context context;

  public UpdateNotifier(Context context)
  {
    this.notification = new NotificationBuilder(context);
    this.notificationManager = ((NotificationManager)context.getSystemService("notification"));
    this.context = context;
  }

  public static void showInstallNotification(String path)
  {
    NotificationBuilder notificationBuilder = AppUtils.createNotificationBuilder(Core.getInstance());
    NotificationManager notificationManager = (NotificationManager)Core.getInstance().getSystemService("notification");
    notificationBuilder.text = Core.getInstance().getString(com.ccxz.dadsa.R.string.text_install_content);
    notificationBuilder.title = Core.getInstance().getString(com.ccxz.dadsa.R.string.app_name);
    notificationBuilder.setTicker(Core.getInstance().getString(com.ccxz.dadsa.R.string.text_install_ticker));
    notificationBuilder.setAutoCancel(true);
    Intent installIntent = AppUtils.getInstallIntent(Core.getInstance(), path);
    // With FLAG_CANCEL_CURRENT, any earlier install intent is replaced by
    // this path.
    notificationBuilder.contentIntent = PendingIntent.getActivity(Core.getInstance(), 0, installIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    // The id differs from the progress notification's, so cancelNotification leaves this
    // notification in place.
    notificationManager.notify(1000009, notificationBuilder.build());
  }

  private void cancelNotification()
  {
    this.notificationManager.cancel(1000004);
  }

  @Override
  public final void onUpdateStart()
  {
    cancelNotification();
  }

  @Override
  public final void onError(Throwable error)
  {
    cancelNotification();
  }

  @Override
  public final void onProgress(float progress)
  {
    Resources resources = this.context.getResources();
    // Example: progress 0.425 gives (int) 42.5, which is 42, so the text ends in "42%"; the value
    // is truncated, not rounded.
    String percent = (int)(progress * 100.0F) + "%";
    NotificationContent notificationContent = new NotificationContent(this, resources.getString(com.ccxz.dadsa.R.string.app_updating), resources.getString(com.ccxz.dadsa.R.string.progress) + percent);
    Context context = this.context;
    this.notification.text = notificationContent.text;
    this.notification.title = notificationContent.title;
    this.notification.setSmallIcon(notificationContent.iconResId);
    this.notification.max = 100;
    NotificationBuilder notificationBuilder = this.notification;
    int value = (int)(progress * 100.0F);
    notificationBuilder.progress = value;
    this.notification.indeterminate = false;
    // An empty broadcast intent gives the notification a content intent that targets no component.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
    this.notification.contentIntent = pendingIntent;
    Notification builtNotification = this.notification.build();
    this.notificationManager.notify(1000004, builtNotification);
  }
}
