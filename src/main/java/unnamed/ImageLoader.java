package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

/**
 * Loads a login page image, named by a key and a file name, from the storage on the executor.
 */
public class ImageLoader {
	public final ImageStorage storage;
	public final ExecutorService executor;
	public final Activity activity;
	public final String key;
	public final String fileName;

	public ImageLoader(ImageStorage storage, ExecutorService executor, Activity activity, String key, String fileName) {
		this.storage = storage;
		this.executor = executor;
		this.activity = activity;
		this.key = key;
		this.fileName = fileName;
	}
}
