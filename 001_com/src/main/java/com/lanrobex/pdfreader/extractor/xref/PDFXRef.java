package com.lanrobex.pdfreader.extractor.xref;

import android.util.Log;

import com.lanrobex.pdfreader.util.FileTokenParser;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A classic cross-reference section ("xref", then subsections of "first count" and one
 * "offset generation n|f" entry per object) up to its "trailer" keyword.
 */
public class PDFXRef extends XRefTable {

	public PDFXRef(int offset) {
		super(offset);
		indexTable = new Hashtable<Integer, Object>();
		try {
			TokenParser tp = new FileTokenParser(offset);
			tp.nextToken(); // xref
			Token tok = tp.nextToken();
			while (tok != null && tok.getType() == 3) {
				int first = (int) tok.getValue();
				int count = (int) tp.nextToken().getValue();
				for (int i = 0; i < count; i++) {
					int objOffset = (int) tp.nextToken().getValue();
					int generation = (int) tp.nextToken().getValue();
					String fn = tp.nextToken().getName();
					XRefItem item = new XRefItem(objOffset, generation,
							fn == null || fn.length() == 0 ? 'f' : fn.charAt(0));
					if (item.getFn() == 'n') {
						indexTable.put(first + i, item.getOffset());
					}
				}
				size += count;
				tok = tp.nextToken();
			}
		} catch (IOException e) {
			Log.e("PDFXRef", "cannot read the cross-reference section at " + offset, e);
		}
	}

	/** The file offset of an object in use, or null if this section does not list it. */
	@Override
	public Object getObjOffset(int objNumber) {
		return indexTable.get(objNumber);
	}
}
