/*
 * Collects the children of one attribute-less element in the WordprocessingML main namespace,
 * drawn from twelve element classes, and writes them in the order they were added. Neither
 * addMember nor serialize sorts or checks the children, so the caller must add them in the order
 * the output should have. For example, a CT_TblWidth added before a CT_TblBorders is written
 * before it. Errors are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblPrBase extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/** Sequence Members */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Element Members */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {	
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// The test is by class only, with twelve distinct classes; the order of these checks does
		// not change the result and says nothing about output order.
		return CT_String.class.isInstance(member) 
				|| CT_TblPPr.class.isInstance(member)
				|| CT_TblOverlap.class.isInstance(member)
				|| CT_OnOff.class.isInstance(member)
				|| CT_DecimalNumber.class.isInstance(member)
				|| CT_DecimalNumber.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_JcTable.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblBorders.class.isInstance(member)
				|| CT_Shd.class.isInstance(member)
				|| CT_TblLayoutType.class.isInstance(member)
				|| CT_TblCellMar.class.isInstance(member)
				|| CT_TblLook.class.isInstance(member)
				|| CT_String.class.isInstance(member)
				|| CT_String.class.isInstance(member) ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		// A wrong argument type throws here, before startTag, so nothing is written for it.
		CT_TblPrBase member = (CT_TblPrBase)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			// Each child writes under its own getTagName(), so tagName names only this element.
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Swallowed after printing, so the caller continues with whatever output was already
			// written.
			System.err.println("CT_TblPrBase");
			System.err.println(e);
		}
	} 
}
