package com.lanrobex.edit.word07.util;

import android.util.Log;

import com.lanrobex.edit.ppt07.util.DomUtil;

import org.w3c.dom.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The parts of the open .docx package: the document, its relationships, numbering and the named
 * character styles. The document part is parsed once and edited in place; saving writes it back
 * with the other parts as they are.
 */
public class Dom {
	private static final String DOCUMENT = "word/document.xml";

	private static Dom instance;

	private final String filename;
	private ZipFile zipFile;
	private final HashMap<String, Document> parts = new HashMap<String, Document>();
	private HashMap<String, Style> styleMap;

	private Dom(String file) throws IOException {
		filename = file;
		zipFile = new ZipFile(file);
	}

	/** Opens the package in the given file; on failure no package is open. */
	public static void createDocument(String file) {
		if (instance != null) {
			try {
				instance.zipFile.close();
			} catch (IOException e) {
				// the file was only read
			}
		}
		instance = null;
		try {
			instance = new Dom(file);
		} catch (IOException e) {
			Log.e("Dom", "cannot open " + file, e);
		}
	}

	public static Dom getInstance() {
		return instance;
	}

	public String getFilename() {
		return filename;
	}

	public ZipFile getDocZipFile() {
		return zipFile;
	}

	private Document getPart(String path) {
		Document part = parts.get(path);
		ZipEntry entry = zipFile.getEntry(path);
		if (part == null && entry != null) {
			try {
				InputStream in = zipFile.getInputStream(entry);
				part = DomUtil.parseInputStream2Document(in);
				in.close();
			} catch (IOException e) {
				return null;
			}
			parts.put(path, part);
		}
		return part;
	}

	public Document getDoc() {
		return getPart(DOCUMENT);
	}

	public Document getDocRel() {
		return getPart("word/_rels/document.xml.rels");
	}

	public Document getDocNum() {
		return getPart("word/numbering.xml");
	}

	/** The named character styles of the styles part, by style id; null without one. */
	public HashMap<String, Style> getStyleMap() {
		if (styleMap == null) {
			Document styles = getPart("word/styles.xml");
			if (styles != null) {
				styleMap = DomInput07.extractStyles(styles);
			}
		}
		return styleMap;
	}

	/** Writes the package, with the parts as they stand now, to the file. */
	void saveTo(String file) throws IOException {
		File target = new File(file);
		File temp = new File(file + ".tmp");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(temp));
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				zip.putNextEntry(new ZipEntry(name));
				Document part = parts.get(name);
				if (part != null) {
					zip.write(DomUtil.parseDomToStr(part).getBytes("UTF-8"));
				} else {
					InputStream in = zipFile.getInputStream(zipFile.getEntry(name));
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						zip.write(buf, 0, n);
					}
					in.close();
				}
				zip.closeEntry();
			}
		} finally {
			zip.close();
		}
		zipFile.close();
		if (!temp.renameTo(target)) {
			target.delete();
			if (!temp.renameTo(target)) {
				throw new IOException("cannot write " + file);
			}
		}
		zipFile = new ZipFile(target);
	}
}
