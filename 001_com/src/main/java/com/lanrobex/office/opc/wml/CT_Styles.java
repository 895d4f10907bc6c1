/*
 * Models a container that holds CT_DocDefaults, CT_LatentStyles and CT_Style children in insertion
 * order and writes them between its start and end tags, with no attributes of its own. Failures
 * are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Styles extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	private static final long serialVersionUID = -1;

	public CT_Styles() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Matches by runtime class, subclasses included; a null e throws NullPointerException at
	 * getClass.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		if (CT_DocDefaults.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_LatentStyles.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Style.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_Styles styles = (CT_Styles) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);

			// A CT_Style child swallows its own errors, so this loop moves on to the next child
			// after one fails; a child that rethrows ends the loop and lands in the catch below.
			Iterator<OfficeElement> iterator = styles.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_Styles");
			System.err.println(e);
		}
	}

}
