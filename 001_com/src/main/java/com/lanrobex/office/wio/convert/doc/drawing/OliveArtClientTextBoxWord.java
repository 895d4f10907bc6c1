package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientTextBox;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import org.apache.poi.util.LittleEndian;

/**
 * word 的特有的文本框信息
 * 
 */
public class OliveArtClientTextBoxWord extends OliveArtClientTextBox {

	private int clientTextbox;

	/**
	 * 构造外部的渲染文本内容
	 */
	public OliveArtClientTextBoxWord() {
		super();
		setLength(4);
	}

	@Override
	public int readFrom(byte[] source, int offset, OliveArtRecordReader reader) {
		// 读取 header
		int pos = readHeader(source, offset);
		// 读取 text box
		clientTextbox = LittleEndian.getInt(source, offset + 8);
		pos = pos + 8;
		return pos;
	}

	/**
	 * 8 bytes for record header plus 4 bytes for the body
	 */
	@Override
	public int getRecordSize() {
		return 4 + 8;
	}

	/**
	 * Writes the record to the buffer
	 * 
	 * @param source
	 *            The buffer to write to
	 * @param offset
	 *            The position in the buffer to start at
	 */
	@Override
	public int writeTo(byte[] source, int offset) {
		int pos = offset;
		LittleEndian.putShort(source, pos, getOptions());
		pos = pos + 2;
		LittleEndian.putShort(source, pos, getType());
		pos = pos + 2;
		LittleEndian.putInt(source, pos, 4);
		pos = pos + 4;
		LittleEndian.putInt(source, pos, clientTextbox);
		pos += 4;
		return pos - offset;
	}
}
