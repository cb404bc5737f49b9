/*
 * Public mutable holder of one state line's drawable, text and colour; the constructor takes the
 * panel view but sets no field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.jalsania.obnotix.wendou.myitemdetial.RealItemDetailView;

/**
 * Icon, text and colour of one state line in the real item detail panel.
 */
public final class ItemStateStyle {
    public Drawable icon;
    public String text;
    public int color;

    public ItemStateStyle(RealItemDetailView view) {
    }
}
