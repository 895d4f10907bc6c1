/*
 * Writes a WordprocessingML element with a required numeric id, an optional displacedByCustomXml
 * string, and then any children in insertion order. Attribute order follows the calls below: id
 * first, then displacedByCustomXml when present. canContain rejects every child type, while
 * addMember accepts anything.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MarkupRange extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public BigInteger id;

	@Nullable
	public String displacedByCustomXml;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MarkupRange o = (CT_MarkupRange) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// A null id throws NullPointerException in toString once the start tag has been
			// written. The catch below only logs it.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id",o.id.toString());
			// displacedByCustomXml is optional, so it is written only when set for a range.
			// A null value is skipped and no attribute is emitted for it.
			if (o.displacedByCustomXml != null) {
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","displacedByCustomXml",o.displacedByCustomXml.toString());
			}

			// Children come after every attribute, because XmlSerializer accepts attribute calls
			// only directly after startTag and before any content.
			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The failure is logged and swallowed, not rethrown.
			System.err.println("CT_MarkupRange");
			System.err.println(e);
		}
	}
}
