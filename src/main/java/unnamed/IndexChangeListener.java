/*
 * Callback that receives the newly selected index whenever it changes.
 */
package unnamed;

/**
 * 索引变化事件
 */
public interface IndexChangeListener {
    void onIndexChanged(int selectedIndex);
}
