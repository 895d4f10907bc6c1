/*
 * Writes a compound document to a RandomAccessFile by handing out 512-byte regions in order.
 * nextSector is the file offset of the next free region, and each call that writes one adds the
 * bytes used, including any FAT, difat or mini-FAT sectors created on the way. initialize writes
 * the header, the first FAT sector and the root entry. createStream adds a directory entry and an
 * OleStream, and the returned OleOutputStream calls back with its list index. Small streams are
 * packed into 64-byte mini sectors inside regular sectors that form the root entry's stream;
 * larger ones get their own sector chains through appendSector.
 */
package com.lanrobex.olewriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Creates a structured document in three steps: create the document, create
 * a new entry in the directory table, then write data into the new stream.
 */
public class OleDocument {
    private OleHeader header;
    private FatTable fat;
    private DirectoryWriter difat;
    private MiniFatTable miniFat;
    /* size of "file buffer" */
    private byte[] sectorBuffer = new byte[512];
    /* cursor to fill up the file. */
    private int nextSector = 0;
    /**
     * Last regular sector of the root entry's stream; mini sectors of later small streams are
     * packed into its free space.
     */
    private Sector currentSector = null;
    /**
     * FAT id of that sector, -1 before the first one, so the first appendSector starts a new
     * chain.
     */
    private int lastSector = -1;
    /**
     * Bytes of currentSector already given to mini sectors, always a multiple of 64.
     */
    private int fatSectorCount = 0;
    /**
     * Total size of the root entry's stream in bytes, 64 per mini sector written.
     */
    private int miniSectorOffset = 0;
    /* streams, indexed by the OleOutputStream that writes them */
    private ArrayList<OleStream> streams = new ArrayList<OleStream>();
    private RandomAccessFile file;

    public OleDocument(String path) throws InvalidParameterException,
            SecurityException, IOException {
        this(new File(path));
    }

    public OleDocument(File file) throws InvalidParameterException,
            SecurityException, IOException {
        try {
            this.file = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            throw new InvalidParameterException(
                    "Can not create such file. Check your path");
        }
        initialize();
    }

    private void initialize() throws IOException {
        /* Create a new document. */
        truncate();
        header = new OleHeader(this.file);
        /* write 512 byte header */
        header.writeHeader();
        // Regions start after the 512-byte header, so the first FAT sector sits at 512 and has id
        // 0, matching openSector's (id + 1) * 512.
        nextSector += header.getSectorSize();
        fat = new FatTable(this.file, sectorBuffer);
        nextSector += fat.appendFatSector(header, nextSector);
        miniFat = new MiniFatTable(this.file, sectorBuffer);
        difat = new DirectoryWriter(this.file, sectorBuffer);
        nextSector += difat.createRootEntry(nextSector, fat, header);
    }

    private void truncate() throws IOException {
        if (file != null) {
            file.seek(0);
            if (file.length() > 0) {
                file.setLength(0);
            }
        }
    }

    /**
     * Adds bytesWritten mini sectors (the callers pass a count, not bytes) to the mini-FAT, each
     * linked after the one before, starting from prevIndex. It returns the last mini sector id so
     * a following call continues the same chain. With prevIndex -1 the first one starts a new
     * chain. Example: count 2, prevIndex 5 and next free ids 6 and 7 link 5 to 6 and 6 to 7, and 7
     * is returned.
     */
    private int writeMiniSectors(final int bytesWritten, int prevIndex)
            throws IOException {
        miniSectorOffset += bytesWritten * 64;
        for (int subChain = 0; subChain < bytesWritten; subChain++) {
            nextSector += miniFat.writeMiniChain(nextSector, fat, header,
                    prevIndex);
            prevIndex = miniFat.getSectorCount() - 1;
        }

        return prevIndex;
    }

    /**
     * Each stream is closed before the file, because closing writes buffered data and the stream's
     * size into the directory.
     */
    public void close() throws IOException {
        int streamCount = streams.size();
        for (int id = 0; id < streamCount; id++) {
            OleStream stream = streams.get(id);
            if (stream != null) {
                stream.closeStream(this);
            }
        }
        file.close();
    }

    protected void closeStream(int streamIndex) throws IOException {
        synchronized (this) {
            if (streamIndex >= 0 && streamIndex < streams.size()) {
                OleStream stream = streams.get(streamIndex);
                if (stream != null) {
                    stream.closeStream(this);
                }
            }
        }
    }

    /**
     * The data sector's id is fat.getSectorCount() at entry, so callers read getLastSectorIndex()
     * + 1 before calling. Its entry is -2, and lastSector, unless -1, is pointed at it. Any FAT or
     * difat sectors that writeChain needs go right after the data sector, and nextSector skips
     * them too.
     */
    protected Sector appendSector(int lastSector, byte[] data, int start,
            int length) throws IOException {
        Sector sector = new Sector(nextSector, file, sectorBuffer, data, start,
                length);
        nextSector += 512;
        nextSector += fat.writeChain(nextSector, header, lastSector, -2);
        return sector;
    }

    public void createDirectory(String name) throws IOException {
        nextSector += difat.addStream(name, nextSector, fat, header);
    }

    public OleOutputStream createStream(String name) throws IOException {
        nextSector += difat.addStorage(name, nextSector, fat, header);
        OleStream stream = new OleStream(difat.getLastEntryIndex());
        streams.add(stream);
        // The index into streams, not the directory entry index, identifies the stream in later
        // callbacks.
        return new OleOutputStream(this, streams.size() - 1);
    }

    protected Sector openSector(int sector) {
        // sector 0 starts right after the 512-byte header
        return new Sector((sector + 1) * 512, file);
    }

    protected int getLastSectorIndex() {
        // Id of the newest region in the file; one more is the id the next region will get.
        return fat.getSectorCount() - 1;
    }

    protected int getFatEntry(int index) throws IOException {
        return fat.getFatEntry(index);
    }

    protected int getEntryStartSector(int streamIndex) throws IOException {
        return difat.getEntryStartSector(streamIndex);
    }

    public void flushAll() {
        difat.exitStorage();
    }

    public boolean hasDirectoryEntry(String name) {
        return difat.enterStorage(name);
    }

    protected void clearStreamSeek(int streamIndex) {
        synchronized (this) {
            if (streamIndex >= 0 && streamIndex < streams.size()) {
                OleStream stream = streams.get(streamIndex);
                if (stream != null) {
                    stream.clearSeek();
                }
            }
        }
    }

    protected void seekStream(int streamIndex, int offset) throws IOException {
        synchronized (this) {
            if (streamIndex >= 0 && streamIndex < streams.size()) {
                OleStream stream = streams.get(streamIndex);
                if (stream != null) {
                    stream.seek(this, offset);
                }
            }
        }
    }

    protected void setDirectoryEntry(int streamIndex, int startSector)
            throws IOException {
        difat.setEntryStartSector(streamIndex, startSector);
    }

    protected void linkDirectoryEntry(int streamIndex, int size)
            throws IOException {
        difat.setEntryStreamSize(streamIndex, size);
    }

    /**
     * Packs length bytes of a small stream into the root entry's stream as 64-byte mini sectors.
     * It first fills whole mini sectors left in currentSector, then appends regular sectors. The
     * stream's directory entry gets its first mini sector id, and the root entry gets its new
     * total size.
     */
    protected void writeSectors(int streamIndex, byte[] data, int length)
            throws IOException {
        if (length > 0) {
            // The mini-FAT needs its first sector before writeMiniChain can append to it.
            if (miniFat.isEmpty()) {
                nextSector += miniFat.addFirstMiniSector(fat, header,
                        nextSector);
            }

            boolean newFatEntry = currentSector == null;
            // Id that the stream's first mini sector will get.
            int rootStartSector = miniFat.getSectorCount();

            int numberOfBigSectors = 0;
            int from = 0;
            int lastMiniIndex = -1;
            if (currentSector != null) {
                do {
                    // Stops when fewer than 64 bytes are free, since a mini sector must fit whole;
                    // e.g. with 448 bytes used, 64 are free and one mini sector is written.
                    long lastIndex = 512 - fatSectorCount;
                    if (lastIndex < 64) {
                        break;
                    }

                    long lastWritten = currentSector.writeBytes(data, from,
                            length);

                    length -= lastWritten;
                    from += lastWritten;
                    // Rounds up to whole mini sectors, e.g. 100 bytes take 2. setUsed then moves
                    // the cursor past the padding so the next stream starts on a 64-byte boundary.
                    numberOfBigSectors = (int) ((lastWritten + 64 - 1) / 64);
                    fatSectorCount += numberOfBigSectors * 64;
                    currentSector.setUsed(fatSectorCount);
                    lastMiniIndex = writeMiniSectors(numberOfBigSectors,
                            lastMiniIndex);
                } while (length > 0);
            }

            while (length > 0) {
                // Id the appended sector will get, read before appendSector allocates it.
                int lastIndex = this.getLastSectorIndex() + 1;

                currentSector = appendSector(lastSector, data, from, length);
                lastSector = lastIndex;

                int lastWritten = length > 512 ? 512 : length;

                numberOfBigSectors = (lastWritten + 64 - 1) / 64;
                fatSectorCount = numberOfBigSectors * 64;
                currentSector.setUsed(fatSectorCount);
                // The first regular sector of the root entry's stream becomes its start sector.
                // This happens once per document, since currentSector stays set afterwards.
                if (newFatEntry) {
                    difat.setRootStartSector(lastSector);
                    newFatEntry = false;
                }

                length -= lastWritten;
                from += lastWritten;

                // Small stream
                lastMiniIndex = writeMiniSectors(numberOfBigSectors,
                        lastMiniIndex);
            }

            // The size counts whole mini sectors, so a 100-byte stream adds 128.
            difat.setRootStreamSize(miniSectorOffset);
            difat.setEntryStartSector(streamIndex, rootStartSector);
        }
    }

    protected void writeToStream(int streamIndex, byte[] buf, int offset,
            int length) throws IOException {
        synchronized (this) {
            if (streamIndex >= 0 && streamIndex < streams.size()) {
                OleStream stream = streams.get(streamIndex);
                if (stream != null) {
                    stream.write(this, buf, offset, length);
                }
            }
        }
    }
}
