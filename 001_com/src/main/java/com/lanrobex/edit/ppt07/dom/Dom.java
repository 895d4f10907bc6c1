package com.lanrobex.edit.ppt07.dom;

import android.util.Log;

import com.lanrobex.edit.ppt07.util.DomUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The parts of the open .pptx package. Each part is parsed the first time it is asked for and kept,
 * so edits to it stay; slides can be added and removed. Parts are named by their path in the
 * package ("ppt/slides/slide1.xml"); a part's relationships are in "_rels/<name>.rels" beside it.
 */
public class Dom {
	private static final String CONTENT_TYPES = "[Content_Types].xml";
	private static final String SLIDE_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";

	private static Dom instance;
	private static String fileName;

	private ZipFile zipFile;
	private final Map<String, Document> documents = new HashMap<String, Document>();
	private final Set<String> removed = new HashSet<String>();

	private Dom(String file) throws IOException {
		zipFile = new ZipFile(file);
	}

	/** Opens the package in the given file; on failure no package is open. */
	public static void createDocument(String file) {
		close();
		try {
			instance = new Dom(file);
			fileName = file;
		} catch (IOException e) {
			Log.e("Dom", "cannot open " + file, e);
		}
	}

	/** The open package, or null. */
	public static Dom getInstance() {
		return instance;
	}

	public static String getFileName() {
		return fileName;
	}

	private static void close() {
		if (instance != null) {
			try {
				instance.zipFile.close();
			} catch (IOException e) {
				// the file was only read
			}
		}
		instance = null;
		fileName = null;
	}

	public ZipFile getDocZipFile() {
		return zipFile;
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

	/** "ppt/slides/slide1.xml" gives "ppt/slides/_rels/slide1.xml.rels". */
	private static String relsPath(String path) {
		int slash = path.lastIndexOf('/');
		return path.substring(0, slash + 1) + "_rels/" + path.substring(slash + 1) + ".rels";
	}

	public Document getPresentationDocument() {
		return getDocument("ppt/presentation.xml");
	}

	public Document getPresentationRelsDocument() {
		return getDocument(relsPath("ppt/presentation.xml"));
	}

	public Document getSlideDocument(String path) {
		return getDocument(path);
	}

	public Document getSlideRelsDocument(String path) {
		return getDocument(relsPath(path));
	}

	public Document getSlideMasterDocument(String path) {
		return getDocument(path);
	}

	public Document getMasterRelsDocument(String path) {
		return getDocument(relsPath(path));
	}

	public Document getSlideLayoutDocument(String path) {
		return getDocument(path);
	}

	public Document getLayoutRelsDocument(String path) {
		return getDocument(relsPath(path));
	}

	public Document getThemeDocument(String path) {
		return getDocument(path);
	}

	public Document getNotesDocument(String path) {
		return getDocument(path);
	}

	public void addSlideDocument(String path, Document document) {
		documents.put(path, document);
		removed.remove(path);
	}

	public void addSlideRelsDocument(String path, Document document) {
		addSlideDocument(relsPath(path), document);
	}

	public void removeSlideDocument(String path) {
		documents.remove(path);
		removed.add(path);
	}

	public void removeSlideRelsDocument(String path) {
		removeSlideDocument(relsPath(path));
	}

	/** Declares the part at the path a slide in the package's content types. */
	public void addContentTypePair(String path) {
		Document types = getDocument(CONTENT_TYPES);
		Element override = types.createElement("Override");
		override.setAttribute("PartName", "/" + path);
		override.setAttribute("ContentType", SLIDE_TYPE);
		types.getDocumentElement().appendChild(override);
	}

	public void removeContentTypePair(String path) {
		Document types = getDocument(CONTENT_TYPES);
		NodeList overrides = types.getElementsByTagName("Override");
		for (int i = overrides.getLength() - 1; i >= 0; i--) {
			Element override = (Element) overrides.item(i);
			if (override.getAttribute("PartName").equals("/" + path)) {
				override.getParentNode().removeChild(override);
			}
		}
	}

	/**
	 * Writes the package with its edits to the file: the parts read (and so perhaps changed) as
	 * XML, the others as they are, without the removed ones. The package is then the saved file.
	 */
	public void saveTo(String file) throws IOException {
		File target = new File(file);
		File temp = new File(target.getPath() + ".tmp");
		OutputStream out = new FileOutputStream(temp);
		ZipOutputStream zip = new ZipOutputStream(out);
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
		fileName = file;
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
