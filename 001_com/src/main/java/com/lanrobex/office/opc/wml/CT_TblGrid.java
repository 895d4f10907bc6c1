/*
 * Holds an attribute-less element whose accepted children are CT_TblGridCol and CT_TblGridChange
 * instances, written in the order they were added. serialize opens the element under the caller's
 * tag name in the WordprocessingML main namespace. It passes each child to the child's own
 * serialize and then closes the element, so an empty list yields an empty element.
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
public class CT_TblGrid extends OfficeElement {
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
		// Either of the two child classes passes; any other class or null fails.
		return CT_TblGridCol.class.isInstance(member) || CT_TblGridChange.class.isInstance(member);
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblGrid member = (CT_TblGrid)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			// Children take their element names from getTagName(), so tagName applies only to this
			// element.
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblGrid");
			System.err.println(e);
		}
	} 
}
