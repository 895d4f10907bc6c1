/*
 * Guesses a file's format from its content, then from a MIME type or file name. detectFormat tries
 * the file as an OLE2 compound file through POI, then checks a four-byte header. Only when both
 * give UNKNOWN does it consult the encoding string or the .txt suffix. The file is opened
 * separately for each content test.
 */
package com.lanrobex.office.word.convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class Recognizer {
    public enum Format {
        UNKNOWN, PLAIN_TEXT, DOC, DOCX
    };

    private static Format detectZipFormat(File filePath) throws IOException {
        InputStream input = new FileInputStream(filePath);

        // Assembles the first four bytes little-endian: bytes 50 4B 03 04 give 0x04034b50. On a
        // file shorter than four bytes read returns -1, which the mask turns into 0xff, so the
        // header never matches.
        int header = ((input.read() & 0xff) << 0) |
                ((input.read() & 0xff) << 8) |
                ((input.read() & 0xff) << 16) |
                ((input.read() & 0xff) << 24);

        Format format;

        // Only the leading four bytes are checked; the rest of the archive is not inspected.
        if (header == 0x04034b50) {
            format = Format.DOCX;
        } else {
            format = Format.UNKNOWN;
        }

        input.close();
        return format;
    }

    public static Format detectFormat(String encoding, String filePath)
            throws IOException {
        File file = new File(filePath);

        Format fmt = detectFormatOfFile(file);

        if (fmt == Format.UNKNOWN) {
            fmt = detectPlainText(encoding, filePath);
        }

        return fmt;
    }

    public static Format detectFormatOfFile(File file) throws IOException {
        Format fmt;
        // An OLE2 file never reaches the header test; one holding an EncryptedPackage entry
        // already yields DOCX here.
        fmt = detectPoiFormat(file);

        if (fmt == Format.UNKNOWN) {
            fmt = Recognizer.detectZipFormat(file);
        }

        return fmt;
    }

    static private Format detectPoiFormat(File file) {
        Format fmt;

        try {
            InputStream is = new FileInputStream(file);
            try {
                fmt = detectFromPoiFileSystem(new POIFSFileSystem(is));
            } finally {
                is.close();
            }

            // Force a collection so resources of the file system are released.
            System.gc();
            System.runFinalization();
            System.gc();
        } catch (Exception e) {
            // Any failure to open or parse the file as a POI file system, for example on a ZIP or
            // text file, ends here as UNKNOWN.
            fmt = Format.UNKNOWN;
        }

        return fmt;
    }

    static private Format detectFromPoiFileSystem(POIFSFileSystem p_fs)
            throws IOException {
        Format fmt;
        fmt = detectFromRoot(p_fs.getRoot());
        // Every readable OLE2 file without that entry is taken as DOC, so a non-Word OLE2 file
        // also comes back as DOC.
        if (fmt == Format.UNKNOWN) {
            fmt = Format.DOC;
        }
        return fmt;
    }

    static private Format detectFromRoot(DirectoryNode root) {
        Format fmt;

        try {
            // getEntry throws when the entry is absent, so reaching the next line means it exists.
            root.getEntry("EncryptedPackage");
            fmt = Format.DOCX;
        } catch (Exception e) {
            fmt = Format.UNKNOWN;
        }

        return fmt;
    }

    static private Format detectPlainText(String encoding, String filePath) {
        Format fmt = Format.UNKNOWN;

        // A non-null encoding decides alone; the suffix is checked only when encoding is null, and
        // it is case-sensitive, so "a.TXT" stays UNKNOWN.
        if (encoding != null) {
            if ("text/plain".equalsIgnoreCase(encoding)
                    || "appl/text".equalsIgnoreCase(encoding)) {
                fmt = Format.PLAIN_TEXT;
            }
        } else {
            if (filePath.endsWith(".txt")) {
                fmt = Format.PLAIN_TEXT;
            }
        }

        return fmt;
    }
}
