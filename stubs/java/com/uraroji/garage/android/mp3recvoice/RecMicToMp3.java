/*
 * Stand-in for RecMicToMp3 of the mp3recvoice library (microphone to MP3 recorder; the library
 * and its MP3 encoder can't be had here). Only the members the app calls.
 */
package com.uraroji.garage.android.mp3recvoice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records mono 16-bit audio from the microphone into the named file. With no MP3 encoder here the
 * file holds the raw PCM samples (little-endian) at the given sample rate.
 */
public class RecMicToMp3 {
    private static final String TAG = "RecMicToMp3";

    private final String filePath;
    private final int sampleRate;

    private volatile boolean recording;
    private Thread thread;

    public RecMicToMp3(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
    }

    /**
     * Opens the microphone and the file, then records on a worker thread until {@link #stop()}.
     *
     * @throws IllegalStateException when already recording, or when the microphone or the file
     *             cannot be opened
     */
    public synchronized void start() {
        // The library's start returns quietly when already recording and reports failures as
        // messages to its Handler; this stub throws IllegalStateException instead.
        if (recording) {
            throw new IllegalStateException("already recording");
        }
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            throw new IllegalStateException("unsupported sample rate " + sampleRate);
        }
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        } catch (SecurityException e) {
            throw new IllegalStateException("no permission to record audio", e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("microphone not available");
        }
        final FileOutputStream output;
        try {
            output = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            audioRecord.release();
            throw new IllegalStateException("cannot write " + filePath, e);
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            closeQuietly(output);
            throw e;
        }
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, output, bufferSize);
            }
        }, TAG);
        thread.start();
    }

    /**
     * Stops recording and waits until everything read so far is in the file.
     */
    public void stop() {
        // The library's stop only clears the recording flag; this one also waits for the worker,
        // so the file is complete and closed on return.
        Thread worker;
        synchronized (this) {
            recording = false;
            worker = thread;
            thread = null;
        }
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(AudioRecord audioRecord, FileOutputStream output, int bufferSize) {
        short[] samples = new short[bufferSize];
        byte[] bytes = new byte[bufferSize * 2];
        try {
            while (recording) {
                int count = audioRecord.read(samples, 0, samples.length);
                if (count < 0) {
                    Log.e(TAG, "read error " + count);
                    break;
                }
                // No MP3 encoding happens: each sample goes out low byte first, so 0x1234 is
                // written as 0x34 then 0x12.
                for (int i = 0; i < count; i++) {
                    bytes[2 * i] = (byte) (samples[i] & 0xff);
                    bytes[2 * i + 1] = (byte) ((samples[i] >> 8) & 0xff);
                }
                output.write(bytes, 0, count * 2);
            }
        } catch (IOException e) {
            Log.e(TAG, "write error", e);
        } finally {
            recording = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop error", e);
            }
            audioRecord.release();
            closeQuietly(output);
        }
    }

    private static void closeQuietly(FileOutputStream output) {
        try {
            output.close();
        } catch (IOException e) {
            Log.e(TAG, "close error", e);
        }
    }
}
