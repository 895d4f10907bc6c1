/*
 * Writes the children of a trPr element from properties set through setProperties: cantSplit, row
 * height, header flag, cell spacing, justification and hidden flag, in that order, each only when
 * its property is set. The properties are cleared at the end, so each row needs a new
 * setProperties call.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class TableRowPropertiesWriter extends PropertiesWriter {
	
	protected ElementProperties p;
	

	public TableRowPropertiesWriter(DocxImageSink sink) {
		super("trPr".getBytes(),sink);
	}
	
	public void setProperties(ElementProperties p) throws IOException {
		this.p = p;
	}

	@Override
	public void writeContent(XmlWriter c) throws IOException {
		// Without properties nothing is written.
		if (p == null) return;
		
		BooleanProperty cantSplit = (BooleanProperty)p.getPropertyIfSet(1100);
		if (cantSplit != null) {
			c.writeBoolEmptyTag(DocxTags.CANT_SPLIT,cantSplit.getValue());
		}
		
		IntProperty heightRule = (IntProperty) p.getPropertyIfSet(1103);
		IntProperty height = (IntProperty) p.getPropertyIfSet(1102);
		// One height element carries both values; it is written when either is set, with only the
		// attributes that are set.
		if (heightRule != null || height != null)
		{
			c.writeStartTagName(DocxTags.ROW_HEIGHT);
			if (height != null) {
				c.writeIntAttribute(DocxTags.VAL,height.getValue());
			}
			if (heightRule != null) 
			{
			    byte[] rule;
			    // Rule 0 is auto, 1 exact and 2 atLeast.
			    switch (heightRule.getValue())
                {
                case 0: 
                        rule = DocxTags.AUTO; break;
                case 1: 
                        rule = DocxTags.EXACT; break;
                case 2: 
                        rule = DocxTags.AT_LEAST; break;
                default:
                        rule = null;
                }
                c.writeAttributeBytes(DocxTags.HEIGHT_RULE, rule);
            }
			
			c.writeSelfClose();
		}
		
		BooleanProperty header = (BooleanProperty)p.getPropertyIfSet(TableRowProperties.TABLE_HEADER);
		if (header != null)
		{
		    c.writeBoolEmptyTag(DocxTags.TABLE_HEADER, header.getValue());
		}
		
		// Cell spacing and justification go through the PropertiesWriter2 helpers, so the
		// XmlWriter must be one whenever either property is set.
		WidthProperty cellSpacing = (WidthProperty)p.getPropertyIfSet(TableRowProperties.CELL_SPACING);
		if (cellSpacing != null)
		{
			((PropertiesWriter2)c).writeWidth(DocxTags.TABLE_CELL_SPACING, cellSpacing);
	    }
		
		IntProperty justification = (IntProperty)p.getPropertyIfSet(TableRowProperties.JUSTIFICATION);
		if (justification != null)
		{
			((PropertiesWriter2)c).writeAlignment(DocxTags.JUSTIFICATION, justification.getValue());
		}
				
	    BooleanProperty hidden = (BooleanProperty)p.getPropertyIfSet(TableRowProperties.HIDDEN);
	    if (hidden != null)
		{
			c.writeBoolEmptyTag(DocxTags.HIDDEN, hidden.getValue());
		}
	    p=null;
		
	}
	
}
