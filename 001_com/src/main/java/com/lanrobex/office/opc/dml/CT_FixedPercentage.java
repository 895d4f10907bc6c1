/*
 * Writes a fixed percentage as a drawingml element with a single val attribute, followed by any
 * members. val is held as text rather than a number and is written exactly as given.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FixedPercentage extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String val;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * Every exception, including IOException from the serializer, is caught, printed and passed
	 * on to the caller as a RuntimeException.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_FixedPercentage fixedPercentage = null;
		OfficeElement fixedPercentageMember = null;
		try {
			fixedPercentage = (CT_FixedPercentage) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// val has no default, so it must be set before serialize. A null throws after the
			// start tag and reaches the caller through the rethrow below.
			serializer.attribute("", "val", fixedPercentage.val.toString());

			Iterator<OfficeElement> fixedPercentageMembers = fixedPercentage.memberIterator();
			while (fixedPercentageMembers.hasNext()) {
				fixedPercentageMember = fixedPercentageMembers
						.next();
				// Members write themselves in insertion order. A failure inside one reaches this
				// catch only if that member's own serialize throws.
				fixedPercentageMember.serialize(fixedPercentageMember,
						serializer, fixedPercentageMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_FixedPercentage");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
