package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.Arrays;

/**
 * 
 * A fixed-size block of a file's data.
 * 
 */

public final class Sector extends BaseWrapper
{

	// number of bytes in this sector
	private int    size;

	// backing data
	private byte[] data;

	/**
	 * 
	 * Creates a Sector from a BlockSource
	 * 
	 * @param source BlockSource to convert to a Sector
	 * 
	 * @exception IOException if unable to read from the BlockSource
	 * 
	 */

	public Sector(final BlockSource source) throws IOException
	{
		// A block size of exactly 512 selects STANDARD. Any other size selects EXTENDED.
		super(source.getBlockSize() == 512 ? SectorSizes.STANDARD : SectorSizes.EXTENDED);
		data = source.getData();
		size = data.length;
	}

	private Sector(final Context3 context)
	{
		super(context);
		data = new byte[context.getSectorSize()];
		// New sectors start filled with 0xff, so unused space is 0xff, not zero.
		Arrays.fill(data, (byte) 0xff);
	}

	/**
	 * Chops byte data into sectors.
	 */
	public static Sector[] split(Context3 context, byte[] data, int actualLength) {
		// This is a ceiling division: with 512-byte sectors, a length of 1000 gives 2 sectors, and
		// a length of 0 gives none.
		final Sector[] result = new Sector[(context.getSectorSize() + actualLength - 1)
				/ context.getSectorSize()];
		int pos = 0;
		for (int i = 0; i < result.length; i++) {
			result[i] = new Sector(context);
			// actualLength may exceed data.length. Sectors past the end of the data stay all 0xff.
			if (pos < data.length) {
				final int maxSectorLength = Math.min(
						context.getSectorSize(), data.length - pos);
				System.arraycopy(data, pos, result[i].data, 0, maxSectorLength);
				if (maxSectorLength != context.getSectorSize()) {
					Arrays.fill(result[i].data, maxSectorLength, context
							.getSectorSize(), (byte) 0xff);
				}
			} else {
				Arrays.fill(result[i].data, (byte) 0xff);
			}
			pos += context.getSectorSize();
		}
		return result;
	}

	public static SectorPosition locate(final Sector[] sectors, final int offset)
	{
		if ((sectors == null) || (sectors.length == 0))
		{
			return null;
		}
		final Context3 context = sectors[0].context;
		final short shift = context.getSectorShift();
		final int mask = context.getSectorSize() - 1;
		// Assumes the sector size equals 1 << shift. With shift 9, offset 1300 maps to sector 2,
		// position 276. An offset past the last sector throws ArrayIndexOutOfBoundsException.
		int sector_index = offset >> shift;
		final byte[] temp = sectors[sector_index].data;
		int offset_per_sector  = offset & mask;
		return new SectorPosition(temp, offset_per_sector);
	}
}
