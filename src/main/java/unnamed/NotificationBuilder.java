/*
 * Collects notification settings and turns them into a Notification through the platform's
 * Notification.Builder. Some values live on the public notification template and others in fields
 * of this class, and build reads both each time. One builder can therefore produce a series of
 * notifications, such as a progress notice rebuilt as its progress grows.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a status bar notification. Title, text, intent and progress are plain fields; the
 * {@link #notification} template carries the remaining values (icon, ticker, when, flags,
 * defaults, content view) into {@link #build()}.
 */
public final class NotificationBuilder {

    private final Context context;

    /**
     * Template whose when, icon, ticker, flags, defaults, sound, vibrate pattern and content
     * view are copied into each built notification.
     */
    public final Notification notification = new Notification();

    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public int priority;
    public int max;
    public int progress;
    public boolean indeterminate;

    private int smallIcon;

    public NotificationBuilder(Context context) {
        this.context = context;
        // when is fixed at construction, so every notification built from this object carries the
        // same time unless the caller changes notification.when.
        this.notification.when = System.currentTimeMillis();
    }

    public final NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public final NotificationBuilder setTicker(CharSequence ticker) {
        this.notification.tickerText = ticker;
        return this;
    }

    public final NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public final NotificationBuilder setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // Only the auto-cancel bit is set or cleared; other bits in flags keep their values.
            this.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            this.notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    /**
     * A new notification from the current values; the builder can be changed and built again.
     */
    @SuppressWarnings("deprecation")
    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setSmallIcon(smallIcon)
                .setTicker(notification.tickerText)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDefaults(notification.defaults)
                .setVibrate(notification.vibrate)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setProgress(max, progress, indeterminate)
                .setPriority(priority);
        // Sound and content view are applied only when present, which leaves the builder's own
        // behaviour for them otherwise.
        if (notification.sound != null) {
            builder.setSound(notification.sound);
        }
        if (notification.contentView != null) {
            builder.setContent(notification.contentView);
        }
        Notification built = builder.build();
        // Flags are ORed in after building, so template bits that the builder has no setter for,
        // such as FLAG_NO_CLEAR, still reach the result; bits the builder set stay set.
        built.flags |= notification.flags;
        return built;
    }
}
