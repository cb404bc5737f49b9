/*
 * Relays a data-loaded signal to the VIPAnswerActivity given at construction by passing it to the
 * activity's static reloadChatData.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public class ActivityRefresher {
    final VIPAnswerActivity activity;

    public ActivityRefresher(VIPAnswerActivity vipAnswerActivity) {
        this.activity = vipAnswerActivity;
    }

    public void onDataLoaded() {
        VIPAnswerActivity.reloadChatData(this.activity);
    }
}
