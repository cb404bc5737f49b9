package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * Bottom sheet offering search and ask actions, with a one-time composition guide overlay; the
 * buttons fly in from the sides on show and back out on hide.
 */
public final class SearchAskPopup extends BasePopup {
    private final View contentBackground;
    final ImageView compositionGuide;
    EventSource showAnimator;
    private final View popupBackground;
    private final TextView searchText;
    private final ImageButton searchButton;
    private final TextView askText;
    final ImageButton askButton;
    private final ImageButton closeButton;
    private View.OnClickListener clickListener = new SearchAskClickListener(this);
    private EventSource hideAnimator;
    final ImageButton closeOriginalButton;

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

    private int dpToPx(int dp) {
        return AppUtils.toPixels(dp, this.activity);
    }

    public final void show(View parent) {
        // Gravity 80 is Gravity.BOTTOM, so the window sits at the bottom of the parent with no
        // offset.
        this.popupWindow.showAtLocation(parent, 80, 0, 0);

        // Backdrop stops at 0.8 alpha, and the hide path fades from 0.8, so the two must change
        // together.
        PropertyAnimator popupFadeIn = PropertyAnimator.ofFloat(this.popupBackground, "alpha", new float[]{0.0F, 0.8F});
        popupFadeIn.setDuration(200L);

        // Content starts 80dp below its resting place and slides up to zero offset over the same
        // 200ms as the backdrop.
        PropertyAnimator contentSlideY = PropertyAnimator.ofFloat(this.contentBackground, "translationY", new float[]{dpToPx(80), 0.0F});
        contentSlideY.setDuration(200L);

        // Ask starts 102dp down and 72dp left at half scale, so it grows out of a point near the
        // bottom centre; the hide path returns it to these same values.
        TimedAnimator askSlideY = PropertyAnimator.ofFloat(askButton, "translationY", new float[]{dpToPx(102), 0.0F});
        askSlideY.setDuration(200L);
        askSlideY.setStartDelay(50L);

        TimedAnimator askSlideX = PropertyAnimator.ofFloat(askButton, "translationX", new float[]{dpToPx(-72), 0.0F});
        askSlideX.setDuration(200L);
        askSlideX.setStartDelay(50L);

        PropertyAnimator askScaleX = PropertyAnimator.ofFloat(askButton, "scaleX", new float[]{0.5F, 1.0F});
        askScaleX.setDuration(200L);
        askScaleX.setStartDelay(50L);

        PropertyAnimator askScaleY = PropertyAnimator.ofFloat(askButton, "scaleY", new float[]{0.5F, 1.0F});
        askScaleY.setDuration(200L);
        askScaleY.setStartDelay(50L);

        // Constant-value animators with no start delay hold the ask button at its off-screen start
        // pose for the first 50ms, so it does not show at rest before its delayed slide begins.
        PropertyAnimator askSettleY = PropertyAnimator.ofFloat(askButton, "translationY", new float[]{dpToPx(102), dpToPx(102)});
        askSettleY.setDuration(50L);

        PropertyAnimator askSettleX = PropertyAnimator.ofFloat(askButton, "translationX", new float[]{dpToPx(-72), dpToPx(-72)});
        askSettleX.setDuration(50L);

        PropertyAnimator askSettleScaleX = PropertyAnimator.ofFloat(askButton, "scaleX", new float[]{0.5F, 0.5F});
        askSettleScaleX.setDuration(50L);

        PropertyAnimator askSettleScaleY = PropertyAnimator.ofFloat(askButton, "scaleY", new float[]{0.5F, 0.5F});
        askSettleScaleY.setDuration(50L);

        // Search starts from the mirror of the ask offset (72dp right) and takes 250ms with no
        // delay, so it lands at the same time as ask (50ms delay + 200ms).
        TimedAnimator searchSlideY = PropertyAnimator.ofFloat(searchButton, "translationY", new float[]{dpToPx(102), 0.0F});
        searchSlideY.setDuration(250L);

        TimedAnimator searchSlideX = PropertyAnimator.ofFloat(searchButton, "translationX", new float[]{dpToPx(72), 0.0F});
        searchSlideX.setDuration(250L);

        PropertyAnimator searchScaleX = PropertyAnimator.ofFloat(searchButton, "scaleX", new float[]{0.5F, 1.0F});
        searchScaleX.setDuration(250L);

        PropertyAnimator searchScaleY = PropertyAnimator.ofFloat(searchButton, "scaleY", new float[]{0.5F, 1.0F});
        searchScaleY.setDuration(250L);

        // Bounces start at 250ms, when both slides have landed, and last 100ms. Their offsets are
        // raw pixels, not dp, so the bounce size varies with screen density.
        TimedAnimator askBounceY = PropertyAnimator.ofFloat(askButton, "translationY", new float[]{0.0F, -(-5.875F), 0.0F});
        askBounceY.setStartDelay(250L);
        askBounceY.setDuration(100L);

        TimedAnimator askBounceX = PropertyAnimator.ofFloat(askButton, "translationX", new float[]{0.0F, -5.0F, 0.0F});
        askBounceX.setStartDelay(250L);
        askBounceX.setDuration(100L);

        TimedAnimator searchBounceY = PropertyAnimator.ofFloat(searchButton, "translationY", new float[]{0.0F, -(-9.344999F), 0.0F});
        searchBounceY.setStartDelay(250L);
        searchBounceY.setDuration(100L);

        TimedAnimator searchBounceX = PropertyAnimator.ofFloat(searchButton, "translationX", new float[]{0.0F, 5.0F, 0.0F});
        searchBounceX.setStartDelay(250L);
        searchBounceX.setDuration(100L);

        // Labels fade in from 100ms to 400ms, finishing after the buttons have settled.
        PropertyAnimator searchFadeIn = PropertyAnimator.ofFloat(searchText, "alpha", new float[]{0.0F, 1.0F});
        searchFadeIn.setDuration(300L);
        searchFadeIn.setStartDelay(100L);

        PropertyAnimator askFadeIn = PropertyAnimator.ofFloat(askText, "alpha", new float[]{0.0F, 1.0F});
        askFadeIn.setDuration(300L);
        askFadeIn.setStartDelay(100L);

        // The old close icon turns +45 degrees and fades out while the new one turns from -45 to 0
        // and fades in, so the two look like one icon rotating.
        PropertyAnimator closeOriginalRotate = PropertyAnimator.ofFloat(closeOriginalButton, "rotation", new float[]{0.0F, 45.0F});
        closeOriginalRotate.setDuration(200L);

        PropertyAnimator closeOriginalFade = PropertyAnimator.ofFloat(closeOriginalButton, "alpha", new float[]{1.0F, 0.0F});
        closeOriginalFade.setDuration(200L);

        PropertyAnimator closeButtonRotate = PropertyAnimator.ofFloat(closeButton, "rotation", new float[]{-45.0F, 0.0F});
        closeButtonRotate.setDuration(200L);

        PropertyAnimator closeButtonFade = PropertyAnimator.ofFloat(closeButton, "alpha", new float[]{0.0F, 1.0F});
        closeButtonFade.setDuration(200L);

        AnimationSequence sequence = new AnimationSequence();
        // All animators are appended to one sequence; their timing comes only from each animator's
        // start delay and duration.
        sequence.
                append(popupFadeIn).
                append(contentSlideY).
                append(askSlideX).
                append(askSlideY).
                append(searchSlideX).
                append(searchSlideY).
                append(searchScaleX).
                append(searchScaleY).
                append(askScaleX).
                append(askScaleY).
                append(askSettleX).
                append(askSettleY).
                append(askSettleScaleX).
                append(askSettleScaleY).
                append(askFadeIn).
                append(searchFadeIn).
                append(closeButtonFade).
                append(closeButtonRotate).
                append(closeOriginalFade).
                append(closeOriginalRotate).
                append(askBounceY).
                append(askBounceX).
                append(searchBounceX).
                append(searchBounceY);
        // Kept so PopupHideListener can end it if hide starts while show is still running.
        this.showAnimator = sequence;

        this.showAnimator.onStart();

        // The guide shows once: the flag defaults to the config value and is cleared before the
        // guide appears, so it stays cleared even if the popup closes before the 500ms delay.
        if (PreferenceStore.getInstance().getBoolean("KEY_SHOW_COMPOSITION_GUIDE", ConfigManager.getInstance().getConfig().hasSearchComposition)) {
            PreferenceStore.getInstance().putBoolean("KEY_SHOW_COMPOSITION_GUIDE", false);
            EventSource animator = AnimatorLoader.load(activity, R.anim.animator_zoom_in);
            animator.onPayload(compositionGuide);
            new Handler().postDelayed(new ShowCompositionGuideRunnable(this, animator), 500L);
        }

        // Bounds are read after 1s, once layout and the intro animation have finished.
        new Handler().postDelayed(new AskButtonMeasurer(this), 1000L);
    }

    /**
     * Zooms the guide out if it is visible and returns true; callers then use the tap only to
     * close the guide.
     */
    final boolean hideCompositionGuide() {
        boolean flag;
        if (compositionGuide.getVisibility() == View.VISIBLE) {
            flag = true;
            EventSource animator = AnimatorLoader.load(activity, R.anim.animator_zoom_out);
            animator.onPayload(compositionGuide);
            animator.addListener(new CompositionGuideHideListener(this));
            animator.onStart();
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected final void dismissWithDelay() {
        if (!hideCompositionGuide()) {
            PropertyAnimator popupFadeOut = PropertyAnimator.ofFloat(this.popupBackground, "alpha", new float[]{0.8F, 0.0F});
            popupFadeOut.setDuration(200L);

            // Slides down by the content's measured height, so it moves fully out of view whatever
            // the layout height.
            PropertyAnimator contentSlideY = PropertyAnimator.ofFloat(this.contentBackground, "translationY", new float[]{0.0F, this.contentBackground.getHeight()});
            contentSlideY.setDuration(200L);

            PropertyAnimator askSlideY = PropertyAnimator.ofFloat(askButton, "translationY", new float[]{0.0F, dpToPx(102)});
            askSlideY.setDuration(200L);

            PropertyAnimator askSlideX = PropertyAnimator.ofFloat(askButton, "translationX", new float[]{0.0F, dpToPx(-72)});
            askSlideX.setDuration(200L);

            PropertyAnimator askScaleX = PropertyAnimator.ofFloat(askButton, "scaleX", new float[]{1.0F, 0.5F});
            askScaleX.setDuration(200L);

            PropertyAnimator askScaleY = PropertyAnimator.ofFloat(askButton, "scaleY", new float[]{1.0F, 0.5F});
            askScaleY.setDuration(200L);

            PropertyAnimator searchSlideY = PropertyAnimator.ofFloat(searchButton, "translationY", new float[]{0.0F, dpToPx(102)});
            // Search moves out 50ms later and faster, so it finishes at 200ms together with ask.
            searchSlideY.setDuration(150L);
            searchSlideY.setStartDelay(50L);

            PropertyAnimator searchSlideX = PropertyAnimator.ofFloat(searchButton, "translationX", new float[]{0.0F, dpToPx(72)});
            searchSlideX.setDuration(150L);
            searchSlideX.setStartDelay(50L);

            PropertyAnimator searchScaleX = PropertyAnimator.ofFloat(searchButton, "scaleX", new float[]{1.0F, 0.5F});
            searchScaleX.setDuration(150L);
            searchScaleX.setStartDelay(50L);

            PropertyAnimator searchScaleY = PropertyAnimator.ofFloat(searchButton, "scaleY", new float[]{1.0F, 0.5F});
            searchScaleY.setDuration(150L);
            searchScaleY.setStartDelay(50L);

            PropertyAnimator searchFadeOut = PropertyAnimator.ofFloat(searchButton, "alpha", new float[]{1.0F, 0.0F});
            searchFadeOut.setDuration(200L);

            PropertyAnimator askFadeOut = PropertyAnimator.ofFloat(askButton, "alpha", new float[]{1.0F, 0.0F});
            askFadeOut.setDuration(200L);

            PropertyAnimator searchTextFadeOut = PropertyAnimator.ofFloat(searchText, "alpha", new float[]{1.0F, 0.0F});
            searchTextFadeOut.setDuration(300L);

            PropertyAnimator askTextFadeOut = PropertyAnimator.ofFloat(askText, "alpha", new float[]{1.0F, 0.0F});
            askTextFadeOut.setDuration(300L);

            PropertyAnimator closeOriginalRotate = PropertyAnimator.ofFloat(closeOriginalButton, "rotation", new float[]{45.0F, 0.0F});
            closeOriginalRotate.setDuration(200L);

            // Ends at 0.1, not the 1.0 alpha it had before show; if the popup is shown again, the
            // show animation resets it to 1.
            PropertyAnimator closeOriginalFade = PropertyAnimator.ofFloat(closeOriginalButton, "alpha", new float[]{0.0F, 0.1F});
            closeOriginalFade.setDuration(200L);

            PropertyAnimator closeRotate = PropertyAnimator.ofFloat(closeButton, "rotation", new float[]{0.0F, -45.0F});
            closeRotate.setDuration(200L);

            PropertyAnimator closeFade = PropertyAnimator.ofFloat(closeButton, "alpha", new float[]{1.0F, 0.0F});
            closeFade.setDuration(200L);

            AnimationSequence sequence = new AnimationSequence();
            sequence.
                    append(popupFadeOut).
                    append(contentSlideY).
                    append(askSlideX).
                    append(askSlideY).
                    append(searchSlideX).
                    append(searchSlideY).
                    append(searchScaleX).
                    append(searchScaleY).
                    append(askScaleX).
                    append(askScaleY).
                    append(askTextFadeOut).
                    append(searchTextFadeOut).
                    append(closeFade).
                    append(closeRotate).
                    append(closeOriginalFade).
                    append(closeOriginalRotate).
                    append(searchFadeOut).
                    append(askFadeOut);
            this.hideAnimator = sequence;

            // The window is dismissed only after the exit animation ends.
            this.hideAnimator.addListener(new PopupHideListener(this));
            this.hideAnimator.onStart();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.popup_window_search_and_ask;
    }
}
