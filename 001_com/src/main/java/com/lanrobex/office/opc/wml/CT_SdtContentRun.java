package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

/**
 * Content holder for a run-level structured document tag. Children are written between its start
 * and end tags, in the order they were added. This holder takes no attributes.
 */
@NotThreadSafe
public class CT_SdtContentRun extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_SdtContentRun() {
	}

	/**
	 * Returns an iterator over the live list, so calling remove() on it deletes the member.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Members are stored as given, null or repeated ones included, and each is written once per
	 * occurrence.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	public boolean acceptsChild(OfficeElement child) {
		Object cl = child;
		return (CT_CustomXmlRun.class.isInstance(cl)
				|| (CT_SmartTagRun.class.isInstance(cl))
				|| (CT_SdtRun.class.isInstance(cl))
				|| (CT_DirContentRun.class.isInstance(cl))
				|| (CT_BdoContentRun.class.isInstance(cl))
				|| (CT_R.class.isInstance(cl))
				|| (CT_ProofErr.class.isInstance(cl))
				|| (CT_PermStart.class.isInstance(cl))
				|| (CT_Perm.class.isInstance(cl))
				|| (CT_Bookmark.class.isInstance(cl))
				|| (CT_MarkupRange.class.isInstance(cl))
				|| (CT_MoveBookmark.class.isInstance(cl))
				|| (CT_MarkupRange.class.isInstance(cl))
				|| (CT_MoveBookmark.class.isInstance(cl))
				|| (CT_MarkupRange.class.isInstance(cl))
				|| (CT_MarkupRange.class.isInstance(cl))
				|| (CT_MarkupRange.class.isInstance(cl))
				|| (CT_TrackChange.class.isInstance(cl))
				|| (CT_Markup.class.isInstance(cl))
				|| (CT_TrackChange.class.isInstance(cl))
				|| (CT_Markup.class.isInstance(cl))
				|| (CT_TrackChange.class.isInstance(cl))
				|| (CT_Markup.class.isInstance(cl))
				|| (CT_TrackChange.class.isInstance(cl))
				|| (CT_Markup.class.isInstance(cl))
				|| (CT_RunTrackChange.class.isInstance(cl))
				|| (CT_RunTrackChange.class.isInstance(cl))
				|| (CT_RunTrackChange.class.isInstance(cl))
				|| (CT_RunTrackChange.class.isInstance(cl))
				|| (CT_OMathPara.class.isInstance(cl))
				|| (CT_OMath.class.isInstance(cl))
				|| (CT_SimpleField.class.isInstance(cl))
				|| (CT_Hyperlink.class.isInstance(cl))
				|| (CT_Rel.class.isInstance(cl)));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		try {
			// Contents of any other type throw ClassCastException here, before any tag is started.
			com.lanrobex.office.opc.wml.CT_SdtContentRun typedContents = (com.lanrobex.office.opc.wml.CT_SdtContentRun) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				// Each child supplies its own tag name and acts as both receiver and contents.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			// Failures are only printed to standard error, and the caller is not told. A tag
			// already started is left open in the output.
			System.err.println("CT_SdtContentRun");
			System.err.println(ex);
		}
	}

}
