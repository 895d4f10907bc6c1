/*
 * Writes a signature line element in the office namespace. Each of its thirteen string attributes
 * is emitted only when its field is non-null, and then the member elements are serialized in list
 * order under their own tag names. Values are written exactly as held, with no validation or
 * defaults. Any exception is caught and reported to standard error with the class name, and is not
 * passed back to the caller.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SignatureLine extends OfficeElement {

	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator for the members of CT_SignatureLine
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public String ext;

	public String issignatureline;

	public String id;

	public String provid;

	public String signinginstructionsset;

	public String allowcomments;

	public String showsigndate;

	public String suggestedsigner;

	public String suggestedsigner2;

	public String suggestedsigneremail;

	public String signinginstructions;

	public String addlxml;

	public String sigprovurl;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String ele_name) {
		try {
			// The cast uses obj rather than this, so the element passed in supplies every value.
			// Passing another element type raises ClassCastException before anything is written,
			// and the catch prints it.
			CT_SignatureLine childObj = (CT_SignatureLine) obj;

			// Per XmlPull, flush writes pending output, closing a parent start tag that is still
			// open, before this element's start tag begins.
			s.flush();
			s.startTag("urn:schemas-microsoft-com:office:office", ele_name);

			// Each attribute is optional and a null field is simply left out, so an object with no
			// fields set yields a bare element holding only its children.
			if (childObj.ext != null) {
				s.attribute("urn:schemas-microsoft-com:vml", "ext", childObj.ext.toString());
			}

			if (childObj.issignatureline != null) {
				s.attribute("", "issignatureline", childObj.issignatureline.toString());
			}

			if (childObj.id != null) {
				s.attribute("", "id", childObj.id.toString());
			}

			if (childObj.provid != null) {
				s.attribute("", "provid", childObj.provid.toString());
			}

			if (childObj.signinginstructionsset != null) {
				s.attribute("", "signinginstructionsset", childObj.signinginstructionsset.toString());
			}

			if (childObj.allowcomments != null) {
				s.attribute("", "allowcomments", childObj.allowcomments.toString());
			}

			if (childObj.showsigndate != null) {
				s.attribute("", "showsigndate", childObj.showsigndate.toString());
			}

			// The three suggested-signer attributes are qualified with the office namespace, ext
			// with vml, and the rest carry no namespace.
			if (childObj.suggestedsigner != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigner", childObj.suggestedsigner.toString());
			}

			if (childObj.suggestedsigner2 != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigner2", childObj.suggestedsigner2.toString());
			}

			if (childObj.suggestedsigneremail != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigneremail", childObj.suggestedsigneremail.toString());
			}

			if (childObj.signinginstructions != null) {
				s.attribute("", "signinginstructions", childObj.signinginstructions.toString());
			}

			if (childObj.addlxml != null) {
				s.attribute("", "addlxml", childObj.addlxml.toString());
			}

			if (childObj.sigprovurl != null) {
				s.attribute("", "sigprovurl", childObj.sigprovurl.toString());
			}

			// Children come only after every attribute, since XmlPull rejects attributes once
			// element content has started.
			Iterator<OfficeElement> itr = childObj.memberIterator();
			while (itr.hasNext()) {
				OfficeElement ele = itr.next();
				ele.serialize(ele, s, ele.getTagName());
			}

			s.endTag("urn:schemas-microsoft-com:office:office", ele_name);
		} catch (Exception ex) {
			System.err.println("CT_SignatureLine");
			System.err.println(ex);
		}
	}
}
