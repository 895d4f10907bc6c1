/*
 * Base type for parsed PDF values. It offers a static lookup of an object number's location across
 * the loaded cross-reference sections, and a toString that renders each subtype in PDF-like syntax
 * by checking its runtime class. IndirectObject uses the lookup result to choose between reading
 * at a file offset and reading from an object stream.
 */
package com.lanrobex.pdfreader.pdfObjects;

import com.lanrobex.pdfreader.extractor.PDFFile;
import com.lanrobex.pdfreader.extractor.xref.PDFXRef;
import com.lanrobex.pdfreader.extractor.xref.XRefStm;
import com.lanrobex.pdfreader.extractor.xref.XRefTable;

import java.util.List;

/**
 * This class serves as a superclass for PDFObjects implemented, each class
 * extended from this class corresponds to specific type of PDFObject. This
 * class is used as an abstraction for PDFObjects, each object is an instance of
 * this class with some specific instance methods, as well as an instance of its
 * own class.
 * */
public abstract class PDFObject {

	/**
	 * Scans PDFFile's cross-reference list in order and stops at the first section that gives a
	 * non-null location, or at a null entry in the list. A section that is neither PDFXRef nor
	 * XRefStm gives nothing. Returns null when no section knows the number.
	 */
	public static Object getObjOffset(int objID) {

		Object offest = null;

		List<XRefTable> xrefList = PDFFile.getXrefList();

		int size = xrefList.size();

		for (int i = 0; offest == null && i < size;) {

			XRefTable addressObject = xrefList.get(i++);

			if (addressObject == null) {
				break;
			}

			if (addressObject instanceof PDFXRef) {
				offest = ((PDFXRef) addressObject).getObjOffset(objID);
			} else if (addressObject instanceof XRefStm) {
				offest = ((XRefStm) addressObject).getObjOffset(objID);
			}
		}

		return offest;
	}

	@Override  
	public String toString() {  
	        // Elements are appended with their own toString, so nested values render recursively,
	        // and indirect elements get loaded.
	        if (this instanceof ArrayObject) {  
	            StringBuffer asBuf = new StringBuffer();  
	            asBuf.append(" [ ");  
	              
	            ArrayObject ao = (ArrayObject) this;  
	              
	            for (int i = 0; i < ao.size(); i++) {  
	                asBuf.append(ao.getObject(i).toString());  
	            }  
	              
	            asBuf.append(" ] ");  
	              
	            return asBuf.toString();  
	              
	        } else if (this instanceof DictionaryObject) {  
	            // Only the delimiters are written; the dictionary's entries are not included.
	            StringBuffer strBuf = new StringBuffer();  
	              
	            strBuf.append(" << ");  
	              
	              
	            strBuf.append(" >> ");  
	              
	              
	            return strBuf.toString();  
	              
	        }else if(this instanceof IndirectObject) {  
	            IndirectObject io = (IndirectObject) this;  
	              
	            // Renders the referenced value, so printing may read it from the file.
	            return io.getObject().toString();  
	        }else if(this instanceof NameObject) {  
	            NameObject no = (NameObject) this;  
	              
	            return " /" + no.getNameString();  
	        }else if(this instanceof NullObject) {  
	            return " null ";  
	        }else if(this instanceof NumericObject) {  
	            NumericObject no = (NumericObject) this;  
	              
	            // Numbers print in double form, so 3 appears as 3.0.
	            return " " + no.getValueAsDOUBLE();  
	        }else if(this instanceof PDFKeyword) {  
	            PDFKeyword pk = (PDFKeyword) this;  
	              
	            return " " + pk.getKeyword();  
	        } else if(this instanceof StringObject) {  
	            StringObject so = (StringObject) this;  
	              
	            return "(" + so.getStringValue() + ")";  
	        } 
	    // Other subtypes, such as BooleanObject, render as an empty string.
	    return "";  
	}
}
