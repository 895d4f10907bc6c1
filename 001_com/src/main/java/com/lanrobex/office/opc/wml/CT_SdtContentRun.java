/*
 * Models a content element whose children are run-level items and writes it as XML. Compared with
 * the cell and row variants, it also admits CT_R, CT_SimpleField, CT_Hyperlink, CT_Rel and several
 * run wrapper classes. Callers append children through addMember, and acceptsChild tells whether
 * an element's class fits here. serialize opens a tag in the WordprocessingML main namespace,
 * writes each child through the child's own serialize in insertion order, and then closes the tag.
 * State lives in one unsynchronized list, so a single thread should build and write an instance.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_SdtContentRun extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_SdtContentRun() {
	}

	/**
	 * Returns a fail-fast iterator over the live list, so the list must not be changed while the
	 * iterator is being used.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores any element, even one acceptsChild would reject; validation is left to the caller.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Returns true if the child is an instance of any listed class or a subclass of one, and false
	 * for null because Class.isInstance returns false for null.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_CustomXmlRun.class.isInstance(child)
				|| (CT_SmartTagRun.class.isInstance(child))
				|| (CT_SdtRun.class.isInstance(child))
				|| (CT_DirContentRun.class.isInstance(child))
				|| (CT_BdoContentRun.class.isInstance(child))
				|| (CT_R.class.isInstance(child))
				|| (CT_ProofErr.class.isInstance(child))
				|| (CT_PermStart.class.isInstance(child))
				|| (CT_Perm.class.isInstance(child))
				|| (CT_Bookmark.class.isInstance(child))
				|| (CT_MarkupRange.class.isInstance(child))
				|| (CT_MoveBookmark.class.isInstance(child))
				|| (CT_MarkupRange.class.isInstance(child))
				|| (CT_MoveBookmark.class.isInstance(child))
				|| (CT_MarkupRange.class.isInstance(child))
				|| (CT_MarkupRange.class.isInstance(child))
				|| (CT_MarkupRange.class.isInstance(child))
				|| (CT_TrackChange.class.isInstance(child))
				|| (CT_Markup.class.isInstance(child))
				|| (CT_TrackChange.class.isInstance(child))
				|| (CT_Markup.class.isInstance(child))
				|| (CT_TrackChange.class.isInstance(child))
				|| (CT_Markup.class.isInstance(child))
				|| (CT_TrackChange.class.isInstance(child))
				|| (CT_Markup.class.isInstance(child))
				|| (CT_RunTrackChange.class.isInstance(child))
				|| (CT_RunTrackChange.class.isInstance(child))
				|| (CT_RunTrackChange.class.isInstance(child))
				|| (CT_RunTrackChange.class.isInstance(child))
				|| (CT_OMathPara.class.isInstance(child))
				|| (CT_OMath.class.isInstance(child))
				|| (CT_SimpleField.class.isInstance(child))
				|| (CT_Hyperlink.class.isInstance(child))
				|| (CT_Rel.class.isInstance(child)));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		// Exceptions from the cast, the serializer or any child are caught here, printed to
		// standard error and not rethrown.
		try {
			com.lanrobex.office.opc.wml.CT_SdtContentRun typedContents = (com.lanrobex.office.opc.wml.CT_SdtContentRun) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				// The child is passed as both receiver and contents and is tagged with its own
				// reported name, so each member serializes itself recursively.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			System.err.println("CT_SdtContentRun");
			System.err.println(ex);
		}
	}

}
