/*
 * Streams microphone audio into a realtime speech translation session and sends each recognized
 * and translated segment to a Flutter-side callback. init builds the ASR manager and a WAV file
 * recorder that writes into the app cache directory. start sets the language pair and opens the
 * connection; from then on the record listener pushes each recorded chunk into the manager, and
 * the ASR listener turns results into TranslateRequest messages. start and stop do nothing until
 * init has set the initialized flag, and release clears it again. playTestAudio is separate and
 * plays or stops a fixed cache file through its own player.
 */
package cn.cj.flutter_yd_sdk;

import android.content.Context;
import android.media.AudioFormat;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.SilenceMode;
import com.youdao.audio.player.AudioWavFilePlayer;
import com.youdao.audio.recorder.AudioDefaultWavFileRecorder;
import com.youdao.audio.recorder.OnAudioRecordListener;
import com.youdao.audio.recorder.SilenceDetectorConfig;
import com.youdao.ydasr.ASRParams;
import com.youdao.ydasr.AsrListener;
import com.youdao.ydasr.AsrManager;
import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;
import com.youdao.ydasr.asrengine.model.NewResult;
import com.youdao.ydasr.consts.AudioConfig;
import com.youdao.ydasr.consts.AudioRecordConfig;

import java.io.File;
import java.io.IOException;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import unnamed.AudioFilePlayer;

public class RealtimeTranslator {
    public static final String TAG = "FlutterYdSdk";
    public AsrManager asrManager;
    public AudioDefaultWavFileRecorder recorder;
    public AudioWavFilePlayer player;
    public AudioFilePlayer testPlayer;
    public Messages.TranslateApi callback;
    /**
     * Chunk size given to AudioRecordConfig in init. If it counts bytes of 16 kHz mono 16-bit PCM
     * (32000 bytes a second), each chunk holds 6400 / 32000 = 0.2 s of audio.
     */
    public final static int CHUNK_SIZE = 6400;

    public final AsrListener asrListener = new AsrListener() {
        @Override
        public void onAsrSilentEnd() {
        }

        @Override
        public void onAsrStart() {
        }

        @Override
        public void onAsrSilentStart() {
        }

        @Override
        public void onAsrStop() {
        }

        @Override
        public void onAsrError(@NotNull AsrResultCode asrResultCode) {
        }

        @Override
        public void onAsrVolumeChange(float volume) {
        }

        @Override
        public void onAsrReconnecting() {
        }

        @Override
        public void onAsrRestart() {
        }

        // Results with no NewResult, or missing either the source text or the translation, are
        // dropped. The optional fields are copied only when present, so absent ones stay unset in
        // the message. callback is read at call time, so nothing is sent before start has stored
        // one.
        @Override
        public void onAsrNext(@NotNull AsrResult asrResult, boolean isFinal) {

            NewResult newResult = asrResult.getResult();
            if (newResult == null) {
                return;
            }
            String context = newResult.getContext();
            String tranContent = newResult.getTranContent();
            if (callback != null && context != null && tranContent != null) {
                Messages.TranslateRequest.Builder translateRequestBuilder = new Messages.TranslateRequest.Builder()
                        .setText(context)
                        .setTranslatedText(tranContent)
                ;
                Boolean resultPartial = newResult.getPartial();
                if (resultPartial != null) {
                    translateRequestBuilder.setIsPartial(resultPartial);
                }
                Integer segId = newResult.getSegId();
                if (segId != null) {
                    translateRequestBuilder.setSequenceNumber(segId.longValue());
                }
                Integer bg = newResult.getBg();
                if (bg != null) {
                    translateRequestBuilder.setStartTime(bg.longValue());
                }
                Integer eg = newResult.getEg();
                if (eg != null) {
                    translateRequestBuilder.setEndTime(eg.longValue());
                }
                // Both outcomes of the send are ignored, so a failed delivery to Flutter is
                // neither retried nor reported.
                callback.onRealtimeTranslateResult(translateRequestBuilder.build(), new Messages.VoidResult() {
                    @Override
                    public void error(@Nullable Throwable error) {
                    }

                    @Override
                    public void success() {

                    }

                });

            }
        }

        @Override
        public void onBluetoothAudioConnected() {
        }

        @Override
        public void onBluetoothAudioDisconnected() {
        }
    };


    public final OnAudioRecordListener recordListener = new OnAudioRecordListener() {
        @Override
        public void onReady() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onAudioFrameRecorded(AudioChunkWrapper audioChunk) {
            // A copy of the chunk's bytes is inserted, so the manager gets an array separate from
            // the one toBytes returned. asrManager is set in init before the recorder that uses
            // this listener is built.
            asrManager.insertAudioBytes(audioChunk.toBytes().clone());
        }

        @Override
        public void onSilence(long silenceTime) {

        }


        @Override
        public void onStop() {

        }


        @Override
        public void onRelease() {

        }

        @Override
        public void onError(int errorType) {

        }
    };

    public boolean initialized = false;

    public RealtimeTranslator() {
    }

    /**
     * A null name falls back to "YdRealtime". The returned path ends with "/", so callers can
     * append a file name directly, as playTestAudio does. mkdir creates only the last level of the
     * path. A RuntimeException is thrown when the directory neither exists nor can be made.
     */
    public static String createCacheDir(Context context, String cacheDirName) {
        String dirName = cacheDirName == null ? "YdRealtime" : cacheDirName;
        String path = context.getCacheDir().getAbsolutePath() + "/" + dirName + "/";
        File dir = new File(path);
        if (!(dir.exists() || dir.mkdir())) {
            throw new RuntimeException("创建目录失败");
        }

        return path;
    }

    /**
     * The null checks let this run before init. The fields keep their released objects, but
     * clearing initialized makes start and stop no-ops until init runs again.
     */
    public void release() {
        if (recorder != null) {

            recorder.release();
        }
        if (asrManager != null) {
            asrManager.destroy();
        }

        initialized = false;
    }


    /**
     * The ASR timeouts are in milliseconds: 5 s to start, 60 s to end, 3 s per sentence, and a
     * connect timeout of 60000 × 10 = 600000 ms, or 10 minutes. Audio is captured as 16 kHz mono
     * 16-bit PCM, and silence detection is turned off through NO_SILENCE_CONFIG.
     */
    public void init(Context context, int audioSource, String cacheDirName, String tempFileName, String appKey, String transPattern) {
        asrManager = AsrManager.getInstance(context, appKey, new ASRParams.Builder()
                .transPattern(transPattern)
                .timeoutStart(5000L)
                .timeoutEnd(60000L)
                .sentenceTimeout(3000L)
                .connectTimeout(60000L * 10)
                .isWaitServerDisconnect(true)
                .build(), asrListener);

        AudioRecordConfig recordConfig = new AudioRecordConfig(audioSource, AudioFormat.CHANNEL_IN_MONO, AudioConfig.Recorder.SAMPLE_RATE_16K, AudioFormat.ENCODING_PCM_16BIT, CHUNK_SIZE);
        String fileName = tempFileName == null ? "yd_realtime_temp.wav" : tempFileName;
        File tempFile = new File(createCacheDir(context, cacheDirName), fileName);
        // A failure to create the file is ignored. Init continues and still
        // hands the file to the recorder.
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
            }
        }

        // createCacheDir is called again for the same directory. The "cache" subfolder is not
        // created here; it is passed to the recorder as it is.
        File cacheDir = new File(createCacheDir(context, cacheDirName), "cache");
        recorder = new AudioDefaultWavFileRecorder(recordConfig, tempFile, SilenceDetectorConfig.NO_SILENCE_CONFIG, SilenceMode.SILENCE_MODE_WITCHOUT_SILENCE_FRAME_STRICTLY, cacheDir, recordListener);
        initialized = true;

    }

    /**
     * The callback is stored before recording begins, so the first results can already reach it.
     * Recording starts before setASRLanguage and startConnect run.
     */
    public void start(String fromLanguageCode, String toLanguageCode, Messages.TranslateApi callback) {

        if (initialized) {

            this.callback = callback;
            recorder.start();
            asrManager.setASRLanguage(fromLanguageCode, toLanguageCode);
            asrManager.startConnect();
        }
    }

    public void stop() {

        if (initialized) {

            // The recorder is stopped with the ASR session; start starts both again.
            recorder.stop();
            asrManager.stop();
        }
    }

    /**
     * Type 1 plays a fixed file from the "realtimeTranslationCache" directory, and any other type
     * stops playback. The player is created on first use and reused after that. An IOException,
     * such as one from a missing file, is swallowed, so nothing plays and nothing is reported.
     */
    public void playTestAudio(Context context, int type) {


        if (testPlayer == null) {
            testPlayer = new AudioFilePlayer();
        }
        if (type == 1) {
            try {

                testPlayer.play(createCacheDir(context, "realtimeTranslationCache") + "RealtimeTrans_audio_1753261656545.wav");
            } catch (IOException e) {
            }
        } else {
            testPlayer.stop();
        }
    }
}
