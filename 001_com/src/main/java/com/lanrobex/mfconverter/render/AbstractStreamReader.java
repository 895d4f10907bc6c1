package com.lanrobex.mfconverter.render;

import android.util.Log;

import com.lanrobex.mfconverter.option.AbstractBinaryReader;
import com.lanrobex.mfconverter.option.BinaryReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * Abstract superclass for WMF and EMF readers.
 *
 */
public abstract class AbstractStreamReader<R extends GraphicsObject, H extends Header> extends AbstractBinaryReader
        implements BinaryReader {

    /*
     * position in stream, for aligning records.
     */
    protected long position = 0;

    /**
     * current record header.
     */
    protected RecordHeader header;

    /**
     * @param source
     *            the stream to read the image data from.
     */
    public AbstractStreamReader(InputStream source) {
        super();
        this.stream = source;
    }

    public AbstractStreamReader(InputStream input, boolean littleEndian) {
        this(input);
        this.littleEndian = littleEndian;
    }

    /**
     * Ensures we are aligned to the end of the record.
     *
     * @param position
     *            position in stream where record starts
     * @param header
     *            the header of the record.
     * @throws IOException
     *             if a problem reading occurs
     */
    protected void alignToRecordEnd(long position, RecordHeader header)
            throws IOException {
        if (this.position < position + header.getLength()) {
            this.readBytes((int) (position + header.getLength() - this.position));
        } else if (this.position > position + header.getLength()) {
            Log.e("READ", "OVERREAD HERE! POSSIBLE CRASH! current pos: "
                    + this.position + " should be at pos: "
                    + (position + header.getLength()) + " starting pos: "
                    + position + " len: " + header.getLength());
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int readRaw() throws IOException {
        position++;
        return this.getStream().read();
    }

    /**
     * Reads the header.
     *
     * @return the header.
     * @throws IOException
     *             if there is a problem reading.
     */
    public abstract H readHeader() throws IOException;

    /**
     * Reads an abstractRecord, returning it.
     *
     * @return the next abstractRecord in the file.
     * @throws IOException
     *             if an error occurs while reading or the end of stream as
     *             reached and this abstractRecord is thus invalid.
     */
    public abstract R readRecord() throws IOException;

    @Override
    public int readInto(byte[] buf) throws IOException {
        int num = this.getStream().read(buf);
        this.position += num;
        return num;
    }

    @Override
    public void skip(final int bytes) throws IOException {
        // InflaterInputStream: read and discard in blocks until done

        Class<InflaterInputStream> inflaterClass = InflaterInputStream.class;
        InputStream thiz = this.getStream();
        if (inflaterClass.isInstance(thiz)) {
            int len = Math.min(bytes, 4096);
            byte[] buf = new byte[len];
            int totalRead = 0, read;
            do {
                read = thiz.read(buf, 0, Math.min(bytes - totalRead, len));
                totalRead += read;
                position += read;
            } while (totalRead < bytes && read > 0);
        } else {
            int totalSkipped = 0;
            long skipped;
            do {
                skipped = thiz.skip(bytes - totalSkipped);
                totalSkipped += skipped;
                position += skipped;
            } while (skipped > 0 && totalSkipped < bytes);
        }
    }
}
