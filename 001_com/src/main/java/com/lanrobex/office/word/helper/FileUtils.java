/*
 * Checks file URIs and opened files before a document is loaded. checkFormat routes by recognized
 * format: DOC files are parsed far enough to read their file information block, DOCX files are
 * judged by their first byte, plain text passes unchecked, and other formats are refused. Its
 * boolean result means the file needs a password. Parsing failures of a DOC file surface as
 * IOException, while OutOfMemoryError passes through.
 */
package com.lanrobex.office.word.helper;

import android.net.Uri;

import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocFileReader;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	
	public static boolean isFileUri(Uri uri) {
		return uri != null && uri.getScheme() != null ? "file".equals(uri
				.getScheme().toLowerCase()) : false;
	}

	/**
	 * True for an existing readable file. A missing file is also accepted unless some ancestor
	 * path is a regular file, so /a/b.txt/c is rejected when b.txt is a file, while an absent file
	 * in a real directory is accepted.
	 */
	public static boolean isUriAccessible(Uri uri) {
		if (uri == null || !isFileUri(uri)) {
			return false;
		}
		File file = new File(uri.getPath());
		if (file.exists() && file.canRead()) {
			return true;
		}
		File parent = file.getParentFile();
		while (parent != null) {
			if (parent.isFile()) {
				// what ? a file that serves as a parent dir ?
				return false;
			}

			parent = parent.getParentFile();
		}
		return true;
	}

	/**
	 * The nested finally blocks close the output and then the input, even when opening the
	 * destination or copying fails.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		FileInputStream input = new FileInputStream(src);
		try {
			FileOutputStream output = new FileOutputStream(dst);
			try {
				byte[] buf = new byte[8196];
				int read;
				while ((read = input.read(buf)) >= 0) {
					output.write(buf, 0, read);
				}
			} finally {
				output.close();
			}
		} finally {
			input.close();
		}
	}

	public static boolean checkFormat(File file, Recognizer.Format format)
			throws IOException, UnsupportedFileFormatException, OutOfMemoryError {
		boolean hasPassword = false;
		if (format == Recognizer.Format.DOC) {
			hasPassword = checkDocFile(file);
		} else if (format == Recognizer.Format.DOCX) {
			FileInputStream fileInput = new FileInputStream(file);
			try {
				// A DOCX is normally a ZIP package, so a first byte matching the OLE compound-file
				// signature is taken to mean a password-protected container.
				hasPassword = isOleSignature(fileInput);
			} finally {
				fileInput.close();
			}
		} else if (format != Recognizer.Format.PLAIN_TEXT) {
			throw new UnsupportedFileFormatException();
		}
		return hasPassword;
	}

	/**
	 * Any Exception from opening or checking the document, including an IOException, is wrapped in
	 * a new IOException with the original as cause. OutOfMemoryError is not an Exception and
	 * passes through.
	 */
	private static boolean checkDocFile(File file) throws IOException,
			OutOfMemoryError {
		try {
			return checkDocStorage(new DocFileReader(file, true));
		} catch (Exception ex) {
			IOException ioEx = new IOException();
			ioEx.initCause(ex);
			throw ioEx;
		} finally {
			System.gc();
		}
	}

	private static boolean checkDocStorage(DocFileReader docFileReader)
			throws IOException, OutOfMemoryError {
		try {
			CompoundStreamReader fibStream = docFileReader
					.getWordDocumentStream();
			FileInformationBlock fib = new FileInformationBlock(fibStream);
			if (fib.isObfuscated()) { // check obfuscation encryption method
				throw new UnsupportedCryptographyException();
			}
			boolean hasPassword = fib.isEncrypted();
			return hasPassword;
		} catch (OutOfMemoryError ex) {
			throw ex;
		} catch (IOException ioEx) {
			throw ioEx;
		} catch (Exception ex) {
			IOException ioEx = new IOException();
			ioEx.initCause(ex);
			throw ioEx;
		}
	}

	private static boolean isOleSignature(InputStream is) throws IOException {
		try {
			return is.read() == 0xd0; // first byte of the OLE compound file signature
		} catch (IOException ioEx) {
			throw ioEx;
		} catch (Exception ex) {
			IOException ioEx = new IOException();
			ioEx.initCause(ex);
			throw ioEx;
		}
	}

}
