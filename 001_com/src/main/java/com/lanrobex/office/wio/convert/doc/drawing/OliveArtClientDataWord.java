package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientData;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import org.apache.poi.util.LittleEndian;

/**
 * word 的特有的客户端数据
 */
public class OliveArtClientDataWord extends OliveArtClientData {
	/**
	 * The 4-byte client data of the record
	 */
	private int m_clientData;

	/**
	 * 构造外部的客户端数据
	 */
	public OliveArtClientDataWord() {
		super();
		setLength(4);
	}

	/**
	 * Reads the record from the stream source
	 *
	 * @param source
	 *            The byte array containing the record to read
	 */
	@Override
	public int readFrom(byte[] source, int offset, OliveArtRecordReader reader) {
		// 读取 header
		int pos = readHeader(source, offset);
		// 读取 client data
		m_clientData = LittleEndian.getInt(source, offset + 8);

		return pos + 8;
	}

	/**
	 * 8 bytes for record header plus 4 bytes for the body
	 */
	@Override
	public int getRecordSize() {
		return 4 + 8;
	}

	/**
	 * Set the client data of the record
	 */
	public void setClientData(int clientData) {
		m_clientData = clientData;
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
		LittleEndian.putInt(source, pos, m_clientData);
		pos += 4;
		return pos - offset;
	}
}
