/*
 * Models the header of a style definition: uniqueId, optional minVer, resId and an ordered list of
 * name, description, category and extension children. Unlike the full definition, uniqueId gets no
 * default here, so it must be assigned before serialize; resId starts from a value parsed through
 * ITypeFormatter. serialize writes one diagram-namespace element named by its third argument, its
 * attributes, then each child in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_StyleDefinitionHeader extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	@Nonnull
	public String uniqueId;
	@Nullable
	public String minVer;
	@Nullable
	public Integer resId;

	public CT_StyleDefinitionHeader() {
		super();
		members = new LinkedList<OfficeElement>();
		// uniqueId and minVer stay null after construction.
		resId = ITypeFormatter.INTEGER.parse("0");

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	/**
	 * Accepts exactly four types, subclasses included; null gives false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_SDName.class.isInstance(child)) {
			return true;
		}
		if (CT_SDDescription.class.isInstance(child)) {
			return true;
		}
		if (CT_SDCategories.class.isInstance(child)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs,
			String prefix) {
		try {

			CT_StyleDefinitionHeader docObj = (CT_StyleDefinitionHeader) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			// A null uniqueId makes toString throw NullPointerException, which the catch wraps in
			// RuntimeException.
			xs.attribute("", "uniqueId", docObj.uniqueId.toString());
			if (docObj.minVer != null) {
				xs.attribute("", "minVer", docObj.minVer.toString());
			}
			// resId is always written, so it must not be set to null.
			xs.attribute("", "resId", docObj.resId.toString());

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			// Failures are printed and passed on to the caller.
			System.err.println("CT_StyleDefinitionHeader");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}



}
