/*
 * Holds the children of a CT_RubyPr element and writes them, in insertion order, inside one
 * WordprocessingML main-namespace tag. Each child writes itself under its own getTagName.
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
public class CT_RubyPr extends OfficeElement {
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
	 * True only for CT_RubyAlign, CT_HpsMeasure, CT_Lang or CT_OnOff instances, including their
	 * subclasses. null yields false. addMember does not apply this check.
	 */
	public boolean acceptsChild(OfficeElement e) {
		return CT_RubyAlign.class.isInstance(e) 
				|| CT_HpsMeasure.class.isInstance(e)
				|| CT_HpsMeasure.class.isInstance(e)
				|| CT_HpsMeasure.class.isInstance(e)
				|| CT_Lang.class.isInstance(e)
				|| CT_OnOff.class.isInstance(e);
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		// A failure, such as e not being a CT_RubyPr or a child throwing, is printed to standard
		// error and not rethrown.
		try {
			CT_RubyPr tmp =(CT_RubyPr)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);

			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			System.err.println("CT_RubyPr");
			System.err.println(ex); 
			
		}
	}
}
