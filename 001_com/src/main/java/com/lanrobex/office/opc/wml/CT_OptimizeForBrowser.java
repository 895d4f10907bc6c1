/*
 * Holds the two optional attributes of a browser-optimization setting and writes them as one
 * WordprocessingML element. serialize emits val and target only when non-null, then any members,
 * then closes the tag. Because acceptsChild accepts nothing, members normally stay empty.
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
public class CT_OptimizeForBrowser extends OfficeElement {

	/**
	 * Both attributes are optional. A null value omits the attribute entirely rather than writing
	 * an empty string.
	 */
	@Nullable
	public java.lang.String val;
	@Nullable
	public java.lang.String target;
	@Nonnull
	private List<OfficeElement> members;

	public CT_OptimizeForBrowser() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Returns false for every element, and throws NullPointerException for null through
	 * getClass().
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_OptimizeForBrowser v = (CT_OptimizeForBrowser) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			if (v.val != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", v.val.toString());
			}
			if (v.target != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "target", v.target.toString());
			}
			// This loop writes members even though acceptsChild rejects all of them, since
			// addMember appends without checking.
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Errors are printed and swallowed, so the method returns as if it had finished.
			System.err.println("CT_OptimizeForBrowser");
			System.err.println(e);
		}
	}
}
