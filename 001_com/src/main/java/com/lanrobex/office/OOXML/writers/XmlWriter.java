/*
 * Serializes XML into one entry of a ZipOutputStream. Output bytes collect in an 8192-byte buffer,
 * which goes to the zip stream when it fills and on closeEntry; escaped text is first staged in a
 * char buffer and encoded as UTF-8. Names get the shortcut of the namespace set by swapNamespace,
 * and each writeNamespaces call pushes a map that popNamespaces removes. The two writeBinaryXml
 * methods replay a compact record stream stored in a file, either as XML text or as callbacks to
 * an ElementHandler.
 */
package com.lanrobex.office.OOXML.writers;

import android.text.TextUtils;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.XMLRelationship;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class XmlWriter
{
	/**
	 * Receives the events replayed by writeBinaryXmlTo; each call gets this writer so the handler
	 * can emit whatever output it chooses.
	 */
	public interface ElementHandler {
		public abstract void onStartElement(XmlWriter xmlWriter, String tagName, XmlElementInfo[] attributes) throws IOException;
		public abstract void onEndElement(XmlWriter xmlWriter, String tagName) throws IOException;
		public abstract void onText(XmlWriter xmlWriter, String text) throws IOException;
	}
	
	protected ZipOutputStream zipStream;
	protected ZipEntry entry;

	/**
	 * Pending output bytes; only the first bufferCount entries are valid.
	 */
	protected byte[] buffer;

	protected int bufferCount;

	protected Charset charset;
	/**
	 * Holds up to 1024 escaped chars before they are encoded to UTF-8 and copied into buffer.
	 */
	protected CharBuffer charBuffer;

	/**
	 * Its shortcut, when non-empty, prefixes names written through writeNamespacePrefix; null
	 * means no prefix.
	 */
	protected XMLNamespace currentNamespace;
	/**
	 * One map per writeNamespaces call, from a namespace's _name text to its _nsShortcut.
	 */
	protected Stack<HashMap<String, byte[]>> namespaceStack;

	public XmlWriter(ZipOutputStream zipStream, String entryName)
			throws IOException {
		this.entry = new ZipEntry(entryName);
		this.buffer = new byte[8192];
		this.zipStream = zipStream;

		this.bufferCount = 0;
		// The entry is opened at once. Bytes still in buffer reach the stream only when it fills
		// or through closeEntry, so closeEntry must run before another entry is opened on the same
		// stream.
		this.zipStream.putNextEntry(this.entry);
		charset = Charset.forName("UTF-8");
		this.charBuffer = CharBuffer.allocate(1024);

		this.namespaceStack = new Stack<HashMap<String, byte[]>>();
	}

	/**
	 * Escapes with Android's TextUtils.htmlEncode and returns UTF-8 bytes, without touching this
	 * writer's output.
	 */
	public static byte[] encodeHtml(String text)
			throws UnsupportedEncodingException {
		return TextUtils.htmlEncode(text).getBytes("UTF-8");
	}

	/**
	 * Writes <prefix:name/>, taking the prefix from the current namespace.
	 */
	public void writeEmptyTag(byte[] name) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Flushes as soon as the char buffer is full, so the next put always has room.
	 */
	protected void writeChar(char ch) throws IOException {
		charBuffer.put(ch);
		if (charBuffer.position() == charBuffer.limit()) {
			flushCharBuffer();
		}
	}

	/**
	 * Buffered bytes are sent first, since the zip stream can only finish the entry with what has
	 * already been written to it.
	 */
	public void closeEntry() throws IOException {
		flushBuffer();
		zipStream.closeEntry();
	}

	// Record types: 0 start tag, 1 end tag, 2 text; inside a start tag each
	// attribute value is a run of chunks marked 3 and closed by 4.
	public void writeBinaryXml(RandomAccessFile raFile, int start, int end)
			throws IOException {
		// Replays records from byte start up to end as XML text. Names come from readUTF (two-byte
		// length plus modified UTF-8) and are written unescaped in the platform charset, while
		// text and attribute values are escaped.
		raFile.seek(start);
		// A record that begins before end is read whole even if it runs past end; an event byte
		// other than 0, 1 or 2 is consumed and nothing is written.
		while ((raFile.getFilePointer() < end) && (raFile.getFilePointer() < end)) {
			int eventType = 255 & raFile.read();
			if (eventType == 0) {
				String tagName = raFile.readUTF();
				this.writeAsciiChar('<');
				this.writeBytes(tagName.getBytes());
				// The attribute count is a four-byte big-endian int that follows the tag name.
				int attrCount = raFile.readInt();
				for (int i = 0; i < attrCount; i++) {
					this.writeAsciiChar(' ');
					byte[] attrName = raFile.readUTF().getBytes();
					this.writeBytes(attrName);
					this.writeAsciiChar('=');
					this.writeAsciiChar('"');
					int attrValueType = 255 & raFile.read();
					// Chunks are written as they are read, so a value split into several chunks
					// comes out joined. The first byte that is not 3, normally the 4 terminator,
					// ends the value and is consumed.
					while (attrValueType == 3) {
						String attrValue = raFile.readUTF();
						this.writeEscaped(attrValue);
						attrValueType = 255 & raFile.read();
					}
					this.writeAsciiChar('"');
				}
				this.writeAsciiChar('>');
			}

			if (eventType == 1) {
				String tagName = raFile.readUTF();
				this.writeAsciiChar('<');
				this.writeAsciiChar('/');
				this.writeBytes(tagName.getBytes());

				this.writeAsciiChar('>');
			}

			if (eventType == 2) {
				String tagValue = raFile.readUTF();
				this.writeEscaped(tagValue);
			}
		}
	}

	/**
	 * Replays the same record format as writeBinaryXml but reports each start tag, end tag and
	 * text run to handler, joining attribute chunks into one value per XmlElementInfo.
	 */
	public void writeBinaryXmlTo(RandomAccessFile raFile, int start, int end, ElementHandler handler) throws IOException
	{
		// Once set, this stays set for the rest of the call, so the shift applies to every later
		// footnote or endnote id as well.
		boolean may_be_auto_number_is_not_required_at_all = false;
		raFile.seek(start);
		while (raFile.getFilePointer() < end) {
			int eventType = 255 & raFile.read();
			if (eventType == 0) {
				String tagName = raFile.readUTF();
				int attrCount = raFile.readInt();
				XmlElementInfo attrs[] = new XmlElementInfo[attrCount];
				for (int i = 0; i < attrCount; i++) {
					XmlElementInfo xmlElementInfo = new XmlElementInfo();
					attrs[i] = xmlElementInfo;
					attrs[i].name = raFile.readUTF();
					attrs[i].value = "";
					// Only the w:id attribute of w:footnote and w:endnote elements is subject to
					// the renumbering below.
					boolean shouldHandleAutoId = (tagName.equals("w:footnote") || tagName
							.equals("w:endnote")) && attrs[i].name.equals("w:id");
					int attrValueType = 255 & raFile.read();
					while (attrValueType == 3) {
						String attrValue = raFile.readUTF();
						attrs[i].value += attrValue;
						// From the first footnote/endnote id of -1 on, those ids are shifted up by one
						if (shouldHandleAutoId && attrs[i].value.equals("-1")) {
							may_be_auto_number_is_not_required_at_all = true;
						}
						// After the flag is set, the id accumulated so far is parsed and raised by
						// one: "-1" becomes "0", and a later id "3" becomes "4". An id that is not
						// an integer then throws NumberFormatException.
						if (may_be_auto_number_is_not_required_at_all
								&& shouldHandleAutoId) {
							attrs[i].value = String.valueOf(Integer
									.valueOf(attrs[i].value).intValue() + 1);
						}
						attrValueType = 255 & raFile.read();
					}
					// Checked only when assertions are enabled; otherwise any byte other than 3
					// ends the value without complaint.
					assert (attrValueType == 4);
				}
				// The handler sees a start tag only after all its attributes have been read and
				// renumbered.
				handler.onStartElement(this, tagName, attrs);
			}
			if (eventType == 1) {
				String tagName = raFile.readUTF();
				handler.onEndElement(this, tagName);
			}

			if (eventType == 2) {
				String tagValue = raFile.readUTF();
				handler.onText(this, tagValue);
			}
		}
	}

	/**
	 * Closes a start tag opened by writeStartTagName or writeQualifiedName; writeSelfClose ends it
	 * as an empty element instead.
	 */
	public void writeOpenTagEnd() throws IOException {
		writeAsciiChar('>');
	}

	public void writeSelfClose() throws IOException {
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Uses the current namespace prefix, so it matches its start tag only if the namespace was not
	 * swapped in between.
	 */
	public void writeCloseTag(byte[] name) throws IOException {
		writeAsciiChar('<');
		writeAsciiChar('/');
		writeNamespacePrefix();

		writeBytes(name);
		writeAsciiChar('>');
	}

	/**
	 * Writes only the used part of the buffer and keeps the same array for later output.
	 */
	protected void flushBuffer() throws IOException {
		if (bufferCount > 0) {
			zipStream.write(buffer, 0, bufferCount);
			bufferCount = 0;
		}
	}

	/**
	 * Flip makes the staged chars readable, the UTF-8 bytes then pass through the byte buffer, and
	 * clear readies the char buffer for the next run.
	 */
	protected void flushCharBuffer() throws IOException {
		charBuffer.flip();
		if (charBuffer.limit() > 0) {
			ByteBuffer outputBytes = charset.encode(charBuffer);
			writeBytesRange(outputBytes.array(), outputBytes.position(),
					outputBytes.limit());
		}
		charBuffer.clear();
	}

	/**
	 * Searches maps from the first pushed to the last, since Stack iterates in insertion order, so
	 * an outer mapping for the same key wins over an inner one. Null means no map has the key.
	 */
	public byte[] lookupNamespace(String prefix) {
		byte[] result = null;
		for (HashMap<String, byte[]> dict : namespaceStack) {
			result = dict.get(prefix);
			if (result != null) {
				break;
			}
		}
		return result;
	}

	/**
	 * Must pair with a writeNamespaces call that got a non-null list; on an empty stack this
	 * throws EmptyStackException.
	 */
	public void popNamespaces() {
		this.namespaceStack.pop();
	}

	/**
	 * Returns the replaced namespace so a caller can restore it; null is allowed and turns
	 * prefixes off.
	 */
	public XMLNamespace swapNamespace(XMLNamespace newNamespace) {
		XMLNamespace oldNamespace = this.currentNamespace;
		this.currentNamespace = newNamespace;
		return oldNamespace;
	}

	/**
	 * Leaves the tag open so attributes can follow.
	 */
	public void writeStartTagName(byte[] name) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
	}

	/**
	 * Uses the given prefix instead of the current namespace; a null or empty prefix writes the
	 * bare name.
	 */
	public void writeQualifiedName(byte[] prefix, byte[] name)
			throws IOException {
		writeAsciiChar('<');
		if ((prefix != null) && (prefix.length != 0)) {
			writeBytes(prefix);
			writeBytes(ByteTokens.COLON);
		}
		writeBytes(name);
	}

	/**
	 * Element and attribute both take the current prefix, so with shortcut "w" the output is
	 * <w:name w:attrName="escaped value">.
	 */
	public void writeOpenTagWithAttribute(byte[] name, byte[] attrName,
			String attrValue) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attrName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeEscaped(attrValue);
		writeAsciiChar('"');
		writeAsciiChar('>');
	}

	/**
	 * Like writeOpenTagWithAttribute, but the value bytes are copied as given, without escaping.
	 */
	public void writeOpenTagWithBytesAttribute(byte[] name, byte[] attrName,
			byte[] attrValue) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attrName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(attrValue);
		writeAsciiChar('"');
		writeAsciiChar('>');
	}

	public void writeOpenTag(byte[] name) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('>');
	}

	/**
	 * Writes the decimal text of value, e.g. -5 as "-5", inside a self-closing element.
	 */
	public void writeIntEmptyTag(byte[] name, byte[] attrName, int value)
			throws IOException {

		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attrName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(String.valueOf(value).getBytes());
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	public void writeEscaped(CharSequence str) throws IOException {
		writeEscapedRange(str, 0, str.length());
	}

	/**
	 * Chars still staged are discarded first. Each char from start up to end is copied, with <, >,
	 * &, " and ' replaced by entities, so a<b becomes a&lt;b; the final flush encodes the rest as
	 * UTF-8.
	 */
	public void writeEscapedRange(CharSequence str, int start, int end)
			throws IOException {
		charBuffer.clear();
		for (int i = start; i < end; i++) {
			char chr = str.charAt(i);
			switch (chr) {
			case '<':
				writeChar('&');
				writeChar('l');
				writeChar('t');
				writeChar(';');
				break;
			case '>':
				writeChar('&');
				writeChar('g');
				writeChar('t');
				writeChar(';');
				break;
			case '&':
				writeChar('&');
				writeChar('a');
				writeChar('m');
				writeChar('p');
				writeChar(';');
				break;
			case '"':
				writeChar('&');
				writeChar('q');
				writeChar('u');
				writeChar('o');
				writeChar('t');
				writeChar(';');
				break;
			case '\'':
				writeChar('&');
				writeChar('a');
				writeChar('p');
				writeChar('o');
				writeChar('s');
				writeChar(';');
				break;
			default:
				writeChar(chr);
			}
		}
		flushCharBuffer();
	}

	/**
	 * Copies raw bytes with no escaping; a null array throws NullPointerException.
	 */
	public void writeBytes(byte[] str) throws IOException {

		writeBytesRange(str, 0, str.length);
	}

	public void writeBytesRange(byte[] str, int offset, int len)
			throws IOException {
		// Copies as much as fits each pass: 500 bytes with 8000 already buffered put 192 in to
		// fill the buffer, write it out, then start the next one with 308.
		while (len > 0) {
			int toWrite = Math.min(len, buffer.length - bufferCount);
			System.arraycopy(str, offset, buffer, bufferCount, toWrite);
			len -= toWrite;
			bufferCount += toWrite;
			offset += toWrite;
			if (bufferCount == buffer.length) {
				zipStream.write(buffer);
				bufferCount = 0;
			}
		}
	}

	/**
	 * Chars above 127 throw AssertionError, because each char is stored directly as one byte.
	 */
	public void writeAsciiChar(char ch) throws IOException {
		if (ch > 127)
			throw new AssertionError();
		buffer[bufferCount] = (byte) (ch & 0xFF);
		bufferCount++;
		if (bufferCount == buffer.length) {
			zipStream.write(buffer);
			// Unlike writeBytesRange, a full buffer here is replaced by a fresh array instead of
			// being reused.
			buffer = new byte[8192];
			bufferCount = 0;
		}
	}

	/**
	 * Escapes the value; the attribute name takes the current namespace prefix.
	 */
	public void writeAttribute(byte[] name, String value) throws IOException {
		this.writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeEscaped(value);
		writeAsciiChar('"');
	}

	/**
	 * The value bytes are written unescaped, so they must already be valid attribute text.
	 */
	public void writeAttributeBytes(byte[] name, byte[] value)
			throws IOException {
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(value);
		writeAsciiChar('"');
	}

	/**
	 * An explicit prefix replaces the current namespace; a null or empty nsName gives an
	 * unprefixed name, and the value is not escaped.
	 */
	public void writeNamespacedAttribute(byte[] nsName, byte[] name, byte[] value)
			throws IOException {
		writeAsciiChar(' ');

		if (nsName != null && nsName.length != 0) {
			writeBytes(nsName);
			writeBytes(ByteTokens.COLON);
		}
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(value);
		writeAsciiChar('"');
	}

	/**
	 * Writes ByteTokens.ON for true and ByteTokens.OFF for false.
	 */
	public void writeBoolAttribute(byte[] name, boolean value)
			throws IOException {
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		if (value) {
			writeBytes(ByteTokens.ON);
		} else {
			writeBytes(ByteTokens.OFF);
		}
		writeAsciiChar('"');
	}

	/**
	 * Writes a self-closing element whose only attribute is ByteTokens.VALUE set to ON or OFF.
	 */
	public void writeBoolEmptyTag(byte[] name, boolean value)
			throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(ByteTokens.VALUE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		if (value)
			writeBytes(ByteTokens.ON);
		else {
			writeBytes(ByteTokens.OFF);
		}
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * With preserveEmpty the value attribute is written empty whatever value is; otherwise the
	 * output matches writeBoolEmptyTag.
	 */
	public void writeTriStateEmptyTag(byte[] name, boolean value,
			boolean preserveEmpty) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(ByteTokens.VALUE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		if (!preserveEmpty) {
			if (value)
				writeBytes(ByteTokens.ON);
			else {
				writeBytes(ByteTokens.OFF);
			}
		}
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Writes nothing when there is no current namespace or its shortcut is empty, so names stay
	 * unprefixed.
	 */
	public void writeNamespacePrefix() throws IOException {
		if ((currentNamespace != null)
				&& (currentNamespace._nsShortcut != null)
				&& (currentNamespace._nsShortcut.length != 0)) {
			writeBytes(currentNamespace._nsShortcut);
			writeBytes(ByteTokens.COLON);
		}
	}

	public void writeIntAttribute(byte[] name, int value) throws IOException {
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(String.valueOf(value).getBytes());
		writeAsciiChar('"');
	}

	/**
	 * Writes a whole self-closing element carrying value in its ByteTokens.VALUE attribute, not an
	 * attribute on an open tag.
	 */
	public void writeIntAttributeDefault(byte[] name, int value)
			throws IOException {
		writeIntEmptyTag(name, ByteTokens.VALUE, value);
	}

	/**
	 * A null list writes and pushes nothing; otherwise one map is pushed even for an empty list,
	 * so the caller must call popNamespaces once afterwards.
	 */
	public void writeNamespaces(LinkedList<XMLNamespace> namespaces)
			throws IOException {
		if (namespaces == null) {
			return;
		}
		HashMap dict = new HashMap();
		namespaceStack.push(dict);
		for (XMLNamespace xmlNamespace : namespaces) {
			dict.put(new String(xmlNamespace._name), xmlNamespace._nsShortcut);
			writeAsciiChar(' ');
			writeBytes(ByteTokens.XMLNS);
			// An empty shortcut declares the default namespace as a bare xmlns attribute.
			if ((xmlNamespace._nsShortcut != null)
					&& (xmlNamespace._nsShortcut.length > 0)) {
				writeBytes(ByteTokens.COLON);
				writeBytes(xmlNamespace._nsShortcut);
			}
			writeAsciiChar('=');
			writeAsciiChar('"');
			writeBytes(xmlNamespace._name);
			writeAsciiChar('"');
		}
	}

	/**
	 * The element name gets no prefix, but every attribute goes through writeNamespacePrefix. Id
	 * is written unescaped, Type and Target are escaped, and TargetMode appears only when
	 * non-empty.
	 */
	public void writeRelationship(XMLRelationship rs) throws IOException {
		writeAsciiChar('<');
		writeBytes(ByteTokens.RELATIONSHIP);
		writeAttributeBytes(ByteTokens.ID, rs._Id.getBytes());
		writeStringAttribute(ByteTokens.TYPE, rs._Type.getText());
		writeStringAttribute(ByteTokens.TARGET, rs._Target);
		if ((rs._TargetMode != null) && (rs._TargetMode.length() != 0)) {
			writeAttributeBytes(ByteTokens.TARGET_MODE,
					rs._TargetMode.getBytes());
		}
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Escapes value into the ByteTokens.VALUE attribute of a self-closing element.
	 */
	public void writeStringEmptyTag(byte[] name, String value)
			throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(ByteTokens.VALUE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeEscaped(value);
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Same shape as writeStringEmptyTag, but the value bytes are not escaped.
	 */
	public void writeBytesEmptyTag(byte[] name, byte[] val) throws IOException {
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(ByteTokens.VALUE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(val);
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}

	/**
	 * Output matches writeAttribute: an escaped value after a name carrying the current prefix.
	 */
	public void writeStringAttribute(byte[] name, String value)
			throws IOException {
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeEscaped(value);
		writeAsciiChar('"');
	}

	/**
	 * One attribute passed to ElementHandler.onStartElement; value starts empty and accumulates
	 * the attribute's chunks.
	 */
	public static class XmlElementInfo {
		public String name;
		public String value;
	}
}
