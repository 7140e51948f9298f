// Stand-in for sqflite's Debug (the Flutter sqflite plug-in's log switches; not served by any
// registry here): the one switch unnamed.CursorUtils reads.
package com.tekartik.sqflite;

public final class Debug {
    /** Logs each column read from a cursor; off unless set. */
    public static boolean EXTRA_LOGV = false;

    private Debug() {
    }
}
