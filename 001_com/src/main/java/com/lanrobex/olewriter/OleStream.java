package com.lanrobex.olewriter;

import java.io.IOException;

/**
 * Data first collects in a 4096-byte buffer. A stream closed before the buffer fills goes to the
 * mini stream; once the buffer fills, the stream moves to regular sectors and stays there.
 */
public class OleStream {

    /**
     * Abstract implementation of a cursor that can move forward in a stream,
     * copying data from a buffer into the stream.
     */
    protected static abstract class SeekCursor {
        /**
         * Checks if the cursor has reached the end of the stream.
         * 
         * @return True if the cursor cannot write any further data into the
         *         stream.
         */
        protected abstract boolean isExhausted();

        /**
         * Writes some bytes from the buffer at the current position of the
         * cursor.
         * 
         * @param oleDocument
         *            Document where is the stream.
         * @param buffer
         *            Data to write.
         * @param offset
         *            Starting index of buffer.
         * @param length
         *            How many bytes to write at most.
         * @return Number of bytes written.
         * @throws IOException
         *             Error writing data.
         */
        protected abstract int read(OleDocument oleDocument, byte[] buffer,
                int offset, int length) throws IOException;
    }

    /**
     * Implementation of a seek cursor that can navigate a memory buffer.
     */
    protected static class BufferSeeker extends SeekCursor {

        /** Starting position for the next write. */
        protected int position;
        /** Total number of bytes */
        protected int length;
        /** Reference to the target data. */
        protected byte[] data;

        @Override
        protected boolean isExhausted() {
            return (length - position) <= 0;
        }

        @Override
        protected int read(OleDocument oleDocument, byte[] buffer, int offset,
                int length) throws IOException {
            // Overwrites only bytes already buffered and never extends the stream.
            if (length >= (this.length - position)) {
                length = this.length - position;
            }
            if (length <= 0) {
                length = 0;
            } else {
                // Despite the method name, this copies from the caller's array into data.
                System.arraycopy(buffer, offset, data, position, length);
                position += length;
            }
            return length;
        }

        protected BufferSeeker(int position, int length, byte[] data) {
            this.position = position;
            this.length = length;
            this.data = data;
        }
    }

    /**
     * Cursor that can navigate a stream that is stored in a chain of sectors in
     * an OLE document.
     */
    protected static class ChainSeeker extends SeekCursor {
        /** Sector that has been opened for the current position. */
        protected Sector sector;

        /** Stream offset where the current sector starts. */
        protected int chunkOffset;

        /** Current position in the stream. */
        protected int position;

        /** Index of the current sector. */
        protected int sectorIndex;

        /** Total size of the stream. */
        protected int length;

        /**
         * Walks the FAT chain from the start sector, one hop per 512 bytes. Position 1100 ends in
         * the third sector with used 76. A boundary such as 1024 stays in the second sector with
         * used 512, and read() then moves on before writing.
         */
        private void seekTo(OleDocument oleDocument) throws IOException {
            this.chunkOffset = 0;
            while (this.chunkOffset + 512 < position) {
                this.sectorIndex = oleDocument.getFatEntry(this.sectorIndex);
                // -1 marks a free entry, so reaching it means the chain is broken.
                if (this.sectorIndex == -1) {
                    throw new IOException();
                }
                this.chunkOffset += 512;
            }
            this.sector = oleDocument.openSector(this.sectorIndex);
            // Makes the next writeBytes land at the seek position.
            this.sector.setUsed(this.position - this.chunkOffset);
        }

        @Override
        protected boolean isExhausted() {
            return (length - position) <= 0;
        }

        @Override
        protected int read(OleDocument oleDocument, byte[] buffer, int offset,
                int length) throws IOException {
            int chunkTotal = 0;
            // Clipped to the stream size, since a seek cursor only overwrites.
            if (length >= (this.length - position)) {
                length = this.length - position;
            }

            if (length > 0) {
                do {
                    int available = sector.writeBytes(buffer, offset, length);
                    length -= available;
                    offset += available;
                    position += available;
                    chunkTotal += available;
                    // When the sector is full, the FAT gives the next one.
                    if (sector.remaining() <= 0) {
                        sectorIndex = oleDocument.getFatEntry(sectorIndex);
                        if (sectorIndex == -1) {
                            throw new IOException();
                        }
                        chunkOffset += 512;
                        // -2 marks the end of the chain
                        if (sectorIndex != -2) {
                            sector = oleDocument.openSector(sectorIndex);
                            sector.setUsed(0);
                        }
                    }
                } while (length > 0 && sectorIndex != -2);
            }

            // May be less than requested when the chain ends.
            return chunkTotal;
        }

        protected ChainSeeker(OleDocument oleDocument, int position,
                int startIndex, int length) throws IOException {
            this.position = position;
            this.sectorIndex = startIndex;
            this.length = length;
            seekTo(oleDocument);
        }
    }

    /** Index of the stream's directory entry. */
    protected int streamIndex;

    /** Marks if the stream is closed. */
    private boolean closed = false;

    /**
     * Buffer for pending data. Streams that stay smaller than it are stored
     * in the mini stream.
     */
    private byte[] buffer = new byte[4096];

    /** Current valid bytes in the buffer. */
    private int bufferLength;

    /** Current number of bytes written to sectors. */
    protected int size;

    /** Last regular sector the stream has written to. */
    protected Sector currentSector;

    /**
     * Last sector that was used for that stream. If equals -1, the stream is
     * empty and does not have any sector.
     */
    protected int lastSectorIndex;

    private SeekCursor cursor = null;

    protected OleStream(int streamIndex) {
        this.streamIndex = streamIndex;
        this.bufferLength = 0;
        this.currentSector = null;
        this.lastSectorIndex = -1;
    }

    /**
     * Safely copies the specified number of bytes from the source buffer to
     * current buffer.
     * 
     * @param src
     *            The bytes to copy.
     * @param offset
     *            Starting offset of bytes to copy.
     * @param length
     *            Number of bytes to copy.
     * @return The number of bytes copied.
     */
    private int copyIntoBuffer(byte[] src, int offset, int length) {
        int spaceLeft = buffer.length - bufferLength;
        if (spaceLeft < length) {
            length = spaceLeft;
        }
        if (length > 0) {
            System.arraycopy(src, offset, buffer, bufferLength, length);
            bufferLength += length;
        } else {
            // A full buffer gives 0, which makes write() flush.
            length = 0;
        }
        return length;
    }

    /**
     * Write the full buffer into sectors.
     * 
     * @param oleDocument
     *            Destination document.
     */
    private void flushBuffer(OleDocument oleDocument) throws IOException {
        if (closed) {
            throw new IOException("Stream closed");
        }
        if (bufferLength > 0) {
            int remaining = bufferLength;
            // Decided before the loop, because the loop changes lastSectorIndex.
            boolean newStream = lastSectorIndex == -1;
            int startIndex = -1;
            int source = 0;
            // Reset up front; the loop still reads buffer through source.
            bufferLength = 0;

            // Fill in the current sector
            if (currentSector != null) {
                int lastWritten = currentSector.writeBytes(buffer, source,
                        remaining);
                size += lastWritten;
                remaining -= lastWritten;
                source += lastWritten;
            }

            // Open as many new sectors as needed
            while (remaining > 0) {
                int sectorLength;
                if (remaining > 512) {
                    sectorLength = 512;
                } else {
                    sectorLength = remaining;
                }

                // Id the appended sector will get, read before appendSector grows the FAT.
                int lastIndex = oleDocument.getLastSectorIndex() + 1;
                
                // lastSectorIndex is -1 for a new stream, so nothing is linked.
                currentSector = oleDocument.appendSector(lastSectorIndex,
                        buffer, source, sectorLength);
                lastSectorIndex = lastIndex;
                size += sectorLength;

                if (newStream && startIndex == -1) {
                    startIndex = lastSectorIndex;
                }

                // Subtracts a full sector even on the last partial one, which simply ends the
                // loop.
                remaining -= 512;
                source += 512;
            }

            if (newStream) {
                oleDocument.setDirectoryEntry(streamIndex, startIndex);
            }
        }
    }

    /**
     * Closes a stream. Flushes all buffered data into sectors.
     * 
     * @param oleDocument
     *            Destination document.
     */
    protected void closeStream(OleDocument oleDocument) throws IOException {
        if (!closed) {
            if (currentSector == null) {
                // Exactly 4096 buffered bytes go to regular sectors; 4095 or fewer go to the mini
                // stream. An empty stream writes nothing and gets size 0.
                if (buffer.length != bufferLength) {
                    // Small stream. Written to the mini stream
                    oleDocument.writeSectors(streamIndex, buffer, bufferLength);
                    size = bufferLength;
                } else {
                    // Full buffer: written as regular sectors
                    flushBuffer(oleDocument);
                }
            } else {
                // The stream already uses regular sectors
                flushBuffer(oleDocument);
            }
            // The size is recorded after the final flush.
            oleDocument.linkDirectoryEntry(streamIndex, size);
            // Set last, because flushBuffer refuses a closed stream.
            closed = true;
        }
    }

    protected void clearSeek() {
        if (cursor != null) {
            cursor = null;
        }
    }

    protected void seek(OleDocument oleDocument, int newPosition)
            throws IOException {
        if (cursor != null) {
            cursor = null;
        }
        if (closed) {
            throw new IOException("Invalid Ole seek");
        }
        if (currentSector == null) {
            // A position at or past the buffered data leaves no cursor, so writes append.
            if (newPosition < bufferLength) {
                cursor = new BufferSeeker(newPosition, bufferLength, buffer);
            }
        } else {
            // Flushed first so every byte is in sectors and size is final before the chain is
            // walked.
            flushBuffer(oleDocument);
            if (newPosition < size) {
                cursor = new ChainSeeker(oleDocument, newPosition,
                        oleDocument.getEntryStartSector(streamIndex), size);
            }
        }
    }

    /**
     * Writes new data into the stream. Sectors are linked to the current chain
     * of sectors if necessary.
     * 
     * @param oleDocument
     *            Destination document.
     * @param src
     *            Data to copy in the stream.
     * @param offset
     *            First index of the source buffer.
     * @param length
     *            Length of data to write.
     */
    protected void write(OleDocument oleDocument, byte[] src, int offset,
            int length) throws IOException {
        int written;
        if (closed) {
            throw new IOException("Stream closed");
        }
        if (cursor != null) {
            // Existing bytes are overwritten first; anything left over is appended at the end.
            written = cursor.read(oleDocument, src, offset, length);
            if (cursor.isExhausted()) {
                cursor = null;
            }
            offset += written;
            length -= written;
            if (length <= 0) {
                return;
            }
        }

        // Copy the data into the buffer
        written = copyIntoBuffer(src, offset, length);
        // Flushes each time the buffer fills. For example, with 4000 bytes buffered and 200
        // written: 96 are copied, 4096 flushed, then 104 copied.
        if (written != length) {
            do {
                flushBuffer(oleDocument);
                offset += written;
                length -= written;
                written = copyIntoBuffer(src, offset, length);
            } while (written != length);
        }
    }
}
