package unnamed;

/**
 * 更新监听
 */
public interface UpdateListener {
    /**
     * 下载完成，开始校验安装
     */
    void onUpdateStart();

    /**
     * 当前更新进度
     *
     * @param progress 更新进度
     */
    void onProgress(final float progress);

    /**
     * 错误信息
     *
     * @param throwable 错误
     */
    void onError(final Throwable throwable);
}
