/*
 * Shows playback of one recording with a seek bar, a play button, progress and length labels, and
 * a spinning loading image that takes the button's place for a while. The view does not play audio
 * itself. An AudioPlayer is attached with setPlayManager, which hands it this view's state and
 * progress listeners. The helper listeners built in the constructor reach back into the view
 * through the static accessors. startLoading and stopLoading share the playing flag, which decides
 * whether the loading animation may start, and setStyle switches the seek bar and button drawables
 * among seven colour sets.
 */
package com.jalsania.obnotix.recorder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.io.File;

import unnamed.AudioPlayClickListener;
import unnamed.AudioPlayer;
import unnamed.PlayViewProgressUpdater;
import unnamed.PlayViewSeekListener;
import unnamed.PlayViewStateListener;
import unnamed.PlayerProgressListener;
import unnamed.PlayerStateListener;
import unnamed.ProgressTimer;

/**录音回放界面*/
public class AudioPlayView extends FrameLayout {
    /**
     * Root layout whose background resetBackground replaces.
     */
    private View layout;
    private FrameLayout controlLayout;
    private SeekBar seekBar;
    private ImageButton playButton;
    private TextView progressText, maxText;
    private ImageView loadingImage;
    
    /**
     * Path given to setPlaySource; playFile is built from the same string.
     */
    private String playSource;
    private File playFile;
    /**
     * Player currently attached; it is null until setPlayManager is called, and the static
     * stopPlaying checks for that.
     */
    private AudioPlayer playManager;
    /**
     * True from a successful startLoading until stopLoading; while it is true, further
     * startLoading calls return false.
     */
    private boolean playing;
    private PlayerProgressListener playbackListener;
    private PlayerStateListener managerListener;
    /**
     * Created on the first startLoading and reused after that.
     */
    private Animation loadingAnimation;
    
    /**
     * Index of the current colour set; it starts at 1, so calling setStyle(1) on a new view
     * returns early and keeps the drawables from the layout.
     */
    private int style;

    public static ImageButton getPlayButton(AudioPlayView playView) {
        return playView.playButton;
    }

    public static SeekBar getSeekBar(AudioPlayView playView) {
        return playView.seekBar;
    }

    public static TextView getProgressText(AudioPlayView playView) {
        return playView.progressText;
    }

    public static AudioPlayer getPlayManager(AudioPlayView playView) {
        return playView.playManager;
    }

    public static String getPlaySource(AudioPlayView playView) {
        return playView.playSource;
    }

    public static File getPlayFile(AudioPlayView playView) {
        return playView.playFile;
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_play, this, true);
        
        playButton = (ImageButton) findViewById(R.id.imageButton_record_preview_controll);
        seekBar = (SeekBar) findViewById(R.id.seekBar_record_preview);
        progressText = (TextView) findViewById(R.id.textView_record_preview_progress);
        maxText = (TextView) findViewById(R.id.textView_record_preview_max);
        layout = findViewById(R.id.layout_play_view);
        controlLayout = (FrameLayout) findViewById(R.id.frameLayout_record_preview_controll);
        loadingImage = (ImageView) findViewById(R.id.imageView_record_loading);
        
        // One listener instance handles both the button and the frame around it, so taps on either
        // take the same path.
        AudioPlayClickListener clickListener = new AudioPlayClickListener(this);
        playButton.setOnClickListener(clickListener);
        controlLayout.setOnClickListener(clickListener);
        
        // Kept in fields rather than attached now, because they are only handed to a player inside
        // setPlayManager.
        managerListener = new PlayViewStateListener(this);
        playbackListener = new PlayViewProgressUpdater(this);
        seekBar.setOnSeekBarChangeListener(new PlayViewSeekListener(this));
        style = 1;
    }
    
    public AudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AudioPlayView(Context context) {
        this(context, null);
    }

    public void setStyle(int style) {
        // Repeating the current style skips reloading three drawables.
        if (style == this.style) {
            return;
        }
        this.style = style;
        switch (style) {
        case 0:
            applyDrawables(R.drawable.layer_record_preview_seekbar_orange, R.drawable.shape_record_play_seek_thumb_orange, R.drawable.selector_play_button_orange);
            break;
        case 1:
            applyDrawables(R.drawable.layer_record_preview_seekbar_green, R.drawable.shape_record_play_seek_thumb_green, R.drawable.selector_play_button_green);
            break;
        case 2:
            applyDrawables(R.drawable.layer_record_preview_seekbar_bule, R.drawable.shape_record_play_seek_thumb_bule, R.drawable.selector_play_button_blue);
            break;
        case 3:
            applyDrawables(R.drawable.layer_record_preview_seekbar_white, R.drawable.shape_record_play_seek_thumb_white, R.drawable.selector_play_button_white);
            break;
        case 4:
            applyDrawables(R.drawable.layer_record_preview_seekbar_yellow, R.drawable.shape_record_play_seek_thumb_yellow, R.drawable.selector_play_button_yellow);
            break;
        case 5:
            applyDrawables(R.drawable.layer_record_preview_seekbar_wine_red, R.drawable.shape_record_play_seek_thumb_wine_red, R.drawable.selector_play_button_wine_red);
            break;
        case 6:
            applyDrawables(R.drawable.layer_record_preview_seekbar_purple, R.drawable.shape_record_play_seek_thumb_purple, R.drawable.selector_play_button_purple);
            break;
        // Values outside 0 to 6 are still stored in style but change no drawables.
        default:
            break;
        }
        seekBar.setThumbOffset(0);
    }
    
    @SuppressWarnings("deprecation")
    private void applyDrawables(int progressResId, int thumbResId, int buttonResId) {
        // The bounds of the outgoing progress drawable are copied to the new one, so it draws at
        // the same size straight away instead of waiting for a layout pass.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        // The cast requires each progress resource to be a layer list; any other drawable type
        // throws ClassCastException here.
        LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(progressResId);
        seekBar.setProgressDrawable(drawable);
        seekBar.getProgressDrawable().setBounds(bounds);
        
        seekBar.setThumb(getResources().getDrawable(thumbResId));
        playButton.setImageDrawable(getResources().getDrawable(buttonResId));
    }
    
    public static void stopPlaying(AudioPlayView playView) {
        // Without an attached player nothing happens; otherwise the call goes to the player's play
        // method.
        if (playView.playManager != null) {
            playView.playManager.play();
        }
    }
    
    public void setPlaySource(String source) {
        playSource = source;
        // new File throws NullPointerException for a null string, so callers must pass a path.
        playFile = new File(playSource);
    }
    
    @SuppressWarnings("deprecation")
    public final void resetBackground() {
        layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_background));
    }
    
    public void setPlayLength(long time) {
        // The argument is scaled by 1000 before formatting, so a length of 90 reaches formatTime
        // as 90000.
        maxText.setText(ProgressTimer.formatTime(time * 1000));
    }
    
    public static boolean startLoading(AudioPlayView playView) {
        if (!playView.playing) {
            playView.playing = true;
            if (playView.loadingAnimation == null) {
                playView.loadingAnimation = AnimationUtils.loadAnimation(playView.getContext(), R.anim.rotate);
                // A linear interpolator keeps the rotation at a constant speed through each cycle
                // instead of easing in and out.
                playView.loadingAnimation.setInterpolator(new LinearInterpolator());
            }
            playView.loadingImage.setVisibility(View.VISIBLE);
            // The button is hidden while loading, so it cannot be tapped again until stopLoading
            // shows it.
            playView.playButton.setVisibility(View.GONE);
            playView.loadingImage.startAnimation(playView.loadingAnimation);
            return true;
        } else {
            return false;
        }
    }
    
    public static void stopLoading(AudioPlayView playView) {
        // The flag is cleared whatever its value, so this also just resets the views when no
        // loading was started.
        playView.playing = false;
        playView.loadingImage.setVisibility(View.GONE);
        playView.playButton.setVisibility(View.VISIBLE);
        playView.loadingImage.clearAnimation();
    }
    
    public void setLoadingImage(int resId) {
        loadingImage.setImageResource(resId);
    }
    
    public void setPlayManager(AudioPlayer playManager) {
        // The listeners are removed from the previous player first, so once it is replaced it no
        // longer drives this view's controls.
        if (this.playManager != null) {
            this.playManager.pendingListener = null;
            this.playManager.setProgressListener(null);
        }
        this.playManager = playManager;
        if (this.playManager != null) {
            this.playManager.pendingListener = managerListener;
            this.playManager.setProgressListener(playbackListener);
            // The button is drawn selected exactly when the new player's state is 0.
            playButton.setSelected(this.playManager.state == 0);
        }
    }
}
