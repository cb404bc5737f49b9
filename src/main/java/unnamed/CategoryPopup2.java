/*
 * Shows a popup anchored to a view, with a category indicator above a subcategory list, and
 * reports the user's choices to a CategoryViewController. The constructor builds the views and
 * attaches CategoryGradeSelectListener, which writes selectedIndex and calls updateItems.
 * updateItems either fills the list, whose rows use CategoryItemClickListener, or reports the
 * category alone and dismisses the popup. Several fields are package-private because those
 * listeners and CategoryPopupDismissListener read them directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsania.obnotix.util.widget.Indicator;
import com.ccxz.dadsa.R;

import java.util.List;

public final class CategoryPopup2 {
	
	PopupWindow popup;
	private View contentView;
	private Context context;
	View anchor;
	int margin;
	private String[] categories;
	/**
	 * Matched to categories by index, and a null or missing entry marks a category with no
	 * subcategories. The array itself must not be null, because updateItems reads its length.
	 */
	private List<String>[] subCategories = null;
	private ListView listView;
	Indicator indicator;
	int selectedIndex;
	CategoryViewController listener;

	/**
	 * 
	 * 创建一个{@link CategoryPopup2}对象
	 * 
	 * @param content 上下文对象
	 * @param anchorView The view on which to pin the popup window
     * @param categories {@link String[]}
     * @param subCategories {@link List<String>[]}
     * @param position 初始显示的选项
     * @param listener {@link CategoryViewController}
	 */
	public CategoryPopup2(Context content, View anchorView, int popOffMarginRight, String[] categories, List<String>[] subCategories, int position, CategoryViewController listener) {
		this.context    = content;
		this.anchor     = anchorView;
		this.margin     = popOffMarginRight;
		this.categories = categories;
		this.subCategories = subCategories;
		this.selectedIndex = position;
		this.listener = listener;
		this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_category_course, null);
		this.listView  = (ListView) contentView.findViewById(R.id.listView_pupup_window_category_course);
		this.indicator = (Indicator) contentView.findViewById(R.id.indicator_popup_window_category_course);
	    IndicatorConfig indicatorConfig = new IndicatorConfig();
	    indicatorConfig.backgroundRes = R.color.white;
	    indicatorConfig.marginLeft = 50;
	    indicatorConfig.marginTop = 50;
	    indicatorConfig.applyDefaults(5);
	    indicatorConfig.visibleCount = 10;
		indicatorConfig.selectedBackgroundColor = android.R.color.white;
		indicatorConfig.normalColor = R.drawable.selector_category_grade_indicator_radio_background;
		indicatorConfig.textColorSelector = R.color.indicator_text_color;
	    indicator.setTitles(this.categories, indicatorConfig, 0);
	    indicator.select(selectedIndex, true);
	    indicator.setOnIndexChangeListener(new CategoryGradeSelectListener(this));
	    
	    // Runs while popup is still null, so an initial category with no subcategories is reported
	    // to the listener but no dismissal is attempted.
	    updateItems();
		// For example, an anchor 720 px wide and 96 px tall, with a margin of 20 and 5 categories,
		// gives a popup 680 px wide and 480 px tall.
		popup = new PopupWindow(contentView, anchor.getWidth() - margin * 2, anchor.getHeight() * categories.length);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.popup_window_category_animation_right_up);
		// Dismissal by any route, including an item tap or updateItems, lets the controller
		// collapse its arrow.
		popup.setOnDismissListener(new CategoryPopupDismissListener(this));
	}
	
	/**
	 * Rebuilds the list for selectedIndex. An index past the array end, or a null list, counts as
	 * no subcategories: the category is reported alone and the popup is dismissed.
	 */
	void updateItems() {
		//更新subcategory栏
		if (selectedIndex >= subCategories.length || subCategories[selectedIndex] == null) {
			if (this.listener != null) {
				this.listener.selectItem(indicator.getSelectedIndex());
			}
			// 构造过程中调用时popup尚未创建
			if (popup != null) {
				popup.dismiss();
			}
		} else {
		    List<String> list = subCategories[selectedIndex];
		    // Copies the list into an array of the same size for the adapter. Each call replaces
		    // both the adapter and the click listener.
		    String[] result = new String[list.size()];
		    list.toArray(result);
		    ArrayAdapter<String> adapter = new ArrayAdapter<String> (
		    		contentView.getContext(),
		    		R.layout.item_pupup_window_category_course, 
		    		R.id.textView_item_pupup_window_category_course, 
		    		result);
		    listView.setAdapter(adapter);
		    listView.setDividerHeight(0);
		    listView.setOnItemClickListener(new CategoryItemClickListener(this));
		}
	}
}
