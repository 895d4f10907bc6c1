/*
 * Writes a WordprocessingML element with optional dxaOrig and dyaOrig strings, followed by its
 * children in insertion order. canContain admits five element types: CT_Drawing, CT_Control,
 * CT_ObjectLink, CT_ObjectEmbed and CT_Rel, with their subclasses. addMember does no such check. A
 * serialization failure is logged and then rethrown.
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
public class CT_Object extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nullable
	public String dxaOrig;

	@Nullable
	public String dyaOrig;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		// Each test uses isAssignableFrom, so subclasses of the five types are accepted as well. A
		// null element throws NullPointerException.
		if(CT_Drawing.class.isAssignableFrom(clazz) || CT_Control.class.isAssignableFrom(clazz) || CT_ObjectLink.class.isAssignableFrom(clazz) || CT_ObjectEmbed.class.isAssignableFrom(clazz) || CT_Rel.class.isAssignableFrom(clazz))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_Object o = (CT_Object) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// Both attributes are optional and written only when set.
			if (o.dxaOrig != null)
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","dxaOrig",o.dxaOrig.toString());
			// dyaOrig is checked on its own, so either attribute may appear without the other.
			// With both null, the element has no attributes at all.
			if (o.dyaOrig != null)
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","dyaOrig",o.dyaOrig.toString());

			// Children follow the attributes, because XmlSerializer accepts attributes only before
			// any content.
			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Object");
			System.err.println(e);
			// Rethrowing as RuntimeException passes checked serializer exceptions through the
			// unchecked serialize signature, and the original is kept as the cause.
			throw new RuntimeException(e);
		}
	}
}
