/*
 * Encodes section properties into a reusable byte buffer as a sequence of records, each a fixed
 * code followed by its operand taken from a numbered property. The properties read directly here
 * produce a record only when set. Several values are re-coded on the way so that
 * SectionPropertiesReader reads back the model's values.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

public class SectionPropertiesWriter extends PropertyWriter {
	
	public final static byte[] sectionTypeCodes=new byte[]{2,1,0,3,4};
	
	
	private void writeTextFlow(ElementProperties props) {
		IntProperty prop = (IntProperty) props.getPropertyIfSet(300);
		if (prop != null) {
			byte code = (byte) prop.getValue();
			// codes 0 and 2 are swapped between the model and the file
			switch (code) {
			case 0:
				code=2;
				break;
			case 2:
				code=0;
				break;
			default:
				break;
			}
			writeByteValue(0x3009, code);
		}

	}

	protected void writeSectionProperties(ElementProperties props) {
		if (props!=null) {
			writeTextFlow(props);
			writeShort(props, 303, 0xb01f);
			writeShort(props, 302, 0xb020);
			IntProperty prop = (IntProperty) props.getPropertyIfSet(301);
			if (prop != null) {
				// Nonzero becomes 2 and zero becomes 1; the reader maps 2 back to 1 and anything
				// else to 0.
				int ori=	prop.getValue() ;
				writeByteValue(0x301d, ori!=0?(byte)2:(byte)1) ;
			}
			writeShort(props, 310, 0xb017);
			writeShort(props, 309, 0xb018);
			writeShort(props, 306, 0xb021);
			writeShort(props, 307, 0xb022);
			writeShort(props, 304, 0x9023);
			writeShort(props, 305, 0x9024);
			writeShort(props, 308, 0xb025);
			IntProperty lprop = (IntProperty) props.getPropertyIfSet(312);
			if (lprop != null) {
				// Written as the value minus one, so it must be at least 1; the reader adds the
				// one back.
				if(lprop.getValue()<=0) {throw new AssertionError();}
				writeUnsignedShort(0x500b, lprop.getValue()-1) ;
			}
			writeFlagByte(props, 318, 0x3005);
			writeFlagByte(props, 314, 0x3019);
			writeShort(props, 313, 0x900c);
			
			ColumnsProperty column =(ColumnsProperty) props.getPropertyIfSet(317);
			
			if (column != null) {
				int count=column.size();
				for(short i=0;i<count;i++){
					ColumnElement element=(ColumnElement) (column.getElement(i));
					int width = element.getWidth();
					// Width -1 and spacing 0 are the reader's padding defaults, so such columns
					// produce no record; each record carries the column index i.
					if (width != -1) {
						writeTriple(0xf203, i, width);
					}

					int spacing = element.getSpaceBeforeFollowingColumn();
					if (spacing != 0) {
						writeTriple(0xf204, i, spacing);
					}
				}

			}

			writeFlagByte(props, 325, 0x300a);
			writeInt(props, 311, 0x7044);
		}
		
	}

	public GrowableByteBuffer buildSection(ElementProperties props) {
		// Resetting makes the result hold only this section. The same buffer is returned every
		// time, so the next call overwrites it.
		buffer.reset();
		writeSectionProperties(props);
		return buffer;
	}
	
}
