package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RubyAlign extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nonnull
	public String val;
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Always returns false, so no child type is accepted.
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();

		return false;
	}
	
	/**
	 * Writes the start tag, the val attribute, any members in insertion order, then the end tag.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		try {
			CT_RubyAlign tmp =(CT_RubyAlign)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);
		

			// The attribute has to follow startTag and come before any child, since XmlSerializer
			// does not allow attributes once content has begun. A null val throws here, and the
			// catch below then passes the failure on to the caller.
			String ns2 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.attribute(ns2, "val", tmp.val.toString());	

			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			System.err.println("CT_RubyAlign");
			System.err.println(ex); 
			throw new RuntimeException(ex);
		}
	}
}
