/*
 * Writes the children of a table cell's tcPr element from the properties given to setProperties,
 * read by numeric property id. Children come out in a fixed order: width, grid span, vertical
 * merge, borders, shading, margins and vertical alignment, each only when its property is set,
 * except shading, which is always passed on. The XmlWriter handed to writeContent must be a
 * PropertiesWriter2, since the helpers are reached by casting to it.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.convert.docx.paragraph.PropertiesWriter2.TaggedBorder;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class TableCellPropertiesWriter extends PropertiesWriter {
	
	protected ElementProperties p;
	/**
	 * -1 means no cell index has been set through setCellIndex.
	 */
	protected int cellIndex=-1;

	public TableCellPropertiesWriter(DocxImageSink sink) {
		super("tcPr".getBytes(),sink);
	}
	
	public void setCellIndex (int cellIndex) {
	   this.cellIndex = cellIndex;
	}

	/**
	 * Only stores the properties; nothing is written until writeContent runs.
	 */
	public void setProperties(ElementProperties p) throws IOException {
		this.p = p;
	}

	@Override
	public void writeContent(XmlWriter c) throws IOException {
		// Without properties writeContent writes nothing.
		if (p == null) return;
		WidthProperty w = (WidthProperty) p.getPropertyIfSet(503);
		if (w != null) {
			((PropertiesWriter2)c).writeWidth(DocxTags.CELL_WIDTH, w);
		}
		IntProperty gridSpan = (IntProperty) p.getPropertyIfSet(501);

		if (gridSpan != null) {
		   ((PropertiesWriter2)c).writeIntEmptyTag(DocxTags.GRID_SPAN, DocxTags.VAL,gridSpan.getValue());
		}
		
		IntProperty verticalMerge = (IntProperty) p.getPropertyIfSet(519);
		if (verticalMerge != null)
		{
		    int val = verticalMerge.getValue();
		    // Value 0 writes a restart merge and 1 a continue merge; any other value writes no
		    // merge element.
		    if(val == 0)
		        ((PropertiesWriter2)c).writeBytesEmptyTag(DocxTags.VERTICAL_MERGE, DocxTags.RESTART);
		    if(val == 1)
		        ((PropertiesWriter2)c).writeBytesEmptyTag(DocxTags.VERTICAL_MERGE, DocxTags.CONTINUE);
		}
		
		BorderProperty top = (BorderProperty) p.getPropertyIfSet(508);
		BorderProperty left = (BorderProperty) p.getPropertyIfSet(510);
		BorderProperty bottom = (BorderProperty) p.getPropertyIfSet(509);
		BorderProperty right = (BorderProperty) p.getPropertyIfSet(511);
		BorderProperty insideH = (BorderProperty) p.getPropertyIfSet(512);
		BorderProperty insideV = (BorderProperty) p.getPropertyIfSet(513);
		BorderProperty tl2br = (BorderProperty) p.getPropertyIfSet(520);
		BorderProperty tr2bl = (BorderProperty) p.getPropertyIfSet(521);
		
		// If any side is set, all eight pairs go to writeBorders in this fixed order, with null
		// for the unset sides.
		if (top != null || left != null || bottom != null || right != null ||
			insideH != null || insideV != null || tl2br != null || tr2bl != null) {
			TaggedBorder[] borders = 
				new TaggedBorder[]
				{
					new TaggedBorder(DocxTags.TOP,top),
					new TaggedBorder(DocxTags.LEFT,left),
					new TaggedBorder(DocxTags.BOTTOM,bottom),
					new TaggedBorder(DocxTags.RIGHT,right),
					new TaggedBorder(DocxTags.INSIDE_H,insideH),
					new TaggedBorder(DocxTags.INSIDE_V,insideV),
					new TaggedBorder(DocxTags.TL2BR,tl2br),
					new TaggedBorder(DocxTags.TR2BL,tr2bl)
				};
			    
			((PropertiesWriter2)c).writeBorders(DocxTags.CELL_BORDERS, borders);
		}
		// Shading is passed to writeShading even when all three values are null.
		ColorProperty fill = (ColorProperty) p.getPropertyIfSet(515);
		ColorProperty color = (ColorProperty) p.getPropertyIfSet(516);
		IntProperty value = (IntProperty) p.getPropertyIfSet(517);
		((PropertiesWriter2)c).writeShading(DocxTags.SHADING, fill, color, value);
		
		WidthProperty mtop = (WidthProperty) p.getPropertyIfSet(504);
		WidthProperty mbottom = (WidthProperty) p.getPropertyIfSet(505);
		WidthProperty mleft = (WidthProperty) p.getPropertyIfSet(506);
		WidthProperty mright = (WidthProperty) p.getPropertyIfSet(507);
		
		// Margins are read as top, bottom, left, right but written as top, left, bottom, right.
		if (mtop != null || mbottom != null || mleft != null || mright != null) {
			c.writeOpenTag(DocxTags.CELL_MARGINS);

			if (mtop != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.TOP,mtop);
			if (mleft != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.LEFT,mleft);
			if (mbottom != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.BOTTOM,mbottom);
			if (mright != null)
				((PropertiesWriter2)c).writeWidth(DocxTags.RIGHT,mright);
			c.writeCloseTag(DocxTags.CELL_MARGINS);
		}
		
		IntProperty verticalAlign = (IntProperty) p.getPropertyIfSet(514);

		if (verticalAlign != null) {
			byte[] tag;
			// Values 0 to 3 select top, center, both and bottom.
			switch(verticalAlign.getValue()) {
			case 0:
				tag = DocxTags.TOP;
				break;
			case 1:
				tag = DocxTags.CENTER;
				break;
			case 2:
				tag = DocxTags.BOTH;
				break;
			case 3:
                tag = DocxTags.BOTTOM;
                break;
			default:
				tag = null;
				if (cellIndex != -1) {
	                ((PropertiesWriter2)c).writeIntEmptyTag(DocxTags.GRID_SPAN, DocxTags.VAL,cellIndex);
					break;
				}
			}
			((PropertiesWriter2)c).writeBytesEmptyTag("vAlign".getBytes(), tag);
			// The properties are cleared only in this branch, so a cell without a vertical
			// alignment keeps them for a later writeContent call.
			p=null; 
		}
	}
	
}
