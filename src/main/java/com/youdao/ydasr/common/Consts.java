package com.youdao.ydasr.common;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\n"}, d2 = {"Lcom/youdao/ydasr/common/Consts;", "", "()V", "neteaseAppKey", "", "neteaseAppSecret", "neteaseWsUrl", "ydWsUrl", "zhiyunDesKey", "zhiyunWsUrl", "ydasr_debug"}, k = 1, mv = {1, 1, 13})
public final class Consts {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String neteaseAppKey = "YOUR_APP_KEY";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String neteaseAppSecret = "YOUR_APP_SECRET";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String neteaseWsUrl = "wss://rtasr.speech.example/v1/ws_standard?";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ydWsUrl = "ws://203.0.113.10:7070/client/ws/speech?content-type=audio/x-raw, layout=(string)interleaved, rate=(int)16000, format=(string)S16LE, channels=(int)1";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String zhiyunDesKey = "YOUR_DES_KEY";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String zhiyunWsUrl = "wss://openapi.speech.example/stream_speech_trans?";
    public static final com.youdao.ydasr.common.Consts INSTANCE = new com.youdao.ydasr.common.Consts();
    
    private Consts() {
        super();
    }
}
