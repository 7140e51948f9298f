/*
 * Captures microphone audio with AudioRecord and streams it to a file from a background thread.
 * Calls go in this order: setOutputFile, prepare (creates the recorder and opens a WAV writer or a
 * plain stream), start (spawns the read loop), stop (joins the thread, closes the file and returns
 * seconds), then release. The volatile recording flag is the stop signal shared by the caller's
 * thread and the loop. recordedBytes is written by the loop and read by stop only after the join.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.youdao.ydasr.utils.WavFileWriter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone (16 kHz, mono, 16-bit PCM) into the output file on its own thread.
 * stop() returns the recorded length in whole seconds. Failures go to the config's listener on
 * its handler: FAIL_INIT (no recorder), FAIL_FILE (output not writable), FAIL_READ (read error).
 */
public class VoiceRecorder {
    public static final int FAIL_INIT = 1;
    public static final int FAIL_FILE = 2;
    public static final int FAIL_READ = 3;
    /**
     * 16-bit mono audio uses 2 bytes per sample, so one second is SAMPLE_RATE * 2 bytes; at a
     * sample rate of 16000 that is 32000.
     */
    private static final int BYTES_PER_SECOND = AudioConstants.SAMPLE_RATE * 2;

    private final RecorderConfig config;
    private String outputFile;
    private AudioRecord audioRecord;
    private WavFileWriter wavWriter;
    private FileOutputStream pcmOutput;
    private Thread thread;
    private volatile boolean recording;
    private long recordedBytes;

    public VoiceRecorder(RecorderConfig config) {
        this.config = config;
    }

    public void setOutputFile(String path) {
        this.outputFile = path;
    }

    public void prepare() {
        int minSize = AudioRecord.getMinBufferSize(AudioConstants.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConstants.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BYTES_PER_SECOND / 10));
        // A recorder that could not be set up stays uninitialised; this check reports FAIL_INIT
        // and returns before any output file is opened.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            fail(FAIL_INIT);
            return;
        }
        try {
            if (config.wavOutput) {
                wavWriter = new WavFileWriter();
                wavWriter.openFile(outputFile, AudioConstants.SAMPLE_RATE, 1, 16);
            } else {
                pcmOutput = new FileOutputStream(outputFile);
            }
        } catch (IOException e) {
            fail(FAIL_FILE);
        }
    }

    public void start() {
        // Without a usable recorder, or while already recording, start does nothing, so a second
        // call does not spawn a second thread.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED || recording) {
            return;
        }
        recordedBytes = 0;
        // recording is set before the thread starts so that the loop's first check sees true.
        recording = true;
        audioRecord.startRecording();
        thread = new Thread(this::loop, "VoiceRecorder");
        thread.start();
    }

    private void loop() {
        byte[] buffer = new byte[BYTES_PER_SECOND / 10];
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative read is an AudioRecord error code: the loop ends itself and reports
            // FAIL_READ. A zero read just loops again.
            if (read < 0) {
                recording = false;
                fail(FAIL_READ);
            } else if (read > 0) {
                try {
                    if (wavWriter != null) {
                        wavWriter.writeData(buffer, 0, read);
                    } else if (pcmOutput != null) {
                        pcmOutput.write(buffer, 0, read);
                    }
                    // Only bytes that were actually written are counted toward the returned
                    // duration.
                    recordedBytes += read;
                } catch (IOException e) {
                    recording = false;
                    fail(FAIL_FILE);
                }
            }
        }
    }

    /** Stops recording, closes the file and returns its length in whole seconds. */
    public int stop() {
        // Clearing the flag lets the loop exit after its current read. The join then waits for
        // that, so no write is still running when the file is closed below.
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        // The recorder is stopped only while it is recording, which skips this step when start
        // never ran or the loop's recorder was never started.
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        try {
            if (wavWriter != null) {
                wavWriter.closeFile();
            }
            if (pcmOutput != null) {
                pcmOutput.close();
            }
        } catch (IOException e) {
            fail(FAIL_FILE);
        }
        wavWriter = null;
        pcmOutput = null;
        // Integer division drops the partial second; for example, 80000 bytes at 32000 bytes a
        // second gives 2.
        return (int) (recordedBytes / BYTES_PER_SECOND);
    }

    public void release() {
        // release stops first only while recording, then frees and nulls the AudioRecord. After
        // that, start returns without doing anything until prepare runs again.
        if (recording) {
            stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void fail(final int code) {
        final RecorderConfig.RecordFailedListener listener = config.recordFailedListener;
        if (listener == null) {
            return;
        }
        // With a handler, the listener runs later on that handler's thread. Without one, it runs
        // on the thread that hit the failure, which may be the recording thread.
        if (config.handler != null) {
            config.handler.post(() -> listener.onRecordFailed(code));
        } else {
            listener.onRecordFailed(code);
        }
    }
}
