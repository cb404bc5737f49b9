/*
 * Network callback for DailyTaskManager's unfinished-task request. It stores a received
 * DailyTaskList on the manager and drives the manager's AnswerPageListener, calling onPrevious at
 * start and onNext on success and on finish.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.DailyTaskList;

final class DailyTaskCallback extends XNetCallback {

    private DailyTaskManager owner;

    DailyTaskCallback(DailyTaskManager dailyTaskManager) {
        this.owner = dailyTaskManager;
    }

    /**
     * A successful response also fires onFinish, so onNext can be reached twice. A
     * non-DailyTaskList response keeps the previous list.
     */
    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        super.onSuccess(tag, message, response);
        if (response instanceof DailyTaskList) {
            owner.dailyTaskList = (DailyTaskList) response;
        }
        // listener is dereferenced without a null check, so it must be set on the manager before
        // the request starts.
        this.owner.listener.onNext();
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        this.owner.listener.onNext();
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        // A failure only defers to the base class; the listener is not told about it.
        super.onFailure(tag, throwable);
    }

    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
        this.owner.listener.onPrevious();
    }

}
