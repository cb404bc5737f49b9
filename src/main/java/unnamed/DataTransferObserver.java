/*
 * Applies data pushed from the web cache to an AbstractCordovaActivity. Only EventMessage 32 is
 * handled, and its obj names which field of WebCacheDataCenter's current data to read. The go-back
 * flag is copied to the activity, and a new title bar controller is kept and passed to
 * onTitleChanged. A question mark status is re-posted through Notifier, and the share value is
 * only logged. Null data and other message kinds are ignored.
 */
package unnamed;

import com.jalsania.webcache.datacenter.CordovaTitleBarController;
import com.jalsania.webcache.datacenter.QuestionMarkStatus;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 数据传输观察者
 */
public final class DataTransferObserver implements Observer {

    /** 所属活动 */
    private AbstractCordovaActivity activity;

    /** title栏控制器 */
    private CordovaTitleBarController titleBarController;

    /**
     * 构造函数
     * @param activity 所属活动
     */
    private DataTransferObserver(AbstractCordovaActivity activity) {
        this.activity = activity;
        // Stays null until a title target arrives; after that it holds the last controller
        // received.
        this.titleBarController = null;
    }

    /**
     * 构造函数
     * @param activity 所属活动
     * @param unused 未使用
     */
    public DataTransferObserver(AbstractCordovaActivity activity, byte unused) {
        // The byte argument is not read, so both constructors build the same observer.
        this(activity);
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (null != data) {
            // Non-null data is cast without a check, so anything other than an EventMessage throws
            // a ClassCastException here.
            EventMessage eventMessage = (EventMessage) data;
            switch (eventMessage.what) {
                case 32:
                    if ("dataTransfer_target_dailyGoBack".equals(eventMessage.obj)) {
                        AbstractCordovaActivity.setDailyGoBack(activity,
                                WebCacheDataCenter.getInstance().getData().dailyGoBack);
                    } else if ("dataTransfer_target_dailyTitleName".equals(eventMessage.obj)) {
                        titleBarController = WebCacheDataCenter.getInstance().getData().titleBarController;
                        activity.onTitleChanged(titleBarController);
                    } else if ("dataTransfer_target_sysQaMarkStatus".equals(eventMessage.obj)) {
                        QuestionMarkStatus questionMarkStatus = WebCacheDataCenter.getInstance().getData().questionMarkStatus;
                        LogDispatcher.log("questionMarkStatus=" + questionMarkStatus);
                        if (questionMarkStatus != null) {
                            // A set status posts event 25 and a cleared one posts event 26, each
                            // with the question id. Event 24 follows in both cases, and a null
                            // status posts nothing.
                            if (questionMarkStatus.status) {
                                Notifier.getInstance().postEvent(new EventMessage(25, questionMarkStatus.id));
                            } else {
                                Notifier.getInstance().postEvent(new EventMessage(26, questionMarkStatus.id));
                            }
                            Notifier.getInstance().postEvent(new EventMessage(24));
                        }
                    } else if ("dataTransfer_target_dailyShare".equals(eventMessage.obj)) {
                        LogDispatcher.log("暂时不处理，需求不明确dailyShare="
                                + WebCacheDataCenter.getInstance().getData().dailyShare);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
