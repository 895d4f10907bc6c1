package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element in the DrawingML main namespace with one unqualified ref attribute. Any nested elements
 * come from members, in insertion order.
 */
public class CT_EffectReference extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String ref;
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * Writes element, not this, so element must be a CT_EffectReference. Exceptions are printed to
	 * stderr and passed on to the caller.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		CT_EffectReference effectReference = null;
		OfficeElement effectReferenceMember = null;
		try {
			effectReference = (CT_EffectReference) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// ref has no default and must be set. A null throws after the start tag is out, and
			// the catch passes it on.
			serializer.attribute("", "ref", effectReference.ref.toString());

			Iterator<OfficeElement> effectReferenceMembers = effectReference.memberIterator();
			while (effectReferenceMembers.hasNext()) {
				effectReferenceMember = effectReferenceMembers
						.next();
				effectReferenceMember.serialize(effectReferenceMember,
						serializer, effectReferenceMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_EffectReference");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
