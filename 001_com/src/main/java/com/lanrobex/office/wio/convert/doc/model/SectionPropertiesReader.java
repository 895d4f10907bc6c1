/*
 * Decodes a stream of section property records into a SectionProperties object. readSprms reads
 * each record's two-byte code and works out its operand length. applySprm then reads the operand
 * and stores a numbered property, and the stream is moved to the operand's end. Column width and
 * spacing records go into one ColumnBuilder that lives for the whole loop, and it becomes a single
 * columns property only after the stream ends.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.StreamReader;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SectionPropertiesReader extends PropertyConverter {
	
	// maps the stored section break code to the model's value
	protected SparseIntArray sprmToValue = new SparseIntArray();

	public SectionPropertiesReader(DocumentContext context) {
		super(context);
		// Codes 0 and 2 trade places while 1, 3 and 4 map to themselves, the inverse of the swap
		// in SectionPropertiesWriter.writeTextFlow.
		sprmToValue.append(0, 2);
		sprmToValue.append(1, 1);
		sprmToValue.append(2, 0);
		sprmToValue.append(3, 3);
		sprmToValue.append(4, 4);

	}

	public void applySprm(StreamReader dataStream, int paramSize, short sprm, ColumnBuilder builder) throws IOException  {
		// Masks to nine bits, then the byte cast keeps only the low eight, so 0x7044 becomes 0x44
		// and lands on case 68.
		byte sprmKey = (byte) (sprm & 0x01ff);
		switch (sprmKey) {
		case 0x03:
		{
			short colcount = dataStream.readUnsignedByte();
			int x = dataStream.readUnsignedShort(); 
			// Both operands are always consumed, but the width is kept only for column indexes up
			// to 43 with a width of at least 718; other records are dropped.
			if (colcount <= 43 && x >= 718) {
				builder.setWidth(colcount, x);
			}
		}
			break;
		case 0x04 : {
			 short colcount = dataStream.readUnsignedByte();
			 int subspacing = dataStream.readUnsignedShort();
			 if(colcount<=43)
			    builder.setSpacing(colcount, subspacing);
		}
			   break ;
		case 0x05 :{
			 boolean fEven = dataStream.readUnsignedByte() != 0; 
			 builder.properties.putProperty(318, BooleanProperty.valueOf(fEven)) ;
		}
			   break ;
		case 0x09:{
			short ori = dataStream.readUnsignedByte();
			// Codes outside the table fall back to 2.
			int orientation = sprmToValue.get(ori, 2) ;
			builder.properties.putProperty(300, IntProperty.of(orientation));
			
		}
			break;
		case 0x0A:
			int singleByte = dataStream.readUnsignedByte();
				boolean properties = (singleByte != 0);
				builder.properties.putProperty(325,
						BooleanProperty.valueOf(properties));
			break;
		case 0x0B:
			// The stored value is one less than the model's; the writer subtracts the one again.
			int iwidth = dataStream.readUnsignedShort()+1;
			builder.properties.putProperty(312, IntProperty.of(iwidth));
			break ;
			
		case 0x0C:
			int iheight = dataStream.readUnsignedShort();
			builder.properties.putProperty(313, IntProperty.of(iheight));
			break;
		case 0x17:
			int topmargin = dataStream.readUnsignedShort();
			builder.properties.putProperty(310, IntProperty.of(topmargin));
			break ;
		case 0x18:
			int bottommargin = dataStream.readUnsignedShort() ;
			builder.properties.putProperty(309, IntProperty.of(bottommargin));
			break ;
		case 0x19:
			boolean fNoEndnote=dataStream.readUnsignedByte() != 0;
			builder.properties.putProperty(314, BooleanProperty.valueOf(fNoEndnote));
			break ;
		case 0x1D:{
			short isRestart = dataStream.readUnsignedByte();
			// Only code 2 becomes 1; every other code becomes 0.
			builder.properties.putProperty(301, IntProperty.of(isRestart == 2 ? 1 : 0 )) ;
		}
			break;
		case 0x1F: 
			int lMargin = dataStream.readUnsignedShort();
			builder.properties.putProperty(303, IntProperty.of(lMargin));
			break;
		case 0x20:
			int rMargin = dataStream.readUnsignedShort();
			builder.properties.putProperty(302, IntProperty.of(rMargin));
			break;
		case 0x21:
			int xAPageNUp = dataStream.readUnsignedShort();
			builder.properties.putProperty(306, IntProperty.of(xAPageNUp));
			break ;
		case 0x22:
			int yAPageNUp = dataStream.readUnsignedShort();
			builder.properties.putProperty(307, IntProperty.of(yAPageNUp));
			break ;
		case 0x23: {
				short xDrawHeSpace = dataStream.readShort();
				builder.properties.putProperty(304, IntProperty.of(xDrawHeSpace));

			}
			break;

		case 0x24: {
			short xDrawVeSpace = dataStream.readShort();
			builder.properties.putProperty(305, IntProperty.of(xDrawVeSpace));
		}
			break;

		case 68:
			int panumberringgap = dataStream.readInt() ;
			builder.properties.putProperty(311, IntProperty.of(panumberringgap));
			break ;

		case 0x25:
			int value = dataStream.readUnsignedShort();
			builder.properties.putProperty(308, IntProperty.of(value));
			break;
		default:
			// Unknown codes read nothing; readSprms still skips their operand by seeking.
			return ;
		}
	}

	public SectionProperties readSectionProperties(final StreamReader dataStream) throws IOException  {
		SectionProperties properties;
		properties = new SectionProperties();
		readSprms(dataStream, properties);
		return properties;
	}

	public void readSprms(final StreamReader dataStream, SectionProperties properties) throws IOException  {
		ColumnBuilder builder=new ColumnBuilder(properties);
		// Each pass handles one record. The seek to startPos+paramSize realigns the stream even
		// when applySprm read less than the operand or nothing at all, so a short or unknown
		// record cannot shift the next code.
		while (!dataStream.isEof()) {
			short sprm = dataStream.readShort();
			
			// Bits 13 to 15 of the code give the operand size class passed to getSprmParamSize.
			int paramSize = getSprmParamSize(dataStream, (byte) ((sprm & 0xe000)>>13), sprm);
			long startPos = dataStream.getPosition();
			applySprm(dataStream, paramSize, sprm, builder);
			dataStream.seek(OLEOutputStream2.SeekType.begin, startPos+paramSize);
		}
		// Emits the columns property once, after every width and spacing record has been seen.
		builder.commit();
	}
	/**
	 * Collects per-column widths and spacings by index; the two lists are created together on
	 * first use and kept the same length.
	 */
	private static class ColumnBuilder {
		public IntArrayList spacings;
		public IntArrayList widths;
		public SectionProperties properties;
		
		public ColumnBuilder(SectionProperties properties2) {
            this.properties=properties2;
        }
		/**
		 * Pads both lists to size+1 entries, with width -1 and spacing 0 meaning not given. For
		 * example, setWidth(2, w) on an empty builder makes three columns, and only the third has
		 * a width; the writer skips exactly these defaults.
		 */
		private void ensureSize(int size) {
			if (widths == null) {
				widths=new IntArrayList();
				spacings=new IntArrayList();
			}
			while (widths.size() <= size) {
				widths.add(-1);
				spacings.add(0);
			}
			
		}

		public void setSpacing(int index, int value) {
			ensureSize(index);
			spacings.set(index, value);
		}

		public void setWidth(int index, int value) {
			ensureSize(index);
			widths.set(index, value);
		}

		public void commit() {
			// Without any width or spacing record, no columns property is written.
			if (widths != null){
				List<ColumnElement> columns = new ArrayList<ColumnElement>();
				for (int i=0;i<widths.size();i++){
					columns.add(new ColumnElement(widths.get(i), spacings.get(i) ));
				}
				properties.putProperty(317, new ColumnsProperty(columns));
			}
		}
	};
}
