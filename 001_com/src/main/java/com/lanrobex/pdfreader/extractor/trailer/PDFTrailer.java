/*
 * Reads a trailer dictionary by scanning tokens forward from a file offset until the "trailer"
 * token, then parsing the dictionary that follows. The getters return typed values from that
 * dictionary.
 */
package com.lanrobex.pdfreader.extractor.trailer;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.FileTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;

public class PDFTrailer {

	DictionaryObject trailerDict;

	public PDFTrailer(int startoffset) throws IOException {
		TokenParser tp = new FileTokenParser(startoffset);

		Token tok;

		// If input ends before a trailer token appears, the loop stops and trailerDict stays
		// unset.
		while (true) {
			tok = tp.nextToken();
			if (tok == null) {
				break;
			}
			if (tok.getType() == 2
					&& "trailer".equals(tok.getName())) {
				trailerDict = parseTrailerDict(tp);
				break;
			}
		}

	}
	

	public IndirectObject getObjByName(String key) {
			
		PDFObject object = trailerDict.getValueByName(key);
		
		// Values that are not indirect objects, including a missing key, give null.
		object = object instanceof IndirectObject ? (IndirectObject) object : null;
		
		
		return (IndirectObject) object;
	}

	public int getIntByName(String name){
		
		PDFObject object = trailerDict.getValueByName(name);
		
		// Missing or non-numeric values give 0, which PDFFile reads as having no further section
		// to follow.
		return object instanceof NumericObject ? ((NumericObject)object).getValueAsINT()
				: 0;
	}
	
	public PDFObject getvaluebyKey(String key){
		return trailerDict.getValueByName(key);
	}
	
	
	private DictionaryObject parseTrailerDict(TokenParser tp)
			throws IOException {
		tp.nextToken();
		// start of dictionary
		return ObjectUtil.parseDictOBJ(tp);
	}

}
