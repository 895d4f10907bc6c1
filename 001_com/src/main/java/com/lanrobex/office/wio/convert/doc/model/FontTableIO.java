/*
 * Converts the binary font table to and from per-font FontProperties, using property ids 1700 to
 * 1707 in both directions. Each record holds a one-byte size, a flag byte split by the three masks
 * (TrueType bit, family bits 4 to 6, pitch bits 0 to 1), a charset, an alternate-name offset, 10
 * panose bytes, a 24-byte signature and zero-terminated UTF-16 names. The reader applies each
 * decoded font to the context by its record index, and the writer rebuilds records from the
 * model's font slots.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FontTableIO {
	static BitField trueTypeMask = BitFieldFactory.getInstance(0x4);
	static BitField familyMask = BitFieldFactory.getInstance(0x70);
	static BitField pitchMask = BitFieldFactory.getInstance(0x3);

	public static void readFontTable(CompoundStreamReader r,
			DocumentContext ctx) throws IOException {
		// The 2-byte count is followed by 2 bytes that are skipped.
		int count = r.readShort(); // count of fonts
		r.seek(OLEOutputStream2.SeekType.current, 2L);
		byte[] panose = new byte[10];
		for (int i = 0; i < count; i++) {
			// Adding 1 turns the stored byte into the whole record length including the size byte
			// itself.
			int size = r.readUnsignedByte() + 1;// size of the record
			byte flags = r.readByte();
			r.seek(OLEOutputStream2.SeekType.current, 2L);
			int charset = r.readUnsignedByte();
			// Read as a signed byte; zero, negative or out-of-range values mean there is no
			// alternate name.
			int altNameOffset = r.readByte();
			r.read(panose);

			FontSignatureProperty.FontSignature fontSig = new FontSignatureProperty.FontSignature();
			fontSig.usb[0] = r.readInt();
			fontSig.usb[1] = r.readInt();
			fontSig.usb[2] = r.readInt();
			fontSig.usb[3] = r.readInt();
			fontSig.csb[0] = r.readInt();
			fontSig.csb[1] = r.readInt();

			// Takes away the 39 bytes before the names, leaving name bytes plus one. Example:
			// "Arial" stored as 51 gives 52 - 39 = 13, so 13 / 2 = 6 chars including the
			// terminator.
			size -= 5 + panose.length + 24;
			int len = Math.max(0, size / 2);
			char[] nameChars = new char[len];
			for (int j = 0; j < nameChars.length; j++) {
				nameChars[j] = r.readChar();
			}
			// A record with no name characters adds no properties for its index.
			if (len > 0) {
				String name, altName;
				if (altNameOffset <= 0 || altNameOffset >= len) {
					name = new String(nameChars, 0, len - 1);
					altName = null;
				} else {
					// The offset counts characters, so "Arial", a terminator and "Ar" give len 9
					// and offset 6, a 5-char name and a 2-char alternate name, each without its
					// terminator.
					name = new String(nameChars, 0, altNameOffset - 1);
					altName = new String(nameChars, altNameOffset, len
							- altNameOffset - 1);
				}

				FontProperties properties = new FontProperties();

				properties.putProperty(1700,
						new StringProperty(name));
				if (altName != null) {
					properties.putProperty(1706,
							new StringProperty(altName));
				}

				properties.putProperty(1701,
						BooleanProperty.valueOf(trueTypeMask.isSet(flags)));

				properties.putProperty(1702,
						IntProperty.of(familyMask.getValue(flags)));

				properties.putProperty(1703,
						IntProperty.of(charset));

				properties.putProperty(1704,
						new PanoseProperty(panose));

				properties.putProperty(1705,
						new FontSignatureProperty(fontSig));

				properties.putProperty(1707,
						IntProperty.of(pitchMask.getValue(flags)));

				// The loop index is the font's number, so skipped records leave that number
				// without properties.
				ctx.applyElement(properties, i);
			}
		}
	}

	/**
	 * @param out
	 * @param model
	 * @return The number of bytes actually written.
	 * @throws IOException
	 */
	public static int writeFontTable(OLEOutputStream2 out, DocumentModel model)
			throws IOException {
		int len = 0;
		int width = model.getWidth();
		out.writeShort((short) width);
		len += 2;
		out.writeShort((short) 0);
		len += 2;
		for (int i = 0; i < width; i++) {
			ElementProperties font = model.getFontProperties(i);
			// Slots with no properties produce no record.
			if (font == null) {
				continue;
			}

			String name = ((StringProperty) font
					.getPropertyIfSet(1700)).getValue();

			StringProperty altNameProp = (StringProperty) font
					.getPropertyIfSet(1706);

			// 39 fixed bytes follow the size byte, plus each name in UTF-16 with its terminator,
			// e.g. "Arial" gives 39 + 6 * 2 = 51.
			int size = 39 + (name.length() + 1) * 2;
			if (altNameProp != null) {
				size += (altNameProp.getValue().length() + 1) * 2;
			}

			// The size must fit the single length byte.
			if (size >= 256)
				throw new AssertionError();

			out.writeLowByte((short) size);
			// The running total also counts the size byte, matching the reader's +1.
			size += 1;
			len += size;

			BooleanProperty trueTypeProp = (BooleanProperty) font
					.getPropertyIfSet(1701);

			byte fontFamilyPitch = 0;
			// A font with no TrueType property is written as TrueType.
			if (trueTypeProp == null) {
				fontFamilyPitch = trueTypeMask.setByteBoolean(fontFamilyPitch, true);
			} else {
				fontFamilyPitch = trueTypeMask.setByteBoolean(fontFamilyPitch,
						trueTypeProp.getValue());
			}

			IntProperty pitchProp = (IntProperty) font
					.getPropertyIfSet(1707);
			if (pitchProp != null) {
				int pitch = pitchProp.getValue();
				// Pitch values outside 0 to 2 leave the pitch bits at 0, whereas any non-negative
				// family value is passed to the mask.
				if (pitch >= 0 && pitch <= 2) {
					fontFamilyPitch = (byte) pitchMask.setShortValue(fontFamilyPitch,
							(short) pitch);
				}
			}

			IntProperty fontTypeProp = (IntProperty) font
					.getPropertyIfSet(1702);
			if (fontTypeProp != null) {
				int fontType = fontTypeProp.getValue();
				if (fontType >= 0) {
					fontFamilyPitch = (byte) familyMask.setShortValue(fontFamilyPitch,
							(short) fontType);
				}
			}

			out.writeByte(fontFamilyPitch);

			// font weight
			out.writeShort((short) 400);

			// The charset defaults to 1 when absent or outside one byte's 0 to 255 range.
			int charset = 1;

			IntProperty charsetProp = (IntProperty) font
					.getPropertyIfSet(1703);

			if (charsetProp != null) {
				charset = charsetProp.getValue();
				if (charset < 0 || charset > 255)
					charset = 1;
			}

			out.writeByte((byte) charset);

			if (altNameProp != null) {
				// The alternate name starts right after the name and its terminator, which is the
				// character offset the reader expects.
				out.writeLowByte((short) (name.length() + 1));
			} else {
				out.writeLowByte((short) 0);
			}

			PanoseProperty panoseProp = (PanoseProperty) font
					.getPropertyIfSet(1704);
			// Missing panose and signature data are written as zeros so the fixed part stays 39
			// bytes long.
			if (panoseProp == null) {
				for (int j = 0; j < 10; j++) {
					out.writeByte((byte) 0);
				}
			} else {
				byte[] panose = panoseProp.getValue();
				out.write(panose);
			}

			FontSignatureProperty fontSigProp = (FontSignatureProperty) font
					.getPropertyIfSet(1705);
			if (fontSigProp == null) {
				for (int j = 0; j < 24; j++) {
					out.writeByte((byte) 0);
				}
			} else {
				FontSignatureProperty.FontSignature fs = fontSigProp.getSignature();
				out.writeInt(fs.usb[0]);
				out.writeInt(fs.usb[1]);
				out.writeInt(fs.usb[2]);
				out.writeInt(fs.usb[3]);
				out.writeInt(fs.csb[0]);
				out.writeInt(fs.csb[1]);
			}

			out.writeZeroTerminated(name, "UTF-16LE");
			if (altNameProp != null) {
				out.writeZeroTerminated(altNameProp.getValue(), "UTF-16LE");
			}
		}
		// Includes the 4-byte header written before the records.
		return len;
	}
}
