/*
 * Mutable settings holder for an indicator. The constructor fills it with defaults, and
 * applyDefaults later overrides some of them.
 */
package unnamed;

import com.ccxz.dadsa.R;

/**
 * 定义了Indicator配置信息
 */
public final class IndicatorConfig {
    public int selectedIndex;
    public int currentIndex;
    public int textSize;
    public int selectedColor;
    public int visibleCount;
    public int backgroundRes;
    public int normalColor;
    public int selectedBackgroundColor;
    public int horizontalPadding;
    public int verticalPadding;
    public int marginLeft;
    public int marginTop;
    public int mode;
    public int animationDuration;
    public int textColorSelector;

    public IndicatorConfig() {
        // 初始化索引
        currentIndex = -1;
        selectedIndex = -1;
        // 默认配置
        textSize = 16;
        // The selector, colour and background fields hold resource IDs rather than resolved colour
        // values.
        textColorSelector = R.drawable.selector_indicator_text_color;
        selectedColor = R.color.indicator_selected;
        horizontalPadding = 7;
        verticalPadding = 7;
        visibleCount = 2;
        backgroundRes = R.drawable.image_indicator_background;
        marginLeft = 0;
        marginTop = 0;
        mode = 0;
        animationDuration = 8;
        normalColor = R.color.transparent;
        selectedBackgroundColor = R.color.transparent;
    }

    /**
     * 设置默认属性
     */
    public void applyDefaults(int defTextSize) {
        // Only mode and animationDuration are changed here; every other constructor default stays
        // as it was set.
        mode = 1;
        animationDuration = 5;
    }
}
