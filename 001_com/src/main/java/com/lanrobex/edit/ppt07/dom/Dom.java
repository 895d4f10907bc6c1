package com.lanrobex.edit.ppt07.dom;

import android.util.Log;

import com.lanrobex.edit.ppt07.util.XmlPackage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;

/**
 * The parts of the open .pptx package. Each part is parsed the first time it is asked for and kept,
 * so edits to it stay; slides can be added and removed. Parts are named by their path in the
 * package ("ppt/slides/slide1.xml"); a part's relationships are in "_rels/<name>.rels" beside it.
 */
public class Dom extends XmlPackage {
	private static final String CONTENT_TYPES = "[Content_Types].xml";
	private static final String SLIDE_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";

	private static Dom instance;
	private static String fileName;

	private Dom(String file) throws IOException {
		super(file);
	}

	/** Opens the package in the given file; on failure no package is open. */
	public static void createDocument(String file) {
		closeInstance();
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

	private static void closeInstance() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
		fileName = null;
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
		putDocument(path, document);
	}

	public void addSlideRelsDocument(String path, Document document) {
		addSlideDocument(relsPath(path), document);
	}

	public void removeSlideDocument(String path) {
		removeDocument(path);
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

	/** Writes the package with its edits to the file, which is then the package's file. */
	@Override
	public void saveTo(String file) throws IOException {
		super.saveTo(file);
		fileName = file;
	}
}
