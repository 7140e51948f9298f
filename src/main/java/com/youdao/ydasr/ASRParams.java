/*
 * Holds the settings of a streaming recognition session and exports them as one map. The nested
 * Builder starts from the same defaults as the fields, and build copies every Builder value in, so
 * the field initializers are always overwritten. params then puts each setting under a fixed key,
 * boxing the numbers and the flag, for whatever consumes the session settings.
 */
package com.youdao.ydasr;

import java.util.HashMap;
import java.util.Map;

public class ASRParams {

    private String transPattern = "stream"; //音频传输模式:stream代表流式传输

    private String format = "wav";
    private String channel = "1";

    private Long timeoutStart  = 2000L;

    private Long timeoutEnd = 120000L;

    private Long sentenceTimeout = 3000L; //断句超时

    private Long connectTimeout = 10000L; // 最大连接超时时间

    private boolean isWaitServerDisconnect  = false; //默认是不等待服务端断开链接的


    private int recordSampleRate = 16000;

    /**
     * Copies all nine settings, including any nulls passed to the Builder's Long or String
     * setters.
     */
    public ASRParams(Builder builder){
        this.transPattern = builder.transPattern;
        this.timeoutStart = builder.timeoutStart;
        this.timeoutEnd = builder.timeoutEnd;
        this.sentenceTimeout = builder.sentenceTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.isWaitServerDisconnect = builder.isWaitServerDisconnect;
        this.recordSampleRate = builder.recordSampleRate;
        this.format = builder.format;
        this.channel = builder.channel;
    }


    /**
     * Builds a new HashMap on each call, so callers may change it without affecting this object.
     * Null settings are stored as null values, recordSampleRate arrives as an Integer and the
     * timeouts as Long.
     */
    public Map<String,Object> params(){
        Map<String,Object> params = new HashMap<>();

        // The key strings, mixed case included, are what the consumer sees; changing one changes
        // which setting it receives.
        params.put("transPattern",transPattern);
        params.put("SILENT_TIMEOUT_START",timeoutStart);
        params.put("SILENT_TIMEOUT_END",timeoutEnd);
        params.put("SENTENCE_TIMEOUT",sentenceTimeout);
        params.put("CONNECT_TIMEOUT",connectTimeout);
        params.put("WAIT_SERVER_DISCONNECT",isWaitServerDisconnect);
        params.put("RECORD_SIMPLE_RATE",recordSampleRate);
        params.put("format",format);
        params.put("channel",channel);


        return  params;
    }

    /**
     * Calling build() with no setters gives stream transfer, wav, channel "1", timeouts 2000,
     * 120000, 3000 and 10000, no waiting for the server to disconnect, and rate 16000.
     */
    public static final class Builder {

        private String transPattern = "stream";
        private String format = "wav";
        private String channel = "1";
        private Long timeoutStart  = 2000L;
        private Long timeoutEnd = 120000L;
        private Long sentenceTimeout = 3000L;
        private Long connectTimeout = 10000L;
        private boolean isWaitServerDisconnect  = false;
        private int recordSampleRate = 16000;

        public final Builder transPattern(String transPattern) {
            this.transPattern = transPattern;
            return this;
        }

        public final Builder timeoutStart(Long timeoutStart) {
            this.timeoutStart = timeoutStart;
            return this;
        }

        public final Builder timeoutEnd(Long timeoutEnd) {
            this.timeoutEnd = timeoutEnd;
            return this;
        }

        public final Builder sentenceTimeout(Long sentenceTimeout) {
            this.sentenceTimeout = sentenceTimeout;
            return this;
        }

        public final Builder connectTimeout(Long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public final Builder isWaitServerDisconnect(boolean isWaitServerDisconnect) {
            this.isWaitServerDisconnect = isWaitServerDisconnect;
            return this;
        }

        public final Builder recordSampleRate(int recordSampleRate) {
            this.recordSampleRate = recordSampleRate;
            return this;
        }

        public final Builder format(String format) {
            this.format = format;
            return this;
        }

        public final Builder channel(String channel) {
            this.channel = channel;
            return this;
        }


        public final ASRParams build() {
            return new ASRParams(this);
        }

    }
}
