/*
 * Carries sheet-wide row and column formatting defaults and writes them as attributes of one
 * element. The width and height fields start null and are written only when set. baseColWidth and
 * the two outline levels start from parsed strings, so they are written unless set to null. The
 * four flags appear only when true, and a failure is rethrown unchecked after being printed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SheetFormatPr extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Long baseColWidth=ITypeFormatter.LONG.parse("8"); //8
	public Double defaultColWidth=null;
	public Double defaultRowHeight=null;
	public Boolean customHeight=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean zeroHeight=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean thickTop=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean thickBottom=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Short outlineLevelRow=ITypeFormatter.SHORT.parse("0"); //0
	public Short outlineLevelCol=ITypeFormatter.SHORT.parse("0"); //0
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_SheetFormatPr ent = (CT_SheetFormatPr) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// Example with the defaults untouched and defaultRowHeight=15.0: baseColWidth="8"
			// defaultRowHeight="15.0" outlineLevelRow="0" outlineLevelCol="0", given that the
			// initial strings parse to those numbers. Double.toString gives "15.0", not "15".
			if (this.baseColWidth!=null) {
				xmlSerlizer.attribute("", "baseColWidth", ent.baseColWidth.toString());
			}

			if (defaultColWidth!=null) {
				xmlSerlizer.attribute("", "defaultColWidth", ent.defaultColWidth.toString());
			}

			if (defaultRowHeight!=null) {
				xmlSerlizer.attribute("", "defaultRowHeight", ent.defaultRowHeight.toString());
			}

			// Flags are only ever emitted as "1"; a false or null flag is left out entirely and
			// never written as "0".
			if (customHeight!=null && customHeight) {
				xmlSerlizer.attribute("", "customHeight", "1");
			}

			if (zeroHeight!=null && zeroHeight) {
				xmlSerlizer.attribute("", "zeroHeight", "1");
			}

			if (thickTop!=null && thickTop) {
				xmlSerlizer.attribute("", "thickTop", "1");
			}

			if (thickBottom!=null && thickBottom) {
				xmlSerlizer.attribute("", "thickBottom", "1");
			}

			if (outlineLevelRow!=null) {
				xmlSerlizer.attribute("", "outlineLevelRow", ent.outlineLevelRow.toString());
			}

			if (outlineLevelCol!=null) {
				xmlSerlizer.attribute("", "outlineLevelCol", ent.outlineLevelCol.toString());
			}

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_SheetFormatPr");
			System.err.println(e);
			throw new RuntimeException(e);
	    }
	}
}
