/*
 * Models a ruby element as an ordered list of child elements and writes it as XML in the
 * WordprocessingML main namespace. addMember stores children without checking their type, and
 * acceptsChild is a separate test that callers must invoke themselves. serialize opens the tag and
 * has each child write itself under its own getTagName, in insertion order.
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
public class CT_Ruby extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Returns true only for a CT_RubyPr or CT_RubyContent instance. isInstance also matches
	 * subclasses and gives false for null.
	 */
	public boolean acceptsChild(OfficeElement e) {
		return CT_RubyPr.class.isInstance(e) 
				|| CT_RubyContent.class.isInstance(e)
				|| CT_RubyContent.class.isInstance(e);
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		try {
			CT_Ruby tmp =(CT_Ruby)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);

			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			// Any exception is printed to standard error and not rethrown, so the end tag may
			// never be written and the caller gets no signal.
			System.err.println("CT_Ruby");
			System.err.println(ex); 
			
		}
	}
}
