/*
 * DrawingML node whose id and bldStep attributes get literal defaults in the constructor and whose
 * children are kept in insertion order. serialize casts its argument to this class and writes id,
 * then bldStep. It then lets each child serialize itself under its own tag name and closes the
 * tag. Any exception is printed to System.err with the class name and swallowed.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AnimationDgmElement extends OfficeElement {
	private static final long serialVersionUID = -1L;



	@Nullable
	public String id;

	@Nullable
	public String bldStep;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	public CT_AnimationDgmElement() {
		super();
		// Both defaults go through ITypeFormatter.STRING.parse, the same path the other nodes here
		// use for their attribute defaults.
		this.id = ITypeFormatter.STRING.parse("{00000000-0000-0000-0000-000000000000}");
		this.bldStep = ITypeFormatter.STRING.parse("sp");
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every element; addMember ignores this check.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AnimationDgmElement classObj = (CT_AnimationDgmElement) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			xs.attribute("", "id", classObj.id.toString());
			xs.attribute("", "bldStep", classObj.bldStep.toString());
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationDgmElement");
			System.err.println(e);
		}
	}
}
