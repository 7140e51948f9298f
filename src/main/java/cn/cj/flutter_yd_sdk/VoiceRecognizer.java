/*
 * Records a short spoken utterance to a WAV file and sends it for one-shot online recognition,
 * reporting the outcome through a Flutter Result callback. init sets up the SDK once and creates
 * the Handler the recorder uses. start records into a fixed temp file and remembers its path.
 * stopAndRecognize stops the recorder, checks the duration and, on a new thread, reads the file,
 * encodes it and submits it. stop instead discards the recording and deletes the file. Failures
 * arrive as success results carrying a negative errorCode or an asrErrorCode from the service.
 */
package cn.cj.flutter_yd_sdk;

import android.content.Context;
import android.os.Handler;

import com.youdao.voicerecognize.online.ASRErrorCode;
import com.youdao.voicerecognize.online.ASRListener;
import com.youdao.voicerecognize.online.ASRParameters;
import com.youdao.voicerecognize.online.ASRRecognizer;
import com.youdao.voicerecognize.online.ASRResult;
import com.youdao.voicerecognize.online.VoiceFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import androidx.annotation.Nullable;

import unnamed.AudioConstants;
import unnamed.Encoder;
import unnamed.RecorderConfig;
import unnamed.SdkInitializer;
import unnamed.VoiceRecorder;

public class VoiceRecognizer {
    public VoiceRecorder recorder;
    public Handler handler;
    public String tempFilePath;
    public boolean initialized = false;

    /**
     * Returns null for files over Integer.MAX_VALUE bytes. A missing file reports length 0 and
     * gives an empty array, and opening it then throws. The stream is closed on every path.
     */
    public static byte[] readFileBytes(String fileName) throws Exception {
        File file = new File(fileName);
        long fileLength = file.length();
        if (fileLength > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream input = new FileInputStream(file);
        try {
            byte[] buffer = new byte[(int) fileLength];
            int offset = 0;
            int numRead = 0;
            // read can return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or read returns -1 at end of stream.
            while (offset < buffer.length
                    && (numRead = input.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // This is reached when the stream ended early, for example because the file shrank
            // after its length was taken.
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file "
                        + file.getName());
            }
            return buffer;
        } finally {
            input.close();
        }
    }

    /**
     * Same scheme as the realtime cache directory, but with a fixed "YdVoiceRecognize" folder. The
     * path ends with "/", and a RuntimeException is thrown if the directory cannot be made.
     */
    public static String getTempDir(Context context) {
        String path = context.getCacheDir().getAbsolutePath() + "/YdVoiceRecognize/";
        File dir = new File(path);
        if (!(dir.exists() || dir.mkdir())) {
            throw new RuntimeException("创建目录失败");
        }

        return path;
    }

    public static void logRecordFailed(int code) {


    }

    /**
     * Only the request's lanType is used. The audio always comes from tempFilePath.
     */
    private void recognizeFromRequest(Messages.RecognizeRequest request, Messages.Result<Messages.RecognizeResult> callback) {

        recognize(request.getLanType(), callback);
    }

    /**
     * Repeated calls return early. Handler() with no arguments binds to the calling thread's
     * Looper, so the first call must come from a thread that has one.
     */
    public void init(Context context, String appKey) {
        if (initialized) {

            return;
        }
        SdkInitializer.init(context, appKey);
        handler = new Handler();
        initialized = true;
    }

    /**
     * Only the recorder is dropped. tempFilePath is kept because recognize still has to read the
     * file after stopAndRecognize has released the recorder.
     */
    public void release() {

        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }

    }

    /**
     * The whole recorded file is read into memory. A read exception or an oversized file (null)
     * both end in errorCode -4.
     */
    public final void recognize(String lanType, @Nullable Messages.Result<Messages.RecognizeResult> callback) {
        byte[] data;
        try {
            data = readFileBytes(this.tempFilePath);
        } catch (Exception e) {

            data = null;
        }

        if (data == null) {

            callback.success(new Messages.RecognizeResult.Builder()
                    .setErrorCode(-4L)
                    .build());
            return;
        }

        ASRParameters asrParameters = new ASRParameters.Builder()
                .source("全能翻译家")
                .timeout(100000)
                .format(VoiceFormat.WAV)
                .lanType(lanType)
                .rate(AudioConstants.SAMPLE_RATE)
                .build();
        String encodeResult = Encoder.encode(data);
        // The id is built from the current time. Both listener methods compare the id they receive
        // against it and ignore callbacks that belong to any other request.
        String requestId = "voice_recognize:" + System.currentTimeMillis();
        ASRRecognizer.getInstance(asrParameters).recognize(encodeResult, new ASRListener() {

            @Override
            public void onError(ASRErrorCode asrErrorCode, String resultRequestId) {
                if (!requestId.equals(resultRequestId)) {
                    return;
                }
                callback.success(new Messages.RecognizeResult.Builder()
                        .setAsrErrorCode((long) asrErrorCode.getCode())
                        .build());
            }

            @Override
            public void onResult(ASRResult asrResult, String content, String resultRequestId) {
                boolean isSuccess = asrResult.success();
                List<String> result = asrResult.getResult();

                if (!requestId.equals(resultRequestId)) {
                    return;
                }
                // Only the first recognition candidate is returned. A failed result or an empty
                // list gives errorCode -5.
                if (isSuccess && !result.isEmpty()) {

                    callback.success(new Messages.RecognizeResult.Builder()
                            .setText(result.get(0)).build());
                } else {

                    callback.success(new Messages.RecognizeResult.Builder()
                            .setErrorCode(-5L)
                            .build());
                }
            }

        }, requestId);
    }


    /**
     * 录制用户说话语音
     */
    public void start(Context context) {
        // Every recording uses this same path in the temp directory.
        File tempFile = new File(VoiceRecognizer.getTempDir(context), "yd_voice_temp.wav");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
            }
        }

        RecorderConfig cfg = new RecorderConfig.Builder()
                .setRecordFailedListener(VoiceRecognizer::logRecordFailed)
                .setHandler(handler)
                .setWavOutput(true)
                .build();
        // The path is stored before recording begins, so stop and stopAndRecognize can find the
        // file.
        tempFilePath = tempFile.getAbsolutePath();
        recorder = new VoiceRecorder(cfg);
        recorder.setOutputFile(tempFile.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }


    /**
     * 停止录制
     */
    public void stop() {

        if (recorder != null) {

            recorder.stop();
            release();
        }

        if (tempFilePath != null) {
            File tempFile = new File(tempFilePath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFilePath = null;
        }

    }

    /**
     * 停止录制 开始识别
     */
    public void stopAndRecognize(@Nullable Messages.RecognizeRequest request, @Nullable Messages.Result<Messages.RecognizeResult> callback) {

        // Stopping without an active recording, for example before start or after stop, gives -1.
        if (recorder == null || tempFilePath == null) {

            callback.success(new Messages.RecognizeResult.Builder()
                    .setErrorCode(-1L).build());
            return;
        }

        // The recorder is released straight after it stops, but tempFilePath stays set for the
        // recognition thread.
        int totalSeconds = recorder.stop();
        this.release();

        // Only durations from 2 to 15 seconds go on to recognition. For example, 1 gives -2 here,
        // and 16 gives -2 in the next check.
        if (totalSeconds <= 1) {

            callback.success(new Messages.RecognizeResult.Builder()
                    .setErrorCode(-2L).build());
            return;
        }
        if (totalSeconds > 15) {

            callback.success(new Messages.RecognizeResult.Builder()
                    .setErrorCode(-2L).build());
            return;
        }

        // Recognition runs on a new thread, so the callback is invoked off the calling thread.
        new Thread(() -> this.recognizeFromRequest(request, callback)).start();


    }
}
