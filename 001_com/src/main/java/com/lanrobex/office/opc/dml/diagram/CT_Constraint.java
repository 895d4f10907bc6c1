/*
 * Models a diagram-namespace constraint element with eleven attributes and an optional
 * extension-list child. The attributes are type; the for, forName and ptType target; the refType,
 * refFor, refForName and refPtType reference; op; and the numeric val and fact. serialize writes
 * every attribute on each call, defaults included, then writes the children in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Constraint extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Has no default, so it stays null until set; serialize would then fail on it first, before
	 * any other attribute is written.
	 */
	@Nonnull
	public String type;

	@Nullable
	public String for2 = ITypeFormatter.STRING.parse("self");

	@Nullable
	public String forName = ITypeFormatter.STRING.parse("");

	@Nullable
	public String ptType = ITypeFormatter.STRING.parse("all");

	@Nullable
	public String refType = ITypeFormatter.STRING.parse("none");

	@Nullable
	public String refFor = ITypeFormatter.STRING.parse("self");

	@Nullable
	public String refForName = ITypeFormatter.STRING.parse("");

	@Nullable
	public String refPtType = ITypeFormatter.STRING.parse("all");

	@Nullable
	public String op = ITypeFormatter.STRING.parse("none");

	/**
	 * Parsed by ITypeFormatter.DOUBLE; Double.toString writes whole values with a decimal point,
	 * so a val of 2 is written as 2.0.
	 */
	@Nullable
	public Double val = ITypeFormatter.DOUBLE.parse("0");

	/**
	 * Parsed from "1" in the same way and written last, after val.
	 */
	@Nullable
	public Double fact = ITypeFormatter.DOUBLE.parse("1");

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_Constraint() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// Only the extension-list type, or a subclass of it, is accepted as a child.
		final Class<?>[] _validClasses = {
		CT_OfficeArtExtensionList.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			// The cast assumes et is a CT_Constraint; any other type throws a ClassCastException,
			// which the catch below reports.
			CT_Constraint src = (CT_Constraint) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "type", src.type.toString());
				// the field is named for2 because "for" is a Java keyword
				s.attribute("", "for", src.for2.toString());
				s.attribute("", "forName", src.forName.toString());
				s.attribute("", "ptType", src.ptType.toString());
				s.attribute("", "refType", src.refType.toString());
				s.attribute("", "refFor", src.refFor.toString());
				s.attribute("", "refForName", src.refForName.toString());
				s.attribute("", "refPtType", src.refPtType.toString());
				s.attribute("", "op", src.op.toString());
				s.attribute("", "val", src.val.toString());
				s.attribute("", "fact", src.fact.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// A null in any of the eleven fields makes toString throw; the error is printed and
			// the element is left unfinished.
			System.err.println("CT_Constraint");
			System.err.println(e);
		}
	}
}
