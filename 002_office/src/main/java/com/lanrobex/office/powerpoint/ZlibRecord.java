/*
 * Supplies a record payload by inflating the zlib data that follows a 16-byte prefix and a
 * variable-length header parsed by ZlibHeader.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * The {@link ZlibRecord} class decompresses the zlib record before it is given to parse up the real data.
 */
public class ZlibRecord extends RecordBase
{

	@Override
	public int getSize()
	{
		return 2;
	}

	@Override
	public byte[] getPayload()
	{
		byte[] clear = null;

		try
		{
			byte[] crypt = getData();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			InputStream bais = new ByteArrayInputStream(crypt);

			ZlibHeader hdr = new ZlibHeader();
			hdr.parse(crypt, 16);
			// Skipping the prefix and the header's length puts the inflater at the start of the
			// compressed stream.
			bais.skip(16 + hdr.getLength());

			InflaterInputStream in = new InflaterInputStream(bais);
			byte[] buf = new byte[4096];
			// Reads 4096-byte chunks until the end of the stream and collects everything in
			// memory.
			for (;;)
			{
				int read = in.read(buf);
				if (read < 0)
				{
					break;
				}
				baos.write(buf, 0, read);
			}
			in.close();

			clear = baos.toByteArray();
		}
		catch (Exception e)
		{
			// On any failure the trace is printed and null is returned instead of a partial
			// payload.
			e.printStackTrace();
		}

		return clear;
	}
}
