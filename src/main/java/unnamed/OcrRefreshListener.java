package unnamed;

/** 扫描搜索接口 */
public interface OcrRefreshListener
{
    /** 搜索消息缓存移除搜索id */
    void removeSearchId(String id);
    /** 不更新id队列中是否包含当前id */
    boolean containsNoNotifyId(String id);
    /** 显示扫描搜索消息更新提醒*/
    void showAnswerNotification(boolean status, boolean hasAnswer, String recordId, String url);
}
