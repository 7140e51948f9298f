package com.youdao.audio.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Base of the recorders and players. Each instance owns a work thread; its handler runs the
 * instance's init, start, stop and release in the order they were posted.
 */
public abstract class IAudioer {
	protected final Handler workHandler;

	protected IAudioer() {
		// The thread is named after the concrete class and started before its looper is read.
		// getLooper waits until the looper exists.
		HandlerThread thread = new HandlerThread(getClass().getSimpleName());
		thread.start();
		workHandler = new Handler(thread.getLooper());
	}

	public abstract void init();

	public abstract void release();

	public abstract void start();

	public abstract void stop();

	public abstract void stop(OnStopListener listener);

	public abstract boolean isReleased();

	public abstract boolean isStarted();

	public interface OnStopListener {
		void onStop();
	}
}
