/*
 * Models a CT_SdtComboBox element that has an optional lastValue attribute and an ordered list of
 * children. serialize writes the start tag, then lastValue if it is set, then each child in
 * insertion order under the child's own getTagName, then the end tag. Children are stored by
 * addMember without any type check.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SdtComboBox extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nullable
	public String lastValue;
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Only CT_SdtListItem instances and their subclasses are accepted, and null yields false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		return CT_SdtListItem.class.isInstance(e);
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		try {
			CT_SdtComboBox tmp =(CT_SdtComboBox)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);
		

			// lastValue must be written before any child, since XmlSerializer rejects attributes
			// after content starts. The attribute is optional and is omitted when lastValue is
			// null.
			String ns2 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			if (tmp.lastValue != null)
				ser.attribute(ns2, "lastValue", tmp.lastValue.toString());	

			// Children are written in the order they were added, so the listed items keep their
			// insertion sequence in the output.
			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			// Exceptions are printed to standard error and not rethrown, so a failure partway
			// through leaves the start tag unclosed.
			System.err.println("CT_SdtComboBox");
			System.err.println(ex); 
			
		}
	}
}
