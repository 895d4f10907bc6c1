package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Common utility methods for reading bytes from a stream.
 */
public final class StreamUtil
{
    private final static ValueSink LOG = LogFactory.getLog(StreamUtil.class);

    private StreamUtil()
    {
    }
    /**
     * Attempts to fill the buffer with bytes out of the stream, the amount of data written is returned.
     * 
     * @return the amount of bytes read into the buffer, or -1 if the stream ended before any byte was read
     */
    public static int readFully(InputStream in, byte[] bb) throws IOException
    {
        return readFully(in, bb, 0, bb.length);
    }

	public static int readFully(InputStream in, byte[] b, int off, int len) throws IOException
	{
		int done = 0;

		while (true)
        {
            final int read = in.read(b, off + done, len - done);
            if (read < 0)
            {
                if (done == 0)
                    return -1;
                else
                    return done;
            }

			done += read;
            if (done == len) return done;
        }
	}
}
