package unnamed;

/** Youdao SDK constants. */
public final class Constants {
    /** Sample rate (Hz) of recognition requests that set none. */
    public static final int DEFAULT_RATE = 16000;

    /**
     * Private, so the class only holds constants.
     */
    private Constants() {
    }
}
