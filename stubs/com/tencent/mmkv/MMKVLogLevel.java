// Stand-in for Tencent MMKV's log level enum (com.tencent:mmkv), which comes with the stand-in MMKV
// class (see MMKV.java: the served library's native part does not load on the JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
