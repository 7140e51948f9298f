package unnamed;

/** Recording constants of the voice recognizer. */
public final class AudioConstants {
    /** Sample rate (Hz) of the recorded WAV. */
    public static final int SAMPLE_RATE = 16000;

    /**
     * Private, so the class only holds constants.
     */
    private AudioConstants() {
    }
}
