/*
 * Holds the children of one attribute-less element in the WordprocessingML main namespace.
 * acceptsMember admits seven element classes, all of which CT_TblPrBase also admits. serialize
 * writes the start tag under the caller's name, each child in insertion order and then the end
 * tag, and it prints and swallows any error.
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
public class CT_TblPrExBase extends OfficeElement {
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
		// The test is by class only, so a member of any of the seven classes passes, and null
		// fails.
		return CT_TblWidth.class.isInstance(member) 
				|| CT_JcTable.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblBorders.class.isInstance(member)
				|| CT_Shd.class.isInstance(member)
				|| CT_TblLayoutType.class.isInstance(member)
				|| CT_TblCellMar.class.isInstance(member)
				|| CT_TblLook.class.isInstance(member) ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		// The cast is the first step, so a wrong argument type fails before any output and is only
		// printed.
		CT_TblPrExBase member = (CT_TblPrExBase)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			// Children name themselves through getTagName(); the caller supplies only this
			// element's name in tagName.
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblPrExBase");
			System.err.println(e);
		}
	} 
}
