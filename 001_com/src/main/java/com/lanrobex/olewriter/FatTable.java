/*
 * Keeps the FAT as a list of FatSector objects, each covering 128 consecutive entries, with
 * sectorCount as the number of entries handed out so far; that count is also the id the next
 * 512-byte region of the file will get. A caller writes a region first, then calls appendFatSector
 * or writeChain to append its entry and link the previous entry to it. When the last FAT sector is
 * full, a new FAT sector is placed at the given offset, and past the header's capacity a difat
 * sector too; the extra bytes are returned so the caller can move its file cursor past them.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class FatTable {
    protected RandomAccessFile file;
    private byte[] buffer;
    private ArrayList<FatSector> sectors;
    private MsatSector difat;
    private int sectorCount;

    protected FatTable(RandomAccessFile file, byte[] buf) {
        this.file = file;
        this.buffer = buf;
        sectors = new ArrayList<FatSector>();
        difat = null;
        sectorCount = 0;
    }

    protected int appendFatSector(OleHeader header, int offset)
            throws IOException {
        FatSector newFatSector = new FatSector(sectorCount, offset, file,
                buffer);
        sectors.add(newFatSector);
        header.addFatSector(sectorCount);
        // the FAT sector marks itself
        newFatSector.appendEntry(-3, buffer);
        sectorCount++;
        // The FAT sector takes one 512-byte region, which the caller adds to its file cursor.
        return 512;
    }

    /**
     * Appends a FAT entry with value nextId and, unless prevId is -1, points
     * the entry prevId at the appended one.
     * 
     * @return number of bytes used by additional FAT or DIFAT sectors.
     */
    protected int writeChain(int offset, OleHeader header, int prevId,
            int nextId) throws IOException {
        int result = 0;
        FatSector lastFatSector = sectors.get(sectors.size() - 1);
        // Id of the entry about to be appended. It is read before either branch because both put
        // the new entry at this index, and prevId is pointed at it below.
        int index = sectorCount;
        if (lastFatSector.endIndex > sectorCount) {
            lastFatSector.appendEntry(nextId, buffer);
            sectorCount++;
        } else {
            // Last FAT sector is full: a new FAT sector is written at offset, its first slot takes
            // nextId for the caller's region and its second slot marks itself.
            result += appendDifatSector(offset, header, nextId);
            lastFatSector = sectors.get(sectors.size() - 1);
        }

        if (prevId != -1) {
            // prevId / 128 picks the FatSector holding that entry, e.g. id 130 lives in the second
            // one (list index 1).
            int sectorNumber = prevId / (512 / 4);
            FatSector prev = sectors.get(sectorNumber);

            prev.setEntry(prevId, index, buffer);
        }

        return result;
    }

    private int appendDifatSector(long offset, OleHeader header, int nextId)
            throws IOException {
        int index, result = 0;
        FatSector sector = new FatSector(sectorCount, offset, file, buffer);
        sectors.add(sector);
        sector.appendEntry(nextId, buffer);
        sectorCount++;
        // Id of the new FAT sector, one past the entry just written for the caller's region.
        index = sectorCount;
        // the new FAT sector marks itself
        sector.appendEntry(-3, buffer);
        sectorCount++;
        result += 512;
        long offset2 = offset + 512;
        // The header array holds at most 109 FAT sector ids; beyond that the header only counts
        // the sector and its id goes into a difat sector placed right after the new FAT sector, at
        // offset + 512.
        if (!header.canAddFatSector()) {
            header.addFatSector(index);

            if (difat != null) {
                if (difat.remaining() <= 0) {
                    // A full difat sector is linked to sectorCount, the id that the replacement
                    // created just below will get.
                    difat.setChainLink(sectorCount, buffer);
                    difat = null;
                }
            }

            if (difat == null) {
                difat = new MsatSector(offset2, file, buffer);
                result += 512;
                header.addDifatSector(sectorCount);
                // The difat sector's own FAT entry is -4, written into the new FAT sector.
                sector.appendEntry(-4, buffer);
                sectorCount++;
            }

            difat.appendEntry(index, buffer);
        } else {
            header.addFatSector(index);
        }
        return result;
    }

    protected int getFatEntry(int index) throws IOException {

        int sectorNumber = index / (512 / 4);
        FatSector sector = sectors.get(sectorNumber);
        return sector.getEntry(index, buffer);
    }

    protected int getSectorCount() {
        return sectorCount;
    }
}
