package unnamed;

/**
 * A recognition language (the service's language code); defaultLanguage is used when a request
 * names none.
 */
public final class LanguageConfig {
    /**
     * Not final, so reassigning it changes the language of every later request that names none.
     */
    public static LanguageConfig defaultLanguage = new LanguageConfig("zh-CHS");

    private final String value;

    public LanguageConfig(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
