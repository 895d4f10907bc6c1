package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The text atoms keep their bytes as content; the text is those bytes in the atom's encoding
 * (UTF-16LE for TextCharsAtom, one byte a character for TextBytesAtom). An edit replaces the
 * content, so the text and the written length always follow it.
 */
public abstract class TextAtomService<T extends TextAtom> extends RecordAtomService {
	private final Charset charset;
	protected T atom;

	protected TextAtomService(Charset charset) {
		this.charset = charset;
	}

	/** A new, empty atom of the service's kind. */
	protected abstract T newAtom();

	public String getText() {
		byte[] content = atom.getContent();
		return content == null ? "" : new String(content, charset);
	}

	/**
	 * Reads the header and the content into a new atom.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		atom = newAtom();
		atom.setProperty(ris.readShort());
		atom.setType(ris.readShort());
		atom.setLength(ris.readInt());
		byte[] content = ris.readBytes(atom.getLength());
		atom.setContent(content);
		atom.setText(new String(content, charset).toCharArray());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		byte[] content = atom.getContent() == null ? new byte[0] : atom.getContent();
		atom.setLength(content.length);
		ros.writeShort(atom.getProperty());
		ros.writeShort(atom.getType());
		ros.writeInt(content.length);
		ros.writeBytes(content);
	}
}
