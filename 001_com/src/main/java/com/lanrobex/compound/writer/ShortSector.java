/*
 * A 64-byte block used to store small streams, with a helper that splits a byte array into such
 * blocks padded with 0xFF.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

/**
 * <p>
 * ShortSector of Compound File Binary Format
 * </p>
 */
public class ShortSector {

	private static final byte defaultFill = -1;
	private static final int shortSectorShift = 0x0006;// 64
	private static final int shortSectorSize = 1 << shortSectorShift;

	private byte[] data;

	public ShortSector() {
		data = new byte[shortSectorSize];
		NumUtil.fill(defaultFill, data, 0, shortSectorSize);
	}

	/* 将byte[]串转换为ShortSector阵列 */
	public static ShortSector[] convert(byte[] array, int length) {
		/* 按照每个short sector的大小得到short sector的数据 */
		ShortSector[] shortSectors = new ShortSector[(length
				+ shortSectorSize - 1)
				/ shortSectorSize];
		int offset = 0;// 偏移
		// The count is length rounded up to whole 64-byte blocks. Example: 100 bytes give 2 short
		// sectors, the second with 36 bytes of data and 28 bytes of 0xFF; blocks past array.length
		// are all 0xFF.
		for (int i = 0; i < shortSectors.length; i++) {
			shortSectors[i] = new ShortSector();
			if (offset < array.length) {
				/* 每次复制64B */
				int copyBytes = shortSectorSize < array.length - offset ? shortSectorSize
						: array.length - offset;
				System.arraycopy(array, offset, shortSectors[i].data, 0,
						copyBytes);
				if (copyBytes != shortSectorSize)
					NumUtil.fill(defaultFill, shortSectors[i].data, copyBytes,
							shortSectorSize);
			} else {
				NumUtil.fill(defaultFill, shortSectors[i].data, 0,
						shortSectorSize);
			}
			offset += shortSectorSize;// 偏移量+64
		}
		return shortSectors;
	}

	// Getters
	public byte[] getData() {
		return data;
	}
}
