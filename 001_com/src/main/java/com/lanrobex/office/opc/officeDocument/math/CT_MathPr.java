/*
 * Holds an ordered list of child elements and writes them out as one element in the math
 * namespace. Callers fill the list with addMember, may test each candidate first with
 * isAllowedChild, and then call serialize. serialize opens a tag with the caller's name, lets each
 * member write itself under its own tag name, and closes the tag. The member list is the only
 * state, and nothing synchronizes it.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MathPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Members are kept in insertion order, and serialize writes them in that same order. Equal
	 * elements added twice stay as two entries.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_MathPr() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Stores the element without consulting isAllowedChild, so a caller that wants the type check
	 * must make it before this call.
	 */
	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	/**
	 * Matching uses isInstance, so subclasses of a listed type pass and a null child gives false.
	 * Any single match returns true at once, so the order of the checks never changes the result.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_String.class.isInstance(child)) {
			return true;
		}
		if (CT_BreakBin.class.isInstance(child)) {
			return true;
		}
		if (CT_BreakBinSub.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_OMathJc.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_TwipsMeasure.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_LimLoc.class.isInstance(child)) {
			return true;
		}
		if (CT_LimLoc.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// Members are read from the element argument, not from this. An element of any other
			// type throws ClassCastException here, which the catch prints and wraps.
			CT_MathPr peer_CT = (CT_MathPr) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			// Exceptions are rethrown unchecked; tags already written stay in the
			// serializer.
			System.err.println("CT_MathPr");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
