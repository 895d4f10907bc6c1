package com.lanrobex.pdfreader.extractor.xref;

import android.util.Log;

import com.lanrobex.pdfreader.filter.PDFFilter;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.FileTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;
import com.lanrobex.pdfreader.util.TextUtil;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A cross-reference stream: an object whose dictionary also serves as the trailer and whose
 * stream holds one entry per object, in fields of the widths /W gives. Entries of type 1 give a
 * file offset (Integer), entries of type 2 an object stream number and an index in it (int[]).
 */
public class XRefStm extends XRefTable {

	private DictionaryObject dict;

	public XRefStm(int offset) {
		super(offset);
		indexTable = new Hashtable<Integer, Object>();
		try {
			TokenParser tp = new FileTokenParser(offset);
			int objID = (int) tp.nextToken().getValue();
			tp.nextToken(); // generation
			tp.nextToken(); // obj
			dict = ObjectUtil.getDictionary(ObjectUtil.parsePDFObject(tp));
			Token tok = tp.nextToken();
			if (dict != null && tok != null && "stream".equals(tok.getName())) {
				IndirectObject holder = new IndirectObject(objID);
				holder.setObject(dict);
				byte[] data = PDFFilter.filterStream(dict, ObjectUtil.readStream(holder, tp));
				readEntries(data);
			}
		} catch (IOException e) {
			Log.e("XRefStm", "cannot read the cross-reference stream at " + offset, e);
		}
	}

	private void readEntries(byte[] data) {
		ArrayObject w = dict.getARRAYValue("W");
		int[] widths = { w.getINTValue(0), w.getINTValue(1), w.getINTValue(2) };
		ArrayObject index = dict.getARRAYValue("Index");
		int[] ranges = index == null ? new int[] { 0, dict.getINTValue("Size") } : new int[index.size()];
		if (index != null) {
			for (int i = 0; i < ranges.length; i++) {
				ranges[i] = index.getINTValue(i);
			}
		}
		int entryLength = widths[0] + widths[1] + widths[2];
		int pos = 0;
		for (int r = 0; r + 1 < ranges.length; r += 2) {
			for (int i = 0; i < ranges[r + 1] && pos + entryLength <= data.length; i++) {
				XRefStmItem item = new XRefStmItem(TextUtil.getSubBytes(data, pos, widths[0]),
						TextUtil.getSubBytes(data, pos + widths[0], widths[1]),
						TextUtil.getSubBytes(data, pos + widths[0] + widths[1], widths[2]));
				pos += entryLength;
				// A missing type field means type 1.
				int type = widths[0] == 0 ? 1 : item.getField0();
				if (type == 1) {
					indexTable.put(ranges[r] + i, item.getField1());
				} else if (type == 2) {
					indexTable.put(ranges[r] + i, new int[] { item.getField1(), item.getField2() });
				}
				size++;
			}
		}
	}

	@Override
	public Object getObjOffset(int objNumber) {
		return indexTable.get(objNumber);
	}

	/** A whole number of the stream's dictionary, 0 when it is absent. */
	public int getINTValueByKey(String key) {
		PDFObject object = dict == null ? null : dict.getValueByName(key);
		return object instanceof NumericObject ? ((NumericObject) object).getValueAsINT() : 0;
	}

	public IndirectObject getIndirectObjectByName(String key) {
		PDFObject object = dict == null ? null : dict.getValueByName(key);
		return object instanceof IndirectObject ? (IndirectObject) object : null;
	}
}
