/*
 * Writes an office-namespace diagram element with optional attributes, then its member elements
 * nested in list order. addMember is the only shown path into the private list, and it also keeps
 * the last relation-table child added in a public field. Unlike most sibling classes, serialize
 * does not flush before starting its tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Diagram extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String ext;
	public String autoformat;
	/**
	 * The BigInteger fields are written with toString(), as plain decimal digits, so a dgmscalex
	 * of 125 becomes the attribute text "125".
	 */
	public BigInteger dgmstyle;
	public String reverse;
	public String autolayout;
	public BigInteger dgmscalex;
	public BigInteger dgmscaley;
	public BigInteger dgmfontsize;
	public String constrainbounds;
	public BigInteger dgmbasetextscale;
	private List<OfficeElement> members;

	/**
	 * Refers to the last CT_RelationTable passed to addMember and stays null until one is added.
	 * serialize never reads it, so the table is written only through the member list.
	 */
	public CT_RelationTable ct_relationTable;

	public CT_Diagram() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Every argument is appended, so a relation table is written in its place among the other
	 * children. Adding a second table keeps both in the list but moves the field to the newer one.
	 * A null argument is appended but never matches isInstance, so the field is left unchanged.
	 */
	public void addMember(OfficeElement officeElement) {
		members.add(officeElement);

		if (CT_RelationTable.class.isInstance(officeElement)) {
			this.ct_relationTable = (CT_RelationTable) officeElement;
		}
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_Diagram ct_Diagram = (CT_Diagram) element;

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);

			// Each of the ten attributes is written only when its field is set; a null field is
			// left out of the output.
			if (ct_Diagram.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_Diagram.ext.toString());
			// Attributes appear in the order of these checks, not in field declaration order, so
			// dgmstyle is written before autoformat.
			if (ct_Diagram.dgmstyle != null)
				serializer.attribute("", "dgmstyle",
						ct_Diagram.dgmstyle.toString());
			if (ct_Diagram.autoformat != null)
				serializer.attribute("", "autoformat",
						ct_Diagram.autoformat.toString());
			if (ct_Diagram.reverse != null)
				serializer.attribute("", "reverse", ct_Diagram.reverse.toString());
			if (ct_Diagram.autolayout != null)
				serializer.attribute("", "autolayout",
						ct_Diagram.autolayout.toString());
			if (ct_Diagram.dgmscalex != null)
				serializer.attribute("", "dgmscalex",
						ct_Diagram.dgmscalex.toString());
			if (ct_Diagram.dgmscaley != null)
				serializer.attribute("", "dgmscaley",
						ct_Diagram.dgmscaley.toString());
			if (ct_Diagram.dgmfontsize != null)
				serializer.attribute("", "dgmfontsize",
						ct_Diagram.dgmfontsize.toString());
			if (ct_Diagram.constrainbounds != null)
				serializer.attribute("", "constrainbounds",
						ct_Diagram.constrainbounds.toString());
			if (ct_Diagram.dgmbasetextscale != null)
				serializer.attribute("", "dgmbasetextscale",
						ct_Diagram.dgmbasetextscale.toString());

			Iterator<OfficeElement> elementIterator = ct_Diagram
					.memberIterator();
			// Children are written after every attribute, since the serializer rejects attributes
			// once element content has started.
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			System.err.println("CT_Diagram");
			System.err.println(e);
		}
	}

}
