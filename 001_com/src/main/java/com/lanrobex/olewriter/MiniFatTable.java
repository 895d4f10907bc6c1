/*
 * Builds the mini-FAT: a chain of regular sectors, each holding 128 entries for 64-byte mini
 * sectors. sectorCount counts mini sectors handed out, and lastSector is the regular-sector id of
 * the newest mini-FAT sector. addFirstMiniSector must run before writeMiniChain, which reads the
 * last element of sectors. Each new mini-FAT sector is registered in the FatTable and chained
 * after the previous one; the bytes it and any extra FAT sectors take are returned so the caller
 * can add them to its file cursor.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MiniFatTable {

    private ArrayList sectors;

    protected RandomAccessFile file;

    private byte[] buffer;

    private int sectorCount;

    private int lastSector;

    protected MiniFatTable(RandomAccessFile file, byte[] buf) {
        sectors = new ArrayList();
        sectorCount = 0;
        lastSector = -1;
        this.file = file;
        this.buffer = buf;
    }

    private int appendMiniSector(long offset, FatTable fatTable,
            OleHeader header, int nextSector) throws IOException {
        int result = 0;
        FatSector sector = new FatSector(sectorCount, offset, file, buffer);
        sectors.add(sector);
        sector.appendEntry(nextSector, buffer);

        sectorCount++;
        // Id the new mini-FAT sector gets in the FAT, read before writeChain appends it.
        int index = fatTable.getSectorCount();
        int offset2 = (int) (offset + 512);
        // Chains the new mini-FAT sector after lastSector in the FAT; any FAT or difat sectors
        // this needs go after it, at offset + 512.
        result += fatTable.writeChain(offset2, header, lastSector, -2);

        result += 512;
        lastSector = index;
        header.addMiniFatSector(lastSector);

        return result;
    }

    protected int writeMiniChain(int offset, FatTable fatTable,
            OleHeader header, int prevId) throws IOException {
        int result = 0;
        int fatSectorCount = sectors.size();
        FatSector lastFatSector = ((FatSector) sectors.get(fatSectorCount - 1));
        // Id of the mini sector being added; prevId is pointed at it below.
        int nextId = sectorCount;
        // There is room while endIndex exceeds sectorCount, e.g. the first mini-FAT sector covers
        // ids 0 to 127.
        if (lastFatSector.endIndex > sectorCount) {
            lastFatSector.appendEntry(-2, buffer);
            sectorCount++;
        } else {
            result += appendMiniSector(offset, fatTable, header, -2);
            fatSectorCount = sectors.size();
            lastFatSector = ((FatSector) sectors.get(fatSectorCount - 1));
        }

        if (prevId != -1) {
            int sectorNumber = prevId / (512 / 4);
            FatSector prev = (FatSector) sectors.get(sectorNumber);

            prev.setEntry(prevId, nextId, buffer);
        }

        return result;
    }

    protected int getSectorCount() {
        return sectorCount;
    }

    protected int addFirstMiniSector(FatTable fatTable, OleHeader header,
            int firstOffset) throws IOException {
        int result = 0;

        FatSector sector = new FatSector(sectorCount, firstOffset, file, buffer);
        sectors.add(sector);
        int index = fatTable.getSectorCount();
        // prevId -1 because the first mini-FAT sector starts the chain, so no entry links to it.
        result += fatTable.writeChain(firstOffset + 512, header, -1, -2);
        lastSector = index;
        header.addMiniFatSector(lastSector);

        return result + 512;
    }

    protected boolean isEmpty() {
        return lastSector == -1;
    }
}
