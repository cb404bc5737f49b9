/*
 * Holds a notification's title and text, with the small icon always set to the app's notification
 * drawable.
 */
package unnamed;

public final class NotificationContent
{
  public String title;
  public String text;
  public int iconResId;

  public NotificationContent(UpdateNotifier updateNotifier, String title, String text)
  {
    this.title = title;
    this.text = text;
    this.iconResId = com.ccxz.dadsa.R.drawable.ic_launcher_notification;
  }
}
