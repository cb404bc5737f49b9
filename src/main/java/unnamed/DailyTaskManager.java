/*
 * Lazily created singleton that requests unfinished daily tasks; DailyTaskCallback puts the result
 * into dailyTaskList and reports progress to listener.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.DailyTaskList;

public final class DailyTaskManager {

    private static DailyTaskManager instance;
    public DailyTaskList dailyTaskList;
    public AnswerPageListener listener;

    public static DailyTaskManager getInstance() {
        if (instance == null) {
            instance = new DailyTaskManager();
        }
        return instance;
    }

    /**
     * Each call starts a new request with its own callback; any later DailyTaskList response
     * overwrites dailyTaskList.
     */
    public final void requestUnfinishedTasks() {
        DailyTaskCallback dailyTaskCallback = new DailyTaskCallback(this);
        ObnotixApi.getUnfinishedDailyTasks(new TipsXNetTag("getUnFinishDailyTask", Core.getInstance()), dailyTaskCallback);
    }

}
