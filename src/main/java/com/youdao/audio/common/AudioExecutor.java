package com.youdao.audio.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the audio layer: long-running capture and playback loops run on their own pooled
 * threads, listener callbacks on the main thread.
 */
public final class AudioExecutor {
	/**
	 * Cached pool: each long loop gets its own thread and none waits for another. Idle threads are
	 * reused.
	 */
	private static final ExecutorService AUDIO_THREADS = Executors.newCachedThreadPool();
	private static Handler uiHandler;

	private AudioExecutor() {
	}

	public static void executeInAudioThread(Runnable runnable) {
		AUDIO_THREADS.execute(runnable);
	}

	/**
	 * Synchronized so the handler is created only once, even when first called from two threads.
	 */
	public static synchronized void executeInUIThread(Runnable runnable) {
		if (uiHandler == null) {
			uiHandler = new Handler(Looper.getMainLooper());
		}
		uiHandler.post(runnable);
	}
}
