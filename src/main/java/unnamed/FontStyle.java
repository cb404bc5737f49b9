/*
 * Holds the color that a font tag gives to a text segment.
 */
package unnamed;

/**
 * font标签的样式
 */
public final class FontStyle {
    public int color;
}
