package unnamed;

import android.os.Handler;

/**
 * Settings of a VoiceRecorder: who hears of a failure and on which handler, and whether the output
 * file is a WAV (else raw PCM).
 */
public class RecorderConfig {
    /**
     * Null means VoiceRecorder drops failures without telling anyone.
     */
    final RecordFailedListener recordFailedListener;
    /**
     * Null means the listener is called directly on the failing thread, the recording thread
     * included.
     */
    final Handler handler;
    /**
     * False by default, which gives raw PCM.
     */
    final boolean wavOutput;

    private RecorderConfig(Builder builder) {
        this.recordFailedListener = builder.recordFailedListener;
        this.handler = builder.handler;
        this.wavOutput = builder.wavOutput;
    }

    public interface RecordFailedListener {
        /**
         * code is one of VoiceRecorder's FAIL_ constants.
         */
        void onRecordFailed(int code);
    }

    public static final class Builder {
        private RecordFailedListener recordFailedListener;
        private Handler handler;
        private boolean wavOutput;

        public Builder setRecordFailedListener(RecordFailedListener listener) {
            this.recordFailedListener = listener;
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setWavOutput(boolean wavOutput) {
            this.wavOutput = wavOutput;
            return this;
        }

        /**
         * Every field is optional. Unset ones stay null or false.
         */
        public RecorderConfig build() {
            return new RecorderConfig(this);
        }
    }
}
