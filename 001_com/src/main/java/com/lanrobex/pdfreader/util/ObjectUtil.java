package com.lanrobex.pdfreader.util;

import android.util.Log;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.BooleanObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.NullObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFKeyword;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.pdfObjects.StringObject;

public class ObjectUtil {

	
	/**
	 * 
	 * @param object
	 * @return Return null if cannot be retrieved as ArrayObject
	 */
	public static ArrayObject getArrayObject(PDFObject object) {
		ArrayObject result = null;
		if (object instanceof ArrayObject) {
			result = (ArrayObject) object;
		} else if (object instanceof IndirectObject) {
			try {
				result = getArrayObject(((IndirectObject) object)
						.getObject());
			} catch (Exception e) {
				Log.e("", "", e);
				result = null;
				// do nothing, return null when cannot be done
			}
		}
		return result;
	}

	/**
	 * 
	 * @param object
	 * @return
	 */
	public static BooleanObject getBooleanObject(PDFObject object)
 {
		BooleanObject result;
		if (object instanceof BooleanObject) {
			result = (BooleanObject) object;
		} else if (object instanceof IndirectObject) {
			result = getBooleanObject(((IndirectObject) object).getObject());
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Try to resolve the object into a dictionaryObject
	 * 
	 * @param object
	 * @return return null if cannot be done
	 */
	public static DictionaryObject getDictionary(PDFObject object)
 {
		DictionaryObject result;
		if (object instanceof DictionaryObject) {
			result = (DictionaryObject) object;
		} else if (object instanceof IndirectObject) {
			result = getDictionary(((IndirectObject) object).getObject());
		} else {
			result = null;
		}

		return result;
	}

	public static NameObject getNameObject(PDFObject object)
 {
		NameObject result;
		if (object instanceof NameObject) {
			result = (NameObject) object;
		} else if (object instanceof IndirectObject) {
			result = getNameObject(((IndirectObject) object).getObject());
		} else {
			result = null;
		}

		return result;
	}

	public static NumericObject getNumericObject(PDFObject object) {
		NumericObject result = null;
		if (object instanceof NumericObject) {
			result = (NumericObject) object;
		} else if (object instanceof IndirectObject) {

			result = getNumericObject(((IndirectObject) object).getObject());
		}
		return result;
	}

	public static String getSTRINGValue(PDFObject object) {
		String nameString = "";

		if (object instanceof NameObject) {
			nameString = ((NameObject) object).getNameString();
		} else if (object instanceof StringObject) {
			nameString = ((StringObject) object).getStringValue();
		} else if (object instanceof IndirectObject) {
			PDFObject indiObject = ((IndirectObject) object).getObject();
			//obtain char array from stream of indiobject
			byte[] stream = ((IndirectObject) object).getDecodedStream();
			if (stream == null) {
				nameString = getSTRINGValue(indiObject);
			} else
				nameString = new String(stream);

		} else {

			// nothing will be retrieved if it is not of any of the above
			// format.
		}
		return nameString;
	}



	static public PDFObject parsePDFObject(TokenParser tp)
 {

		PDFObject pdfObject = null;
		Token tok = tp.nextToken();

		boolean isEndobj = false;

		while (tok != null && !isEndobj) {
			// Handle non-special cases
			int type = tok.getType();
			switch (type) {
			case -2: // end of stream
				pdfObject = null;
				break;
			case 3: // numeric
			case 1: // name
			case 7: // string
				pdfObject = parseTokentoOBJ(tok);
				break;
			case 2: // keyword
				pdfObject = parseTokentoOBJ(tok);
				break;
			case 9: // array start
				pdfObject = parseArrayOBJ(tp);
				break;
			case 11: // dictionary start
				pdfObject = parseDictOBJ(tp);
				break;
			}

			break;

		}

		return pdfObject;
	}

	static public ArrayObject parseArrayOBJ(TokenParser tp) {
		ArrayObject arrayObject = new ArrayObject();

		while (true) {
			Token token = tp.nextToken();

			if (token.getType() == 8) // array end
				break;

			switch (token.getType()) {
			case 3: // numeric
			case 1: // name
			case 7: // string
			{
				PDFObject arrayItem = parseTokentoOBJ(token);
				arrayObject.addElement(arrayItem);

				break;
			}
			case 2: // keyword; "R" makes an indirect object in the array.
			{
				if (token.getName().equals("R")) {
					arrayObject.popLastElement();
					NumericObject objID = 
							(NumericObject) arrayObject.popLastElement();
					IndirectObject indiObj = 
							new IndirectObject(objID.getValueAsINT());
					PDFObject arrayItem = indiObj;
					arrayObject.addElement(arrayItem);

				} else {
					PDFObject arrayItem = parseTokentoOBJ(token);
					arrayObject.addElement(arrayItem);
				}
				break;
			}
			case 9: // Nested Arrays Objects
			{
				PDFObject arrayItem = parseArrayOBJ(tp);
				arrayObject.addElement(arrayItem);
				break;
			}
			case 11: { // dictionary start
				PDFObject arrayItem = parseDictOBJ(tp);
				arrayObject.addElement(arrayItem);
				break;
			}
			default:
				return arrayObject;
			}
		}

		return arrayObject;
	}

	static public DictionaryObject parseDictOBJ(TokenParser tp)
 {
		DictionaryObject dict = new DictionaryObject();

		while (true) {

			Token token = tp.nextToken();

			if (token.getType() == 10) // dictionary end
				break;

			// skip unknown tokens
			while (token.getType() == 0) {
				token = tp.nextToken();
			}

			String keyString = token.getName();
			token = tp.nextToken();
			PDFObject valueObject;

			switch (token.getType()) {
			case 3: // numeric
				Token next = tp.nextToken();
				if (next.getType() == 3) {
					//Handle Indirect object, from our cases, only have "X Y R"
					int objID = (int) token.getValue();
					// ObjIndex,
					valueObject = new IndirectObject(objID);
					dict.addPair(keyString, valueObject);
					tp.nextToken();
					break;
				} else if (next.getType() == 10) {
					// The number is the last value of the dictionary
					valueObject = parseTokentoOBJ(token);
					dict.addPair(keyString, valueObject);
					return dict;
				} else {
					// The next token belongs to the next pair, step back over it
					int len = next.getName().length();
					tp.preToken(len);
					valueObject = parseTokentoOBJ(token);
					dict.addPair(keyString, valueObject);
					break;

				} // end if DICT_END
			case 1: // name
			case 7: // string
				valueObject = parseTokentoOBJ(token);
				dict.addPair(keyString, valueObject);
				break;

			case 11: // dictionary start
				valueObject = parseDictOBJ(tp);
				dict.addPair(keyString, valueObject);
				break;

			case 2: // Key word can be boolean,
			{
				if (token.getName().equals("R"))
					break;
				valueObject = parseTokentoOBJ(token);
				dict.addPair(keyString, valueObject);
				break;
			}

			case 9: // array start
				valueObject = parseArrayOBJ(tp);
				dict.addPair(keyString, valueObject);
				break;
			default:
				break;
			}
		}

		return dict;
	}

	/* 
	 * This is for parsing the number name and string only
	 * */
	static public PDFObject parseTokentoOBJ(Token token)
 {
		int type = token.getType();
		PDFObject returnObject = null;
		switch (type) {
		case 3: { // numeric
			returnObject = new NumericObject(token.getValue());
			break;
		}
		case 1: { // name
			returnObject = new NameObject(token.getName());
			break;
		}
		case 7: { // string
			returnObject = new StringObject(token.getName());
			break;
		}
		case 2: { // keyword
			if (token.getName().equals("true")
					|| token.getName().equals("false")) {
				returnObject = new BooleanObject(token.getName());
			}

			else if (token.getName().equals("null")) {
				returnObject = NullObject.NULL;
			} else
				// It means this PDFKeyWord is not known
				returnObject = new PDFKeyword(token.getName());
			break;
		}
		}

		return returnObject;
	}

	/*
	 * Reads the stream bytes of the object, using the /Length entry of its dictionary.
	 */
	static public byte[] readStream(IndirectObject indOBJ, TokenParser tp)
	
	{

		PDFObject lengthObject = getDictionary(indOBJ).getValueByName(
				"Length");
					
		NumericObject lengthNumber = getNumericObject(lengthObject);
		int length = lengthNumber == null ? -1 : lengthNumber.getValueAsINT();
		byte[] streamBytes;
		
		if(length < 0){
			DebugUtil.d("ERROR:  UNKOWN LENGTH OF STREAM");
			streamBytes = null;
		}
		else{
			streamBytes = tp.getSubByte(length);
		}
		return streamBytes;
	}


}
