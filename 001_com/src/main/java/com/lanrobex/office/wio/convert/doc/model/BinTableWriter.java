package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.common.PropertyRun;
import com.lanrobex.office.wio.cfs.util.BytePacker;

public class BinTableWriter extends Sector
{

	static final boolean debugEnabled = false;
	int[] positions;
	short[] offsets;
	int count;
	int freeStart;
	int dataEnd;
	int freeBytes;

	public BinTableWriter()
	{

		positions = new int[102];
		offsets = new short[101];
		reset();
	}


	public void addEntry(int cpStart, int cpEnd, PropertyRun run)
	{
		if (!canFit(run.getLength()))
		{
			throw new AssertionError();
		}

		if (count == 0)
		{
			positions[count] = cpStart;
		}

		positions[count + 1] = cpEnd;


		if (run.getLength() <= 0)
		{
			// entry not present
			offsets[count] = (short) 0;
		} else
		{
			freeStart -= run.getLength() + 1;
			freeBytes += run.getLength() + 1;


			// The upx must start at a double byte boundary
			if ((freeStart & 1) != 0)
			{
				freeStart--;
				dataEnd++;
				freeBytes++;
			}

			offsets[count] = (short) freeStart;

			data[freeStart] = (byte) run.getLength();

			System.arraycopy(run.getData(), 0, data, freeStart + 1, run.getLength());
			dataEnd += run.getLength() + 1;  // one byte length plus data
		}

		count++;

		dataEnd += 5;  // four bytes for the new position and one for the offset
		// make sure it's the same
		if ((count * 5 + 5 + freeBytes) != dataEnd)
		{
			throw new AssertionError();
		}

		// ensure there is at least 1 byte between the two
		if ((count * 5 + 5 + freeBytes) >= 512)
		{
			throw new AssertionError();
		}
	}

	/**
	 * Check if the next entry with {@code cb} bytes of property data can fit.
	 *
	 * @param cb
	 */
	public boolean canFit(int cb)
	{
		boolean available;

		if (cb != 0)
		{
			if (((freeStart - (cb + 1)) & 1) != 0)
			{
				if (((dataEnd + cb + 5 + 1) + 1) >= 512)
				{
					available = false;
				} else
				{
					available = true;
				}
			} else if ((dataEnd + cb + 5 + 1) >= 512)
			{
				available = false;
			} else
			{
				available = true;
			}
		} else
		{
			if ((dataEnd + 5) >= 512)
			{
				available = false;
			} else
			{
				available = true;
			}
		}

		return available;
	}

	public int getCount()
	{
		return count;
	}

	public int getPos(int i)
	{
		if (i > count)
			throw new AssertionError();
		return positions[i];
	}

	protected void reset()
	{
		freeStart = 511;
		count = 0;
		dataEnd = 5;
		freeBytes = 0;
	}


	public boolean isEmpty()
	{
		return count == 0;
	}

	@Override
	public void clear()
	{
		super.clear();
		reset();
	}


	public void flush()
	{

		// the number of entries is stored in the last byte of the sector
		if (count == 0)
		{
			throw new AssertionError();
		}

		data[511] = (byte) (count & 255);

		int i;
		for (i = 0; i < count + 1; i++)
		{
			BytePacker.putInt(data, i * 4, positions[i]);
		}
		int x = (count + 1) * 4;
		for (i = 0; i < count; i++)
		{
			BytePacker.putByte(data, x + i * 1, (offsets[i] / 2) & 0xff);
		}
	}

}
