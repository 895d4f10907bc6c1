/*
 * Declares the positioned reader that the document parsing code reads through. The shown
 * implementations decode integers low byte first and throw EOFStreamException when a fixed-size
 * read comes up short. Their read methods may return fewer bytes than asked at the end.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public interface StreamReader {
	
	public abstract boolean isEof();
	
	public abstract byte readByte() throws IOException;
	
	public abstract byte[] readBytes(int i) throws IOException;
	
	public abstract int readInt() throws IOException;
	
	public abstract short readShort() throws IOException;
	
	public abstract String readString(int strLength, String enc) throws IOException;
	
	public abstract short readUnsignedByte() throws IOException;
	
	public abstract int readUnsignedShort() throws IOException;

	public abstract int read(byte[] buf) throws IOException;

	public abstract int read(byte[] i, int j, int length) throws IOException;

	public abstract long seek(OLEOutputStream2.SeekType lngFilePos, long cCloseActand) throws IOException;

	public abstract long getPosition();

}
