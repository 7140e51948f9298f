/*
 * Decodes a packet of bitmap subtitle segments into Cues. parse slices the input, inflates it if
 * it starts with a zlib header, and then reads segments, each a type byte and a 16-bit size.
 * Palette, picture and object segments fill the shared PgsState, and an end segment turns that
 * state into a bitmap Cue and resets it. All cues from one call go to the consumer together, with
 * no start time or duration.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

@UnstableApi
public final class PgsDecoder implements SubtitleParser {

	/**
	 * Segment type codes. parseSegment dispatches only on palette, object, picture and end; any
	 * other type is skipped by its size.
	 */
	public static final int TYPE_END_OF_PACKET = 2;
	public static final int TYPE_PALETTE = 20;
	public static final int TYPE_OBJECT = 21;
	public static final int TYPE_PICTURE = 22;
	public static final int TYPE_END = 128;

	/** The magic header byte at the beginning of ZLIB-compressed segments. */
	public static final byte ZLIB_HEADER_BYTE = 0x78;

	/**
	 * The buffer, inflatedBuffer and state objects are reused across parse calls, so one instance
	 * must not decode two packets at once.
	 */
	public final ParsableByteArray buffer = new ParsableByteArray();
	public final ParsableByteArray inflatedBuffer = new ParsableByteArray();
	public final PgsState state = new PgsState();

	/**
	 * The Inflater is created on the first compressed packet and reused after that.
	 */
	@Nullable public Inflater inflater;

	@Override
	public void parse(
			byte[] data, int offset, int length, SubtitleParser.OutputOptions options, Consumer<CuesWithTiming> consumer) {
		// Setting the limit to offset + length and then the position to offset makes reading cover
		// exactly the given slice of data.
		buffer.reset(data, offset + length);
		buffer.setPosition(offset);
		inflateIfCompressed(buffer);
		// Clears anything a previous call left half-built, so segments never combine across
		// packets.
		state.reset();

		List<Cue> cues = new ArrayList<>();
		// Three bytes is the smallest segment header; fewer trailing bytes are ignored.
		while (buffer.bytesLeft() >= 3) {
			@Nullable Cue pesCue = parseSegment(buffer, state);
			if (pesCue != null) {
				cues.add(pesCue);
			}
		}

		// Start time and duration are both unset.
		consumer.accept(new CuesWithTiming(cues, C.TIME_UNSET, C.TIME_UNSET));
	}

	@Override
	public int getCueReplacementBehavior() {
		// Each new cue list replaces the cues shown before it instead of adding to them.
		return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
	}

	/**
	 * For example, header bytes 0x14 0x00 0x07 give a palette segment of 7 bytes. A size that runs
	 * past the limit moves to the limit and returns null, which ends the parse loop. After any
	 * handler, the position is set to the computed next segment, so handlers that bail out early,
	 * or unknown types, never misalign the stream.
	 */
	@Nullable
	public static Cue parseSegment(ParsableByteArray buffer, PgsState state) {
		int limit = buffer.limit();
		int segmentType = buffer.readUnsignedByte();
		int segmentDataSize = buffer.readUnsignedShort();

		int nextSegmentPosition = buffer.getPosition() + segmentDataSize;
		if (nextSegmentPosition > limit) {
			buffer.setPosition(limit);
			return null;
		}
		@Nullable Cue cue = null;
		switch (segmentType) {
			case TYPE_PALETTE:
				state.parsePalette(buffer, segmentDataSize);
				break;
			case TYPE_PICTURE:
				state.parsePictureInfo(buffer, segmentDataSize);
				break;
			case TYPE_OBJECT:
				state.parseObjectData(buffer, segmentDataSize);
				break;
			case TYPE_END:
				cue = state.buildBitmap();
				state.reset();
				break;
			default:

		}

		buffer.setPosition(nextSegmentPosition);
		return cue;
	}

	/**
	 * The header byte is only peeked, not consumed. If inflation fails, the buffer stays as it was
	 * and is parsed uncompressed; on success, the buffer reads the inflated bytes from their
	 * start.
	 */
	public final void inflateIfCompressed(ParsableByteArray buffer) {
		// Decompress the buffer if it starts with a ZLIB header byte.
		if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == ZLIB_HEADER_BYTE) {
			if (inflater == null) {
				inflater = new Inflater();
			}
			if (Util.inflate(buffer, inflatedBuffer, inflater)) {
				buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
			}
		}
	}

	/**
	 * Holds the palette, placement and object bytes collected between two end segments.
	 */
	public static final class PgsState {

		public final ParsableByteArray objectBuffer;
		/**
		 * Holds 256 ARGB colors, indexed by the palette byte values in the object data.
		 */
		public final int[] colorTable;

		public int videoHeight;
		public int bitmapY;
		public int videoWidth;
		public int bitmapX;
		public boolean hasPalette;
		public int bitmapWidth;
		public int bitmapHeight;

		public PgsState() {
			objectBuffer = new ParsableByteArray();
			colorTable = new int[256];
		}

		/**
		 * Returns null unless the sizes and palette are set and objectBuffer is exactly full, with
		 * position equal to limit, meaning every object fragment has arrived. It then decodes
		 * run-length data: a non-zero byte is one pixel of that palette color. A zero byte is
		 * followed by flags, where 0x40 selects a 14-bit length using the next byte and 0x80
		 * selects an explicit color byte instead of color 0. For example, 00 C1 2C 05 gives 300
		 * pixels of color 5, and 00 0A gives 10 pixels of color 0.
		 */
		@Nullable
		public Cue buildBitmap() {
			if (videoWidth == 0
					|| videoHeight == 0
					|| bitmapWidth == 0
					|| this.bitmapHeight == 0
					|| objectBuffer.limit() == 0
					|| objectBuffer.getPosition() != objectBuffer.limit()
					|| !hasPalette) {
				return null;
			}

			objectBuffer.setPosition(0);
			int[] argbBitmapData = new int[this.bitmapWidth * this.bitmapHeight];
			int argbBitmapOffset = 0;
			while (argbBitmapOffset < argbBitmapData.length) {
				int colorIndex = objectBuffer.readUnsignedByte();
				if (colorIndex != 0) {
					argbBitmapData[argbBitmapOffset++] = colorTable[colorIndex];
				} else {
					int switchBits = objectBuffer.readUnsignedByte();
					// A zero flags byte writes no pixels and is simply consumed.
					if (switchBits != 0) {
						int runLength =
								(switchBits & 0x40) == 0
										? (switchBits & 0x3F)
										: (((switchBits & 0x3F) << 8) | objectBuffer.readUnsignedByte());
						int color = (switchBits & 0x80) == 0 ? colorTable[0] : colorTable[objectBuffer.readUnsignedByte()];
						// Runs are clipped at the end of the bitmap, so an overlong run cannot
						// write past the array.
						int endOffset = Math.min(argbBitmapOffset + runLength, argbBitmapData.length);
						Arrays.fill(argbBitmapData, argbBitmapOffset, endOffset, color);
						argbBitmapOffset = endOffset;
					}
				}
			}
			Bitmap bitmap =
					Bitmap.createBitmap(argbBitmapData, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
			// Placement is given as fractions of the video size. For example, bitmapX 480 on a
			// 1920-wide video gives position 0.25.
			return new Cue.Builder()
					.setBitmap(bitmap)
					.setPosition((float) bitmapX / videoWidth)
					.setPositionAnchor(Cue.ANCHOR_TYPE_START)
					.setLine((float) bitmapY / videoHeight, Cue.LINE_TYPE_FRACTION)
					.setLineAnchor(Cue.ANCHOR_TYPE_START)
					.setSize((float) this.bitmapWidth / videoWidth)
					.setBitmapHeight((float) this.bitmapHeight / videoHeight)
					.build();
		}

		/**
		 * colorTable is not cleared here. Clearing hasPalette stops the old colors from being used
		 * until a new palette segment arrives.
		 */
		public void reset() {
			videoWidth = 0;
			videoHeight = 0;
			bitmapX = 0;
			bitmapY = 0;
			this.bitmapWidth = 0;
			this.bitmapHeight = 0;
			objectBuffer.reset(0);
			hasPalette = false;
		}

		/**
		 * The length must be 5n + 2: two header bytes, then 5-byte entries of index, Y, Cr, Cb and
		 * alpha. For example, 12 bytes gives 12 / 5 = 2 entries. The table is zeroed first, so
		 * indexes not listed become fully transparent. Each color is converted from YCbCr to RGB
		 * with the standard BT.601 full-range coefficients, clamped to 0 to 255, with alpha in the
		 * top byte.
		 */
		private void parsePalette(ParsableByteArray buffer, int segmentLength) {
			if (segmentLength % 5 != 2) {
				// Invalid palette length.
				return;
			}

			buffer.skipBytes(2);

			Arrays.fill(colorTable, 0);

			int entryCount = segmentLength / 5;
			for (int i = 0; i < entryCount; i++) {
				int index = buffer.readUnsignedByte();
				int y = buffer.readUnsignedByte();
				int cr = buffer.readUnsignedByte();
				int cb = buffer.readUnsignedByte();
				int a = buffer.readUnsignedByte();

				double yd = y;
				double crd = cr - 128;
				double cbd = cb - 128;

				colorTable[index] =
						(Util.constrainValue((int) (yd + 1.402 * crd), 0, 255) << 16)
								| (Util.constrainValue((int) (yd - 0.34414 * cbd - 0.71414 * crd), 0, 255) << 8)
								| Util.constrainValue((int) (yd + 1.772 * cbd), 0, 255)
								| (a << 24);
			}

			hasPalette = true;
		}

		/**
		 * Needs at least 19 bytes. It reads the video width and height, skips 11 bytes, and then
		 * reads the bitmap's x and y. Any remaining bytes are skipped later by parseSegment.
		 */
		private void parsePictureInfo(ParsableByteArray buffer, int segmentLength) {
			if (segmentLength < 19) {
				// Invalid picture info length.
				return;
			}

			videoWidth = buffer.readUnsignedShort();
			videoHeight = buffer.readUnsignedShort();

			buffer.skipBytes(11);

			bitmapX = buffer.readUnsignedShort();
			bitmapY = buffer.readUnsignedShort();
		}

		/**
		 * After 3 skipped bytes, a flags byte with 0x80 set marks the first fragment. Only that
		 * fragment carries a 24-bit total length, which includes the 4 bytes of width and height,
		 * plus the width and height themselves; it sizes objectBuffer. Later fragments append at
		 * the buffer's position. For example, a total of 1004 gives a 1000-byte buffer; a first
		 * segment of 504 bytes copies 504 - 4 - 7 = 493 bytes, and later fragments must supply the
		 * remaining 507.
		 */
		private void parseObjectData(ParsableByteArray buffer, int segmentLength) {
			if (segmentLength < 4) {
				// Data is too short to be valid.
				return;
			}

			buffer.skipBytes(3);

			boolean firstInSequence = (buffer.readUnsignedByte() & 0x80) != 0;
			int remainingSegmentLength = segmentLength - 4;
			if (firstInSequence) {
				if (remainingSegmentLength < 7) {
					// Data is too short to be valid.
					return;
				}

				int totalLength = buffer.readUnsignedInt24();
				if (totalLength < 4) {
					// Valid images are at least 4 bytes long.
					return;
				}
				this.bitmapWidth = buffer.readUnsignedShort();
				this.bitmapHeight = buffer.readUnsignedShort();
				objectBuffer.reset(totalLength - 4);
				remainingSegmentLength -= 7;
			}

			int bufferPosition = objectBuffer.getPosition();
			int bufferLimit = objectBuffer.limit();

			if (bufferPosition < bufferLimit && remainingSegmentLength > 0) {
				// Copying stops at the buffer's limit. A fragment that arrives before any first
				// fragment copies nothing, because the limit is then 0.
				int bytesToRead = Math.min(remainingSegmentLength, bufferLimit - bufferPosition);
				buffer.readBytes(objectBuffer.getData(), bufferPosition, bytesToRead);
				objectBuffer.setPosition(bufferPosition + bytesToRead);
			}
		}
	}
}
