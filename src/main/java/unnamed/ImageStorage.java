package unnamed;

import android.app.Application;

/**
 * Where the login page's images are kept: the application's files.
 */
public class ImageStorage {
	public final Application application;

	public ImageStorage(Application application) {
		this.application = application;
	}
}
