/*
 * Loads sprites from one of three sources: chunked .spr data with PNG sheets, a compiled .rff
 * resource, or a plain image. The sprites are drawn onto a Canvas, optionally turned a quarter
 * turn. parseInto finds the tagged chunks and works out where each frame's tile entries start.
 * loadImages then fills the [row][column] bitmap grid, recoloring one PNG palette per row when
 * palette bytes are supplied. paint walks a frame's tile entries and draws each tile region. The
 * static helpers map rectangles and points against 240 and 432 based on the shared static rotation
 * and Orientation.mode. parseInto and loadImages share the static nameBuffer, so their calls must
 * not interleave.
 */
package unnamed;

final class Sprite
{
	/** Two-letter chunk tags of the .spr format; a missing 'b' chunk falls back to its 's' variant with 4-byte entries. */
	private static final char[][] chunkTags =
	{
		{ 'H', 'D' },
		{ 'F', 'R' },
		{ 'F', 'M' },
		{ 'F', 'b' },
		{ 'S', 'b' },
		{ 'D', 'b' },
		{ 'O', 'b' },
		{ 'f', 'H' },
		{ 'f', 'A' },
		{ 'f', 'U' },
	};

	/**
	 * Scratch space for building file names; each user resets its length before use.
	 */
	private static StringBuffer nameBuffer = new StringBuffer(32);

	/**
	 * Indexed [row][column]. Columns are separate image sheets; rows are palette-recolored copies
	 * of them.
	 */
	public Bitmap[][] tiles = null;
	/**
	 * Raw .spr or .rff bytes. Non-null together with a null compiled selects the tiled,
	 * chunk-driven drawing path.
	 */
	private byte[] data = null;
	/**
	 * For each frame, the index of its first entry in the Sb, Db and Ob tables; a remapped frame
	 * reuses another frame's start.
	 */
	private short[] frameStarts = null;
	/**
	 * Payload offset of each chunk, in chunkTags order, or -1 when the chunk is absent.
	 */
	private int[] chunkOffsets = null;
	/**
	 * Bytes per table entry: 2 for a 'b' chunk, 4 for its 's' fallback.
	 */
	private byte[] strides = null;
	private short[] widths = null; // cached (precomputed) or null
	private int columns = 0;
	private int frames = 0;
	private int rows = 0;

	/**
	 * Set only for font resources; when set, the sprite is drawn as its single tile image.
	 */
	private Object compiled = null;

	/** Last packed size (height << 12 | width) from loadPixels. */
	public static int packedSize;

	/** Current canvas rotation: 0 = none, 1 or 2 = rotated by a quarter turn. */
	public static int rotation = 0;

	public Sprite()
	{
	}

	/** Returns its argument unchanged. */
	public static int identity(int v)
	{
		return v;
	}

	/** Release all owned resources. */
	public final void clear()
	{
		// Nulls every tile slot before dropping the arrays. The rows, columns and frames counts
		// are left unchanged.
		if (tiles != null)
		{
			for (int r = 0; r < rows; r++)
			{
				for (int c = 0; c < columns; c++)
				{
					tiles[r][c] = null;
				}
				tiles[r] = null;
			}
		}

		tiles = null;
		data = null;
		frameStarts = null;
		chunkOffsets = null;
		strides = null;
		widths = null;
		compiled = null;
	}

	/**
	 * Returns null when either parsing or image loading reports failure.
	 */
	public static Sprite load(String fileName)
	{
		Sprite sprite = new Sprite();
		if (!parseInto(fileName, sprite, null, 0, 0, 0, false))
		{
			sprite = null;
		}
		return sprite;
	}

	/**
	 * The bytes in pixels hold palettes; numFrames becomes the number of rows, each a recolored
	 * copy of every sheet.
	 */
	public static Sprite loadFrames(String fileName, byte[] pixels, int offset, int spriteWidth,
									int numFrames, boolean packed)
	{
		Sprite sprite = new Sprite();
		if (!parseInto(fileName, sprite, pixels, offset, spriteWidth, numFrames, packed))
		{
			sprite = null;
		}
		return sprite;
	}

	public static Sprite loadFromBytes(String fileName, byte[] pixels, int offset, int width, boolean packed)
	{
		Sprite sprite = new Sprite();
		sprite.columns = 1;
		sprite.frames = 1;
		sprite.rows = 1;
		// Passing the bytes as currentBuffer makes loadImages decode them directly as one image,
		// so offset, width and packed take no part.
		if (!loadImages(fileName, sprite, pixels, null, offset, width, 1, packed))
		{
			sprite = null;
		}
		return sprite;
	}

	public final int getFrameCount()
	{
		// Font and plain-image sprites report a single frame.
		if (data != null && compiled == null)
		{
			return frames;
		}
		return 1;
	}

	public final int getFrameWidth(int frame)
	{
		// Stays -1 for an out-of-range frame.
		int width = -1;
		if (frame >= 0 && frame < frames && columns > 0)
		{
			if (data == null || compiled != null)
			{
				width = tiles[0][0].getWidth();
			}
			else if (widths != null)
			{
				width = widths[frame];
			}
			else
			{
				// The low 5 bits of the frame's FR byte give its tile count; bit 7 is the mirror
				// flag that paint reads.
				int tileCount = data[chunkOffsets[1] + frame] & 0x1F;
				int positionOffset = chunkOffsets[5] + frameStarts[frame] * strides[5];
				int depthOffset = chunkOffsets[6] + frameStarts[frame] * strides[6];
				int maxRight = 0;
				int minLeft = 0;
				int depthValue = 0;
				for (int t = 0; t < tileCount; t++)
				{
					int tileWidth;
					// Wide entries are little-endian 16-bit values; the offset's high byte is not
					// masked, so it reads as signed. Narrow entries are single bytes, and offsets
					// come from signed bytes.
					if (strides[5] == 4)
					{
						int posValue = (data[positionOffset] & 0xFF) | ((data[positionOffset + 1] & 0xFF) << 8);
						// The low bit of a size entry selects a sheet, so the size is the value
						// shifted right once.
						tileWidth = posValue >> 1;
						if (chunkOffsets[6] > 0)
						{
							depthValue = (data[depthOffset] & 0xFF) | (data[depthOffset + 1] << 8);
						}
					}
					else
					{
						tileWidth = (data[positionOffset] & 0xFF) >> 1;
						if (chunkOffsets[6] > 0)
						{
							depthValue = data[depthOffset];
						}
					}
					// The first tile seeds both bounds so that negative offsets work. For tiles at
					// offsets 0 and 10 with widths 8 and 6, minLeft is 0 and maxRight is 16,
					// giving 16.
					if (t == 0 || depthValue < minLeft)
					{
						minLeft = depthValue;
					}
					if (t == 0 || depthValue + tileWidth > maxRight)
					{
						maxRight = depthValue + tileWidth;
					}
					positionOffset += strides[5];
					depthOffset += strides[6];
				}
				width = maxRight - minLeft;
			}
		}
		return width;
	}

	/**
	 * Same scan as getFrameWidth, but it uses the second half of each size and offset entry.
	 */
	public final int getFrameHeight(int frame)
	{
		int height = -1;
		if (frame >= 0 && frame < frames && columns > 0)
		{
			if (data == null || compiled != null)
			{
				height = tiles[0][0].getHeight();
			}
			else
			{
				int tileCount = data[chunkOffsets[1] + frame] & 0x1F;
				int positionOffset = chunkOffsets[5] + frameStarts[frame] * strides[5];
				int depthOffset = chunkOffsets[6] + frameStarts[frame] * strides[6];
				int maxBottom = 0;
				int minTop = 0;
				int depthValue = 0;
				for (int t = 0; t < tileCount; t++)
				{
					int tileHeight;
					if (strides[5] == 4)
					{
						int posValue = (data[positionOffset + 2] & 0xFF) |
									   ((data[positionOffset + 3] & 0xFF) << 8);
						tileHeight = posValue >> 1;
						if (chunkOffsets[6] > 0)
						{
							depthValue = (data[depthOffset + 2] & 0xFF) |
										 (data[depthOffset + 3] << 8);
						}
					}
					else
					{
						tileHeight = (data[positionOffset + 1] & 0xFF) >> 1;
						if (chunkOffsets[6] > 0)
						{
							depthValue = data[depthOffset + 1];
						}
					}
					if (t == 0 || depthValue < minTop)
					{
						minTop = depthValue;
					}
					if (t == 0 || depthValue + tileHeight > maxBottom)
					{
						maxBottom = depthValue + tileHeight;
					}
					positionOffset += strides[5];
					depthOffset += strides[6];
				}
				height = maxBottom - minTop;
			}
		}
		return height;
	}

	public final int getMaxSize(boolean width)
	{
		// Starts at 0, so a -1 from a bad frame never becomes the maximum.
		int maxSize = 0;
		int frameCount = getFrameCount();
		for (int f = 0; f < frameCount; f++)
		{
			int size = width ? getFrameWidth(f) : getFrameHeight(f);
			if (size > maxSize)
			{
				maxSize = size;
			}
		}
		return maxSize;
	}

	/** Draw the sprite frame at (x, y), honoring alignment flags and reflection bits. */
	public final void paint(Canvas g, int x, int y, int frameIndex, int rowIndex, int alignment, int reflect)
	{
		// Single-image sprites are drawn with their top-left at (x, y), with no alignment applied.
		if (data == null || compiled != null)
		{
			if (tiles == null || tiles[0] == null)
			{
				return;
			}

			if (rotation == 1 || rotation == 2)
			{
				drawImage(g, tiles[0][0], x, y);
				return;
			}

			if (reflect == 0)
			{
				g.drawBitmap(tiles[0][0], x, y, 20);
			}
			else
			{
				g.drawBitmapRegion(tiles[0][0], 0, 0, tiles[0][0].getWidth(),
								   tiles[0][0].getHeight(), reflect, x, y, 20);
			}
			return;
		}

		if (frameIndex < 0 || frameIndex >= frames || rowIndex < 0 || rowIndex >= rows)
		{
			return;
		}

		// Bit 1 centers horizontally and takes precedence over bit 8 (right edge); bit 2 centers
		// vertically and takes precedence over bit 32 (bottom edge).
		if ((alignment & 1) != 0)
		{
			x -= getFrameWidth(frameIndex) >> 1;
		}
		else if ((alignment & 8) != 0)
		{
			x -= getFrameWidth(frameIndex);
		}

		if ((alignment & 2) != 0)
		{
			y -= getFrameHeight(frameIndex) >> 1;
		}
		else if ((alignment & 32) != 0)
		{
			y -= getFrameHeight(frameIndex);
		}

		int tileCount = data[chunkOffsets[1] + frameIndex] & 0x1F;
		int anchorX;
		// Mirrored frames force transform 2, or 7 or 4 when rotated. Unmirrored rotated frames use
		// 5 or 6. Any caller-supplied reflect is replaced in these cases.
		if (((data[chunkOffsets[1] + frameIndex] >> 7) & 1) == 1)
		{
			if (rotation != 0)
			{
				reflect = Orientation.mode == 1 ? 7 : 4;
			}
			else
			{
				reflect = 2;
			}
		}
		else if (rotation != 0)
		{
			reflect = Orientation.mode == 1 ? 5 : 6;
		}

		int anchorY = 0;
		anchorX = 0;
		// The per-frame anchor from the fH chunk, if present, is subtracted from the tile
		// positions below; otherwise it stays at 0,0.
		if (chunkOffsets[3] > 0)
		{
			int anchorOffset = chunkOffsets[3] + frameIndex * strides[3];
			if (strides[3] == 4)
			{
				anchorX = (data[anchorOffset] & 0xFF) | ((data[anchorOffset + 1] & 0xFF) << 8);
				anchorY = (data[anchorOffset + 2] & 0xFF) | ((data[anchorOffset + 3] & 0xFF) << 8);
			}
			else
			{
				anchorX = data[anchorOffset] & 0xFF;
				anchorY = data[anchorOffset + 1] & 0xFF;
			}
		}

		int indexingBase = frameStarts[frameIndex];
		int rectOffset = chunkOffsets[4] + indexingBase * strides[4];
		int mapOffset = chunkOffsets[5] + indexingBase * strides[5];
		int depthOffset = chunkOffsets[6] + indexingBase * strides[6];
		int depthX = 0;
		int depthY = 0;
		// The stride of the Sb table selects between the wide and narrow entry layouts; both loops
		// draw the same way.
		if (strides[4] == 4)
		{
			for (int i = 0; i < tileCount; i++)
			{
				int sx = (data[rectOffset] & 0xFF) | ((data[rectOffset + 1] & 0xFF) << 8);
				int sy = (data[rectOffset + 2] & 0xFF) | ((data[rectOffset + 3] & 0xFF) << 8);
				int encodedX = (data[mapOffset] & 0xFF) | ((data[mapOffset + 1] & 0xFF) << 8);
				int encodedY = (data[mapOffset + 2] & 0xFF) | ((data[mapOffset + 3] & 0xFF) << 8);
				if (chunkOffsets[6] > 0)
				{
					depthX = (data[depthOffset] & 0xFF) | (data[depthOffset + 1] << 8);
					depthY = (data[depthOffset + 2] & 0xFF) | (data[depthOffset + 3] << 8);
				}
				// The low bits of the two encoded sizes pick one of up to four column sheets. For
				// encodedX 17 and encodedY 20, tileId is 2, width 8 and height 10.
				int tileId = ((encodedX & 1) << 1) | (encodedY & 1);
				int tileWidth = encodedX >> 1;
				int tileHeight = encodedY >> 1;
				int drawX;
				int drawY;
				// A mirrored frame lays its tiles out leftward from the anchor: each tile's right
				// edge sits at x - offset + anchorX.
				if (((data[chunkOffsets[1] + frameIndex] >> 7) & 1) == 1)
				{
					if (rotation != 0)
					{
						// Mode 1 maps a point (px, py) of a tile with size w by h to (240 - py -
						// h, px). The other mode maps it to (py, 432 - px - w).
						if (Orientation.mode == 1)
						{
							drawX = 240 - (y + depthY) - tileHeight;
							drawY = x - tileWidth - depthX + anchorX;
						}
						else
						{
							drawX = y + depthY;
							drawY = 432 - (x - tileWidth - depthX + anchorX) - tileWidth;
						}
					}
					else
					{
						drawX = x - tileWidth - depthX + anchorX;
						drawY = y + depthY;
					}
				}
				else
				{
					if (rotation != 0)
					{
						if (Orientation.mode == 1)
						{
							drawX = 240 - (y + depthY - anchorY) - tileHeight;
							drawY = x + depthX - anchorX;
						}
						else
						{
							drawX = y + depthY - anchorY;
							drawY = 432 - (x + depthX - anchorX) - tileWidth;
						}
					}
					else
					{
						drawX = x + depthX - anchorX;
						drawY = y + depthY - anchorY;
					}
				}
				g.drawBitmapRegion(tiles[rowIndex][tileId], sx, sy, tileWidth,
								   tileHeight, reflect, drawX, drawY, 20);
				rectOffset += strides[4];
				mapOffset += strides[5];
				depthOffset += strides[6];
			}
		}
		else
		{
			for (int i = 0; i < tileCount; i++)
			{
				int sx = data[rectOffset] & 0xFF;
				int sy = data[rectOffset + 1] & 0xFF;
				int encodedX = data[mapOffset] & 0xFF;
				int encodedY = data[mapOffset + 1] & 0xFF;
				if (chunkOffsets[6] > 0)
				{
					// Narrow offsets are signed bytes, so tiles can sit left of or above the
					// anchor.
					depthX = data[depthOffset];
					depthY = data[depthOffset + 1];
				}
				int tileId = ((encodedX & 1) << 1) | (encodedY & 1);
				int tileWidth = encodedX >> 1;
				int tileHeight = encodedY >> 1;
				int drawX;
				int drawY;
				if (((data[chunkOffsets[1] + frameIndex] >> 7) & 1) == 1)
				{
					if (rotation != 0)
					{
						if (Orientation.mode == 1)
						{
							drawX = 240 - (y + depthY) - tileHeight;
							drawY = x - tileWidth - depthX + anchorX;
						}
						else
						{
							drawX = y + depthY;
							drawY = 432 - (x - tileWidth - depthX + anchorX) - tileWidth;
						}
					}
					else
					{
						drawX = x - tileWidth - depthX + anchorX;
						drawY = y + depthY;
					}
				}
				else
				{
					if (rotation != 0)
					{
						if (Orientation.mode == 1)
						{
							drawX = 240 - (y + depthY - anchorY) - tileHeight;
							drawY = x + depthX - anchorX;
						}
						else
						{
							drawX = y + depthY - anchorY;
							drawY = 432 - (x + depthX - anchorX) - tileWidth;
						}
					}
					else
					{
						drawX = x + depthX - anchorX;
						drawY = y + depthY - anchorY;
					}
				}
				g.drawBitmapRegion(tiles[rowIndex][tileId], sx, sy, tileWidth,
								   tileHeight, reflect, drawX, drawY, 20);
				rectOffset += strides[4];
				mapOffset += strides[5];
				depthOffset += strides[6];
			}
		}
	}

	/**
	 * Returns null unless the sprite is compiled and the row is in range. It pushes the compiled
	 * data, the row's first tile and a transform code, in that order, before building.
	 */
	public final Object buildFrame(int rowIndex)
	{
		Object result = null;
		if (rowIndex >= 0 && rowIndex < rows && compiled != null)
		{
			ImageDecoder.push(compiled);
			ImageDecoder.push(tiles[rowIndex][0]);
			if (rotation != 0)
			{
				ImageDecoder.push(Orientation.mode == 1 ? 5 : 6);
			}
			else
			{
				ImageDecoder.push(0);
			}
			result = ImageDecoder.build();
		}
		return result;
	}

	// --- Internal helpers -------------------------------------------------

	private static int findChunk(byte[] buffer, char id1, char id2)
	{
		// Scanning starts past a 4-byte header. Each chunk is 2 tag bytes plus a little-endian
		// 16-bit length. For an HD chunk at 4 with length 6, the payload is at 8 and the next
		// chunk at 14.
		int offset = 4;
		int end = buffer.length;
		while (offset < end)
		{
			if (buffer[offset] == (byte)id1 && buffer[offset + 1] == (byte)id2)
			{
				return offset + 4;
			}
			offset += 4 + ((buffer[offset + 2] & 0xFF) | ((buffer[offset + 3] & 0xFF) << 8));
		}
		return -1;
	}

	/**
	 * Unsigned little-endian 16-bit value.
	 */
	private static int readShort(Sprite sprite, int index)
	{
		return (sprite.data[index] & 0xFF) | ((sprite.data[index + 1] & 0xFF) << 8);
	}

	private static boolean parseInto(String fileName, Sprite sprite, byte[] pixels,
									 int offset, int width, int heightOrFrames, boolean packed)
	{
		boolean success = false;
		// Font images are replaced by a sibling .rff file with the same base name, which is
		// compiled instead of tiled.
		if (fileName.endsWith("font.png") || fileName.endsWith("fft.png"))
		{
			nameBuffer.setLength(0);
			nameBuffer.append(fileName);
			nameBuffer.setLength(fileName.length() - 4);
			nameBuffer.append(".rff");
			sprite.data = ResourceLoader.loadBytes(nameBuffer.toString());
			sprite.compiled = ImageDecoder.compile(sprite.data);
			sprite.columns = 1;
			sprite.frames = 1;
			success = true;
		}
		else if (fileName.endsWith(".spr"))
		{
			sprite.data = ResourceLoader.loadBytes(fileName);
			if (sprite.data != null)
			{
				success = true;
				sprite.chunkOffsets = new int[10];
				sprite.strides = new byte[10];
				for (int i = 0; i < 10; i++)
				{
					sprite.chunkOffsets[i] = findChunk(sprite.data, chunkTags[i][0], chunkTags[i][1]);
					sprite.strides[i] = 2;
					// Each missing 'b' table is retried under its 's' tag with 4-byte entries.
					if (chunkTags[i][1] == 'b' && sprite.chunkOffsets[i] == -1)
					{
						sprite.chunkOffsets[i] = findChunk(sprite.data, chunkTags[i][0], 's');
						sprite.strides[i] = 4;
					}
				}
				if (sprite.chunkOffsets[0] > 0)
				{
					sprite.columns = sprite.data[sprite.chunkOffsets[0] + 4] & 0xFF;
				}
			}
			if (success)
			{
				// The HD payload holds the frame count at byte 0, the remap count at byte 2 and
				// the column count at byte 4.
				int frameCount = readShort(sprite, sprite.chunkOffsets[0]);
				int mappingCount = readShort(sprite, sprite.chunkOffsets[0] + 2);
				sprite.frames = frameCount;
				sprite.frameStarts = new short[frameCount];
				int accum = 0;
				int frameMapEntry = 0;
				int mapOffset = sprite.chunkOffsets[1];
				int remapOffset = sprite.chunkOffsets[2];
				// FM holds (target, source) pairs of 4 bytes, consumed in order, so they must be
				// sorted by target. A remapped frame adds no tiles. For FR counts 3, 2, 4 with
				// pair (1, 0), frame 2 starts at 3 and frame 1 later copies frame 0's start of 0.
				while (frameMapEntry < frameCount)
				{
					if ((remapOffset >= sprite.chunkOffsets[2] + mappingCount * 4) || readShort(sprite, remapOffset) != frameMapEntry)
					{
						sprite.frameStarts[frameMapEntry] = (short)accum;
						accum += sprite.data[mapOffset] & 0x1F;
					}
					else
					{
						remapOffset += 4;
					}
					frameMapEntry++;
					mapOffset++;
				}
				for (int i = mappingCount, j = 0, tableOffset = sprite.chunkOffsets[2];
					 j < i;
					 j++, tableOffset += 4)
				{
					sprite.frameStarts[readShort(sprite, tableOffset)] =
						sprite.frameStarts[readShort(sprite, tableOffset + 2)];
				}
				// The cache is assigned only after the loop, so getFrameWidth computes every entry
				// instead of reading a partly filled array.
				if (sprite.chunkOffsets[7] > 0)
				{
					short[] widthsCache = new short[frameCount];
					for (int f = 0; f < frameCount; f++)
					{
						widthsCache[f] = (short)sprite.getFrameWidth(f);
					}
					sprite.widths = widthsCache;
				}
			}
		}
		else
		{
			// Any other name is a plain image with one frame and one column.
			sprite.columns = 1;
			sprite.frames = 1;
			success = true;
		}

		sprite.rows = 1;
		if (pixels != null)
		{
			// With palette bytes, one row is built per palette.
			sprite.rows = heightOrFrames;
		}

		if (success)
		{
			success = loadImages(fileName, sprite, null, pixels, offset, width,
								  heightOrFrames, packed);
		}
		return success;
	}

	public static int findPalette(byte[] buffer, int length)
	{
		// Walks PNG chunks after the 8-byte signature. Each step skips the length, type, data and
		// CRC fields, and the method returns the PLTE data offset or -1.
		int offset = 8;
		while (offset < length)
		{
			int chunkSize = ((buffer[offset] & 0xFF) << 24) |
							((buffer[offset + 1] & 0xFF) << 16) |
							((buffer[offset + 2] & 0xFF) << 8) |
							(buffer[offset + 3] & 0xFF);
			if (buffer[offset + 4] == 'P' && buffer[offset + 5] == 'L' &&
				buffer[offset + 6] == 'T' && buffer[offset + 7] == 'E')
			{
				return offset + 8;
			}
			offset += 8 + 4 + chunkSize;
		}
		return -1;
	}

	/**
	 * The offset is a chunk's data start. The method reads the big-endian length from 8 bytes
	 * before it, computes a bitwise CRC-32 over the type and data, and stores it big-endian after
	 * the data.
	 */
	public static int writeCrc(byte[] buffer, int offset)
	{
		int lengthOffset = offset - 4;
		int chunkLength = ((buffer[lengthOffset - 4] & 0xFF) << 24) |
						  ((buffer[lengthOffset - 3] & 0xFF) << 16) |
						  ((buffer[lengthOffset - 2] & 0xFF) << 8) |
						  (buffer[lengthOffset - 1] & 0xFF);
		int crc = -1;
		for (int i = 0; i < chunkLength + 4; i++)
		{
			int value = (byte)buffer[i + lengthOffset] ^ crc;
			value &= 0xFF;
			for (int j = 0; j < 8; j++)
			{
				if ((value & 1) != 0)
				{
					value = 0xEDB88320 ^ (value >>> 1);
				}
				else
				{
					value = value >>> 1;
				}
			}
			crc = value ^ (crc >>> 8);
		}
		crc = ~crc;
		buffer[lengthOffset + chunkLength + 4] = (byte)(crc >> 24);
		buffer[lengthOffset + chunkLength + 5] = (byte)(crc >> 16);
		buffer[lengthOffset + chunkLength + 6] = (byte)(crc >> 8);
		buffer[lengthOffset + chunkLength + 7] = (byte)crc;
		return crc;
	}

	private static boolean loadImages(String fileName, Sprite sprite, byte[] currentBuffer,
									  byte[] pixels, int offset, int width, int frameCount,
									  boolean packed)
	{
		boolean ok = true;
		int digitPos = 0;
		// File names drop a 4-character extension, then get "_0" and ".png" appended; the digit is
		// overwritten per column.
		if (currentBuffer == null)
		{
			nameBuffer.setLength(0);
			nameBuffer.append(fileName);
			nameBuffer.setLength(fileName.length() - 4);
			if (sprite.columns > 1)
			{
				nameBuffer.append("_0");
				digitPos = nameBuffer.length() - 1;
			}
			nameBuffer.append(".png");
		}
		else
		{
			nameBuffer.setLength(0);
			nameBuffer.append(fileName);
		}

		sprite.tiles = new Bitmap[sprite.rows][sprite.columns];

		try
		{
			for (int col = 0; col < sprite.columns; col++)
			{
				if (sprite.columns > 1 && currentBuffer == null)
				{
					nameBuffer.setCharAt(digitPos, (char)(col + '0'));
				}

				if (pixels == null && currentBuffer == null)
				{
					sprite.tiles[0][col] = ResourceLoader.loadBitmap(nameBuffer.toString());
				}
				else if (currentBuffer != null && pixels == null)
				{
					// Decodes the supplied bytes directly into row 0; no palette is replaced.
					sprite.tiles[0][col] = ImageDecoder.decodeBitmap(currentBuffer,
																	ResourceLoader.getId(fileName));
				}
				else
				{
					int imageId = ResourceLoader.getId(nameBuffer.toString());
					byte[] source = (currentBuffer == null)
									? ResourceLoader.loadBytes(nameBuffer.toString())
									: currentBuffer;

					if (source != null)
					{
						int paletteOffset = findPalette(source, source.length);
						byte[] buffer = new byte[source.length];
						System.arraycopy(source, 0, buffer, 0, source.length);
						// Packed palette data gives its row step as a little-endian 16-bit value
						// at bytes 4 and 5. Otherwise rows are width RGB triples apart, for
						// example 48 bytes for width 16.
						int step = packed ? (pixels[4] & 0xFF) | ((pixels[5] & 0xFF) << 8)
										  : width * 3;
						int pixelOffset = offset;
						for (int row = 0; row < frameCount; row++)
						{
							byte[] rowBuffer = new byte[buffer.length];
							System.arraycopy(buffer, 0, rowBuffer, 0, buffer.length);
							// Each row patches a fresh copy of the PNG's palette and rewrites the
							// PLTE CRC so the decoder accepts it.
							if (paletteOffset > 0)
							{
								for (int i = 0; i < width * 3; i++)
								{
									rowBuffer[paletteOffset + i] = pixels[pixelOffset + i];
								}
								writeCrc(rowBuffer, paletteOffset);
							}
							sprite.tiles[row][col] = ImageDecoder.decodeBitmap(rowBuffer, imageId);
							pixelOffset += step;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure leaves the tiles partly filled and makes the load report false.
			ok = false;
		}

		return ok;
	}

	/**
	 * Rotation 1 maps (x, y, w, h) to (240 - y - h, x, h, w). Rotation 2 maps it to (y, 432 - x -
	 * w, h, w). A 30 by 40 box at (10, 20) under rotation 1 lands at (180, 10) as 40 by 30.
	 */
	public static void drawOval(Canvas g, int x, int y, int width, int height)
	{
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.drawArc(240 - y - height, x, height, width, 270, 360);
			}
			else
			{
				g.drawArc(y, 432 - x - width, height, width, 90, 360);
			}
		}
		else
		{
			g.drawArc(x, y, width, height, 0, 360);
		}
	}

	/**
	 * Uses the same mapping as drawOval.
	 */
	public static void fillRect(Canvas g, int x, int y, int width, int height)
	{
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.fillRect(240 - y - height, x, height, width);
			}
			else
			{
				g.fillRect(y, 432 - x - width, height, width);
			}
		}
		else
		{
			g.fillRect(x, y, width, height);
		}
	}

	public static void drawRectOutline(Canvas g, int x, int y, int width, int height)
	{
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.drawRect(240 - y - height, x, height, width);
			}
			else
			{
				g.drawRect(y, 432 - x - width, height, width);
			}
		}
		else
		{
			g.drawRect(x, y, width, height);
		}
	}

	public static int[] loadPixels(String name)
	{
		byte[] data = ResourceLoader.loadBytes(name);
		Bitmap bitmap = ImageDecoder.decodeBitmap(data, ResourceLoader.getId(name));
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Width fills the low 12 bits and height the bits above, before rotation. For 100 by 50
		// the value is 100 | 50 << 12 = 204900.
		packedSize = (width) | (height << 12);
		int[] pixels = new int[width * height];
		bitmap.getRGB(pixels, width, 0, 0, width, height);
		return rotatePixels(pixels, width, height);
	}

	/**
	 * Follows Orientation.mode, not rotation. The output rows are height long. In mode 1, (x, y)
	 * goes to x * height + (height - 1 - y); otherwise it goes to (width - 1 - x) * height + y.
	 * For width 2 and height 3, pixel (0,0) lands at 2 in mode 1 and at 3 otherwise.
	 */
	public static int[] rotatePixels(int[] pixels, int width, int height)
	{
		int orientation = Orientation.mode;
		if (orientation == 1 || orientation == 2)
		{
			int[] rotated = new int[width * height];
			for (int x = 0; x < width; x++)
			{
				for (int y = 0; y < height; y++)
				{
					int pixel = pixels[x + y * width];
					if (orientation == 1)
					{
						rotated[x * height - 1 + (height - y)] = pixel;
					}
					else
					{
						rotated[width * height - (height - y) - height * x] = pixel;
					}
				}
			}
			pixels = rotated;
		}
		return pixels;
	}

	public static void fillOval(Canvas g, int x, int y, int width, int height)
	{
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.fillOval(240 - y - height, x, height, width);
			}
			else
			{
				g.fillOval(y, 432 - x - width, height, width);
			}
		}
		else
		{
			g.fillOval(x, y, width, height);
		}
	}

	public static void drawPixels(Canvas g, int[] pixels, int x, int y, int width, int height,
								  boolean hasAlpha)
	{
		// When rotated, the scan length is height and the dimensions are swapped, which matches
		// the layout rotatePixels produces.
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.drawRGB(pixels, height, 240 - y - height, x, height, width, hasAlpha);
			}
			else
			{
				g.drawRGB(pixels, height, y, 432 - x - width, height, width, hasAlpha);
			}
		}
		else
		{
			g.drawRGB(pixels, width, x, y, width, height, hasAlpha);
		}
	}

	public static void drawFrame(Canvas g, int x, int y, int width, int height)
	{
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				g.drawFrame(240 - y - height, x, height, width);
			}
			else
			{
				g.drawFrame(y, 432 - x - width, height, width);
			}
		}
		else
		{
			g.drawFrame(x, y, width, height);
		}
	}

	/**
	 * Unrotated, this returns the canvas width. Rotation 1 gives its height; rotation 2 gives 432
	 * minus the height and the vertical offset.
	 */
	public static int getOriginY(Canvas g)
	{
		int result;
		if (rotation == 1 || rotation == 2)
		{
			if (rotation == 1)
			{
				result = g.getHeight();
			}
			else
			{
				result = 432 - g.getHeight() - g.getOffsetY();
			}
		}
		else
		{
			result = g.getWidth();
		}
		return result;
	}

	public static void drawImage(Canvas g, Bitmap image, int x, int y)
	{
		if (rotation == 1 || rotation == 2)
		{
			drawRegion(g, image, x, y, image.getWidth(), image.getHeight(), 0, 0);
		}
		else
		{
			g.drawBitmap(image, x, y, 20);
		}
	}

	public static void drawRegion(Canvas g, Bitmap image, int x, int y, int width, int height,
								  int regionX, int regionY)
	{
		// Regions that extend past the image are skipped without drawing anything.
		if (regionX + width <= image.getWidth() && regionY + height <= image.getHeight())
		{
			if (rotation == 1 || rotation == 2)
			{
				if (rotation == 1)
				{
					g.drawBitmapRegion(image, regionX, regionY, width, height, 5,
									   240 - y - height, x, 20);
				}
				else
				{
					g.drawBitmapRegion(image, regionX, regionY, width, height, 6,
									   y, 432 - x - width, 20);
				}
			}
			else
			{
				g.drawBitmapRegion(image, regionX, regionY, width, height, 0, x, y, 20);
			}
		}
	}

	/**
	 * Follows Orientation.mode and uses the rectangle mapping with zero size; in mode 1, (10, 20)
	 * becomes (220, 10).
	 */
	public static int[] orient(int x, int y)
	{
		int originalX = x;
		int originalY = y;
		int orientation = Orientation.mode;
		if (orientation != 0)
		{
			if (orientation == 1)
			{
				x = 240 - y;
				y = originalX;
			}
			else
			{
				x = originalY;
				y = 432 - originalX;
			}
		}
		return new int[] { x, y };
	}
}
