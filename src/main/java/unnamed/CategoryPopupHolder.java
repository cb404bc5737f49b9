/*
 * Holds shared state for a category popup: its context, anchor, window, list view and listener.
 * The suppressDismiss flag is read and cleared by CategoryDismissListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

public final class CategoryPopupHolder {
	/**
	 * When true, the next dismissal skips listener.show and resets this flag to false.
	 */
	public boolean suppressDismiss = false;
	public Context context; 
	public View contentView;
	public CategoryViewController2 listener;
	public PopupWindow popupWindow;
	public boolean ready;
	public int margin;
	public int state;
	public String[] names;
	public View anchor;
	public CoursePopup categoryPopup;
	public ListView listView;
	
	public CategoryPopupHolder(Context context, View anchor, int margin) {
		this.context = context;
		this.anchor = anchor;
		this.margin = 10;
		this.names = null;
		this.ready = false;
	}
	
}
