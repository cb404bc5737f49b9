/*
 * Builds its whole view tree anew on each show: a full-screen dimmed frame holding a white column
 * at the bottom, with an optional gray title and one text row per added item. Rows and title are
 * only collected by addItem and setTitle, so those calls must come before show to appear. Every
 * row's click closes the popup before the caller's listener runs, and a click on the dim frame
 * only closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of actions that slides up from the bottom of the screen, one row per added item, with an
 * optional title above them. Tapping a row closes the menu and then runs the row's listener;
 * tapping the dimmed area above closes it without action.
 */
public final class ActionDialog {

    private final Context context;
    /**
     * Parallel lists: a row's text and listener share an index, and only addItem appends to them,
     * so both always have the same length.
     */
    private final List<Integer> itemTexts = new ArrayList<Integer>();
    private final List<View.OnClickListener> itemListeners = new ArrayList<View.OnClickListener>();
    /**
     * 0 means no title, since 0 is never a valid resource id; show then skips the title row.
     */
    private int titleRes;
    /**
     * Null until show runs; dismiss closes whichever popup was shown last.
     */
    private PopupWindow popupWindow;

    public ActionDialog(Context context) {
        this.context = context;
    }

    /**
     * Adds a row; rows are shown in the order they are added. A null listener only closes the
     * menu.
     */
    public final void addItem(int textRes, View.OnClickListener listener) {
        itemTexts.add(textRes);
        itemListeners.add(listener);
    }

    public final void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Shows the menu in the window of the given view.
     */
    public final void show(View anchor) {
        FrameLayout root = new FrameLayout(context);
        // Half-transparent black, alpha 0x80 of 0xFF, under the menu and over the rest of the
        // window.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // Taps on the menu itself must not reach the background.
        menu.setClickable(true);
        if (titleRes != 0) {
            TextView title = createRow(titleRes);
            title.setTextColor(Color.GRAY);
            menu.addView(title);
        }
        for (int i = 0; i < itemTexts.size(); i++) {
            TextView row = createRow(itemTexts.get(i));
            row.setTextColor(Color.BLACK);
            row.setOnClickListener(new ItemClickListener(itemListeners.get(i)));
            menu.addView(row);
        }
        // BOTTOM gravity pins the column to the foot of the full-screen frame, and WRAP_CONTENT
        // keeps it only as tall as its rows; the rest of the frame is the tappable dim area.
        root.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input focus from the window under it while it is shown.
        popupWindow.setFocusable(true);
        // The anchor only supplies the window; the popup fills that window, so it covers it from
        // the bottom with offsets 0, 0.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void dismiss() {
        // Calling before show, or again after the menu closed, does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private TextView createRow(int textRes) {
        TextView row = new TextView(context);
        row.setText(textRes);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // 14 dp in pixels for this screen's density, for example 28 px at density 2, used on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private final class ItemClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        ItemClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The menu closes before the caller's listener runs, so anything that listener opens
            // does not appear underneath the menu.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
