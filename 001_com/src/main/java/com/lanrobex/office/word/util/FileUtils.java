/*
 * File helpers that locate files under external storage, test file URIs, copy files and decide per
 * document format whether a file carries a flag. hasFlag dispatches on the format: DOC files are
 * parsed up to their file information block, DOCX files are judged by their first byte, plain text
 * never has the flag, and any other format is rejected.
 */
package com.lanrobex.office.word.util;

import android.net.Uri;
import android.os.Environment;

import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.WordDocumentReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	public static File externalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}

	public static File externalFile(String name) {
		return new File(externalStorageDir(), name);
	}

	public static boolean isFileUri(Uri uri) {
		if (null != uri && null != uri.getScheme()) {
			// The scheme match ignores case, so "FILE" counts too.
			return "file".equals(uri.getScheme().toLowerCase());
		}
		return false;
	}

	/**
	 * Returns false for non-file uris and for paths that have a regular file
	 * as an ancestor; true otherwise, also for readable files.
	 */
	public static boolean isUnreachableFile(Uri uri) {
		if (null == uri || !isFileUri(uri)) {
			return false;// not a file
		}
		File file = new File(uri.getPath());
		if (!file.exists() || !file.canRead()) {
			// Reached only for a missing or unreadable file: for /x/a.txt/b where a.txt is a
			// regular file, the walk finds a.txt and returns false.
			for (File p = file.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.isFile()) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	public static void copyFile(File srcFile, File dstFile) throws IOException {
		FileInputStream fis = new FileInputStream(srcFile);
		FileOutputStream fos = new FileOutputStream(dstFile);

		byte[] buf = new byte[8196];
		while (true) {
			int count = fis.read(buf);
			if (count < 0) {
				break;
			}
			fos.write(buf, 0, count);
		}
		fis.close();
		fos.close();
	}

	public static boolean hasFlag(File file, Recognizer.Format format) throws IOException, UnsupportedFileFormatException, OutOfMemoryError {
		boolean hasFlag = false;
		if (format == Recognizer.Format.DOC) {
			hasFlag = readDocFlag(file);
		} else if (format == Recognizer.Format.DOCX) {
			// Only the first byte is read; an empty file reads -1 and gives false.
			hasFlag = isOleFile(file);
		} else if (format == Recognizer.Format.PLAIN_TEXT) {
			hasFlag = false;
		} else {
			// Covers null and every other format, such as UNKNOWN.
			throw new UnsupportedFileFormatException();
		}
		return hasFlag;
	}

	private static boolean readDocFlag(File file) throws IOException, OutOfMemoryError {
		DocStreamReader wdsr = null;
		try {
			WordDocumentReader reader = new WordDocumentReader(file, true);
			wdsr = reader.getWordDocumentStream();// may be OutOfMemoryError.
			FileInformationBlock fib = new FileInformationBlock(wdsr);
			// An encrypted document is refused before its flag is read.
			if (fib.isEncrypted()) {
				throw new UnsupportedCryptographyException();
			}
			return fib.hasFlag();
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		} finally {
			// Runs on every exit, success or failure, asking the VM to collect the parsed stream
			// data.
			System.gc();
		}
	}

	private static boolean isOleFile(File file) throws IOException {
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				return (in.read() == 0xD0);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		}
	}


}
