/*
 * Reads one theme XML part from a zip package. The constructor splits the part path into a
 * directory and a file name, loads the matching relationships and sets the namespace ids. parse
 * then opens the entry and feeds it to the inherited reader, with ThemeRoot as the root handler,
 * which fills the given Theme2.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.ZipPartReader;
import com.lanrobex.office.OOXML.PrefixMapping;
import com.lanrobex.office.OOXML.ProgressListener;

import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Parses theme xml files.
 */
public class ThemePart extends ZipPartReader {

	protected String themePath;
	protected ThemeRoot themeRoot;
	protected String baseDir;
	protected ThemeRelationships relationships;

	/**
	 * The DrawingML main namespace gets id -1000, the id under which the theme handlers register
	 * their element maps; relationships get -200 and a null URI gets 0.
	 */
	protected static final PrefixMapping[] namespaces = {
			new PrefixMapping("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
			new PrefixMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
			new PrefixMapping(null, 0), };

	/**
	 * 
	 * @param file
	 * @param themePath
	 *            path to theme xml in package
	 * @param theme
	 * @throws Exception
	 */
	public ThemePart(ZipFile file, String themePath, Theme2 theme)
			throws Exception {
		super(file);
		this.themePath = themePath;
		this.themeRoot = new ThemeRoot(theme);
		
		// For "ppt/theme/theme1.xml", dot is 9, so baseDir is "ppt/theme/" and the file name is
		// "theme1.xml"; a path with no slash gives dot -1, an empty baseDir and the whole path as
		// the file name.
		int dot = themePath.lastIndexOf('/');
		this.baseDir = themePath.substring(0, dot + 1);
		String themeFileName = themePath.substring(dot + 1);
		relationships = new ThemeRelationships(file, baseDir, themeFileName);
		
		setNamespaceMappings(namespaces);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		// The theme document's root is looked up in the DrawingML main namespace.
		return findNamespaceById(-1000);
	}

	public void parse(ProgressListener listener) throws Exception {
		InputStream is = openThemeStream();
		super.parse(is, listener);
	}

	@Override
	public ElementHandler createRootHandler() {
		return themeRoot;
	}

	public InputStream openThemeStream() throws Exception {
		return openEntry(themePath);
	}
}
