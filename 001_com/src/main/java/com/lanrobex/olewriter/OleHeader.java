package com.lanrobex.olewriter;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Writes the 512-byte header once, then patches single fields in place as sectors are allocated.
 * Field offsets follow the template layout, and all values are little-endian.
 */
public class OleHeader {
    private byte[] headerTemplate = new byte[] {
            // File identifier (Magic no.): 8 Bytes
            (byte) 0xD0, (byte) 0xCF, (byte) 0x11, (byte) 0xE0, (byte) 0xA1,
            (byte) 0xB1, (byte) 0x1A, (byte) 0xE1,

            /*
             * Unique identifier (UID): 16 Bytes (could be zeros. In most cases
             * this is zero)
             */
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00,

            /*
             * Revision number: 2 Bytes - Version number for non-breaking
             * changes.
             */
            0x21, 0x00,

            /* Version Number: Version number for breaking changes. */
            0x03, 0x00,

            // Byte Order: (0xFFFE: UI16) which means little-endian)
            (byte) 0xFE, (byte) 0xFF,

            /*
             * Sector shift: UI16 (0x0009 or 0x000C, depending on the version,
             * i.e. sector size = 512 or 4096 bytes -- 2^9 or 2^12 bytes)
             */
            0x09, 0x00,

            /*
             * Minisector shift: UI16 (Size of mini-sectors in power-of-two
             * (typically, 6, which means 64 byte mini-sectors)
             */
            0x06, 0x00,

            /* Reserved 10: 6 bytes (not used, zeroes) */
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00,

            /* Reserved11 / Number of directory sectors */
            0x00, 0x00, 0x00, 0x00,

            /*
             * Number of FAT sectors: Contains the number of FAT sectors in the
             * file
             */
            0x00, 0x00, 0x00, 0x00,

            /*
             * First Directory sector location: SID of the first sector of the
             * directory stream
             */
            (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,

            /* Transaction Signature Number: UI32 (usually zero) */
            0x00, 0x00, 0x00, 0x00,

            /*
             * Minimum size of a standard stream: UI32 (typically 0x00001000
             * bytes, which is 4096)
             */
            0x00, 0x10, 0x00, 0x00,

            /*
             * First Mini FAT Sector Location (SID): SID of the first sector of
             * the mini-FAT chain
             */
            (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,

            /* Number of Mini FAT Sectors / UI32: Size (in sectors) of the miniFAT */
            0x00, 0x00, 0x00, 0x00,

            /*
             * First DIFAT Sector Location / SID: : SID of the first sector of
             * the DIFAT chain
             */
            (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,

            /*
             * Number of DIFAT Sectors / UI32: Size (in sectors) of the DIFAT
             */
            0x00, 0x00, 0x00, 0x00,

            /*
             * DIFAT: Array [UI32](size=109) Start of the header portion of the
             * DIFAT. The first entry points to FAT sector 0; the remaining
             * entries are filled with 0xFF by writeHeader().
             */
            0x00, 0x00, 0x00, 0x00

    };

    private int fatSectorCount;
    private int miniFatSectorCount;
    private int difatSectorCount;

    private int firstFatSector;
    private int firstDirectorySector;
    private int firstDifatSector;
    private int firstMiniFatSector;


    private byte[] scratch;

    private RandomAccessFile file;

    protected OleHeader(RandomAccessFile file) {
        fatSectorCount = 0;
        miniFatSectorCount = 0;
        difatSectorCount = 0;
        firstFatSector = 0;
        // -2 means "not set" and matches the 0xFFFFFFFE stored in the template for these fields.
        firstDirectorySector = -2;
        firstDifatSector = -2;
        firstMiniFatSector = -2;
        scratch = new byte[4];
        this.file = Preconditions.checkNotNull(file);
    }

    protected void addDifatSector(int difatSectorId) throws IOException {
        // The caller's file position is restored afterwards, since sectors are being written
        // elsewhere at the time.
        long previousPosition = file.getFilePointer();

        if (firstDifatSector == -2) {
            setFirstDifatSector(difatSectorId);
        }
        difatSectorCount++;
        // 0x48 is the DIFAT sector count field in the template.
        file.seek(0x48);
        ByteArrayUtils.putInt(scratch, 0, difatSectorCount);
        file.write(scratch);

        file.seek(previousPosition);
    }

    protected void addFatSector(int fatSectorId) throws IOException {
        long previousPosition = file.getFilePointer();

        if (fatSectorCount == 0) {
            firstFatSector = fatSectorId;
        }
        // Checked before counting, because only the first 109 FAT ids have a slot in the header
        // array.
        boolean addsFatToHeader = canAddFatSector();

        fatSectorCount++;
        // 0x2C holds the FAT sector count and is rewritten on every addition.
        file.seek(0x2C);
        ByteArrayUtils.putInt(scratch, 0, fatSectorCount);
        file.write(scratch);

        if (addsFatToHeader) {
            // The header DIFAT array starts at 0x4C, so the third FAT sector goes to 0x54.
            file.seek(0x4c + (fatSectorCount - 1) * 4);
            ByteArrayUtils.putInt(scratch, 0, fatSectorId);
            file.write(scratch);
        }
        file.seek(previousPosition);
    }

    protected void addMiniFatSector(int miniFatSectorId) throws IOException {
        long previousPosition = file.getFilePointer();

        if (firstMiniFatSector == -2) {
            setFirstMiniFatSector(miniFatSectorId);
        }
        miniFatSectorCount++;
        // 0x40 holds the mini FAT sector count.
        file.seek(0x40);
        ByteArrayUtils.putInt(scratch, 0, miniFatSectorCount);
        file.write(scratch);

        file.seek(previousPosition);
    }

    protected boolean canAddFatSector() {
        // The array fills the rest of the header: (512 - 0x4C) / 4 = 109 slots.
        return (fatSectorCount < 109);
    }

    protected int getSectorSize() {
        return 512;
    }

    protected void setFirstDifatSector(int difatSectorId) throws IOException {
        long previousPosition = file.getFilePointer();
        file.seek(0x44);
        ByteArrayUtils.putInt(scratch, 0, difatSectorId);
        file.write(scratch);

        file.seek(previousPosition);
        firstDifatSector = difatSectorId;
    }

    protected void setFirstDirectorySector(int dirSectorId) throws IOException {
        long previousPosition = file.getFilePointer();
        // 0x30 is the first directory sector field.
        file.seek(0x30);
        ByteArrayUtils.putInt(scratch, 0, dirSectorId);
        file.write(scratch);

        file.seek(previousPosition);
        firstDirectorySector = dirSectorId;
    }

    protected void setFirstMiniFatSector(int miniFatSectorId) throws IOException {
        long previousPosition = file.getFilePointer();
        file.seek(0x3C);
        ByteArrayUtils.putInt(scratch, 0, miniFatSectorId);
        file.write(scratch);

        file.seek(previousPosition);
        firstMiniFatSector = miniFatSectorId;
    }

    protected void writeHeader() throws IOException {
        byte[] block = new byte[512];
        System.arraycopy(headerTemplate, 0, block, 0, headerTemplate.length);
        // The template is 80 bytes and ends with slot 0 of the DIFAT array. Every later byte
        // becomes 0xFF, so unused slots read as -1.
        Arrays.fill(block, headerTemplate.length, block.length, (byte) 0xff);
        file.seek(0);
        file.write(block);
    }
}
