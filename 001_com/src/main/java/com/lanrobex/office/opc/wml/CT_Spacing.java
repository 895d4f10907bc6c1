/*
 * Models a spacing element with eight attributes, six strings and two BigInteger line counts, and
 * writes them in a fixed order through an XmlPull serializer. serialize writes every attribute
 * without a null check, then any children added by addMember, then the end tag. isAllowedChild
 * accepts no type. Failures are printed to standard error and not rethrown, so the caller sees a
 * normal return.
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
public class CT_Spacing extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	@Nullable
	public String before;

	/**
	 * Written as its decimal string through BigInteger.toString; for example, a value of 240
	 * becomes "240".
	 */
	@Nullable
	public BigInteger beforeLines;

	@Nullable
	public String beforeAutospacing;

	@Nullable
	public String after;

	@Nullable
	public BigInteger afterLines;

	@Nullable
	public String afterAutospacing;

	@Nullable
	public String line;

	@Nullable
	public String lineRule;

	private static final long serialVersionUID = -1;

	public CT_Spacing() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_Spacing spacing = (CT_Spacing) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// All eight fields must be set before calling serialize: each is dereferenced with
			// toString(), and the first null throws NullPointerException, which skips the
			// remaining attributes, the children and the end tag.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before", spacing.before.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines", spacing.beforeLines.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing", spacing.beforeAutospacing.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after", spacing.after.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines", spacing.afterLines.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing", spacing.afterAutospacing.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line", spacing.line.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule", spacing.lineRule.toString());

			Iterator<OfficeElement> iterator = spacing.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			// Unlike CT_String, the exception is only printed here, so the caller continues with
			// whatever the serializer already holds.
			System.err.println("CT_Spacing");
			System.err.println(e);
		}
	}

}
