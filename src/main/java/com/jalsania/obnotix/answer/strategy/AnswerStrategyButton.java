/*
 * A strategy button made of three stacked images and a title, with an entrance and pulse
 * animation. startAnimation builds the animators once and reuses them on later calls. The full
 * sequence is a scale-in of the inner image and the title, followed by a pulse in which the middle
 * and outer rings grow and fade. startPulse replays the pulse alone; cancelAnimation stops it and
 * detaches its listeners.
 */
package com.jalsania.obnotix.answer.strategy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.StrategySelectCallback;
import unnamed.StrategyShowCallback;

public class AnswerStrategyButton extends FrameLayout {
    private Animator pulseSet;
    private Animator animatorSet;
    private ImageView innerImage;
    private ImageView outerImage;
    private ImageView middleImage;
    private TextView titleText;
    /**
     * These two listeners are created once in the constructor. startAnimation adds startListener
     * to the full set, and startPulse adds endListener to the pulse set.
     */
    private Animator.AnimatorListener startListener;
    private Animator.AnimatorListener endListener;

    /**
     * The other two constructors delegate here, so every instance inflates view_strategy_button as
     * its children.
     */
    public AnswerStrategyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.startListener = new StrategyShowCallback(this);
        this.endListener = new StrategySelectCallback(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_strategy_button, this, true);
        this.innerImage = (ImageView) findViewById(R.id.imageView_answer_strategy_inner);
        this.outerImage = (ImageView) findViewById(R.id.imageView_answer_strategy_outter);
        this.middleImage = (ImageView) findViewById(R.id.imageView_answer_strategy_middle);
        this.titleText = (TextView) findViewById(R.id.textView_answer_startegy);
    }

    public AnswerStrategyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerStrategyButton(Context context) {
        this(context, null, 0);
    }

    public final void startAnimation() {
        // Built only on the first call. Later calls restart the same AnimatorSet, so the animator
        // graph is never rebuilt.
        if (this.animatorSet == null) {
            ObjectAnimator innerStart = ObjectAnimator.ofFloat(this.innerImage, "scaleX", new float[]{0.0F, 1.2F});
            innerStart.setDuration(300L);
            ObjectAnimator titleStart = ObjectAnimator.ofFloat(this.titleText, "scaleX", new float[]{0.0F, 1.2F});
            titleStart.setDuration(300L);
            ObjectAnimator innerEnd = ObjectAnimator.ofFloat(this.innerImage, "scaleX", new float[]{1.2F, 1.0F});
            innerEnd.setDuration(200L);
            ObjectAnimator titleEnd = ObjectAnimator.ofFloat(this.titleText, "scaleX", new float[]{1.2F, 1.0F});
            titleEnd.setDuration(200L);
            AnimatorSet startSet = new AnimatorSet();
            // The inner image and the title grow together over 300 ms, then settle together over
            // 200 ms. The sequential link chains inner growth into inner settle, so the entrance
            // takes 300 + 200 = 500 ms.
            startSet.playTogether(innerStart, titleStart);
            startSet.playTogether(innerEnd, titleEnd);
            startSet.playSequentially(innerStart, innerEnd);
            ObjectAnimator middleScaleX = ObjectAnimator.ofFloat(this.middleImage, "scaleX", new float[]{1.0F, 1.6F});
            middleScaleX.setDuration(800L);
            ObjectAnimator middleScaleY = ObjectAnimator.ofFloat(this.middleImage, "scaleY", new float[]{1.0F, 1.6F});
            middleScaleY.setDuration(800L);
            ObjectAnimator middleAlpha = ObjectAnimator.ofFloat(this.middleImage, "alpha", new float[]{1.0F, 0.0F});
            middleAlpha.setDuration(800L);
            ObjectAnimator outerScaleX = ObjectAnimator.ofFloat(this.outerImage, "scaleX", new float[]{1.0F, 1.6F});
            outerScaleX.setDuration(900L);
            ObjectAnimator outerScaleY = ObjectAnimator.ofFloat(this.outerImage, "scaleY", new float[]{1.0F, 1.6F});
            outerScaleY.setDuration(900L);
            ObjectAnimator outerAlpha = ObjectAnimator.ofFloat(this.outerImage, "alpha", new float[]{1.0F, 0.0F});
            outerAlpha.setDuration(900L);
            AnimatorSet animPulse = new AnimatorSet();
            AnimatorSet.Builder outerBuilder = animPulse.play(outerScaleX).with(outerScaleY).with(outerAlpha);
            // This empty 200 ms animator only delays the outer ring. Within the pulse, the middle
            // ring runs from 0 to 800 ms and the outer ring from 200 to 1100 ms.
            ValueAnimator tpa = ValueAnimator.ofFloat(0.0F, 1.0F);
            tpa.setDuration(200L);
            outerBuilder.after(tpa);
            animPulse.play(middleScaleX).with(middleScaleY).with(middleAlpha);
            this.pulseSet = animPulse;

            AnimatorSet fullSet = new AnimatorSet();
            // The pulse starts after the 500 ms entrance, so a full run lasts about 500 + 1100 =
            // 1600 ms.
            fullSet.play(this.pulseSet).after(startSet);
            this.animatorSet = fullSet;
        }
        // A listener is added on every call, so startListener can be attached to the set more than
        // once.
        this.animatorSet.addListener(this.startListener);
        this.animatorSet.start();
    }

    /**
     * Requires startAnimation to have run first, because pulseSet is null until then.
     */
    public static void startPulse(AnswerStrategyButton button) {
        button.pulseSet.addListener(button.endListener);
        button.pulseSet.start();
    }

    public final void cancelAnimation() {
        if (this.pulseSet != null) {
            // Removing the listeners before end() keeps end() from firing callbacks. It also
            // detaches every listener added through startPulse.
            this.pulseSet.removeAllListeners();
            this.pulseSet.end();
        }
    }

    public final boolean isRunning() {
        // Returns false until startAnimation has built the pulse.
        return this.pulseSet == null ? false : this.pulseSet.isRunning();
    }

    public static Animator getAnimatorSet(AnswerStrategyButton button) {
        return button.animatorSet;
    }
}
