/*
 * Works out a local file path for an incoming view intent and holds the MIME fragments and file
 * suffixes used to do it. A "file:" data URI is used directly and recorded through ConfigUtil. A
 * "content:" URI has the supplied stream copied into a new temp file from TempFileManager, with a
 * suffix chosen by the MIME type. isCompoundFile separately checks the first bytes of a stream
 * against a fixed header.
 */
package com.lanrobex.edit.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class OpenHelper {

	/**
	 * The 03 values are tail fragments and the 07 values are full subtypes, all matched with
	 * endsWith against the whole MIME type, so "application/vnd.ms-excel" matches EXCEL03.
	 */
	public final static String WORD03 = "word";
	public final static String WORD07 = "vnd.openxmlformats-officedocument.wordprocessingml.document";
	public final static String EXCEL03 = "excel";
	public final static String EXCEL07 = "vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	public final static String PPT03 = "powerpoint";
	public final static String PPT07 = "vnd.openxmlformats-officedocument.presentationml.presentation";
	public final static String TEXT = "text/plain";
	public final static String HTML = "text/html";
	public final static String MHT = "message/rfc822";
	public final static String DOC_SUFFIX = ".doc";
	public final static String DOCX_SUFFIX = ".docx";
	public final static String XLS_SUFFIX = ".xls";
	public final static String XLSX_SUFFIX = ".xlsx";
	public final static String PPT_SUFFIX = ".ppt";
	public final static String PPTX_SUFFIX = ".pptx";
	public final static String TXT_SUFFIX = ".txt";
	public final static String TMP_PREFIX = "tmp";
	public final static String HTML_SUFFIX = ".html";
	public final static String MHT_SUFFIX = ".mht";
	public final static String HTM_SUFFIX = ".htm";

	/**
	 * Returns "" when the action is neither ACTION_VIEW nor prefixed "com.lanrobex.edit", when the
	 * scheme is neither file nor content, when no MIME branch matches, or when temp file creation
	 * throws; the intent must carry an action and a data string or a NullPointerException follows.
	 */
	public static String load(InputStream is, Intent orignIntent, String mimeType) {
		String filename = "";
		if (Intent.ACTION_VIEW.equals(orignIntent.getAction())
				|| orignIntent.getAction().startsWith("com.lanrobex.edit")) {
			String tempFile = orignIntent.getDataString();
			Uri uri = Uri.parse(tempFile);

			// In the file branch the stream argument is not read at all.
			if (tempFile.startsWith("file:")) {
				filename = uri.getPath();
				ConfigUtil.insertRecord(new File(filename));
			} else if (tempFile.startsWith("content:")) {
				// Copy the content stream into a temp file whose suffix matches the MIME type
				try {
					if (mimeType.endsWith(EXCEL03)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, XLS_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(EXCEL07)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, XLSX_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(WORD03)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, DOC_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(WORD07)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, DOCX_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(PPT03)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, PPT_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(PPT07)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, PPTX_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(TEXT)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, TXT_SUFFIX);
						filename = getAttachment(is, fullFileName);
					} else if (mimeType.endsWith(HTML)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, HTML_SUFFIX);
						filename = getAttachment(is, fullFileName);
					}else if (mimeType.endsWith(MHT)) {
						String fullFileName = TempFileManager.createTempFile(
								TMP_PREFIX, MHT_SUFFIX);
						filename = getAttachment(is, fullFileName);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filename;
	}

	/**
	 * Copies the stream one byte at a time until read returns -1, then closes only the output
	 * stream, leaving the input to the caller; errors are printed, and the path is returned
	 * whether or not the copy finished.
	 */
	private static String getAttachment(InputStream is, String path) {
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			while (true) {
				int ch = is.read();

				if (ch == -1) {
					break;
				}
				fos.write(ch);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * Reads up to eight bytes into a zeroed buffer and returns true only if they equal the
	 * signature array; those bytes are consumed, so the caller must reset or reopen the stream to
	 * read the content from the start.
	 */
	public static boolean isCompoundFile(InputStream is) throws IOException {
		// OLE2 compound document signature
		final byte[] compoundHeaderID = new byte[] { (byte) 0xD0, (byte) 0xCF,
				(byte) 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1,
				(byte) 0x1A, (byte) 0xE1 };
		byte[] header = new byte[8];
		is.read(header);

		return Arrays.equals(compoundHeaderID, header);

	}
}
