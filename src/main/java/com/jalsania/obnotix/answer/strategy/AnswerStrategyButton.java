package com.jalsania.obnotix.answer.strategy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.AnimationSequence;
import unnamed.EventSource;
import unnamed.EventSourceListener;
import unnamed.PropertyAnimator;
import unnamed.SequenceBuilder;
import unnamed.StrategySelectCallback;
import unnamed.StrategyShowCallback;
import unnamed.TimedPropertyAnimator;

/**
 * A strategy button with a pop-in of the inner image and title, followed by a repeating pulse of
 * the middle and outer rings.
 */
public class AnswerStrategyButton extends FrameLayout {
    private EventSource pulseSet;
    private EventSource animatorSet;
    private ImageView innerImage;
    private ImageView outerImage;
    private ImageView middleImage;
    private TextView titleText;
    private EventSourceListener startListener;
    private EventSourceListener endListener;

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

    /**
     * The animation graph is built on first use and then reused. Each call adds startListener
     * again, so calling this repeatedly stacks duplicate listeners.
     */
    public final void startAnimation() {
        if (this.animatorSet == null) {
            PropertyAnimator innerStart = PropertyAnimator.ofFloat(this.innerImage, "scaleX", new float[]{0.0F, 1.2F});
            innerStart.setDuration(300L);
            PropertyAnimator titleStart = PropertyAnimator.ofFloat(this.titleText, "scaleX", new float[]{0.0F, 1.2F});
            titleStart.setDuration(300L);
            PropertyAnimator innerEnd = PropertyAnimator.ofFloat(this.innerImage, "scaleX", new float[]{1.2F, 1.0F});
            innerEnd.setDuration(200L);
            PropertyAnimator titleEnd = PropertyAnimator.ofFloat(this.titleText, "scaleX", new float[]{1.2F, 1.0F});
            titleEnd.setDuration(200L);
            // The pop-in scales horizontally only: it grows to 1.2 in 300 ms and settles to 1.0 in
            // 200 ms, about 500 ms in all.
            AnimationSequence startSet = new AnimationSequence();
            startSet.playTogether(innerStart, titleStart);
            startSet.playTogether(innerEnd, titleEnd);
            startSet.playSequentially(innerStart, innerEnd);
            PropertyAnimator middleScaleX = PropertyAnimator.ofFloat(this.middleImage, "scaleX", new float[]{1.0F, 1.6F});
            middleScaleX.setDuration(800L);
            PropertyAnimator middleScaleY = PropertyAnimator.ofFloat(this.middleImage, "scaleY", new float[]{1.0F, 1.6F});
            middleScaleY.setDuration(800L);
            PropertyAnimator middleAlpha = PropertyAnimator.ofFloat(this.middleImage, "alpha", new float[]{1.0F, 0.0F});
            middleAlpha.setDuration(800L);
            PropertyAnimator outerScaleX = PropertyAnimator.ofFloat(this.outerImage, "scaleX", new float[]{1.0F, 1.6F});
            outerScaleX.setDuration(900L);
            PropertyAnimator outerScaleY = PropertyAnimator.ofFloat(this.outerImage, "scaleY", new float[]{1.0F, 1.6F});
            outerScaleY.setDuration(900L);
            PropertyAnimator outerAlpha = PropertyAnimator.ofFloat(this.outerImage, "alpha", new float[]{1.0F, 0.0F});
            outerAlpha.setDuration(900L);
            // The outer ring starts 200 ms after the delay animator and lasts 900 ms. The middle
            // ring starts at once and lasts 800 ms. Both grow to 1.6 times their size and fade
            // out.
            AnimationSequence animPulse = new AnimationSequence();
            SequenceBuilder outerBuilder = animPulse.play(outerScaleX).with(outerScaleY).with(outerAlpha);
            TimedPropertyAnimator tpa = TimedPropertyAnimator.ofFloat(0.0F, 1.0F);
            tpa.setDelayDuration(200L);
            outerBuilder.after(tpa);
            animPulse.play(middleScaleX).with(middleScaleY).with(middleAlpha);
            this.pulseSet = animPulse;

            AnimationSequence fullSet = new AnimationSequence();
            // The pulse plays only after the pop-in has finished.
            fullSet.play(this.pulseSet).after(startSet);
            this.animatorSet = fullSet;
        }
        this.animatorSet.addListener(this.startListener);
        this.animatorSet.onStart();
    }

    /**
     * Requires startAnimation to have run first, or pulseSet is null. endListener is added on
     * every call.
     */
    public static void startPulse(AnswerStrategyButton button) {
        button.pulseSet.addListener(button.endListener);
        button.pulseSet.onStart();
    }

    /**
     * All listeners are removed before the pulse ends, so the end callback cannot restart the
     * pulse. Only the pulse is stopped; a pop-in already running is left alone.
     */
    public final void cancelAnimation() {
        if (this.pulseSet != null) {
            this.pulseSet.removeAllListeners();
            this.pulseSet.onEnd();
        }
    }

    public final boolean isRunning() {
        return this.pulseSet == null ? false : this.pulseSet.isRunning();
    }

    public static EventSource getAnimatorSet(AnswerStrategyButton button) {
        return button.animatorSet;
    }
}
