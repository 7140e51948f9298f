package unnamed;

import java.io.File;

public final class FileImageDestination implements ImageDestination {

	public final File destination;

	public FileImageDestination(File destination) {
		this.destination = destination;
	}

	@Override
	public File process(File imageFile) {
		return FilesKt.copyTo$default(imageFile, this.destination, true, 0, 4, (Object) null);
	}

	@Override
	public boolean isSameFile(File imageFile) {
		return Intrinsics.areEqual(imageFile.getAbsolutePath(), this.destination.getAbsolutePath());
	}
}
