package unnamed;

public interface SizeListener {

    /**
     * 模糊检测的结果.
     * 
     * @param blurSize 
     *         图片的清晰度
     * @param status
     *          1 及格, 2 不及格后点左边, 3 不及格后点右边, 4 超次数
     */
    void onSize(int blurSize, int status);

}
