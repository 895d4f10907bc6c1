package com.lanrobex.edit.word07.util;

import android.util.Log;

import com.lanrobex.edit.ppt07.util.XmlPackage;

import org.w3c.dom.Document;

import java.io.IOException;
import java.util.HashMap;

/**
 * The parts of the open .docx package: the document, its relationships, numbering and the named
 * character styles. The document part is parsed once and edited in place; saving writes it back
 * with the other parts as they are.
 */
public class Dom extends XmlPackage {
	private static final String DOCUMENT = "word/document.xml";

	private static Dom instance;

	private final String filename;
	private HashMap<String, Style> styleMap;

	private Dom(String file) throws IOException {
		super(file);
		filename = file;
	}

	/** Opens the package in the given file; on failure no package is open. */
	public static void createDocument(String file) {
		if (instance != null) {
			instance.close();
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

	public Document getDoc() {
		return getDocument(DOCUMENT);
	}

	public Document getDocRel() {
		return getDocument("word/_rels/document.xml.rels");
	}

	public Document getDocNum() {
		return getDocument("word/numbering.xml");
	}

	/** The named character styles of the styles part, by style id; null without one. */
	public HashMap<String, Style> getStyleMap() {
		if (styleMap == null) {
			Document styles = getDocument("word/styles.xml");
			if (styles != null) {
				styleMap = DomInput07.extractStyles(styles);
			}
		}
		return styleMap;
	}
}
