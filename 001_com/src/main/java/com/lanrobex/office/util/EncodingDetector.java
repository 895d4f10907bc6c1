/*
 * Finds a byte order mark at the start of data and turns it into a charset name, with a fallback
 * when none is found or the name is unsupported. detectBomFromFile reads up to three bytes from
 * the file's current position and hands them to detectBom, which records the encoding and the mark
 * length in a BomInfo.
 */
package com.lanrobex.office.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

public class EncodingDetector {

    private EncodingDetector() {

    }

    /**
     * A missing or unsupported name falls back to the locale's charset, and if that is unsupported
     * too, to the platform default.
     */
    public static String resolveCharset(String encoding) {
        if (encoding == null || !Charset.isSupported(encoding)) {
            encoding = LocaleCharsets.localeCharsetName();
            if (!Charset.isSupported(encoding)) {
                encoding = Charset.defaultCharset().displayName();
            }
        }
        return encoding;
    }

    public static void detectBomFromFile(final RandomAccessFile file, final BomInfo info, final boolean resolveCharset)
            throws IOException {
        final byte[] bytes = new byte[3];
        int count = file.read(bytes);
        // read returns -1 at end of file, which becomes a count of 0 so no mark is found.
        if (count < 0) {
            count = 0;
        }
        detectBom(bytes, 0, count, info, resolveCharset);
    }

    public static void detectBom(byte[] bytes, int offset, int count, BomInfo info, final boolean resolveCharset) {

        assert info != null;

        info.encoding = null;
        info.bomLength = 0;

        if (count >= 2) {
            final int b0 = bytes[offset] & 0xff;
            final int b1 = bytes[offset + 1] & 0xff;

            if (b0 == 0xff && b1 == 0xfe) {
                info.encoding = "UTF-16LE";
                info.bomLength = 2;
            } else if (b0 == 0xfe && b1 == 0xff) {
                info.encoding = "UTF-16BE";
                info.bomLength = 2;
            } else if (b0 == 0xef && b1 == 0xbb && count >= 3 && (bytes[offset + 2] & 0xff) == 0xbf) {
                info.encoding = "UTF-8";
                info.bomLength = 3;
            }
        }

        if (resolveCharset) {
            info.encoding = resolveCharset(info.encoding);
        }
    }

    public static class BomInfo {
        public String encoding;
        public int bomLength;
    }
}
