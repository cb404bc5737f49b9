/*
 * Tests AudioRecorderView against a fake microphone that Robolectric's ShadowAudioRecord feeds in
 * real time. Taps on the record frame start and pause recording. The recorder keeps one temporary
 * file per segment in its private segmentFiles list, which the tests read by reflection. Finish
 * joins the segments into one file, deletes the parts and reports the joined path to the listener.
 * The tests also cover the case where segment files cannot be created and the case where finish is
 * pressed before any recording.
 */
package com.jalsania.obnotix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ccxz.dadsa.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;
import unnamed.ResultCallback2;

/**
 * The voice recorder of the answer input: taps start and pause recording segments from the
 * microphone, finish joins them into one file; a segment that can't be written leaves it idle.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderViewTest {

    /**
     * Built fresh for every test in microphone().
     */
    private Activity activity;
    private AudioRecorderView view;
    /**
     * Collects each path the recorder reports through onError; the tests read it as the joined
     * file.
     */
    private final List<String> finished = new ArrayList<String>();

    /** A microphone delivering 44.1 kHz samples in real time, as a device's does. */
    @Before
    public void microphone() {
        // Each read sleeps for as long as size samples last at 44100 per second, at least 1 ms;
        // 4410 samples take 100 ms. It fills the buffer with a ramp 0..99 and reports every sample
        // read, so segments grow with time and are never empty.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size * 1000L / 44100));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see that it
                    // was interrupted.
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 100);
                }
                return size;
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is created directly and made the activity's content, so its click handlers and
        // child views work as in a layout.
        view = new AudioRecorderView(activity);
        activity.setContentView(view);
        view.setRecordListener(new ResultCallback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String outputPath) {
                finished.add(outputPath);
            }
        });
    }

    @After
    public void stop() {
        view.pauseRecording(); // pauses a recording that is still running
        // Removes the fake source so no later test reads from it.
        ShadowAudioRecord.clearSource();
    }

    private void tapRecord() {
        view.findViewById(R.id.frameLayout_recorder).performClick();
    }

    private List<File> segments() {
        // Returns the recorder's live list; callers copy it before the recorder can change it.
        return ReflectionHelpers.getField(AudioRecorderView.getRecorder(view), "segmentFiles");
    }

    @Test
    public void twoSegmentsAreJoinedIntoOneFileOnFinish() throws Exception {
        tapRecord();
        assertTrue(view.isRecording());
        assertTrue(view.findViewById(R.id.imageView_record).isSelected());
        // 300 ms of recording gives the first segment real data before the pause.
        Thread.sleep(300);
        tapRecord();
        assertTrue(view.isReady());
        Thread.sleep(1100); // segment files are named by the second
        tapRecord();
        Thread.sleep(300);
        tapRecord();
        // Copied now because finishing may empty or rewrite the recorder's list.
        List<File> parts = new ArrayList<File>(segments());
        assertEquals(2, parts.size());
        long first = parts.get(0).length();
        long second = parts.get(1).length();
        // Both segments hold data, which makes the size arithmetic below meaningful.
        assertTrue(first > 0 && second > 0);

        view.findViewById(R.id.textView_recorder_finish).performClick();

        assertEquals(1, finished.size());
        // the second segment's first 4 bytes (its header) are left out
        assertEquals(first + second - 4, new File(finished.get(0)).length());
        // The segment files are deleted once they are joined.
        assertFalse(parts.get(0).exists() || parts.get(1).exists());
        assertFalse(view.findViewById(R.id.textView_recorder_finish).isSelected());
    }

    @Test
    public void aSegmentThatCannotBeWrittenLeavesTheRecorderIdle() throws Exception {
        // the storage refuses the segment files of the next seconds: a folder stands in their place
        String dir = AppUtils.getStorageDir(activity, true).getAbsolutePath();
        // The segment names follow this pattern, with hh as a 12-hour hour; a directory under each
        // of the next five seconds' names takes that file name.
        SimpleDateFormat names = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.CHINESE);
        for (int s = 0; s < 5; s++) {
            new File(dir + names.format(new Date(System.currentTimeMillis() + s * 1000L)) + ".tmp").mkdirs();
        }

        tapRecord();

        // Failing to write the first segment leaves both the recorder state and the record button
        // unselected.
        assertFalse(view.isRecording());
        assertFalse(view.findViewById(R.id.imageView_record).isSelected());
    }

    @Test
    public void finishBeforeRecordingWritesNothing() {
        view.findViewById(R.id.textView_recorder_finish).performClick();

        assertTrue(finished.isEmpty());
        // Finish with nothing recorded sets no output path and calls no listener.
        assertNull(AudioRecorderView.getRecorder(view).outputPath);
    }
}
