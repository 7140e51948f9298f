/*
 * Holds shared string constants: keys, a secret and three WebSocket URLs, two ending in '?' to
 * take a query string. INSTANCE exists only as a single holder, since every member is static and
 * the constructor is private.
 */
package com.youdao.ydasr.common;

import org.jetbrains.annotations.NotNull;

public final class Consts {
    @NotNull
    public static final String neteaseAppKey = "YOUR_APP_KEY";
    @NotNull
    public static final String neteaseAppSecret = "YOUR_APP_SECRET";
    @NotNull
    public static final String neteaseWsUrl = "wss://rtasr.speech.example/v1/ws_standard?";
    @NotNull
    public static final String ydWsUrl = "ws://203.0.113.10:7070/client/ws/speech?content-type=audio/x-raw, layout=(string)interleaved, rate=(int)16000, format=(string)S16LE, channels=(int)1";
    @NotNull
    public static final String zhiyunDesKey = "YOUR_DES_KEY";
    @NotNull
    public static final String zhiyunWsUrl = "wss://openapi.speech.example/stream_speech_trans?";
    public static final Consts INSTANCE = new Consts();
    
    private Consts() {
    }
}
