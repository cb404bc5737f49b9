/*
 * Previews a clip that was just recorded, with play, seek and delete controls. Unlike the playback
 * view, it creates and owns its own AudioPlayer and registers a progress updater and a state
 * listener on it in the constructor. The helper listeners read the view's widgets and the optional
 * InputViewController2 back through the static accessors. setPlaySource loads the audio and shows
 * its duration, and the other public methods pass straight through to that player.
 */
package com.jalsania.obnotix.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.AudioPlayer;
import unnamed.InputViewController2;
import unnamed.PrePlayClickListener;
import unnamed.PrePlaySeekListener;
import unnamed.PrePlayStateListener;
import unnamed.PrePlayProgressUpdater;
import unnamed.ProgressTimer;

/**录音回放界面*/
public class AudioPrePlayView extends FrameLayout {
    private FrameLayout deleteLayout;
    private SeekBar seekBar;
    private ImageButton playButton, deleteButton;
    private TextView progressText, maxText;
    
    /**
     * Created once per view in the constructor and never replaced.
     */
    private AudioPlayer playManager;
    /**
     * Null until setOnPrePlayListener is called; helper classes fetch it through
     * getPrePlayListener.
     */
    private InputViewController2 prePlayListener;

    public static ImageButton getPlayButton(AudioPrePlayView playView) {
        return playView.playButton;
    }

    public static SeekBar getSeekBar(AudioPrePlayView playView) {
        return playView.seekBar;
    }

    public static TextView getProgressText(AudioPrePlayView playView) {
        return playView.progressText;
    }

    public static AudioPlayer getPlayManager(AudioPrePlayView playView) {
        return playView.playManager;
    }

    public static InputViewController2 getPrePlayListener(AudioPrePlayView playView) {
        return playView.prePlayListener;
    }
    
    public void setOnPrePlayListener(InputViewController2 prePlayListener) {
        this.prePlayListener = prePlayListener;
    }

    public AudioPrePlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_record_preview, this, true);
        
        playButton = (ImageButton) findViewById(R.id.imageButton_record_preview_controll);
        deleteButton = (ImageButton) findViewById(R.id.imageButton_record_preview_delete);
        seekBar = (SeekBar) findViewById(R.id.seekBar_record_preview);
        progressText = (TextView) findViewById(R.id.textView_record_preview_progress);
        maxText = (TextView) findViewById(R.id.textView_record_preview_max);
        deleteLayout = (FrameLayout) findViewById(R.id.frameLayout_record_preview_delete);
        
        playManager = new AudioPlayer();
        playManager.setProgressListener(new PrePlayProgressUpdater(this));
        // One click listener handles the play button, the delete button and the delete frame.
        PrePlayClickListener clickListener = new PrePlayClickListener(this);
        playButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        deleteLayout.setOnClickListener(clickListener);
        PrePlayStateListener stateListener = new PrePlayStateListener(this);
        if (!playManager.stateListeners.contains(stateListener)) {
            playManager.stateListeners.add(stateListener);
        }
        
        seekBar.setOnSeekBarChangeListener(new PrePlaySeekListener(this));
    }
    
    public AudioPrePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AudioPrePlayView(Context context) {
        this(context, null);
    }
    
    public void setPlaySource(String source) {
        playManager.load(source);
        // The length label shows whatever duration the player holds right after load returns. It
        // is passed to formatTime unscaled, unlike AudioPlayView.setPlayLength, which multiplies
        // by 1000 first.
        maxText.setText(ProgressTimer.formatTime(playManager.duration));
    }
    
    public final void pausePlay() {
        playManager.pause();
    }
    
    public final int getPlayLength() {
        // Returns the player's duration field as it is, in the same units that setPlaySource
        // formats.
        return playManager.duration;
    }
    
    public final void stopPlay() {
        playManager.stop();
    }
}
