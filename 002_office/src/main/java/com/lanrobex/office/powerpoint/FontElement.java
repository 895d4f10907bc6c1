package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme's major or minor fonts (a:majorFont, a:minorFont): the latin, east Asian and complex
 * script typefaces, then one supplemental font per script, in order.
 */
public class FontElement extends ElementHandler {
	public TextFont latin;
	public TextFont ea;
	public TextFont cs;
	public List supplementalFonts = new ArrayList();
	public ExtensionList extensions;

	@Override
	public ElementHandler createChild(String name) {
		if ("latin".equals(name)) {
			return latin = new TextFont();
		} else if ("ea".equals(name)) {
			return ea = new TextFont();
		} else if ("cs".equals(name)) {
			return cs = new TextFont();
		} else if ("font".equals(name)) {
			SupplementalFont font = new SupplementalFont();
			supplementalFonts.add(font);
			return font;
		} else if ("extLst".equals(name)) {
			return extensions = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_FontCollection' sholdn't have child element '" + name + "'!");
	}
}
