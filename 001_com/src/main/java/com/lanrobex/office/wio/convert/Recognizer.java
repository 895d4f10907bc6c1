package com.lanrobex.office.wio.convert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;
import org.apache.poi.poifs.storage.HeaderBlockConstants;

/**
 * Recognizes the format of a document file from its content and file name.
 */

public class Recognizer {
    /**
     * The supported document file formats.
     */
    public enum Format {
        UNKNOWN(""),
        PLAIN_TEXT("txt"), DOC("doc"), DOCX("docx");

        private String mExt;

        private Format(String ext) {
            mExt = ext;
        }

        public String getExtension(boolean dotPrefix) {
            return dotPrefix ? "." + mExt : mExt;
        }
    }

	public static Format recognize(File outputFile) throws FileNotFoundException {
		// Throws FileNotFoundException before any detection if the file cannot be opened.
		RandomAccessFile raf = new RandomAccessFile(outputFile, "r");

		Format fmt = Format.UNKNOWN;

		try {
			// Is it a CFB (Microsoft Office) kind of file?
			if (isCompoundFile(raf)) {
				// A compound file that isOoxmlPackage accepts counts as DOCX, not DOC.
				boolean fDocX = isOoxmlPackage(outputFile);
				if (fDocX) {
					fmt = Format.DOCX;
				}
				else {
					fmt = Format.DOC;
				}

			}
			else if (isZip(raf)) {
				// Any ZIP file is taken as DOCX
				fmt = Format.DOCX;
			}
			else {
				// The name is consulted only after both content checks fail.
				String filename = outputFile.getName().toLowerCase();
				if (filename.endsWith(".txt")) {
					fmt = Format.PLAIN_TEXT;
				}
				else if (looksLikeText(raf)) {
					fmt = Format.PLAIN_TEXT;
				}
			}
		}
		finally {

			try {
				raf.close();
			}
			catch (Exception e) {

			}

			System.gc();
		}
		return fmt;
	}

	/** A compound file (CFB) starts with its 8-byte signature. */
	private static boolean isCompoundFile(RandomAccessFile raf) {
		try {
			raf.seek(0);
			return Long.reverseBytes(raf.readLong()) == HeaderBlockConstants._signature;
		}
		catch (IOException e) {
			return false;
		}
	}

	/** An encrypted OOXML package is a compound file holding the package as "EncryptedPackage". */
	private static boolean isOoxmlPackage(File file) {
		try {
			NPOIFSFileSystem fs = new NPOIFSFileSystem(file);
			try {
				return fs.getRoot().hasEntry("EncryptedPackage");
			}
			finally {
				fs.close();
			}
		}
		catch (IOException e) {
			return false;
		}
	}

	private static boolean isZip(RandomAccessFile raf) {
		boolean isZip = false;
		try {
			raf.seek(0);
			// readInt is big-endian, so the ZIP local header signature bytes P K 03 04 match.
			// Files shorter than four bytes throw and count as not ZIP. This closes raf, and
			// recognize closes it again while ignoring errors.
			int signature = raf.readInt();
			raf.close();
			if (signature == 0x504b0304) {
				isZip = true;
			}
		}
		catch (Exception ignored) {
		}

		return isZip;
	}

	private static boolean looksLikeText(RandomAccessFile raf) {
		return true;
	}

}
