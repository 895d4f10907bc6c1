/*
 * Holds one run of text formatting: how many characters it covers, an optional indent level, and a
 * list of property values. initialTextPropList parses properties from raw bytes by testing a
 * presence mask against template properties. getContents serializes the run back as count,
 * optional indent, mask, then values. maskSpecial carries mask bits whose data was absent or
 * empty, so they are written back in the mask.
 */
package com.lanrobex.ppt03.model.textproperties;

import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;
import java.util.ArrayList;

public class TextPropCollection {
	public int charactersCovered;

	/**
	 * -1 means the run has no indent level; getContents writes it only when it is 0 or more.
	 */
	public short indentLevel;

	public ArrayList<TextProp> textPropList;

	/**
	 * Mask bits for properties seen in the header but not stored in textPropList, either because
	 * data ran out or because their block size was 0.
	 */
	public int maskSpecial = 0;

	public TextPropCollection(int textSize) {
		charactersCovered = textSize;
		indentLevel = -1;
		textPropList = new ArrayList<TextProp>();
	}

	public TextPropCollection(int textSize, short indentLevel) {
		charactersCovered = textSize;
		this.indentLevel = indentLevel;
		textPropList = new ArrayList<TextProp>();
	}

	public short getIndentLevel() {
		return indentLevel;
	}

	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}

	public ArrayList<TextProp> getTextPropList() {
		return textPropList;
	}

	public void setTextPropList(ArrayList<TextProp> textPropList) {
		this.textPropList = textPropList;
	}

	public int getMaskSpecial() {
		return maskSpecial;
	}

	public void setMaskSpecial(int maskSpecial) {
		this.maskSpecial = maskSpecial;
	}

	public void setCharactersCovered(int charactersCovered) {
		this.charactersCovered = charactersCovered;
	}

	public TextProp findByName(String textPropName) {
		for (int i = 0; i < textPropList.size(); i++) {
			TextProp textProp = textPropList.get(i);
			if (textProp.propName.equals(textPropName))
				return textProp;
		}
		return null;
	}

	public int getCharactersCovered() {
		return charactersCovered;
	}

	/**
	 * Visits the templates in array order and takes each one whose maskInHeader overlaps
	 * maskPresent. Its value is read little-endian at offset+bytesPassed, and the method returns
	 * the number of bytes it used. Example: templates A (mask 0x1, 2 bytes) and B (mask 0x2, 4
	 * bytes), mask 0x3, four bytes left: A uses 2, B needs 4 with only 2 left, so 0x2 goes into
	 * maskSpecial and 2 is returned.
	 */
	public int initialTextPropList(int maskPresent,
			TextProp[] potentialProperties, byte[] data, int offset) {
		int bytesPassed = 0;
		for (int index = 0; index < potentialProperties.length; index++) {
			if ((potentialProperties[index].maskInHeader & maskPresent) != 0) {
				if (offset + bytesPassed >= data.length
						|| data.length - (offset + bytesPassed) < potentialProperties[index].sizeOfDataBlock) {
					// data ran out: remember the flag and stop reading
					maskSpecial |= potentialProperties[index].maskInHeader;
					return bytesPassed;
				} else {
					// Clones the template so the shared templates keep no values from this run.
					TextProp prop = (TextProp) potentialProperties[index]
							.clone();
					int val = 0;

					if (prop.sizeOfDataBlock == 2) {
						// The short is sign-extended into val, so bytes FF FF store -1.
						val = RecordInputStream.getShort(data, offset
								+ bytesPassed);
					} else if (prop.sizeOfDataBlock == 4) {
						val = RecordInputStream
								.getInt(data, offset + bytesPassed);
					} else if (prop.sizeOfDataBlock == 0) {
						// A zero-size property uses no bytes and is not added to the list; only
						// its flag is kept.
						maskSpecial |= potentialProperties[index].maskInHeader;
						continue;
					}
					prop.setValue(val);
					bytesPassed += prop.sizeOfDataBlock;
					textPropList.add(prop);
				}
			}
		}
		return bytesPassed;
	}

	public byte[] getContents() throws IOException {
		RecordOutputStream contents = new RecordOutputStream();
		contents.writeInt(charactersCovered);
		if (indentLevel > -1)
			contents.writeShort(indentLevel);
		// Starts from maskSpecial so flags with no stored data survive a round trip.
		int bitmask = maskSpecial;
		for (int i = 0; i < textPropList.size(); i++) {
			TextProp prop = textPropList.get(i);
			// A BitMaskTextProp adds its mask only while no bit has been collected yet; later ones
			// are skipped.
			if (prop instanceof BitMaskTextProp) {
				if (bitmask == 0) {
					bitmask |= prop.getMaskInHeader();
				} else {
					continue;
				}
			} else {
				bitmask |= prop.getMaskInHeader();
			}
		}

		contents.writeInt(bitmask);

		// Values are written in list order with no reordering by mask bit, and sizes other than 2
		// or 4 write nothing.
		for (int i = 0; i < textPropList.size(); i++) {
			TextProp prop = textPropList.get(i);
			int val = prop.getDataValue();
			if (prop.getSizeOfDataBlock() == 2) {
				contents.writeShort((short) val);
			} else if (prop.getSizeOfDataBlock() == 4) {
				contents.writeInt(val);
			}

		}

		// offset equals the bytes appended, since this stream started empty.
		byte[] byteContents = new byte[contents.getOffset()];

		for (int i = 0; i < contents.getOffset(); i++) {
			byteContents[i] = contents.getStream().get(i);
		}
		return byteContents;
	}

}
