/*
 * Keeps an ordered list of child elements and writes them as one WordprocessingML element, each
 * child serializing itself under its own tag name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TrPr extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Insertion order is kept, so children are written in the order addMember received them.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		// True when e is an instance of any listed type or a subtype, since isInstance matches
		// subclasses; a null e gives false.
		return 
				CT_Cnf.class.isInstance(e)  ||  CT_DecimalNumber.class.isInstance(e)  ||  CT_DecimalNumber.class.isInstance(e)  ||  CT_DecimalNumber.class.isInstance(e)  ||  CT_TblWidth.class.isInstance(e)  ||  CT_TblWidth.class.isInstance(e)  ||  CT_OnOff.class.isInstance(e)  ||  CT_Height.class.isInstance(e)  ||  CT_OnOff.class.isInstance(e)  ||  CT_TblWidth.class.isInstance(e)  ||  CT_JcTable.class.isInstance(e)  ||  CT_OnOff.class.isInstance(e)  ||  CT_TrackChange.class.isInstance(e)  ||  CT_TrackChange.class.isInstance(e)  ||  CT_TrPrChange.class.isInstance(e)
		;
	}	

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) {
		try {
			CT_TrPr e = (CT_TrPr) element;
			String t = tag;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", t);
			for (Iterator<OfficeElement> iter = e.memberIterator(); iter.hasNext();) {
				OfficeElement y = iter.next();
				// Each child is passed itself as the element argument.
				y.serialize(y, s, y.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", t);
		} catch (Exception ex) {
			System.err.println("CT_TrPr");
			System.err.println(ex);
		}
	}
}
