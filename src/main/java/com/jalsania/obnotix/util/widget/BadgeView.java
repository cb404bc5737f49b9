/*
 * A bold, white, 12sp TextView badge. Given a target view, it wraps that target in a new
 * FrameLayout and sits on top of it; for a TabWidget target, it is added inside the chosen tab
 * instead. init runs from the single private constructor and sets the defaults: position 2 (top
 * right) and zero margins. It then either attaches the badge to the target while hidden, or shows
 * it at once when there is no target. show builds FrameLayout.LayoutParams from badgePosition and
 * the margins, so the position and margin setters take effect only on the next show. setNum drives
 * show and hide from a count.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * Badge text shown at a corner, the right center or the center of a target View
 */
public class BadgeView extends TextView {

    /**
     * These fields are static, so each new instance's init replaces them with fresh animations
     * shared by all badges.
     */
    private static Animation showAnimation = null;
    private static Animation hideAnimation = null;
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#CCFF0000");
    private Context context;
    private View target;
    /**
     * The codes map to gravities in show: 1 top left, 2 top right, 3 bottom left, 4 bottom right,
     * 5 right center, 6 center. Any other value keeps the default LayoutParams gravity with no
     * margins.
     */
    private int badgePosition;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int marginLeft;
    /**
     * The index of the tab within a TabWidget target; the public target constructor always passes
     * 0.
     */
    private int tabIndex;
    /**
     * Tracks the last show or hide call and is what isShown returns, rather than the view's real
     * on-screen state.
     */
    private boolean visible;
    private Drawable badgeBackground;

    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeView(Context context, View target) {
        this(context, null, android.R.attr.textViewStyle, target, 0);
    }

    /**
     * All public constructors end here; target and tabIndex are stored before init runs because
     * init reads them.
     */
    private BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        this.context = context;
        this.target = target;
        this.tabIndex = tabIndex;
        init();
    }

    public final void show() {
        // A background already set in init or by the caller is kept. Only when there is none is
        // the background_badge drawable created once, cached and applied.
        if (this.getBackground() == null) {
            if (badgeBackground == null) {
                badgeBackground = createBackgroundDrawable();
            }
            setBackgroundDrawable(badgeBackground);
        }
        // Fresh WRAP_CONTENT params are built on each call, and margins go only on the sides
        // facing the chosen gravity. For example, top right uses marginTop and marginRight and
        // zeroes the others.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case 1: // top left
                lParams.gravity = Gravity.TOP | Gravity.LEFT;
                lParams.setMargins(marginLeft, marginTop, 0, 0);
                break;
            case 2: // top right
                lParams.gravity = Gravity.TOP | Gravity.RIGHT;
                lParams.setMargins(0, marginTop, marginRight, 0);
                break;
            case 3: // bottom left
                lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lParams.setMargins(marginLeft, 0, 0, marginBottom);
                break;
            case 4: // bottom right
                lParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lParams.setMargins(0, 0, marginRight, marginBottom);
                break;
            case 6: // center
                lParams.gravity = Gravity.CENTER;
                lParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                break;
            case 5: // right center
                lParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                lParams.setMargins(0, 0, marginRight, 0);
                break;
            default:
                break;
        }
        setLayoutParams(lParams);
        setVisibility(View.VISIBLE);
        visible = true;
    }

    public final void hide() {
        setVisibility(View.GONE);
        visible = false;
    }

    private void init() {
        // Centers the text inside the badge. The defaults that follow give position 2 (top right)
        // and margins of 0 px, since 0 dip converts to 0 on any density.
        setGravity(Gravity.CENTER);
        // apply defaults: top right
        badgePosition = 2;
        // default margin is 0 dip
        marginTop = marginBottom = marginLeft = marginRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics());
        setTypeface(Typeface.DEFAULT_BOLD);
        final float textSize = 12;

        setTextSize(textSize);
        setTextColor(Color.WHITE);
        // Because the background is set here, the null check in show normally finds it and leaves
        // it alone.
        setBackgroundResource(R.drawable.background_badge);
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(200);

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200);

        // When a target is given, visible stays false, since addToTarget leaves the badge GONE.
        // With no target, show sets it to true.
        visible = false;
        if (this.target != null) {
            addToTarget(this.target, this.tabIndex);
        } else {
            this.show();
        }
    }

    /**
     * For example, 5 shows "5", 150 shows "...", and 0 or any negative count hides the badge. Each
     * positive case calls show, which rebuilds the layout params.
     */
    public void setNum(int num) {
        if (num > 99) {
            setText("...");
            show();
        } else if (num > 0) {
            setText(String.valueOf(num));
            show();
        } else {
            hide();
        }
    }

    /**
     * For a TabWidget, the target is replaced by the tab child at tabIndex, and a MATCH_PARENT
     * container is appended inside that tab. For any other target, the container takes the
     * target's place and holds the target and then the badge, so the badge is drawn above it. In
     * both cases the badge starts out GONE.
     */
    private void addToTarget(View target2, int tabIndex2) {
        View target = target2;
        int tabIndex = tabIndex2;
        final ViewGroup.LayoutParams badgeLp = target.getLayoutParams();
        final ViewParent parent = target.getParent();
        final FrameLayout container = new FrameLayout(context);
        if (target instanceof TabWidget) {
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.target = target;
            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.setVisibility(View.GONE);
            container.addView(this);
        } else {
            // Precondition: a non-TabWidget target must already be attached to a ViewGroup parent,
            // or this cast cannot succeed.
            final ViewGroup group = (ViewGroup) parent;
            final int index = group.indexOfChild(target);
            // The target must be removed before being re-added, because a view can have only one
            // parent. The container reuses the original index and layout params, so siblings keep
            // their order and the slot keeps its size.
            group.removeView(target);
            group.addView(container, index, badgeLp);
            container.addView(target);
            this.setVisibility(View.GONE);
            container.addView(this);
            group.invalidate();
        }
    }

    private Drawable createBackgroundDrawable() {
        return getResources().getDrawable(R.drawable.background_badge);
    }

    /**
     * Returns the badge visibility
     */
    @Override
    public boolean isShown() {
        // Overrides View.isShown, so callers get the flag set by show and hide instead of the
        // hierarchy's visibility check.
        return visible;
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    public void setBadgeMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setBadgeMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setBadgeMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setBadgeMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * Sets left and right to one value and top and bottom to another; like the other margin
     * setters, it applies on the next show.
     */
    public void setBadgeMargin(int leftRightMargin, int topBottomMargin) {
        marginLeft = this.marginRight = leftRightMargin;
        marginTop = this.marginBottom = topBottomMargin;
    }

    public void setBadgeMargin(int margin) {
        marginLeft = marginRight = marginTop = this.marginBottom = margin;
    }

    /**
     * Rebuilds the cached drawable from background_badge; show applies it only when the view has
     * no background at that point.
     */
    public void setBadgeBackgroundColor(int badgeColor) {
        badgeBackground = createBackgroundDrawable();
    }
}
