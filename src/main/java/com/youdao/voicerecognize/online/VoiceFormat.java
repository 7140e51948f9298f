package com.youdao.voicerecognize.online;

/**
 * Audio file format sent with an online recognition request.
 */
public enum VoiceFormat {
	WAV("wav");

	private final String format;

	VoiceFormat(String format) {
		this.format = format;
	}

	/**
	 * The lower-case name sent in the request, e.g. "wav" for WAV.
	 */
	public String getFormat() {
		return format;
	}
}
