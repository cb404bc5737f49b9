/*
 * Runnable posted by TextTimer.showTime that formats milliseconds as mm:ss and shows them in the
 * timer's view, if one is set.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class TimeTextUpdater implements Runnable {
    private TextTimer timer;
    private final long time;

    TimeTextUpdater(TextTimer timer, long time) {
        this.timer = timer;
        this.time = time;
    }

    @Override
    public final void run() {
        final SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINESE);
        // UTC keeps the time zone offset out of the result, so 65000 ms shows as 01:05.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String formatted = format.format(new Date(time));
        if (timer.timeView != null) {
            timer.timeView.setText(formatted);
        }
    }
}
