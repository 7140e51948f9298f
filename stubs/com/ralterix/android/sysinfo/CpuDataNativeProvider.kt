// Stand-in for com.ralterix.android.sysinfo.CpuDataNativeProvider, the JNI side of the native library
// "cpuinfo-libs" that the app ships without its sources; its C stand-in is stubs/native/cpuinfo-libs.c.
package com.ralterix.android.sysinfo

object CpuDataNativeProvider {
    /** Reads the CPU description once; System.loadLibrary("cpuinfo-libs") must come first. */
    @JvmStatic
    external fun initLibrary()

    /** The CPU name found by initLibrary, or "" when the system names none. */
    @JvmStatic
    external fun getCpuName(): String
}
