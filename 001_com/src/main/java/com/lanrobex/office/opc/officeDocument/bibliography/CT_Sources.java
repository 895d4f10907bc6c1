/*
 * Represents the root list of bibliography sources: three optional string attributes plus an
 * ordered list of CT_SourceType children, written as one bibliography-namespace element. serialize
 * emits the start tag, then the non-null attributes, then each member through its own serialize
 * call, then the end tag. Any Exception is caught and printed, so serialize returns normally.
 */
package com.lanrobex.office.opc.officeDocument.bibliography;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Sources extends OfficeElement {
    private static final long serialVersionUID = -1L;

	/**
	 * Public and nullable; each of the three attribute fields is written with an empty namespace
	 * when set.
	 */
	@Nullable
	public String SelectedStyle;

	@Nullable
	public String StyleName;

	@Nullable
	public String URI;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Sources() {

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// Only CT_SourceType instances or subclasses pass, and null yields false.
		return CT_SourceType.class.isInstance(element);
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
			CT_Sources src = (CT_Sources)element;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			// XmlSerializer requires attributes directly after startTag and before any child
			// content, so these calls must stay ahead of the loop. A null SelectedStyle, StyleName
			// or URI is omitted from the output.
			if (src.SelectedStyle != null)
				serializer.attribute("", "SelectedStyle", src.SelectedStyle.toString());
			if (src.StyleName != null)
				serializer.attribute("", "StyleName", src.StyleName.toString());
			if (src.URI != null)
				serializer.attribute("", "URI", src.URI.toString());
			for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
			{
				OfficeElement child = (OfficeElement)iterator.next();
				// Each CT_SourceType child writes its own nested element, so the attributes above
				// stay on this element only.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_Sources");
				System.err.println(e);
			}
	}
}
