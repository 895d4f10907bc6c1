package com.lanrobex.edit.ppt07.util;

import org.w3c.dom.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * An open OOXML package (.pptx, .docx) of the older editors. Each XML part is parsed the first time
 * it is asked for and kept, so edits to it stay; parts can be added and removed. Parts are named
 * by their path in the package ("ppt/slides/slide1.xml").
 */
public class XmlPackage {
	private ZipFile zipFile;
	private final Map<String, Document> documents = new HashMap<String, Document>();
	private final Set<String> removed = new HashSet<String>();

	protected XmlPackage(String file) throws IOException {
		zipFile = new ZipFile(file);
	}

	public ZipFile getDocZipFile() {
		return zipFile;
	}

	/** Closes the file of the package; its parts read so far stay. */
	protected void close() {
		try {
			zipFile.close();
		} catch (IOException e) {
			// the file was only read
		}
	}

	/** The part at the path, or null when the package has none. */
	public Document getDocument(String path) {
		if (path == null || removed.contains(path)) {
			return null;
		}
		Document document = documents.get(path);
		if (document == null) {
			ZipEntry entry = zipFile.getEntry(path);
			if (entry == null) {
				return null;
			}
			try {
				InputStream in = zipFile.getInputStream(entry);
				document = DomUtil.parseInputStream2Document(in);
				in.close();
			} catch (IOException e) {
				return null;
			}
			if (document != null) {
				documents.put(path, document);
			}
		}
		return document;
	}

	/** Puts the part at the path, in place of one there. */
	protected void putDocument(String path, Document document) {
		documents.put(path, document);
		removed.remove(path);
	}

	protected void removeDocument(String path) {
		documents.remove(path);
		removed.add(path);
	}

	/**
	 * Writes the package with its edits to the file: the parts read (and so perhaps changed) as
	 * XML, the others as they are, without the removed ones. The package is then the saved file.
	 */
	public void saveTo(String file) throws IOException {
		File target = new File(file);
		File temp = new File(target.getPath() + ".tmp");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(temp));
		try {
			Set<String> written = new HashSet<String>();
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (!removed.contains(name)) {
					writeEntry(zip, name);
					written.add(name);
				}
			}
			for (String name : documents.keySet()) {
				if (!written.contains(name)) {
					writeEntry(zip, name);
				}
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
		removed.clear();
	}

	private void writeEntry(ZipOutputStream zip, String name) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		Document document = documents.get(name);
		if (document != null) {
			zip.write(DomUtil.parseDomToStr(document).getBytes("UTF-8"));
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
}
