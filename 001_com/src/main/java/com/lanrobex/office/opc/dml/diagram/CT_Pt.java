/*
 * Models a diagram point element with three string attributes and an ordered list of child
 * elements. Callers use acceptsChild to decide which children belong here and addMember to append
 * them; addMember itself does no check. serialize opens a tag in the diagram namespace and writes
 * modelId, type and cxnId without a namespace. It then has each child write itself in insertion
 * order and closes the tag.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Pt extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Has no default, so it must be set before serialize; a null here makes toString throw and the
	 * catch branch prints instead of writing.
	 */
	public String modelId;

	public String type = ITypeFormatter.STRING.parse("node");

	public String cxnId = ITypeFormatter.STRING.parse("0");

	/**
	 * Insertion order is kept, and it is the order in which children are written.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement element) {
		members.add(element);

	}

	public boolean acceptsChild(OfficeElement child) {
		// isInstance also admits subclasses of these four types.
		return CT_ElemPropSet.class.isInstance(child)
				|| CT_ShapeProperties.class.isInstance(child)
				|| CT_TextBody.class.isInstance(child)
				|| CT_OfficeArtExtensionList.class.isInstance(child);

	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tagName) {

		try {
			CT_Pt x = (CT_Pt) ele;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
			// attributes

			serializer.attribute("", "modelId", x.modelId.toString());

			serializer.attribute("", "type", x.type.toString());

			serializer.attribute("", "cxnId", x.cxnId.toString());

			// members

			Iterator<OfficeElement> members = x.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				// Each child writes its own tag under its own tag name, nested inside this
				// element.
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

		} catch (Exception e) {
			// Exceptions are printed to stderr and not rethrown, so the caller may get partial
			// output.
			System.err.println("CT_Pt");
			System.err.println(e);
		}

	}

}
