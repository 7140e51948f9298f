package com.youdao.audio.common;

/**
 * How silent chunks are treated before the silence threshold is reached.
 */
public enum SilenceMode {
	/** Every silent chunk is withheld from the listeners, even before the threshold. */
	SILENCE_MODE_WITCHOUT_SILENCE_FRAME_STRICTLY
}
