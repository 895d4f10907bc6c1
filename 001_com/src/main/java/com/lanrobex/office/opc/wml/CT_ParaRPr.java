/*
 * Represents a container element with no attributes of its own; its content is a list of child
 * elements, each serialized in turn through XmlPull. acceptsChild reports which child types the
 * container allows by testing e against a chain of classes. addMember performs no such check, so
 * callers that want the restriction must call acceptsChild before adding. serialize writes only
 * the start tag, the children in insertion order, and the end tag.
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
public class CT_ParaRPr extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * This is the only state; because no attributes are written, these ordered children make up
	 * the whole serialized content.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_ParaRPr() {
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null e is not accepted. Every branch returns true, so the order and repetition of class
	 * names do not change the result.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// Each test applies isInstance to e itself, so subclasses of a listed type also pass. An
		// element whose class is CT_Color returns true, while an element that is an instance of
		// none of the listed classes falls through to false.
		if (CT_TrackChange.class.isInstance(e)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(e)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(e)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(e)) {
			return true;
		} else if (CT_String.class.isInstance(e)) {
			return true;
		} else if (CT_Fonts.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_Color.class.isInstance(e)) {
			return true;
		} else if (CT_SignedTwipsMeasure.class.isInstance(e)) {
			return true;
		} else if (CT_TextScale.class.isInstance(e)) {
			return true;
		} else if (CT_HpsMeasure.class.isInstance(e)) {
			return true;
		} else if (CT_SignedHpsMeasure.class.isInstance(e)) {
			return true;
		} else if (CT_HpsMeasure.class.isInstance(e)) {
			return true;
		} else if (CT_HpsMeasure.class.isInstance(e)) {
			return true;
		} else if (CT_Highlight.class.isInstance(e)) {
			return true;
		} else if (CT_Underline.class.isInstance(e)) {
			return true;
		} else if (CT_TextEffect.class.isInstance(e)) {
			return true;
		} else if (CT_Border.class.isInstance(e)) {
			return true;
		} else if (CT_Shd.class.isInstance(e)) {
			return true;
		} else if (CT_FitText.class.isInstance(e)) {
			return true;
		} else if (CT_VerticalAlignRun.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_Em.class.isInstance(e)) {
			return true;
		} else if (CT_Language.class.isInstance(e)) {
			return true;
		} else if (CT_EastAsianLayout.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_OnOff.class.isInstance(e)) {
			return true;
		} else if (CT_ParaRPrChange.class.isInstance(e)) {
			return true;
		}
		// Only a null e, or an element that matches none of the listed types, reaches this line.
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			// The cast ties serialize to element rather than this; an element of another class
			// throws ClassCastException, which the catch reports.
			CT_ParaRPr o = (CT_ParaRPr) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				// Children serialize themselves recursively under the tag name they report, so the
				// nesting of the output follows the nesting of members.
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Errors from any child also land here and are printed but not rethrown, so the caller
			// cannot tell a failed write from a successful one.
			System.err.println("CT_ParaRPr");
			System.err.println(ex);
		}
	}
}
