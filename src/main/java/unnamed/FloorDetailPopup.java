/*
 * Builds the full-screen popup that shows one floor's title, scrollable text and image. Clicks on
 * the root view or its content container close it through FloorDetailClickListener and
 * dismissPopup. The views and PopupWindow sit in public fields for callers to fill and show, and
 * an ImageClickListener2 made from the same context is kept in presenter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class FloorDetailPopup {
    public View view;
    public PopupWindow popup;
    private RelativeLayout contentContainer;
    public TextView titleText;
    public TextView contentText;
    public FrameLayout imageContainer;
    public ImageView imageView;

    public ImageClickListener2 presenter;

	public FloorDetailPopup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the root's layout params are ignored and the PopupWindow's
		// MATCH_PARENT size sets the extent.
		view = inflater.inflate(R.layout.view_circle_floor_detail, null);
        contentContainer = (RelativeLayout) view.findViewById(R.id.relativeLayout_circle_floor);
        titleText = (TextView) view.findViewById(R.id.textView_circle_floor_title);
        contentText = (TextView) view.findViewById(R.id.textView_circle_floor_content);
        imageContainer = (FrameLayout) view.findViewById(R.id.frameLayout_circle_floor_image_content);
        imageView = (ImageView) view.findViewById(R.id.imageView_circle_floor_image_content);

        // ScrollingMovementMethod lets the content TextView scroll its own text when the text is
        // longer than the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        View.OnClickListener clickListener = new FloorDetailClickListener(this);
        contentContainer.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);

        popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        popup.setFocusable(true);
        // A non-null background, here an empty BitmapDrawable, together with focusable lets the
        // Back key or an outside touch close the popup on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The window resizes when the soft keyboard opens rather than being covered by it.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        presenter = new ImageClickListener2(context);
    }

    static void dismissPopup(FloorDetailPopup detailPopup) {
        // Checked because the public popup field can be set to null after construction.
        if (detailPopup.popup != null) {
            detailPopup.popup.dismiss();
        }
    }
}
