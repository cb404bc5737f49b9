/*
 * Builds and animates a bottom popup that offers search and ask actions. The constructor looks up
 * the views and wires one shared SearchAskClickListener. show opens the window, plays one entrance
 * AnimatorSet, may schedule the one-time composition guide, and schedules AskButtonMeasurer.
 * dismissWithDelay first defers to hideCompositionGuide; otherwise it plays a reverse set, and its
 * PopupHideListener closes the window. The package-private fields and showAnimator are the state
 * shared with these helper classes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class SearchAskPopup extends BasePopup {
    private final View contentBackground;
    /**
     * Package-private so ShowCompositionGuideRunnable and CompositionGuideHideListener can toggle
     * its visibility; hideCompositionGuide tests for VISIBLE.
     */
    final ImageView compositionGuide;
    /**
     * Set by show and ended by PopupHideListener, so the exit path expects show to have run first;
     * null until then.
     */
    Animator showAnimator;
    private final View popupBackground;
    private final TextView searchText;
    private final ImageButton searchButton;
    private final TextView askText;
    /**
     * Package-private, like closeOriginalButton, so AskButtonMeasurer can read their bounds.
     */
    final ImageButton askButton;
    private final ImageButton closeButton;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private View.OnClickListener clickListener = new SearchAskClickListener(this);
    private Animator hideAnimator;
    final ImageButton closeOriginalButton;

    /**
     * Every lookup reads the inherited contentView, which must hold this popup's layout once super
     * returns. One clickListener serves both backgrounds, the close button, and the ask and search
     * buttons and labels. Only contentBackground gets the inherited keyListener, and
     * compositionGuide and closeOriginalButton get no listener.
     */
    public SearchAskPopup(Activity activity) {
        super(activity);
        this.popupBackground = contentView.findViewById(R.id.view_search_ask_content_popup_background);
        this.contentBackground = contentView.findViewById(R.id.view_search_ask_content_background);
        this.closeButton = (ImageButton) contentView.findViewById(R.id.button_search_ask_close);
        this.askText = (TextView) contentView.findViewById(R.id.textView_ask);
        this.searchText = (TextView) contentView.findViewById(R.id.textView_search);
        this.compositionGuide = (ImageView) contentView.findViewById(R.id.imageView_search_composition_guide);
        this.searchButton = (ImageButton) contentView.findViewById(R.id.imageButton_search);
        this.askButton = (ImageButton) contentView.findViewById(R.id.imageButton_ask);
        this.closeOriginalButton = (ImageButton) contentView.findViewById(R.id.button_search_ask_close_original);
        this.contentBackground.setOnClickListener(this.clickListener);
        this.popupBackground.setOnClickListener(this.clickListener);
        this.closeButton.setOnClickListener(this.clickListener);
        this.askText.setOnClickListener(this.clickListener);
        this.searchText.setOnClickListener(this.clickListener);
        this.contentBackground.setOnKeyListener(keyListener);
        this.askButton.setOnClickListener(this.clickListener);
        this.searchButton.setOnClickListener(this.clickListener);
    }

    /**
     * Delegates to AppUtils with this popup's activity; every dp-based offset in both animations
     * goes through here.
     */
    private int dpToPx(int dp) {
        return AppUtils.dpToPx(dp, this.activity);
    }

    /**
     * Places the window at the bottom of parent (80 is Gravity.BOTTOM, offsets 0, 0). It plays one
     * AnimatorSet built with play().with(), so every animator starts at the same moment and
     * staggering comes only from start delays. The label fades are the longest branch (100 ms
     * delay plus 300 ms), so the entrance lasts 400 ms.
     */
    public final void show(View parent) {
        this.popupWindow.showAtLocation(parent, 80, 0, 0);

        ObjectAnimator popupFadeIn = ObjectAnimator.ofFloat(this.popupBackground, "alpha", new float[]{0.0F, 0.8F});
        popupFadeIn.setDuration(200L);

        ObjectAnimator contentSlideY = ObjectAnimator.ofFloat(this.contentBackground, "translationY", new float[]{dpToPx(80), 0.0F});
        contentSlideY.setDuration(200L);

        // The ask button enters from 72 dp left and 102 dp down at half scale. It starts 50 ms
        // after the others and arrives at 250 ms, the same moment the search button's 250 ms move
        // ends.
        ValueAnimator askSlideY = ObjectAnimator.ofFloat(askButton, "translationY", new float[]{dpToPx(102), 0.0F});
        askSlideY.setDuration(200L);
        askSlideY.setStartDelay(50L);

        ValueAnimator askSlideX = ObjectAnimator.ofFloat(askButton, "translationX", new float[]{dpToPx(-72), 0.0F});
        askSlideX.setDuration(200L);
        askSlideX.setStartDelay(50L);

        ObjectAnimator askScaleX = ObjectAnimator.ofFloat(askButton, "scaleX", new float[]{0.5F, 1.0F});
        askScaleX.setDuration(200L);
        askScaleX.setStartDelay(50L);

        ObjectAnimator askScaleY = ObjectAnimator.ofFloat(askButton, "scaleY", new float[]{0.5F, 1.0F});
        askScaleY.setDuration(200L);
        askScaleY.setStartDelay(50L);

        // These four 50 ms animators have equal start and end values. They pin the ask button at
        // its off-screen, half-scale pose during the 50 ms before the askSlide animators begin.
        ObjectAnimator askSettleY = ObjectAnimator.ofFloat(askButton, "translationY", new float[]{dpToPx(102), dpToPx(102)});
        askSettleY.setDuration(50L);

        ObjectAnimator askSettleX = ObjectAnimator.ofFloat(askButton, "translationX", new float[]{dpToPx(-72), dpToPx(-72)});
        askSettleX.setDuration(50L);

        ObjectAnimator askSettleScaleX = ObjectAnimator.ofFloat(askButton, "scaleX", new float[]{0.5F, 0.5F});
        askSettleScaleX.setDuration(50L);

        ObjectAnimator askSettleScaleY = ObjectAnimator.ofFloat(askButton, "scaleY", new float[]{0.5F, 0.5F});
        askSettleScaleY.setDuration(50L);

        // The search button mirrors the ask button from 72 dp right, with no delay and a 250 ms
        // duration.
        ValueAnimator searchSlideY = ObjectAnimator.ofFloat(searchButton, "translationY", new float[]{dpToPx(102), 0.0F});
        searchSlideY.setDuration(250L);

        ValueAnimator searchSlideX = ObjectAnimator.ofFloat(searchButton, "translationX", new float[]{dpToPx(72), 0.0F});
        searchSlideX.setDuration(250L);

        ObjectAnimator searchScaleX = ObjectAnimator.ofFloat(searchButton, "scaleX", new float[]{0.5F, 1.0F});
        searchScaleX.setDuration(250L);

        ObjectAnimator searchScaleY = ObjectAnimator.ofFloat(searchButton, "scaleY", new float[]{0.5F, 1.0F});
        searchScaleY.setDuration(250L);

        // -(-5.875F) is +5.875 pixels, not dp. Each bounce starts at 250 ms, just as the slides on
        // the same property end, and moves out and back to 0 within 100 ms. Ask nudges left and
        // down; search nudges right and further down (9.345).
        ValueAnimator askBounceY = ObjectAnimator.ofFloat(askButton, "translationY", new float[]{0.0F, -(-5.875F), 0.0F});
        askBounceY.setStartDelay(250L);
        askBounceY.setDuration(100L);

        ValueAnimator askBounceX = ObjectAnimator.ofFloat(askButton, "translationX", new float[]{0.0F, -5.0F, 0.0F});
        askBounceX.setStartDelay(250L);
        askBounceX.setDuration(100L);

        ValueAnimator searchBounceY = ObjectAnimator.ofFloat(searchButton, "translationY", new float[]{0.0F, -(-9.344999F), 0.0F});
        searchBounceY.setStartDelay(250L);
        searchBounceY.setDuration(100L);

        ValueAnimator searchBounceX = ObjectAnimator.ofFloat(searchButton, "translationX", new float[]{0.0F, 5.0F, 0.0F});
        searchBounceX.setStartDelay(250L);
        searchBounceX.setDuration(100L);

        // Labels fade in from 100 ms to 400 ms, the last part of the entrance to finish.
        ObjectAnimator searchFadeIn = ObjectAnimator.ofFloat(searchText, "alpha", new float[]{0.0F, 1.0F});
        searchFadeIn.setDuration(300L);
        searchFadeIn.setStartDelay(100L);

        ObjectAnimator askFadeIn = ObjectAnimator.ofFloat(askText, "alpha", new float[]{0.0F, 1.0F});
        askFadeIn.setDuration(300L);
        askFadeIn.setStartDelay(100L);

        // The two close buttons cross over, both over 200 ms: the original turns from 0 to 45
        // degrees and fades out, while closeButton turns from -45 to 0 and fades in.
        ObjectAnimator closeOriginalRotate = ObjectAnimator.ofFloat(closeOriginalButton, "rotation", new float[]{0.0F, 45.0F});
        closeOriginalRotate.setDuration(200L);

        ObjectAnimator closeOriginalFade = ObjectAnimator.ofFloat(closeOriginalButton, "alpha", new float[]{1.0F, 0.0F});
        closeOriginalFade.setDuration(200L);

        ObjectAnimator closeButtonRotate = ObjectAnimator.ofFloat(closeButton, "rotation", new float[]{-45.0F, 0.0F});
        closeButtonRotate.setDuration(200L);

        ObjectAnimator closeButtonFade = ObjectAnimator.ofFloat(closeButton, "alpha", new float[]{0.0F, 1.0F});
        closeButtonFade.setDuration(200L);

        AnimatorSet sequence = new AnimatorSet();
        sequence.
                play(popupFadeIn).
                with(contentSlideY).
                with(askSlideX).
                with(askSlideY).
                with(searchSlideX).
                with(searchSlideY).
                with(searchScaleX).
                with(searchScaleY).
                with(askScaleX).
                with(askScaleY).
                with(askSettleX).
                with(askSettleY).
                with(askSettleScaleX).
                with(askSettleScaleY).
                with(askFadeIn).
                with(searchFadeIn).
                with(closeButtonFade).
                with(closeButtonRotate).
                with(closeOriginalFade).
                with(closeOriginalRotate).
                with(askBounceY).
                with(askBounceX).
                with(searchBounceX).
                with(searchBounceY);
        // Kept in a field so PopupHideListener can end it if dismissal comes before the entrance
        // finishes.
        this.showAnimator = sequence;

        this.showAnimator.start();

        // The guide appears on one show only. The stored flag is read with the config's
        // hasSearchComposition passed as the default, and it is set to false here before the guide
        // is scheduled.
        if (PreferenceStore.getInstance().getBoolean("KEY_SHOW_COMPOSITION_GUIDE", ConfigManager.getInstance().getConfig().hasSearchComposition)) {
            PreferenceStore.getInstance().putBoolean("KEY_SHOW_COMPOSITION_GUIDE", false);
            Animator animator = AnimatorInflater.loadAnimator(activity, R.anim.animator_zoom_in);
            animator.setTarget(compositionGuide);
            // Posted 500 ms after opening, once the 400 ms entrance has run; the runnable makes
            // the guide visible and then starts the zoom-in.
            new Handler().postDelayed(new ShowCompositionGuideRunnable(this, animator), 500L);
        }

        // Runs one second after opening, when the entrance and any 500 ms guide delay have both
        // passed.
        new Handler().postDelayed(new AskButtonMeasurer(this), 1000L);
    }

    /**
     * Returns true and starts the zoom-out only while the guide is VISIBLE.
     * CompositionGuideHideListener sets GONE only when the zoom-out ends, so calls made during the
     * zoom-out also return true and start another zoom-out. Callers treat true as consumed, so the
     * click listener and dismissWithDelay skip their own action.
     */
    final boolean hideCompositionGuide() {
        boolean flag;
        if (compositionGuide.getVisibility() == View.VISIBLE) {
            flag = true;
            Animator animator = AnimatorInflater.loadAnimator(activity, R.anim.animator_zoom_out);
            animator.setTarget(compositionGuide);
            animator.addListener(new CompositionGuideHideListener(this));
            animator.start();
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected final void dismissWithDelay() {
        if (!hideCompositionGuide()) {
            ObjectAnimator popupFadeOut = ObjectAnimator.ofFloat(this.popupBackground, "alpha", new float[]{0.8F, 0.0F});
            popupFadeOut.setDuration(200L);

            // Slides by the content's current height instead of the 80 dp used on entry, so the
            // panel ends a full height below its laid-out position.
            ObjectAnimator contentSlideY = ObjectAnimator.ofFloat(this.contentBackground, "translationY", new float[]{0.0F, this.contentBackground.getHeight()});
            contentSlideY.setDuration(200L);

            ObjectAnimator askSlideY = ObjectAnimator.ofFloat(askButton, "translationY", new float[]{0.0F, dpToPx(102)});
            askSlideY.setDuration(200L);

            ObjectAnimator askSlideX = ObjectAnimator.ofFloat(askButton, "translationX", new float[]{0.0F, dpToPx(-72)});
            askSlideX.setDuration(200L);

            ObjectAnimator askScaleX = ObjectAnimator.ofFloat(askButton, "scaleX", new float[]{1.0F, 0.5F});
            askScaleX.setDuration(200L);

            ObjectAnimator askScaleY = ObjectAnimator.ofFloat(askButton, "scaleY", new float[]{1.0F, 0.5F});
            askScaleY.setDuration(200L);

            ObjectAnimator searchSlideY = ObjectAnimator.ofFloat(searchButton, "translationY", new float[]{0.0F, dpToPx(102)});
            searchSlideY.setDuration(150L);
            searchSlideY.setStartDelay(50L);

            ObjectAnimator searchSlideX = ObjectAnimator.ofFloat(searchButton, "translationX", new float[]{0.0F, dpToPx(72)});
            searchSlideX.setDuration(150L);
            searchSlideX.setStartDelay(50L);

            ObjectAnimator searchScaleX = ObjectAnimator.ofFloat(searchButton, "scaleX", new float[]{1.0F, 0.5F});
            searchScaleX.setDuration(150L);
            searchScaleX.setStartDelay(50L);

            ObjectAnimator searchScaleY = ObjectAnimator.ofFloat(searchButton, "scaleY", new float[]{1.0F, 0.5F});
            searchScaleY.setDuration(150L);
            searchScaleY.setStartDelay(50L);

            ObjectAnimator searchFadeOut = ObjectAnimator.ofFloat(searchButton, "alpha", new float[]{1.0F, 0.0F});
            searchFadeOut.setDuration(200L);

            ObjectAnimator askFadeOut = ObjectAnimator.ofFloat(askButton, "alpha", new float[]{1.0F, 0.0F});
            askFadeOut.setDuration(200L);

            ObjectAnimator searchTextFadeOut = ObjectAnimator.ofFloat(searchText, "alpha", new float[]{1.0F, 0.0F});
            searchTextFadeOut.setDuration(300L);

            ObjectAnimator askTextFadeOut = ObjectAnimator.ofFloat(askText, "alpha", new float[]{1.0F, 0.0F});
            askTextFadeOut.setDuration(300L);

            ObjectAnimator closeOriginalRotate = ObjectAnimator.ofFloat(closeOriginalButton, "rotation", new float[]{45.0F, 0.0F});
            closeOriginalRotate.setDuration(200L);

            ObjectAnimator closeOriginalFade = ObjectAnimator.ofFloat(closeOriginalButton, "alpha", new float[]{0.0F, 0.1F});
            closeOriginalFade.setDuration(200L);

            ObjectAnimator closeRotate = ObjectAnimator.ofFloat(closeButton, "rotation", new float[]{0.0F, -45.0F});
            closeRotate.setDuration(200L);

            ObjectAnimator closeFade = ObjectAnimator.ofFloat(closeButton, "alpha", new float[]{1.0F, 0.0F});
            closeFade.setDuration(200L);

            AnimatorSet sequence = new AnimatorSet();
            sequence.
                    play(popupFadeOut).
                    with(contentSlideY).
                    with(askSlideX).
                    with(askSlideY).
                    with(searchSlideX).
                    with(searchSlideY).
                    with(searchScaleX).
                    with(searchScaleY).
                    with(askScaleX).
                    with(askScaleY).
                    with(askTextFadeOut).
                    with(searchTextFadeOut).
                    with(closeFade).
                    with(closeRotate).
                    with(closeOriginalFade).
                    with(closeOriginalRotate).
                    with(searchFadeOut).
                    with(askFadeOut);
            this.hideAnimator = sequence;

            this.hideAnimator.addListener(new PopupHideListener(this));
            this.hideAnimator.start();
        }
    }

    /**
     * Layout resource id supplied to BasePopup through this override; the constructor's id lookups
     * expect the views of this layout.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.popup_window_search_and_ask;
    }
}
