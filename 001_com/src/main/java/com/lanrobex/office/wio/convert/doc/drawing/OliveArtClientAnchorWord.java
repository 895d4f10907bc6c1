package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import org.apache.poi.util.LittleEndian;

/**
 * word 的特有的渲染锚点信息
 */
public class OliveArtClientAnchorWord extends OliveArtClientAnchor {

	private int clientAnchor;

	@Override
	public int readFrom(byte[] source, int offset, OliveArtRecordReader reader) {
		// 读取 header
		readHeader(source, offset);
		offset = offset + 8;
		// 读取锚点信息
		clientAnchor = LittleEndian.getInt(source, offset);
		offset = offset + 4;
		return 12; // 8 header + 4 body
	}

	/**
	 * 8 bytes for record header plus 4 bytes for the body
	 */
	@Override
	public int getRecordSize() {
		return 4 + 8;
	}

	/**
	 * 构造外部的渲染锚点信息
	 */
	public OliveArtClientAnchorWord() {
		super();
		setLength(4);
	}

	/**
	 * Set the anchor information of the shape
	 */
	public void setClientAnchor(int clientAnchor) {
		this.clientAnchor = clientAnchor;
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
		LittleEndian.putInt(source, pos, getRecordSize() - 8); // 不用 length
															// 字段应记录的长度
		pos += 4;
		LittleEndian.putInt(source, pos, clientAnchor);
		pos += 4;
		return pos - offset;
	}
}
