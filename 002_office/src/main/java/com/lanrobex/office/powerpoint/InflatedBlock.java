/*
 * Rebuilds a placeable metafile from packed geometry data: it writes a placeable header whose
 * bounds come from a record at byte 16, then appends the inflated remainder of the data.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class InflatedBlock extends AbstractPresetGeometry {

	@Override
	public int getSize() {
		return 3;
	}

	@Override
	public byte[] getBytes() {
		byte[] out = null;
		try {
			byte[] data = getCompressedData();			
			ByteArrayOutputStream os = new ByteArrayOutputStream();						
			InputStream is = new ByteArrayInputStream(data);
			ShapeGuideRecord sourceBounds = new ShapeGuideRecord();
			// The record's right and bottom are added to left and top, so they act as extents:
			// left 10 and right 90 give a header right of 100.
			sourceBounds.read(data, 16);
			// skip the leading header and bounds record; the rest is deflated data
			is.skip(sourceBounds.getSize() + 16);
			WmfPlaceableHeader header = new WmfPlaceableHeader(this);
			header.left = (int) sourceBounds.bounds.left;
			header.top = (int) sourceBounds.bounds.top;
			header.right = (int) (sourceBounds.bounds.left + sourceBounds.bounds.right);
			header.bottom = (int) (sourceBounds.bounds.top + sourceBounds.bounds.bottom);
			header.write(os);			
			InflaterInputStream in = new InflaterInputStream(is);
			byte[] buf = new byte[4096];
			for (int len; (len = in.read(buf)) >= 0;) {
				os.write(buf, 0, len);
			}
			in.close();			
			out = os.toByteArray();
		} catch (Exception ex) {
		}
		return out;
	}
}
