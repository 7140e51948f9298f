/*
 * Acts as an image compressor constraint that puts the result at one fixed file. It counts as
 * satisfied once the image's absolute path equals the destination's. Otherwise satisfy copies the
 * image there, overwriting any existing file, and returns the copy.
 */
package unnamed;

import java.io.File;

import id.zelory.compressor.constraint.Constraint;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileImageDestination implements Constraint {

	public final File destination;

	public FileImageDestination(File destination) {
		this.destination = destination;
	}

	@Override
	public File satisfy(File imageFile) {
		return FilesKt.copyTo(imageFile, this.destination, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
	}

	@Override
	public boolean isSatisfied(File imageFile) {
		return Intrinsics.areEqual(imageFile.getAbsolutePath(), this.destination.getAbsolutePath());
	}
}
