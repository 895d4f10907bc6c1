/*
 * Writes the children of a tblPr element from properties set through setProperties: style, visual
 * bidi flag, width, justification, cell spacing, indent, borders, shading, layout and cell
 * margins, in that order. Most helpers are reached by casting the XmlWriter to PropertiesWriter2,
 * which it must therefore be. The properties are cleared at the end, so each setProperties call
 * feeds one write, and a second write without a new call writes nothing.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.convert.docx.paragraph.PropertiesWriter2.TaggedBorder;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class TablePropertiesWriter extends PropertiesWriter {
	
	protected ElementProperties p;

	public TablePropertiesWriter(DocxImageSink sink) {
		super("tblPr".getBytes(),sink);
	}
	
	
	public void setProperties(ElementProperties p) throws IOException {
		this.p = p;
	}

	@Override
	public void writeContent(XmlWriter c) throws IOException {
		if (p == null) return;
		// The integer value is a style number that context.getStyleId turns into the style id
		// written out.
		IntProperty tableStyle = (IntProperty)p.getPropertyIfSet(0);
		if (tableStyle != null) {
			String styleName = context.getStyleId(tableStyle.getValue());
			c.writeStringEmptyTag(DocxTags.TABLE_STYLE,styleName);
		}
		
		BooleanProperty b = (BooleanProperty)p.getPropertyIfSet(1017);
		if (b != null) {
			c.writeBoolEmptyTag(DocxTags.BIDI_VISUAL,b.getValue());
		}
		
		// Unlike the style and bidi flag, width is passed on without a null check, as are cell
		// spacing, indent, shading and layout.
		WidthProperty wp = (WidthProperty)p.getPropertyIfSet(1000);
		((PropertiesWriter2)c).writeWidth(DocxTags.TABLE_WIDTH, wp);
		
		IntProperty ip = (IntProperty)p.getPropertyIfSet(1013);
		if (ip != null) {
			((PropertiesWriter2)c).writeAlignment(DocxTags.JUSTIFICATION, ip.getValue());
		}
		
		wp = (WidthProperty)p.getPropertyIfSet(1001);
		((PropertiesWriter2)c).writeWidth(DocxTags.TABLE_CELL_SPACING, wp);
		
		wp = (WidthProperty)p.getPropertyIfSet(1002);
		((PropertiesWriter2)c).writeWidth(DocxTags.TABLE_INDENT, wp);
				
		BorderProperty top = (BorderProperty) p.getPropertyIfSet(1007);
		BorderProperty left = (BorderProperty) p.getPropertyIfSet(1009);
		BorderProperty bottom = (BorderProperty) p.getPropertyIfSet(1008);
		BorderProperty right = (BorderProperty) p.getPropertyIfSet(1010);
		BorderProperty insideH = (BorderProperty) p.getPropertyIfSet(1011);
		BorderProperty insideV = (BorderProperty) p.getPropertyIfSet(1012);
		
		// Only the four sides and two inside lines apply to a table; unset ones are passed as null
		// in the fixed order top, left, bottom, right, insideH, insideV.
		if(top != null || left != null || bottom != null || right != null || insideH != null || insideV != null) {
			
			TaggedBorder[] borders = new TaggedBorder[]{
					new TaggedBorder(DocxTags.TOP,top),
					new TaggedBorder(DocxTags.LEFT,left),
					new TaggedBorder(DocxTags.BOTTOM,bottom),
					new TaggedBorder(DocxTags.RIGHT,right),
					new TaggedBorder(DocxTags.INSIDE_H,insideH),
					new TaggedBorder(DocxTags.INSIDE_V,insideV)};            	   

			((PropertiesWriter2)c).writeBorders(DocxTags.TABLE_BORDERS, borders);
		}
		
		ColorProperty fill = (ColorProperty) p.getPropertyIfSet(1014);
		ColorProperty color = (ColorProperty) p.getPropertyIfSet(1015);
		IntProperty value = (IntProperty) p.getPropertyIfSet(1016);
		((PropertiesWriter2)c).writeShading(DocxTags.SHADING, fill, color, value);
		
		ip = (IntProperty)p.getPropertyIfSet(1018);
		((PropertiesWriter2)c).writeTableLayout(ip);
		
		WidthProperty mtop = (WidthProperty) p.getPropertyIfSet(1003);
		WidthProperty mbottom = (WidthProperty) p.getPropertyIfSet(1004);
		WidthProperty mleft = (WidthProperty) p.getPropertyIfSet(1005);
		WidthProperty mright = (WidthProperty) p.getPropertyIfSet(1006);
		
		// Read as top, bottom, left, right but written as top, left, bottom, right.
		if (mtop != null || mbottom != null || mleft != null || mright != null) {
			c.writeOpenTag(DocxTags.TABLE_CELL_MARGINS);
			if (mtop != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.TOP,mtop);
			if (mleft != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.LEFT,mleft);
			if (mbottom != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.BOTTOM,mbottom);
			if (mright != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.RIGHT,mright);
			c.writeCloseTag(DocxTags.TABLE_CELL_MARGINS);
		}
		
		// Cleared so the next table needs its own setProperties call.
		p = null;
	}
	
}
