/*
 * Reads and writes a text special-info exception: a 4-byte flag mask, then optional values gated
 * by single flag bits, ending with an optional smart tag block kept as raw bytes. Read decodes the
 * bits into booleans on a TextSIException and write tests those booleans, so both sides produce
 * the same layout as long as the booleans agree with the flags.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.TextSIException;

import java.io.IOException;

public class TextSIExceptionService implements IOService {

	private byte[] smartTags;
	private int dummy;

	private TextSIException textSIException;

	public byte[] getSmartTags() {
		return smartTags;
	}

	public void setSmartTags(byte[] smartTags) {
		this.smartTags = smartTags;
	}

	public int getDummy() {
		return dummy;
	}

	public void setDummy(int dummy) {
		this.dummy = dummy;
	}

	public TextSIException getTextSIException() {
		return textSIException;
	}

	public void setTextSIException(TextSIException textSIException) {
		this.textSIException = textSIException;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {

		textSIException = new TextSIException();

		textSIException.setFlags(ris.readInt());
		// Booleans are set from the same bits that gate the reads below, so write, which checks
		// the booleans, reproduces what read consumed.
		textSIException.setSpell(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000001));
		textSIException.setLang(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000002));
		textSIException.setAltLang(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000004));
		textSIException.setFPp10ext(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000020));
		textSIException.setFBidi(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000040));
		textSIException.setSmartTag(RecordInputStream.BitmaskToBool(
				textSIException.getFlags(), 0x00000200));

		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x01)) {
			textSIException.setSpellInfo(ris.readShort());
		}

		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x02)) {
			textSIException.setLid(ris.readShort());
		}

		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x04)) {
			textSIException.setAltLid(ris.readShort());
		}

		// Bit 0x40 is handled before 0x20, so the 2-byte bidi value precedes the 4-byte value kept
		// in dummy; write keeps this order.
		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x40)) {
			textSIException.setBidi(ris.readShort());
		}

		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x20)) {
			setDummy(ris.readInt());
		}

		// Smart tags are a 4-byte count followed by that many 4-byte indices.
		if (RecordInputStream.BitmaskToBool(textSIException.getFlags(), 0x200)) {
			// This takes the count and its indices as raw bytes, leaving anything after them in
			// the stream. If nothing remains, smartTags stays null.
			if (ris.offset < ris.stream.length) {
				// Peeks the count from the raw buffer at the current offset without advancing, so
				// readBytes still covers those 4 count bytes; a count of 3 gives 4 + 12 = 16
				// bytes.
				int count = RecordInputStream.getInt(ris.stream, ris.offset);
				setSmartTags(ris.readBytes(4 + count * 4));
			}
		}

		setTextSIException(textSIException);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeInt(getTextSIException().getFlags());

		if (getTextSIException().isSpell()) {
			ros.writeShort(getTextSIException().getSpellInfo());
		}
		if (getTextSIException().isLang()) {
			ros.writeShort(getTextSIException().getLid());
		}
		if (getTextSIException().isAltLang()) {
			ros.writeShort(getTextSIException().getAltLid());
		}
		if (getTextSIException().isFBidi()) {
			ros.writeShort(getTextSIException().getBidi());
		}
		if (getTextSIException().isFPp10ext()) {
			ros.writeInt(getDummy());
		}
		if (getTextSIException().isSmartTag()) {
			// Writes back the exact bytes read, count included, so no separate count is emitted
			// here.
			ros.writeBytes(getSmartTags());
		}
	}

}
