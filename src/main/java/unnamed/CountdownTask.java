/*
 * Background loop that runs once a second while the activity reports itself alive. Each pass takes
 * the time left until endTime by the server clock, formats it as days, hours, minutes and seconds,
 * and sends it to the activity's handler as message 100. When no time is left it calls clearAlive
 * and sends zero values instead.
 */
package unnamed;

import android.os.Message;

import com.jalsania.obnotix.roadoftalent.RoadOfTalentActivity;
import com.ccxz.dadsa.R;

public final class CountdownTask implements Runnable {
    private final long endTime;

    private RoadOfTalentActivity activity;

    public CountdownTask(RoadOfTalentActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        while (RoadOfTalentActivity.isAlive(activity)) {
            long remainTime = endTime - ApplicationStatusManager.getInstance().getServerTime();
            String remainString;
            if (remainTime > 0) {
                // Each unit is what remains after the larger ones: 90061000 ms left gives day 1,
                // hour 1, min 1, sec 1.
                long day = remainTime / (1000 * 3600 * 24);
                long hour = (remainTime / (1000 * 3600) - day * 24);
                long min = ((remainTime / (1000 * 60)) - day * 24 * 60 - hour * 60);
                long sec = (remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                String dayStr = String.valueOf(day);
                // Hours, minutes and seconds are zero-padded to two digits, while days are not.
                String hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                String minStr = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);
                String secStr = sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec);

                remainString = activity.getResources().getString(R.string.text_road_of_talent_remain_time, dayStr, hourStr, minStr, secStr);
            } else {
                RoadOfTalentActivity.clearAlive(activity, false);
                remainString = activity.getResources().getString(R.string.text_road_of_talent_remain_time, "0", "00", "00", "00");
            }

            Message message = activity.handler.obtainMessage();
            message.what = 100;
            message.obj = remainString;
            activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
