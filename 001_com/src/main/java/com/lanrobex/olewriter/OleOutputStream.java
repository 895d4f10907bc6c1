package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A thin handle: every call is forwarded to the document with streamIndex, and the document
 * serializes access.
 */
public class OleOutputStream extends OutputStream {

    private OleDocument document = null;
    private int streamIndex = -2;
    private byte[] singleByte = new byte[1];

    protected OleOutputStream(OleDocument document, int streamIndex) {
        this.document = document;
        this.streamIndex = streamIndex;
    }

    @Override
    public void close() throws IOException {
        // Closing twice is harmless, because the stream ignores a close once it is closed.
        document.closeStream(streamIndex);
    }

    @Override
    public void flush() {
        // Do nothing. Data is buffered by the document until the stream is
        // closed.
    }

    /**
     * Discards the current seek position of the stream. Further writes are
     * appended to the end of the stream.
     */
    public void resetSeek() {
        document.clearStreamSeek(streamIndex);
    }

    /**
     * Moves the current seek position of the stream.
     * 
     * @param position
     *            Position to move the cursor.
     * @throws IOException
     *             The stream is closed or its data could not be written.
     */
    public void seek(int position) throws IOException {
        document.seekStream(streamIndex, position);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Only the low 8 bits are written.
        singleByte[0] = (byte) (oneByte & 0x0ff);
        document.writeToStream(streamIndex, singleByte, 0, 1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        document.writeToStream(streamIndex, buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException,
            IndexOutOfBoundsException {
        // Rejects a range that runs past the end. For example, length 10 with offset 8 and count 4
        // is rejected.
        if (buffer.length < (offset + count)) {
            throw new IndexOutOfBoundsException();
        }
        document.writeToStream(streamIndex, buffer, offset, count);
    }

}
