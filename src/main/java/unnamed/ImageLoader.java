package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

/**
 * The login page's loader of a stored image, named by a key and a file name. The page asks it for
 * nothing, so it keeps nothing.
 */
public class ImageLoader {
	/**
	 * Nothing is done or kept on construction.
	 */
	public ImageLoader(ImageStorage storage, ExecutorService executor, Activity activity, String key, String fileName) {
	}
}
