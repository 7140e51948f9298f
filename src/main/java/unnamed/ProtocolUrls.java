package unnamed;

/**
 * The agreement URLs of the last login page opened, for the pages that show the agreements.
 */
public final class ProtocolUrls {
	/**
	 * Null until first set. A later login page overwrites the earlier values.
	 */
	public static String serviceUrl;
	public static String privacyUrl;

	private ProtocolUrls() {
	}
}
