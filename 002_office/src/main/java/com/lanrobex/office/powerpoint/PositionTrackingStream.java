/*
 * Wraps an input stream and counts the bytes it consumes. Record parsers can then compare the
 * current position with the point where a record should end. readInt, readBytesInto and skipBytes
 * each add to position what they took from the stream. skipTo uses that count to move forward.
 * Subclasses supply the parsing of record headers and records.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * <p>This class implements position-tracked, basic stream reading
 * operations.</p>
 *
 */
public abstract class PositionTrackingStream extends BinaryStreamReader implements StreamReader {
    
    protected IntLongPair marker;
    
    protected long position = 0;
    
    public PositionTrackingStream(InputStream in) {
        this.inputStream = in;
    }
    
    public PositionTrackingStream(InputStream in, boolean endian) {
        this(in);
        this.littleEndian = endian;
    }
    
    protected void skipTo(long offset, IntLongPair marker) throws IOException {
    	// The target is offset plus the marker's getTimestamp value. For example, offset 100 and a
    	// value of 20 give 120, and at position 110 skipBytes skips 10 bytes.
    	if (position < offset + marker.getTimestamp()){ 
            skipBytes((int) (offset+marker.getTimestamp() - position));
        }
    	else if (position > offset + marker.getTimestamp()){
    		/* OVERREAD HERE! Possible crash! */
    		Log.e("READ","OVERREAD HERE! POSSIBLE CRASH! " +
    				"current pos: " + position + 
    				" should be at pos: " + (offset + marker.getTimestamp()) +
    				" starting pos: " + offset + " len: " + marker.getTimestamp());
    	}
    }
    
    public abstract RecordHeader readRecordHeader() throws IOException;

    public abstract TypedRecord readRecord() throws IOException;

    @Override
    public int readInt() throws IOException {
        position++;
        return getInputStream().read();
    }
    
    @Override
	public int readBytesInto(byte[] target) throws IOException {
        final int length = getInputStream().read(target);
        // position grows by the number of bytes the stream actually delivered, which can be fewer
        // than target.length.
        position += length;
        return length;
	}

    /**
     * This method skips the specified number of bytes.
     *
     * @param count The number of bytes to skip.
     * @throws IOException
     */
    @Override
    public void skipBytes(int count) throws IOException {
        int bufferSize = 4096;
        
        InputStream in = getInputStream();
        // For an inflater stream, the bytes are read into a buffer of at most 4096 bytes and
        // thrown away. The loop stops when count reaches zero or a read returns no bytes.
        if (InflaterInputStream.class.isInstance(in)) {
            bufferSize = Math.min(count, bufferSize);
            byte[] buffer = new byte[bufferSize];
            int readBytes = 0;
            do {
                readBytes = in.read(buffer, 0, Math.min(count, bufferSize));
                count -= readBytes;
                position += readBytes;
            } while (count > 0 && readBytes > 0);
            return;
        }
        
        long skipCount;
        // Other streams use skip, which is called again until count is used up or skip makes no
        // progress.
        do {
            skipCount = in.skip(count);
            count = (int) (count - skipCount);
            position += skipCount;
        } while (skipCount > 0 && count > 0);
    }

}
