package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

/**
 * One style of styles.xml while it is read: the model style its type asks for, and the ids it
 * names (basedOn, next, link, its numbering) as the part gives them. The importer registers the
 * style and resolves these ids once the whole part is read, since a style may name one that
 * comes later.
 */
public class DrawingElement {

	public final String styleId;
	public final Style style;
	public String basedOn;
	public String next;
	public String link;
	/** The w:numId and w:ilvl of the style's numPr, or -1. */
	public int numId = -1;
	public int level = -1;

	/**
	 * type is the w:type attribute: "character", "table" and "numbering" make their styles,
	 * anything else (paragraph, or none) a paragraph style.
	 */
	public DrawingElement(String type, String styleId) {
		this.styleId = styleId;
		if ("character".equals(type)) {
			style = new SpanStyle();
		} else if ("table".equals(type)) {
			style = new TableStyle();
		} else if ("numbering".equals(type)) {
			style = new NumberingStyle();
		} else {
			style = new ParagraphStyle();
		}
	}

	/** As NumPrHandler reports it: the level first, then the numbering id. */
	public void setNumbering(int level, int numId) {
		this.numId = numId;
		this.level = level;
	}
}
