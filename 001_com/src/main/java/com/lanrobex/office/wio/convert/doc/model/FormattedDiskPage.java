package com.lanrobex.office.wio.convert.doc.model;

import com.google.common.base.Preconditions;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.util.GrowableByteBuffer;

import junit.framework.Assert;

public class FormattedDiskPage extends Sector {
	int count;
	int dataOffset;
	int totalSize;
	int dataSize;
	int[] fcs = new int[102];
	short[] offsets = new short[101];

	public FormattedDiskPage() {
		reset();
	}

	/**
	 * Used to populate a Formatted Disk Page
	 * 
	 * @param fc
	 *            first character position
	 * @param fcEnd
	 *            last character position
	 * @param grpprl
	 *            the modifiers associated with the range [fc..fcEnd[
	 */
	public void addEntry(int fc, int fcEnd, GrowableByteBuffer grpprl) {
		Preconditions.checkArgument(canFit(grpprl.getSize()));
		if (count == 0) {
			fcs[count] = fc;
		}
		fcs[count + 1] = fcEnd;
		if (grpprl.getSize() > 0) {
			dataOffset -= grpprl.getSize() + 1;
			dataSize += grpprl.getSize() + 1;
			if ((dataOffset & 1) != 0) {
				dataOffset--;
				totalSize++;
				dataSize++;
			}

			offsets[count] = (short) dataOffset;
			data[dataOffset] = (byte) grpprl.getSize();
			System.arraycopy(grpprl.getBuffer(), 0, data, dataOffset + 1,
					grpprl.getSize());
			totalSize += grpprl.getSize() + 1;
		} else {
			offsets[count] = 0;
		}
		count++;
		totalSize += 5;
		Assert.assertEquals(totalSize, (count * 5) + 4 + 1 + dataSize);
		Assert.assertTrue(((count * 5) + 5 + dataSize) < 512);
	}

	/**
	 * Determine if there is room for the grpprl passed. In order for an entry
	 * to fit in a FKP, there must be space for the info on the four bytes, the
	 * offset of the grpprl and the (possible null) grpprl itself.
	 * 
	 * @param chpxSize
	 *            the size of the grpprl
	 * 
	 * @return true if there is room in the FKP for these properties
	 */
	public boolean canFit(int chpxSize) {
		boolean fits = true;
		if (chpxSize == 0) {
			if ((totalSize + 5) >= 512) {
				fits = false;
			}
		} else {
			// round to word aligned
			if (((dataOffset - (chpxSize + 1)) & 1) == 0) {
				if ((totalSize + chpxSize + 5 + 1) >= 512) {
					fits = false;
				}
			} else {
				if ((totalSize + chpxSize + 5 + 1 + 1) >= 512) {
					fits = false;
				}
			}
		}
		return fits;
	}

	public int size() {
		return count;
	}

	public int getPosition(int index) {
		Preconditions.checkArgument(index <= count);
		return fcs[index];
	}

	protected void reset() {
		dataOffset = 511;
		count = 0;
		// the 4 bytes is for the rgfc array
		totalSize = (4) + 1;
		dataSize = 0;
	}

	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public void clear() {
		super.clear();
		reset();
	}

	/**
	 * Writes the entry count, the positions and the grpprl offsets into the
	 * sector data.
	 */
	public void serialize() {
		Assert.assertTrue(count != 0);
		data[511] = (byte) (count & 255);
		for (int i = 0; i < (count + 1); i++) {
			LittleEndian.putInt(data, (i * 4), fcs[i]);
		}
		int offsetSect = (count + 1) * 4;
		for (int i = 0; i < count; i++) {
			LittleEndian.putByte(data, offsetSect + (i * 1), (offsets[i] / 2) & 255);
		}
	}
}
