/*
 * Base recorder that passes recording events to one optional listener. Recorded frames reach the
 * listener at once on the reporting thread, while error, init, release, silence, start and stop
 * events are posted to the UI thread through AudioExecutor. Each posted task reads the volatile
 * listener field again when it runs, so replacing or clearing the listener also affects tasks
 * still queued. The released flag is only read here and, being protected, is left for subclasses
 * to set.
 */
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.AudioExecutor;
import com.youdao.audio.common.IAudioer;

public abstract class AudioRecorder extends IAudioer {
	/**
	 * Volatile so a change made on one thread is seen by isReleased() callers on other threads.
	 */
	protected volatile boolean isReleased = false;
	
	private volatile OnAudioRecordListener onAudioRecordListener;

	/**
	 * 是否已经释放录音机。
	 */
	@Override
	public boolean isReleased() {
		return isReleased;
	}
	
	public void onAudioFrameRecorded(AudioChunkWrapper chunk){
		// Copying the field into a local means a concurrent set to null between the check and the
		// call cannot cause a NullPointerException; no UI-thread hop is made, so frames arrive on
		// the caller's thread.
		OnAudioRecordListener listener = onAudioRecordListener;
		if (listener == null) return;
		listener.onAudioFrameRecorded(chunk);
	}
	
	public void onError(final int errorCode){
		if (onAudioRecordListener == null) return;
		// The callback runs later on the UI thread, so it reads the listener again when it runs and
		// skips one cleared in the meantime.
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					listener.onError(errorCode);
				}
			}
		});
	}

	public void onInit(){
		if (onAudioRecordListener == null) return;
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					// The init event reaches the listener as onReady.
					listener.onReady();
				}
			}
		});
	}
	
	public void onRelease(){
		if (onAudioRecordListener == null) return;
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					listener.onRelease();
				}
			}
		});
	}
	
	public void onSilence(final long duration){
		if (onAudioRecordListener == null) return;
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					listener.onSilence(duration);
				}
			}
		});
	}
	
	public void onStart(){
		if (onAudioRecordListener == null) return;
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					listener.onStart();
				}
			}
		});
	}
	
	public void onStop(){
		if (onAudioRecordListener == null) return;
		AudioExecutor.executeInUIThread(new Runnable() {
			@Override
			public void run() {
				OnAudioRecordListener listener = onAudioRecordListener;
				if (listener != null) {
					listener.onStop();
				}
			}
		});
	}
	
	/**
	 * Setting null silences all later callbacks; already-posted UI tasks read the field when they
	 * run and skip a null one.
	 */
	public void setOnAudioRecordListener(OnAudioRecordListener onAudioRecordListener) {
		this.onAudioRecordListener = onAudioRecordListener;
	}
}
