/*
 * Reads a clip record that may carry region data, and when applied clips the drawing context to a
 * path made from the region's rectangles plus its bounds. readRecord must run before applyTo or
 * toString, since it sets the mode and the region data that both of them read.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.io.IOException;

public class ClipRegionRecord extends ClipRecord
{

	private RegionData regionData;

	public ClipRegionRecord()
	{
		super(75, Region.Op.UNION);
	}

	@Override
	public void applyTo(DrawingContext params)
	{
		// Without region data or bounds the method returns early, so the context keeps its current
		// clip.
		if (regionData == null || regionData.getBounds() == null)
		{
			return;
		}
		
		Path path = new Path();
		// Winding fill, with every rectangle added clockwise, fills overlapping rectangles as one
		// union instead of letting overlaps cancel out.
		path.setFillType(Path.FillType.WINDING);
		for (final Rect rect : regionData.getRects())
		{
			if (rect != null)
			{
				path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
			}
		}
		path.addRect(regionData.getBounds().left, regionData.getBounds().top, regionData.getBounds().right, regionData.getBounds().bottom, Path.Direction.CW);

		clipTo(params, path);
	}

	@Override
	public void readRecord(RecordReader reader, int numBytes) throws IOException
	{
		int cbElement = reader.readIntH();
		this.mode = modeFromCode(reader.readIntH());
		// region data is only read for element sizes above 8
		this.regionData = (cbElement > 0x8) ? new RegionData(reader) : null;
	}

	@Override
	public String toString()
	{
		if (this.regionData == null)
		{
			return super.toString();
		}
		StringBuilder sb = new StringBuilder(super.toString());
		if (regionData != null && regionData.getBounds() != null)
		{
			sb.append(" bounds: ").append(regionData.getBounds().toShortString()).append(" rects: ");
		}
		if (regionData.getRects() != null)
		{
			for (Rect r : regionData.getRects())
			{
				sb.append(" r: ").append(r.toShortString()).append(";");
			}
		}

		return sb.toString();
	}

}
