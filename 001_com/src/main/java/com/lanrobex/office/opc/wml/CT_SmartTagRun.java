/*
 * Models a smart-tag run element as an ordered list of child elements plus two string attributes,
 * and writes it as XML through an XmlPull serializer. addMember appends children, and serialize
 * replays them through memberIterator, so the output order matches the order they were added.
 * isAllowedChild reports whether a candidate's class is one of the listed run-level types, but
 * addMember never calls it. serialize writes the start tag, the attributes, each child through
 * that child's own serialize, and the end tag. Any failure is printed and then rethrown wrapped in
 * a RuntimeException.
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
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagRun extends OfficeElement {

	/**
	 * Backs memberIterator directly, so removing an entry through that iterator changes this
	 * element's children.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	@Nullable
	public String uri;

	@Nonnull
	public String element;

	private static final long serialVersionUID = -1;

	public CT_SmartTagRun() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends e at the end without consulting isAllowedChild and keeps duplicates; a null entry
	 * would make serialize throw when the loop reaches it.
	 */
	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Returns true at the first listed class that e's runtime class equals or extends, for example
	 * an instance of a CT_R subclass, and false otherwise. A null e throws NullPointerException at
	 * the first getClass call.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		if (CT_SmartTagPr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_CustomXmlRun.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_SmartTagRun.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_SdtRun.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_DirContentRun.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_BdoContentRun.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_R.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_ProofErr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_PermStart.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Perm.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Bookmark.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MarkupRange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MoveBookmark.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MarkupRange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MoveBookmark.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MarkupRange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MarkupRange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_MarkupRange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Markup.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Markup.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Markup.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Markup.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_RunTrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_RunTrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_RunTrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_RunTrackChange.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OMathPara.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OMath.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_SimpleField.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Hyperlink.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_Rel.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		return false;
	}

	/**
	 * Writes elem rather than this under the given local name in the WordprocessingML main
	 * namespace; the child loop below follows the same convention by passing each child as its own
	 * elem.
	 */
	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_SmartTagRun run = (CT_SmartTagRun) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// Attributes must come straight after startTag and before any child, since
			// XmlSerializer accepts them only then. uri is optional and written only when set;
			// element must be non-null, and a null one throws here and the end tag is never written.
			if (run.uri != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", run.uri.toString());
			}

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", run.element.toString());

			// Children follow all attributes in addMember order, and each is named by its own
			// getTagName.
			Iterator<OfficeElement> iterator = run.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			// Because each level prints before it rethrows, a failure nested under several
			// rethrowing elements leaves one class-name line per level on standard error,
			// innermost first.
			System.err.println("CT_SmartTagRun");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
