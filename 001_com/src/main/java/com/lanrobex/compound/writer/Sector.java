/*
 * A fixed 512-byte block, the unit written to the output file, plus static helpers that cut raw
 * bytes, short sectors or directory entries into such blocks. Each helper rounds the count up to
 * whole sectors. Padding is 0xFF, except in the entry helper, which pads with zeros.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

public class Sector {

	private static final byte defaultFill = -1;
	private static final int sectorShift = 0x0009;// 512
	private static final int sectorSize = 1 << sectorShift;

	private byte[] data;

	public Sector() {
		/* 将data默认填充0xFF */
		data = new byte[sectorSize];
		NumUtil.fill(defaultFill, data, 0, sectorSize);
	}

	public Sector(byte[] data) {
		// Copies the array, so callers such as the table writers can refill and reuse one buffer
		// for the next sector.
		this.data = data.clone();
	}

	/**
	 * 将byte[]串转换为Sector阵列。
	 * 
	 * @param array
	 *            用于转换的<code>byte[]</code>
	 * @param length
	 *            要转换的长度。一般来说，array越大，length也越大。
	 * @return 对应的Sector阵列
	 */
	public static Sector[] convert(byte[] array, int length) {
		// The sector count comes from length, but the bytes copied are limited by array.length.
		// Example: length 1000 gives 2 sectors; the second gets 488 bytes followed by 24 bytes of
		// 0xFF.
		Sector[] sectors = new Sector[(length + sectorSize - 1)
				/ sectorSize];// 大小向上对齐
		int offset = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			if (offset < array.length) {
				int copyBytes = sectorSize < array.length - offset ? sectorSize
						: array.length - offset;
				System.arraycopy(array, offset, sectors[i].data, 0, copyBytes);
				if (copyBytes != sectorSize) // 不是整块
					NumUtil.fill(defaultFill, sectors[i].data, copyBytes,
							sectorSize);// 剩余部分用0xFF填充
			} else
				// 整页不存在数据了
				NumUtil.fill(defaultFill, sectors[i].data, 0, sectorSize);
			offset += sectorSize;
		}

		return sectors;
	}

	/**
	 * 将Short Sector阵列转换为Sector阵列。<br>
	 * 转换过后，我们得到的Sector包含的内容是：<br>
	 * 将8个Short Sector的内容连续存放，填满一个Sector
	 * 
	 * @param shortSectors
	 * @return 由shortSectors转换得到的Sector阵列
	 */
	public static Sector[] convert(ShortSector[] shortSectors) {
		// Eight 64-byte short sectors fit in one sector. Example: 10 short sectors give 2 sectors;
		// the second holds 2 of them followed by 384 bytes of 0xFF left by the constructor.
		Sector[] sectors = new Sector[(shortSectors.length
				* 64 + sectorSize - 1)
				/ sectorSize];
		int offset = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			int j = 0;// 子偏移
			while (offset < shortSectors.length
					&& j < sectorSize / 64) {
				System.arraycopy(
						shortSectors[offset++].getData(),
						0,
						sectors[i].data,
						j++ * 64,
						64);
			}
		}
		return sectors;
	}

	/**
	 * 将Entry阵列转换为扇区阵列，以便写入文件
	 * 
	 * @param entries
	 * @return 由entries转换得到的Sector阵列
	 */
	public static Sector[] convert(Entry[] entries) {
		Sector[] sectors = new Sector[(entries.length * 128 + sectorSize - 1)
				/ sectorSize];
		int offset = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			// Zeroed instead of 0xFF, so the slots after the last entry are zero bytes. Four
			// 128-byte entries fit per sector, so 5 entries give 2 sectors.
			NumUtil.fill((byte) 0x00, sectors[i].data, 0, sectorSize);
			int j = 0;// 子偏移
			while (offset < entries.length && j < sectorSize / 128) {
				System.arraycopy(entries[offset++].getData(), 0,
						sectors[i].data, j++ * 128, 128);
			}
		}
		return sectors;
	}

	// Getters
	public byte[] getData() {
		// Returns the internal array, not a copy.
		return data;
	}

}
