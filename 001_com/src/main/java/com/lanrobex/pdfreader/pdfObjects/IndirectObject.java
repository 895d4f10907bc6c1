/*
 * Represents a PDF indirect object by its number and loads its value lazily. getObject and
 * getDecodedStream look the number up through the cross-reference data, then either parse the
 * object at a file offset or pull it out of an object stream. Parsed values are stored on the
 * instance that ObjectPool returns for a number, so later lookups can reuse them. Stream bytes are
 * kept raw and passed through PDFFilter with the object's dictionary on each getDecodedStream
 * call.
 */
package com.lanrobex.pdfreader.pdfObjects;

import android.util.Log;

import com.lanrobex.pdfreader.extractor.body.ObjectPool;
import com.lanrobex.pdfreader.filter.PDFFilter;
import com.lanrobex.pdfreader.util.ByteTokenParser;
import com.lanrobex.pdfreader.util.FileTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;
import com.lanrobex.pdfreader.util.TextUtil;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;

public class IndirectObject extends PDFObject {
	private PDFObject object = null;

	private StreamObject stream = new StreamObject();


	private int objID;

	public IndirectObject(int objID) {
		super();
		this.objID = objID;
	}

	/**
	 * Reads only when no stream bytes are held yet; an Integer location is a file position, and an
	 * int array holds an object stream number and an entry index.
	 */
	public byte[] getDecodedStream() {
		if (stream.getStream() == null) {
			Object offset = getObjOffset(objID);

			Log.i("", "READ OBJ " + objID);

			if (offset instanceof Integer) {
				int objOffset = ((Integer) offset).intValue();

				stream = readObjectByOffset(objID, objOffset).stream;

			} else {
				if (offset == null) {
					return null;
				}
				int[] tmpOffset = (int[]) offset;
				int objStmOBJNumber = tmpOffset[0];
				int internalOffset = tmpOffset[1];
				object = readObjectFromObjStm(objStmOBJNumber, internalOffset);
			}
		}
		// If filtering throws an IOException, the raw bytes are returned instead.
		byte[] ret = stream.getStream();
		try {
			// getObject supplies the dictionary whose entries PDFFilter uses to decode the stream.
			ret = PDFFilter.filterStream(
					ObjectUtil.getDictionary(this.getObject()),
					stream.getStream());
		} catch (IOException e) {
			Log.e("", "", e);
		}
		
		return ret;
	}

	public PDFObject getObject() {
		if (object == null) {
			Object offset = getObjOffset(objID);

			Log.i("", "READ OBJ" + objID);

			if (offset instanceof Integer) {
				int objOffset = ((Integer) offset).intValue();
				// On a direct offset the value comes from the pool instance and is returned
				// without being stored in this instance's field.
				return readObjectByOffset(objID, objOffset).object;
			} else {
				if (offset == null) {
					return null;
				}
				int[] tmpOffset = (int[]) offset;
				int objStmOBJNumber = tmpOffset[0];
				int internalOffset = tmpOffset[1];

				object = readObjectFromObjStm(objStmOBJNumber, internalOffset);
			}
		} else {
			Log.i("", "OBJ ALREADY READ " + objID);
		}
		return object;
	}

	public int getObjID() {
		return objID;
	}

	/**
	 * Works on the pool instance for objID rather than on this one; if that instance already holds
	 * a value, it is returned unparsed. If the parser cannot be opened, the pool instance is
	 * returned unchanged.
	 */
	private IndirectObject readObjectByOffset(int objID, int objOffset) {
		IndirectObject indOBJ = ObjectPool.getObjByID(objID);
		if (indOBJ.object != null) {
			Log.i("", "OBJ ALREADY READ " + objID);
			return indOBJ;
		}
		TokenParser tp;

		try {
			tp = new FileTokenParser(objOffset);
		} catch (IOException e) {
			Log.e("", "", e);
			return indOBJ;
		}

		// skip the "<id> <generation> obj" header
		tp.nextToken();
		tp.nextToken();
		tp.nextToken();

		PDFObject object = ObjectUtil.parsePDFObject(tp);

		// The value is set before readStream is called, which receives indOBJ.
		indOBJ.setObject(object);

		Token tok = tp.nextToken();

		if (tok != null && "stream".equals(tok.getName())) {
			byte[] stream = ObjectUtil.readStream(indOBJ, tp);
			indOBJ.setStreamObject(stream);
		}

		return indOBJ;
	}

	/**
	 * Here objID is the entry index within the object stream, not an object number. The decoded
	 * stream begins with integer pairs of object number and relative offset, and the wanted object
	 * starts at First plus that offset. For example, First 40 with entry offset 12 parses from
	 * byte 52 to the end.
	 */
	private PDFObject readObjectFromObjStm(int stmObjID, int objID) {
		IndirectObject stmObject = ObjectPool.getObjByID(stmObjID);
		DictionaryObject dict = ObjectUtil.getDictionary(stmObject);
		byte[] objectStream = stmObject.getDecodedStream();
		if (objectStream == null) {
			return null;
		}
		ByteTokenParser tp = new ByteTokenParser(objectStream);

		// skip the (id, offset) pairs preceding the wanted entry
		for (int i = 0; i < objID; i++) {
			// Each skipped entry takes two tokens; running out of tokens before the index is
			// reached yields null.
			if (tp.nextToken() == null || tp.nextToken() == null) {
				return null;
			}
		}

		Token idToken = tp.nextToken();
		Token offsetToken = tp.nextToken();
		if (idToken == null || offsetToken == null) {
			return null;
		}
		int targetOBJID = (int) idToken.getValue();
		int targetOBJOffset = (int) offsetToken.getValue();
		NumericObject firstObject = ObjectUtil.getNumericObject(dict
				.getValueByName("First"));

		// A missing First entry makes offsets count from the start of the decoded stream.
		int firstObjOffset = 0;
		if (firstObject != null) {
			firstObjOffset = firstObject.getValueAsINT();
		}

		// The value is cached on the pool instance for the object number read from the stream.
		IndirectObject targetObject = ObjectPool.getObjByID(targetOBJID);
		PDFObject object;
		if (targetObject.object != null) {
			object = targetObject.object;
		} else {
			long start = (long) firstObjOffset + targetOBJOffset;
			// The sum is formed as a long so that two large int offsets cannot wrap to a small
			// value and pass the range check.
			if (start < 0 || start > objectStream.length) {
				return null;
			}
			byte[] objectBytes = TextUtil.getSubBytes(objectStream,
					firstObjOffset + targetOBJOffset, objectStream.length
							- (firstObjOffset + targetOBJOffset));

			object = ObjectUtil.parsePDFObject(new ByteTokenParser(objectBytes));
			targetObject.setObject(object);
		}

		return object;
	}

	public void setObject(PDFObject object) {
		this.object = object;
	}

	public void setStreamObject(byte[] stream) {
		this.stream.setStream(stream);
	}

}
