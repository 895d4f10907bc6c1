/*
 * Reads a plain text file into the document model, one paragraph per line. importContent opens the
 * file and resets the document, and only if a string named "Plain Text" is found does it run
 * readText. readText picks a charset from the BOM or the given name, skips a BOM that matches it
 * and decodes the file in 8192-byte blocks. Each decoded char goes through processChar: CR, LF and
 * CRLF each end one paragraph, and other chars collect in charBuffer, which goes to the builder
 * when full or at a paragraph end. release closes the file and drops the buffer and builder.
 */
package com.lanrobex.office.wio.convert.txt;

import com.lanrobex.office.util.EncodingDetector;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.DocumentHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class TxtImporter extends ImporterBase {

	private static final long serialVersionUID = 1L;
	protected transient RandomAccessFile file2;
	private transient DocumentBuilder builder;
	/**
	 * True right after endParagraph and false once a char is appended; importContent checks it so
	 * a file ending in a line break gets no extra empty paragraph.
	 */
	private transient boolean atParagraphEnd;
	private transient IntProperty styleProperty;
	/**
	 * Previous char seen by processChar, so the LF of a CRLF pair does not end a second paragraph.
	 */
	private transient char lastChar;
	/**
	 * Text not yet handed to the builder; flushed when full and at each paragraph end.
	 */
	private transient CharBuffer charBuffer = CharBuffer.allocate(8192);
	/**
	 * Null or empty means use the encoding found from the BOM; readText overwrites it with the
	 * name actually used.
	 */
	private String _charset;

	public TxtImporter(String charset){
		this._charset = charset;
	}

	@Override
	public void attach(File file, DocumentHandler handler) throws Exception {
	}

	@Override
	protected void importContent() throws Exception {
		file2 = new RandomAccessFile(file, "r");
		document.reset();
		document.pushProperties(new ParagraphProperties());
		document.clear();
		// When the style name is not found nothing is read, and the file stays open until release.
		int styleIndex = document.indexOfString("Plain Text");
		if(styleIndex != -1){
			styleProperty = IntProperty.of(styleIndex);
			builder = document.getBuilder();
			readText();
			if(!atParagraphEnd){
				endParagraph();
			}
			builder.endTable();
			builder.flush();
			document.finish();
		}
	}

	private void processBuffer(CharBuffer buffer) throws Exception {
		int limit = buffer.limit();
		for (int i = 0; i < limit; ++i)
			processChar(buffer.get());
	}

	/**
	 * For "a\r\nb" the CR ends the paragraph holding a, the LF is skipped because lastChar is CR,
	 * and b starts the next paragraph; a lone CR or lone LF each end one paragraph, and "\n\n"
	 * yields an empty one.
	 */
	protected void processChar(char c) throws Exception {
		if (c == '\r') {
			endParagraph();
		} else if (c == '\n') {
			if (lastChar != '\r') endParagraph();
		} else {
			appendChar(c);
		}
		lastChar = c;
	}

	protected void appendChar(char c) throws Exception {
		charBuffer.put(c);
		atParagraphEnd = false;
		// A full buffer is flushed at once so the next put has room.
		if (charBuffer.position() == charBuffer.limit()) {
			flushBuffer();
		}
	}

	/**
	 * Flips to hand over only the chars put since the last clear, then clears for reuse; an empty
	 * buffer adds nothing.
	 */
	protected void flushBuffer() throws Exception {
		((Buffer) charBuffer).flip();
		if (charBuffer.limit() > 0) {
			builder.addText(charBuffer);
		}
		((Buffer) charBuffer).clear();
	}

	/**
	 * Pending chars are flushed first so they come before the newline; then a new section is begun
	 * and a run is ended with the Plain Text style index stored under key 0.
	 */
	private void endParagraph() throws Exception {
		flushBuffer();
		builder.addText("\n");
		builder.beginSection();
		ParagraphProperties properties = new ParagraphProperties();
		properties.putProperty(0, styleProperty);
		builder.setRunProperties(properties );
		builder.endRun();
		atParagraphEnd = true;
	}

	private void readText() throws Exception {
		int startOffset = 0;
		EncodingDetector.BomInfo bomInfo = new EncodingDetector.BomInfo();
		EncodingDetector.detectBomFromFile(file2, bomInfo, true);
		if(_charset == null || _charset.length() == 0){
			//Auto-detect charset
			_charset = bomInfo.encoding;
		}else{
			//User-specified charset
			_charset = EncodingDetector.resolveCharset(_charset);
		}
		Charset charset = Charset.forName(_charset);
		CharsetDecoder decoder = charset.newDecoder();
		decoder = charset.newDecoder();
		// Malformed or unmappable bytes become replacement chars instead of raising errors.
		decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder.onMalformedInput(CodingErrorAction.REPLACE);
		CharBuffer buffer = CharBuffer.allocate(8192);
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(8192);
		// The BOM is skipped only when it fits the charset in use: for UTF-16 any UTF-16 BOM
		// counts, otherwise the names must match ignoring case. With ISO-8859-1 given and a UTF-8
		// BOM present, startOffset stays 0 and the BOM bytes are decoded as text.
		if( bomInfo.encoding != null ){
			if( "UTF-16".equalsIgnoreCase(_charset) ){
				if( bomInfo.encoding.startsWith("UTF-16") ){
					startOffset = bomInfo.bomLength;
				}
			}
			else if( bomInfo.encoding.equalsIgnoreCase(_charset) ){
				startOffset = bomInfo.bomLength;
			}
		}
		file2.seek(startOffset);
		ReadableByteChannel channel = file2.getChannel();
		try {
			decoder.reset();
			// Decoding uses endOfInput false here, and compact carries undecoded trailing bytes,
			// such as half of a multibyte sequence split by a block edge, into the next read.
			while (channel.read(byteBuffer) != -1) {
				((Buffer) byteBuffer).flip();
				decoder.decode(byteBuffer, buffer, false);
				((Buffer) buffer).flip();
				processBuffer(buffer);
				((Buffer) buffer).clear();
				byteBuffer.compact();
				// Progress on a 0 to 1000 scale from the file pointer, computed in long so large
				// files do not overflow.
				setProgress((int)(1000L * file2.getFilePointer() / file2.length()));
			}
			((Buffer) byteBuffer).flip();
			// After end of file the remaining bytes are decoded with endOfInput true and the
			// decoder is flushed, so any leftover state produces its chars before the final
			// flushBuffer.
			decoder.decode(byteBuffer, buffer, true);
			decoder.flush(buffer);
			((Buffer) buffer).flip();
			processBuffer(buffer);
			flushBuffer();
		} finally {
			channel.close();
		}
	}

	@Override
	protected boolean detectEncryption() throws Exception {
		return false;
	}

	@Override
	public void release() throws Exception {
		// Relies on importContent having opened file2.
		file2.close(); file2 = null;
		charBuffer = null;
		builder = null;
		super.release();
	}

	@Override
	public int cancel() {
		return 2;
	}
}
