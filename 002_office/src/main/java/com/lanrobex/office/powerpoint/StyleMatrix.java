/*
 * Collects up to four style lists, one each for fill, line, effect and background fill, from child
 * elements, plus an optional name attribute. Each recognized child creates a fresh handler, stores
 * it in its field and returns it. A repeat replaces the earlier list, and any unknown name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StyleMatrix extends ElementHandler {
	public String name;
	public FillStyleListHandler fillStyles;
	public LineStyleList lineStyles;
	public EffectStyleListHandler effectStyles;
	public BackgroundFillStyleList bgFillStyles;
	@Override
	public void readAttributes(Attributes attributes) {
		// name is optional. When it is absent the field stays null and no error is raised, unlike
		// the required attributes read elsewhere.
		String value = attributes.getValue("name");
		if (null != value) {
			name = new String(value);
		}	
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("fillStyleLst".equals(child)) {
			fillStyles = new FillStyleListHandler();
			handler = fillStyles;
		}
		else
		if ("lnStyleLst".equals(child)) {
			lineStyles = new LineStyleList();
			handler = lineStyles;
		}
		else
		if ("effectStyleLst".equals(child)) {
			effectStyles = new EffectStyleListHandler();
			handler = effectStyles;
		}
		else
		if ("bgFillStyleLst".equals(child)) {
			bgFillStyles = new BackgroundFillStyleList();
			handler = bgFillStyles;
		}
		else {
			throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
