/*
 * Provides a recording screen built around a VoiceRecorder. Taps on the central container or the
 * finish view go to a single RecorderClickListener, and an animation listener registered on the
 * recorder drives the record and circle images. The recorder's timer writes the elapsed time into
 * the count-down label. Outside callers add result listeners with setRecordListener, stop or merge
 * recording segments, and call reset to clear the timer and output path before recording again.
 * disableClickDelayed uses this view's Handler to switch off clicks on a view for half a second.
 */
package com.jalsania.obnotix.recorder;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.ClickableResetRunnable;
import unnamed.RecorderAnimationListener;
import unnamed.RecorderClickListener;
import unnamed.ResultCallback2;
import unnamed.TextTimer;
import unnamed.VoiceRecorder;

/**录音界面*/
public class AudioRecorderView extends FrameLayout {
    /**
     * Bound to the Looper of the thread that builds the view, normally the main thread, so
     * runnables posted to it run there and may touch views.
     */
    private Handler handler = new Handler();
    
    private FrameLayout container;
    private ImageView recordView, circleView;
    private View finishView;
    private TextView countDownText;
    
    /**
     * Set and read only through the static accessors, by the helper listeners.
     */
    private Animation recordAnimation;
    private VoiceRecorder recorder;

    public static View getFinishView(AudioRecorderView recorderView) {
        return recorderView.finishView;
    }

    public static FrameLayout getContainer(AudioRecorderView recorderView) {
        return recorderView.container;
    }

    public static void setRecordAnimation(AudioRecorderView recorderView, Animation animation) {
        recorderView.recordAnimation = animation;
    }

    public static Animation getRecordAnimation(AudioRecorderView recorderView) {
        return recorderView.recordAnimation;
    }

    public static ImageView getCircleView(AudioRecorderView recorderView) {
        return recorderView.circleView;
    }

    public static ImageView getRecordView(AudioRecorderView recorderView) {
        return recorderView.recordView;
    }

    public static VoiceRecorder getRecorder(AudioRecorderView recorderView) {
        return recorderView.recorder;
    }

    public AudioRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_recorder, this, true);
        
        container = (FrameLayout) findViewById(R.id.frameLayout_recorder);
        countDownText = (TextView) findViewById(R.id.textView_recorder_count_down);
        finishView = findViewById(R.id.textView_recorder_finish);
        circleView = (ImageView) findViewById(R.id.imageView_record_circle);
        recordView = (ImageView) findViewById(R.id.imageView_record);
        
        recorder = new VoiceRecorder(getContext());
        // Points the recorder's timer at the count-down label so the elapsed time appears there.
        recorder.timer.timeView = countDownText;
        
        RecorderClickListener clickListener = new RecorderClickListener(this);
        finishView.setOnClickListener(clickListener);
        container.setOnClickListener(clickListener);
        // Registered before any listener passed to setRecordListener, since that method can only
        // run after construction.
        recorder.addListener(new RecorderAnimationListener(this));
    }
    
    public AudioRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AudioRecorderView(Context context) {
        this(context, null);
    }
    
    @SuppressWarnings("rawtypes")
    public final void setRecordListener(ResultCallback2 recordListener) {
        if (recorder != null) {
            recorder.addListener(recordListener);
        }
    }
    
    public final void pauseRecording() {
        // Only calls stopRecording; joining the recorded segments happens separately in
        // finishRecording.
        recorder.stopRecording();
    }
    
    public final boolean isRecording() {
        return recorder.isRecording();
    }
    
    public final boolean isReady() {
        // Ready means the recorder's state field equals 1.
        return recorder.state == 1;
    }
    
    public final void finishRecording() {
        recorder.mergeSegments();
    }
    
    /** Clears the timer values and the recorded result. */
    public final void reset() {
        TextTimer timer = recorder.timer;
        // The label is reset to zero before the fields, so it shows 0 straight away.
        timer.showTime(0L);
        // -1 marks the start time and the pause start as unset, and pausedTotal goes back to zero
        // so the next run counts no earlier pauses.
        timer.startTime = -1L;
        timer.pausedTotal = 0L;
        timer.pauseStartTime = -1L;
        // Clearing the output path drops the reference to the last result; no file is deleted
        // here.
        recorder.outputPath = null;
    }

    public static void disableClickDelayed(AudioRecorderView recorder, View view) {
        // Clicks on the view are switched off at once, and a ClickableResetRunnable holding the
        // same view is posted to run on this view's handler 500 ms later.
        view.setClickable(false);
        recorder.handler.postDelayed(new ClickableResetRunnable(recorder, view), 500);
    }
}
