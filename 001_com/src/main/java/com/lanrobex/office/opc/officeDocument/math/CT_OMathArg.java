/*
 * Holds the children of a math argument in insertion order and writes them as one element in the
 * math namespace. The accepted child types are CT_OMathArgPr, the math structure types and
 * run-level wml types that CT_OMath also accepts, nested CT_OMathPara and CT_OMath, and CT_CtrlPr.
 * addMember only appends. serialize opens a tag with the caller's name, recurses into each member
 * under that member's own tag name, and then closes the tag with the same name.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OMathArg extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * A LinkedList keeps members in arrival order, and serialize writes them in exactly that
	 * order. Nothing removes duplicates or caps the size.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_OMathArg() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * The element is stored as given, with no type check and no null check here, so any checking
	 * is left to the caller.
	 */
	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	/**
	 * Each check uses isInstance, so subclasses of a listed type pass and null falls through to
	 * false. The first match returns true, so the order of the checks never changes the answer.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		// CT_OMathArgPr is checked first. From CT_Acc to CT_SSup come the same math structure
		// types that CT_OMath accepts.
		if (CT_OMathArgPr.class.isInstance(child)) {
			return true;
		}
		if (CT_Acc.class.isInstance(child)) {
			return true;
		}
		if (CT_Bar.class.isInstance(child)) {
			return true;
		}
		if (CT_Box.class.isInstance(child)) {
			return true;
		}
		if (CT_BorderBox.class.isInstance(child)) {
			return true;
		}
		if (CT_D.class.isInstance(child)) {
			return true;
		}
		if (CT_EqArr.class.isInstance(child)) {
			return true;
		}
		if (CT_F.class.isInstance(child)) {
			return true;
		}
		if (CT_Func.class.isInstance(child)) {
			return true;
		}
		if (CT_GroupChr.class.isInstance(child)) {
			return true;
		}
		if (CT_LimLow.class.isInstance(child)) {
			return true;
		}
		if (CT_LimUpp.class.isInstance(child)) {
			return true;
		}
		if (CT_M.class.isInstance(child)) {
			return true;
		}
		if (CT_Nary.class.isInstance(child)) {
			return true;
		}
		if (CT_Phant.class.isInstance(child)) {
			return true;
		}
		if (CT_Rad.class.isInstance(child)) {
			return true;
		}
		if (CT_SPre.class.isInstance(child)) {
			return true;
		}
		if (CT_SSub.class.isInstance(child)) {
			return true;
		}
		if (CT_SSubSup.class.isInstance(child)) {
			return true;
		}
		if (CT_SSup.class.isInstance(child)) {
			return true;
		}
		// CT_R is followed by run-level types imported from the wml package.
		if (CT_R.class.isInstance(child)) {
			return true;
		}
		if (CT_CustomXmlRun.class.isInstance(child)) {
			return true;
		}
		if (CT_SimpleField.class.isInstance(child)) {
			return true;
		}
		if (CT_Hyperlink.class.isInstance(child)) {
			return true;
		}
		if (CT_SmartTagRun.class.isInstance(child)) {
			return true;
		}
		if (CT_SdtRun.class.isInstance(child)) {
			return true;
		}
		if (CT_ProofErr.class.isInstance(child)) {
			return true;
		}
		if (CT_PermStart.class.isInstance(child)) {
			return true;
		}
		if (CT_Perm.class.isInstance(child)) {
			return true;
		}
		if (CT_Bookmark.class.isInstance(child)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}
		if (CT_MoveBookmark.class.isInstance(child)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}
		if (CT_MoveBookmark.class.isInstance(child)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_Markup.class.isInstance(child)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_Markup.class.isInstance(child)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_Markup.class.isInstance(child)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_Markup.class.isInstance(child)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}
		// Nested CT_OMathPara and CT_OMath elements are accepted, so an argument can contain a
		// whole math subtree.
		if (CT_OMathPara.class.isInstance(child)) {
			return true;
		}
		if (CT_OMath.class.isInstance(child)) {
			return true;
		}
		// CT_CtrlPr is accepted here as well, a type that CT_OMath does not list.
		if (CT_CtrlPr.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// The cast applies to the element argument, not to this. An element of another type
			// throws ClassCastException at this point.
			CT_OMathArg peer_CT = (CT_OMathArg) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				// Every member shares this serializer, so its output nests inside the open tag
				// above. A CT_OMath member recurses through its own members in turn, and one call
				// can write a deep tree.
				member.serialize(member, xmlSerial, member.getTagName());

			}
			// The namespace and name match the start tag, so the element closes around all member
			// output.
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			System.err.println("CT_OMathArg");
			System.err.println(e);
		}
	}
}
