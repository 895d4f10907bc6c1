/*
 * Serializes document-model properties into a growable byte buffer as a run of operator records,
 * each a 16-bit operator code followed by its operand. Most writers look up one property by key
 * and return without writing when it is absent, so the buffer grows only for properties that are
 * set. Colors are stored with the low and third bytes swapped and the top byte cleared, with
 * 0xFF000000 standing for automatic; this is the reverse of PropertyConverter's decoding. The
 * buffer is a protected field, so the order of write calls fixes the order of records in it.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PropertyWriter {
	protected GrowableByteBuffer buffer = new GrowableByteBuffer(512);// group all sprms(len + data) in one byte group.

	/**
	 * Appends the code plus 4 operand bytes: size, style (1 when negative), a highlight index for
	 * the color, and a zero byte. Each is truncated to 8 bits, e.g. size 300 is written as 44.
	 */
	protected final void writeBorder(final ElementProperties props, final int key, final int sprm) {

		BorderProperty lcbBorderBtwn = (BorderProperty) props.getProperty(key);
		if (lcbBorderBtwn != null) {
			final int line = lcbBorderBtwn.getSize();
			final int color = lcbBorderBtwn.getBorderStyle();
			final ColorProperty woc8 = lcbBorderBtwn.getColor();
			buffer.writeShort((short) sprm);
			buffer.writeByte((short) line);
			byte _BORDER_NORMAL = 0x01;
			byte lcbBorderBtwn_ = color >= 0 ? (byte) color : _BORDER_NORMAL;
			buffer.writeByte((short) lcbBorderBtwn_);
			byte lcbBorderBtwn__ = 0;
			// A null or automatic color leaves the index byte at 0; any other color goes through
			// HighlightProperty.fromColor.
			if (woc8 != null && !woc8.isAuto()) {
				HighlightProperty icoHighlight = HighlightProperty.fromColor(woc8.getRgb());
				lcbBorderBtwn__ = (byte) icoHighlight.getValue();
			}
			buffer.writeByte(lcbBorderBtwn__);
			buffer.writeByte((byte) 0);
		}
	}

	protected void writeBorderDefault(ElementProperties properties, int id, int code) {
		BorderProperty border = (BorderProperty) properties.getProperty(id);
		if (border != null) {
			buffer.writeShort((short) code);
			// This byte is the operand length and matches the two ints that writeBorderValue
			// appends.
			buffer.writeByte((byte) 8);
			writeBorderValue(border);
		}
	}

	protected void writeBorderValue(BorderProperty border) {
		int ico = 0xFF000000;
		// A null or NIL border is written as two all-ones ints, which PropertyConverter.readBorder
		// decodes back to NIL.
		if (border == null || border == BorderProperty.NIL) {
			buffer.writeInt(0xFFFFFFFF);
			buffer.writeInt(0xFFFFFFFF);
		} else {
			if (border.getColor() != null && !border.getColor().isAuto()) {
				ico = border.getColor().getArgb();
				ico = ((ico & 0xFF) << 16) | (ico & 0xFF00) | ((ico & 0xFF0000) >> 16);
			}
			int line = border.getBorderStyle();
			if (line < 0) {
				line = 1;
			}
			int size = border.getSize();
			// The style goes in bits 8–15 and the size in bits 0–7. Styles of 64 or more store
			// size/8, e.g. style 64, size 24 gives 0x4003, and size 20 stores 2, dropping the
			// remainder.
			int value = ((line & 0xFF) << 8) | ((line >= 64 ? size / 8 : size) & 0xFF);
			buffer.writeInt(ico);
			buffer.writeInt(value);
		}
	}

	//
	// Flag
	// 
	protected final void writeFlagByte(final ElementProperties props, final int key, final int sprm) {
		BooleanProperty property = (BooleanProperty) props.getProperty(key);
		if (property != null) {
			writeByteFlag(sprm, property.getValue());
		}
	}

	protected final void writeFlagShort(final ElementProperties props, final int key, final int sprm) {
		BooleanProperty property = (BooleanProperty) props.getProperty(key);
		if (property != null) {
			writeShortFlag(sprm, property.getValue());
		}
	}

	protected final void writeByteFlag(int sprm, boolean value) {
		buffer.writeShort((short) sprm);
		if (value) {
			buffer.writeByte((byte) 1);
		} else {
			buffer.writeByte((byte) 0);
		}
	}

	protected final void writeShortFlag(int sprm, boolean value) {
		buffer.writeShort((short) sprm);
		if (!value) {
			buffer.writeShort((short) 0);
		} else {
			buffer.writeShort((short) 1);
		}
	}

	/**
	 * Writes the code and exactly one operand byte, 3 bytes in all.
	 */
	protected final void writeByteValue(final int sprm, byte value) {
		buffer.writeShort((short) sprm);
		buffer.writeByte(value);
	}

	//
	// Color::
	// 
	protected final void writeColor(final ElementProperties props, final int key, final int sprm) {
		ColorProperty color = (ColorProperty) props.getProperty(key);
		if (color != null) {
			int val = 0xFF000000;
			if (!color.isAuto()) {
				val = color.getArgb();
				val = ((val & 0xFF) << 16) | (val & 0xFF00) | ((val & 0xFF0000) >> 16);
			}
			writeIntValue(sprm, val);
		}
	}

	protected final void writeInt(final ElementProperties props, final int key, final int sprm) {
		IntProperty property = (IntProperty) props.getProperty(key);
		if (property != null) {
			writeIntValue(sprm, property.getValue());
		}
	}

	/**
	 * Keeps only the low 8 bits, e.g. 258 is written as 2.
	 */
	protected final void writeByte(final ElementProperties props, final int key, final int sprm) {
		IntProperty property = (IntProperty) props.getProperty(key);
		if (property != null) {
			writeByteValue(sprm, (byte) (property.getValue() & 0xFF));
		}
	}

	// 
	// Integer
	// 
	protected final void writeIntValue(final int sprm, final int data) {
		buffer.writeShort((short) sprm);
		buffer.writeInt(data);
	}

	protected final void writeShort(ElementProperties props, int key, int sprm) {
		IntProperty property = (IntProperty) props.getProperty(key);
		if (property != null) {
			writeUnsignedShort(sprm, property.getValue());
		}
	}

	/**
	 * Only the presence of the property matters; its stored value is ignored and 0 is written.
	 */
	protected void writeZeroShort(ElementProperties props, int key, int sprm) {
		if (props.getProperty(key) != null) {
			buffer.writeShort((short) sprm);
			buffer.writeShort((short) 0);
		}
	}

	// 
	// DateAndTime
	// 
	protected void writeDate(ElementProperties props, int key, int sprm) {
		if (props.getProperty(key) != null) {
			// The string is read at fixed offsets: year 0–3, month 5–6, day 8–9, hour 11–12,
			// minute 14–15. Separators are not checked. Strings under 16 characters throw
			// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
			String dttm = ((StringProperty) props.getProperty(key)).getValue();
			// yyyy-MM-dd
			String yy = dttm.substring(0, 4);
			String mm = dttm.substring(5, 7);
			String dd = dttm.substring(8, 10);
			// HH:mm
			String hh = dttm.substring(11, 13);
			String mi = dttm.substring(14, 16);
			// wdy
			int wdy = getDayOfWeek(yy + "-" + mm + "-" + dd);
			// DateTimeStamp.pack receives the year as an offset from 1900.
			int dpDateAndTime = DateTimeStamp.pack(Integer.valueOf(mi).intValue(), Integer.valueOf(hh).intValue(), Integer.valueOf(dd).intValue(), Integer.valueOf(mm).intValue(), Integer.valueOf(yy).intValue() - 1900, wdy);
			buffer.writeShort((short) sprm);
			buffer.writeInt(dpDateAndTime);
		}
	}

	protected void writeDateWithType(ElementProperties props, int key, int typekey, int sprm) {
		StringProperty type = (StringProperty) props.getProperty(key);
		if (type != null) {
			// Presence is checked on key, but the date string comes from typekey, so that property
			// must also be set.
			String dttm = ((StringProperty) props.getProperty(typekey)).getValue();
			// yyyy-MM-dd
			String yy = dttm.substring(0, 4);
			String mm = dttm.substring(5, 7);
			String dd = dttm.substring(8, 10);
			// HH:mm
			String hh = dttm.substring(11, 13);
			String mi = dttm.substring(14, 16);
			// wdy
			int wdy = getDayOfWeek(yy + "-" + mm + "-" + dd);
			int dpDateAndTime = DateTimeStamp.pack(Integer.valueOf(mi).intValue(), Integer.valueOf(hh).intValue(), Integer.valueOf(dd).intValue(), Integer.valueOf(mm).intValue(), Integer.valueOf(yy).intValue() - 1900, wdy);
			buffer.writeShort((short) sprm);
			// The length 7 counts the following byte, short and int.
			buffer.writeByte((byte) 7);

			buffer.writeByte((byte) 1);
			buffer.writeShort((short) 0);
			buffer.writeInt(dpDateAndTime);
		}
	}

	public static int getDayOfWeek(String dt) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(formatter.parse(dt));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar.DAY_OF_WEEK runs 1 to 7 starting on Sunday, so subtracting 1 gives 1–6 and
		// Sunday's 0 is mapped to 7. If parsing fails, the calendar keeps the current time.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w != 0) {
			return w;
		}
		return 7;
	}

	// 
	// Shading
	// 
	protected void writeShading(ElementProperties props, int key, int forecolorKey, int backcolorKey, int sprm) {
		// The length byte 10 covers two 4-byte colors and a 2-byte pattern. A zero pattern is
		// written as 0xFFFF with both colors all ones; otherwise the colors come from
		// getColorValue.
		IntProperty pattern = (IntProperty) props.getProperty(key);
		if (pattern != null) {
			int sh = pattern.getValue();
			int cvFore = 0xFFFFFFFF;
			int cvBack = 0xFFFFFFFF;
			if (sh != 0) {
				cvFore = getColorValue(props, forecolorKey);
				cvBack = getColorValue(props, backcolorKey);
			} else {
				sh = 0xFFFF;
			}

			buffer.writeShort((short) sprm);
			buffer.writeByte((byte) 10);

			buffer.writeInt(cvFore);

			buffer.writeInt(cvBack);

			buffer.writeShort((short) sh);
		}
	}

	// 
	// Integer
	// 
	protected final void writeTriple(final int sprm, short value, final int icoMac) {
		buffer.writeShort((short) sprm);
		buffer.writeByte((byte) value);
		buffer.writeShort((short) icoMac);
	}

	protected final void writeByteOfShort(final int sprm, short value) {
		buffer.writeShort((short) sprm);
		buffer.writeByte((byte) (value & 0xFF));
	}

	/**
	 * Keeps the low 16 bits, e.g. 70000 is written as 4464.
	 */
	protected final void writeUnsignedShort(final int sprm, int value) {
		buffer.writeShort((short) sprm);
		buffer.writeShort((short) (0xFFFF & value));
	}

	protected final void writeWidth(final ElementProperties props, final int key, final int sprm){
		WidthProperty width=(WidthProperty)props.getProperty(key);
		if(width!=null){
			buffer.writeShort((short)sprm);
			int type=width.getType();
			// The type maps to an operand byte: 0 becomes 0 and 3 becomes 1, both with a zero
			// value; 1 becomes 2 and any other type becomes 3, both with the width value truncated
			// to int and then to 16 bits.
			switch (type) {
			case 0:
				buffer.writeByte((byte)0);
				buffer.writeShort((short)0);
				break;
			case 1:
				buffer.writeByte((byte)2);
				buffer.writeShort((short)(int)width.getValue());
				break;
			case 3:
				buffer.writeByte((byte)1);
				buffer.writeShort((short)0);
				break;
			default:
				buffer.writeByte((byte)3);
				buffer.writeShort((short)(int)width.getValue());
				break;
			}
		}
	}
	
	
	//
	// Getter
	// 
	protected final int getColorValue(ElementProperties props,int key) {
		ColorProperty color = (ColorProperty) props.getProperty(key);
		int val = 0xFF000000;
		if (color != null && !color.isAuto()) {
			val = color.getArgb();
			val = ((val & 0xFF) << 16) | (val & 0xFF00) | ((val & 0xFF0000) >> 16);
		}
		return val;
	}
}
