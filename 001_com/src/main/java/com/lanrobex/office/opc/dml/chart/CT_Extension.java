package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * ext (Chart Extension)
 */
@NotThreadSafe
public class CT_Extension extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * uri (Extension Base URI)
	 * 
	 * This attribute specifies the URI that represents the version information
	 * for this extension.
	 */
	@Nullable
	public String uri;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * uri has no default. While it is null, serialize leaves the uri attribute out.
	 */
	public CT_Extension() {
		// Start Attribute Construction

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsChild(OfficeElement newChild) {
		// No child elements are accepted; a null child still throws.
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		final String getValue = "uri";
		try {
			CT_Extension ctd = (CT_Extension) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// uri is written in the empty namespace, before any child, as attributes must directly
			// follow startTag.
			if (ctd.uri != null) {
				s.attribute("", getValue, ctd.uri.toString());
			}

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// The exception is printed and rethrown.
			System.err.println("CT_Extension");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}

}
