package unnamed;

import android.app.Application;

/**
 * Where the login page's images are kept: the application's files. The page reads none of them,
 * so it keeps nothing.
 */
public class ImageStorage {
	/**
	 * The application is accepted but not stored, so an instance holds no state.
	 */
	public ImageStorage(Application application) {
	}
}
