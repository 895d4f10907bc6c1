/*
 * Holds the attributes of a WordprocessingML embedded-object element and writes it through an
 * XmlPull serializer. Callers set the public string fields and append children with addMember.
 * serialize then opens the tag in the main namespace, writes whichever attributes are set, has
 * each child write itself in insertion order, and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ObjectEmbed extends OfficeElement {

	@Nullable
	public java.lang.String drawAspect;
	@Nullable
	public java.lang.String fieldCodes;
	@Nullable
	public java.lang.String progId;
	@Nullable
	public java.lang.String shapeId;
	/**
	 * Required. serialize calls id.toString() unconditionally, so a null id throws after the start
	 * tag is already written.
	 */
	@Nonnull
	public java.lang.String id;
	@Nonnull
	private List<OfficeElement> members;

	public CT_ObjectEmbed() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without consulting acceptsChild, so even children that acceptsChild rejects are
	 * stored and serialized.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Rejects every element. The getClass() call makes a null argument throw NullPointerException
	 * instead of returning false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_ObjectEmbed v = (CT_ObjectEmbed) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			if (v.drawAspect != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "drawAspect", v.drawAspect.toString());
			// Only id uses the relationships namespace. All attributes must come before the child
			// loop, because XmlPull accepts attribute() only directly after startTag.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", v.id.toString());
			if (v.progId != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "progId", v.progId.toString());
			if (v.shapeId != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeId", v.shapeId.toString());
			if (v.fieldCodes != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fieldCodes", v.fieldCodes.toString());
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Failures print the class name and exception, then the method returns normally;
			// output already written stays written.
			System.err.println("CT_ObjectEmbed");
			System.err.println(e);
		}
	}
}
