package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.model.textproperties.CharFlagsTextProp;
import com.lanrobex.ppt03.model.textproperties.ParagraphFlagsTextProp;
import com.lanrobex.ppt03.model.textproperties.TextProp;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The body of a StyleTextPropAtom is the paragraph styles, then the character styles, of the text
 * before it. Each style starts with the number of characters it covers (a paragraph style then
 * its indent level) and a mask that tells which properties follow, in the order of the tables
 * below. The body can only be split once the text's length is known (initialStyles).
 */
public class StyleTextPropAtomService extends RecordAtomService {
	/** The paragraph properties in the order they are stored. */
	public static final TextProp[] PARAGRAPH_PROPS = new TextProp[] {
			new ParagraphFlagsTextProp(), new TextProp(2, 0x80, "bullet.char"),
			new TextProp(2, 0x10, "bullet.font"), new TextProp(2, 0x40, "bullet.size"),
			new TextProp(4, 0x20, "bullet.color"), new TextProp(2, 0x800, "alignment"),
			new TextProp(2, 0x1000, "linespacing"), new TextProp(2, 0x2000, "spacebefore"),
			new TextProp(2, 0x4000, "spaceafter"), new TextProp(2, 0x100, "text.offset"),
			new TextProp(2, 0x400, "bullet.offset"), new TextProp(2, 0x8000, "defaulttab"),
			new TextProp(0, 0x100000, "tabstops"), new TextProp(2, 0x10000, "fontAlign"),
			new TextProp(2, 0xE0000, "wrapFlags"), new TextProp(2, 0x200000, "textDirection") };

	/** The character properties in the order they are stored. */
	public static final TextProp[] CHARACTER_PROPS = new TextProp[] { new CharFlagsTextProp(),
			new TextProp(2, 0x10000, "font.index"), new TextProp(2, 0x200000, "asian_or_complex.font.index"),
			new TextProp(2, 0x400000, "char_unknown_2"), new TextProp(2, 0x800000, "symbol.font.index"),
			new TextProp(2, 0x20000, "font.size"), new TextProp(4, 0x40000, "font.color"),
			new TextProp(2, 0x80000, "superscript"), new TextProp(2, 0x100000, "char_unknown_1"),
			new TextProp(2, 0x1000000, "char_unknown_3"), new TextProp(2, 0x2000000, "char_unknown_4"),
			new TextProp(2, 0x4000000, "char_unknown_5"), new TextProp(2, 0x8000000, "char_unknown_6") };

	private StyleTextPropAtom styleTextPropAtom;

	public StyleTextPropAtom getStyleTextPropAtom() {
		return styleTextPropAtom;
	}

	public void setStyleTextPropAtom(StyleTextPropAtom styleTextPropAtom) {
		this.styleTextPropAtom = styleTextPropAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		styleTextPropAtom = new StyleTextPropAtom();
		styleTextPropAtom.setProperty(ris.readShort());
		styleTextPropAtom.setType(ris.readShort());
		styleTextPropAtom.setLength(ris.readInt());
		styleTextPropAtom.setRawContents(ris.readBytes(styleTextPropAtom.getLength()));
		styleTextPropAtom.setInitialized(false);
	}

	/**
	 * Splits the body into styles for a text of size characters; the styles cover the text and
	 * its end mark (size + 1). What follows the last character style is kept as reserved bytes.
	 */
	public void initialStyles(int size) {
		byte[] data = styleTextPropAtom.getRawContents();
		ArrayList<TextPropCollection> paragraphStyles = new ArrayList<TextPropCollection>();
		ArrayList<TextPropCollection> charStyles = new ArrayList<TextPropCollection>();
		int pos = 0;
		int covered = 0;
		while (pos + 10 <= data.length && covered < size + 1) {
			int count = RecordInputStream.getInt(data, pos);
			short indent = RecordInputStream.getShort(data, pos + 4);
			int mask = RecordInputStream.getInt(data, pos + 6);
			pos += 10;
			TextPropCollection style = new TextPropCollection(count, indent);
			pos += style.initialTextPropList(mask, PARAGRAPH_PROPS, data, pos);
			paragraphStyles.add(style);
			covered += count;
		}
		covered = 0;
		while (pos + 8 <= data.length && covered < size + 1) {
			int count = RecordInputStream.getInt(data, pos);
			int mask = RecordInputStream.getInt(data, pos + 4);
			pos += 8;
			TextPropCollection style = new TextPropCollection(count);
			pos += style.initialTextPropList(mask, CHARACTER_PROPS, data, pos);
			charStyles.add(style);
			covered += count;
		}
		byte[] reserved = new byte[data.length - pos];
		System.arraycopy(data, pos, reserved, 0, reserved.length);
		styleTextPropAtom.setParagraphStyles(paragraphStyles);
		styleTextPropAtom.setCharStyles(charStyles);
		styleTextPropAtom.setReserved(reserved);
	}

	/**
	 * Once split, the styles are written from their collections (so edits to them are kept);
	 * before that the body is written as it was read.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		byte[] body = styleTextPropAtom.getRawContents();
		if (styleTextPropAtom.getParagraphStyles() != null) {
			RecordOutputStream out = new RecordOutputStream();
			for (TextPropCollection style : styleTextPropAtom.getParagraphStyles()) {
				out.writeBytes(style.getContents());
			}
			for (TextPropCollection style : styleTextPropAtom.getCharStyles()) {
				out.writeBytes(style.getContents());
			}
			out.writeBytes(styleTextPropAtom.getReserved());
			body = new byte[out.getOffset()];
			for (int i = 0; i < body.length; i++) {
				body[i] = out.getStream().get(i);
			}
		}
		styleTextPropAtom.setLength(body.length);
		ros.writeShort(styleTextPropAtom.getProperty());
		ros.writeShort(styleTextPropAtom.getType());
		ros.writeInt(body.length);
		ros.writeBytes(body);
	}
}
