/*
 * Reads a theme part and collects the colors of its color scheme as named entries. A state field,
 * driven by startElement and endElement, tracks depth: 0 outside, 1 inside a theme element in the
 * drawingml namespace, 2 inside themeElements, 3 inside clrScheme. Each end tag steps back one
 * level only when its name matches. Inside the scheme, a non-color element's name is kept as
 * pendingName, and the next sysClr or srgbClr stores its color under that name. Lookups by index
 * or by name return 0xffffff when nothing matches.
 */
package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ThemeParser extends XmlParserBase {

	private String name;
	private ArrayList<ThemeColor> colors;
	private String pendingName;
	private int state;

	public ThemeParser(String name) {
		this.name = name;
	}

	@Override
	protected boolean isValid() {
		if (packageReader != null && name != null) {
			return (packageReader.openEntry(name));
		} else {
			return (false);
		}
	}

	@Override
	protected boolean startElement(String uri, String sName, Attributes attrs) {
		// Only the theme element is checked for its namespace; deeper elements are matched by
		// local name alone.
		if (state == 1) {
			this.handleThemeChild(uri, sName, attrs);
		} else if (state == 2) {
			this.handleColorSchemeStart(uri, sName, attrs);
		} else if (state == 3) {
			this.handleColorChild(uri, sName, attrs);
		} else {
			if (uri != null
					&& "http://schemas.openxmlformats.org/drawingml/2006/main"
							.equals(uri)) {
				if ("theme".equals(sName)) {
					state = 1;
				}
			}
		}

		return (true);
	}

	private void handleColorChild(String uri, String sName, Attributes attrs) {
		if ("sysClr".equals(sName)) {
			this.readSysColor(attrs);
		} else if ("srgbClr".equals(sName)) {
			this.readSrgbColor(attrs);
		} else {
			// Example: <a:dk1> sets pendingName to "dk1", so the sysClr inside it is stored under
			// the name dk1.
			pendingName = new String(sName);
		}
		return;
	}

	private void handleThemeChild(String uri, String sName, Attributes attrs) {
		if ("themeElements".equals(sName)) {
			state = 2;
		}
		return;
	}

	private void handleColorSchemeStart(String uri, String sName,
			Attributes attrs) {
		if (sName.compareTo("clrScheme") == 0) {
			state = 3;
		}
		return;
	}

	@Override
	protected boolean endElement(String uri, String sName) {
		// End tags of scheme children such as dk1 leave the state at 3.
		if (state == 3) {
			this.endColorScheme(uri, sName);
		} else if (state == 2) {
			this.endThemeElements(uri, sName);
		} else if (state == 1) {
			this.endTheme(uri, sName);
		}
		return (true);
	}

	private void endTheme(String uri, String sName) {
		if ("theme".equals(sName)) {
			state = 0;
		}
		return;
	}

	private void endThemeElements(String uri, String sName) {
		if ("themeElements".equals(sName)) {
			state = 1;
		}
		return;
	}

	private void endColorScheme(String uri, String sName) {
		if ("clrScheme".equals(sName)) {
			state = 2;
		}
		return;
	}

	protected void addColor(int color, String type) {
		// Created on the first color, so a theme without a color scheme leaves colors null.
		if (colors == null) {
			colors = new ArrayList<ThemeColor>();
		}
		ThemeColor c = new ThemeColor(color);
		c.setName(type);
		colors.add(c);

		return;
	}

	public int getColorAt(int index) {
		if (colors != null) {
			// Indexes follow the document order of the color elements inside clrScheme.
			if (index >= 0 && index < colors.size()) {
				return colors.get(index).color;
			}
		}
		return 0xffffff;
	}

	public int getColorByName(String name) {

		// name must be non-null once colors exist, because compareTo is called on it.
		if (colors != null) {
			int count = colors.size();
			// tx1 looks up dk1, and bg1 or bgl looks up lt1. All other names must match exactly.
			if (name.compareTo("tx1") == 0) {
				name = new String("dk1");
			} else if (name.compareTo("bgl") == 0 || name.compareTo("bg1") == 0) {
				name = new String("lt1");
			}
			for (int i = 0; i < count; i++) {
				ThemeColor c = colors.get(i);
				if (c.name != null && c.name.compareTo(name) == 0) {
					return c.color;
				}
			}
			return 0xffffff;

		}
		return (0xFFFFFF);
	}

	// example <a:srgbClr val="000000" />
	private void readSrgbColor(Attributes attrs) {
		int i = attrs.getIndex("val");
		int val;

		if (-1 != i) {
			String valStr = attrs.getValue(i);
			// Parsing as a long before the int cast accepts hex values too large for
			// Integer.parseInt; "FF0000" gives 16711680. A non-hex value throws
			// NumberFormatException out of this method.
			val = (int)Long.parseLong(valStr, 16);
		} else {
			val = 0xffffff;
		}
		this.addColor(val, pendingName);
		// Cleared so that a color with no preceding name element is stored with a null name.
		pendingName = null;
	}

	// example <a:sysClr val="windowText" lastClr="000000" />
	private void readSysColor(Attributes attrs) {
		// Reads lastClr rather than val; without lastClr the color defaults to 0xffffff.
		int i = attrs.getIndex("lastClr");
		int val;

		if (-1 != i) {
			String valStr = attrs.getValue(i);
			val = (int)Long.parseLong(valStr, 16);
		} else {
			val = 0xffffff;
		}
		this.addColor(val, pendingName);
		pendingName = null;
	}
}
