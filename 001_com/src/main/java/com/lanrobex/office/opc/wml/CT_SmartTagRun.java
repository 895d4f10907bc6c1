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

/**
 * Run-level container that keeps its children in insertion order and writes them back out in that
 * same order.
 */
@NotThreadSafe
public class CT_SmartTagRun extends OfficeElement {

	/**
	 * Children in the order addMember received them; serialize walks this list front to back.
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

	/**
	 * The iterator is over the live list, so adding a member while it is in use makes its next
	 * call to next fail.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * Nothing here checks isAllowedChild; callers that need the check must make it first. Null and
	 * repeated elements are stored as given.
	 */
	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * True when the runtime class of e is, or extends, any listed type. The first match returns,
	 * and the order of the checks does not change the result. A null e throws at the first
	 * getClass call; anything unmatched gives false.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		Class<CT_SmartTagPr> clazz = CT_SmartTagPr.class;
		Class<? extends OfficeElement> t = e.getClass();
		if (clazz.isAssignableFrom(t)) {
			return true;
		}
		Class<CT_CustomXmlRun> clazz1 = CT_CustomXmlRun.class;
		Class<? extends OfficeElement> t1 = e.getClass();
		if (clazz1.isAssignableFrom(t1)) {
			return true;
		}
		Class<CT_SmartTagRun> clazz2 = CT_SmartTagRun.class;
		Class<? extends OfficeElement> t2 = e.getClass();
		if (clazz2.isAssignableFrom(t2)) {
			return true;
		}
		Class<CT_SdtRun> clazz3 = CT_SdtRun.class;
		Class<? extends OfficeElement> t3 = e.getClass();
		if (clazz3.isAssignableFrom(t3)) {
			return true;
		}
		Class<CT_DirContentRun> clazz4 = CT_DirContentRun.class;
		Class<? extends OfficeElement> t4 = e.getClass();
		if (clazz4.isAssignableFrom(t4)) {
			return true;
		}
		Class<CT_BdoContentRun> clazz5 = CT_BdoContentRun.class;
		Class<? extends OfficeElement> t5 = e.getClass();
		if (clazz5.isAssignableFrom(t5)) {
			return true;
		}
		Class<CT_R> clazz6 = CT_R.class;
		Class<? extends OfficeElement> t6 = e.getClass();
		if (clazz6.isAssignableFrom(t6)) {
			return true;
		}
		Class<CT_ProofErr> clazz7 = CT_ProofErr.class;
		Class<? extends OfficeElement> t7 = e.getClass();
		if (clazz7.isAssignableFrom(t7)) {
			return true;
		}
		Class<CT_PermStart> clazz8 = CT_PermStart.class;
		Class<? extends OfficeElement> t8 = e.getClass();
		if (clazz8.isAssignableFrom(t8)) {
			return true;
		}
		Class<CT_Perm> clazz9 = CT_Perm.class;
		Class<? extends OfficeElement> t9 = e.getClass();
		if (clazz9.isAssignableFrom(t9)) {
			return true;
		}
		Class<CT_Bookmark> clazz10 = CT_Bookmark.class;
		Class<? extends OfficeElement> t10 = e.getClass();
		if (clazz10.isAssignableFrom(t10)) {
			return true;
		}
		Class<CT_MarkupRange> clazz11 = CT_MarkupRange.class;
		Class<? extends OfficeElement> t11 = e.getClass();
		if (clazz11.isAssignableFrom(t11)) {
			return true;
		}
		Class<CT_MoveBookmark> clazz12 = CT_MoveBookmark.class;
		Class<? extends OfficeElement> t12 = e.getClass();
		if (clazz12.isAssignableFrom(t12)) {
			return true;
		}
		Class<CT_MarkupRange> clazz13 = CT_MarkupRange.class;
		Class<? extends OfficeElement> t13 = e.getClass();
		if (clazz13.isAssignableFrom(t13)) {
			return true;
		}
		Class<CT_MoveBookmark> clazz14 = CT_MoveBookmark.class;
		Class<? extends OfficeElement> t14 = e.getClass();
		if (clazz14.isAssignableFrom(t14)) {
			return true;
		}
		Class<CT_MarkupRange> clazz15 = CT_MarkupRange.class;
		Class<? extends OfficeElement> t15 = e.getClass();
		if (clazz15.isAssignableFrom(t15)) {
			return true;
		}
		Class<CT_MarkupRange> clazz16 = CT_MarkupRange.class;
		Class<? extends OfficeElement> t16 = e.getClass();
		if (clazz16.isAssignableFrom(t16)) {
			return true;
		}
		Class<CT_MarkupRange> clazz17 = CT_MarkupRange.class;
		Class<? extends OfficeElement> t17 = e.getClass();
		if (clazz17.isAssignableFrom(t17)) {
			return true;
		}
		Class<CT_TrackChange> clazz18 = CT_TrackChange.class;
		Class<? extends OfficeElement> t18 = e.getClass();
		if (clazz18.isAssignableFrom(t18)) {
			return true;
		}
		Class<CT_Markup> clazz19 = CT_Markup.class;
		Class<? extends OfficeElement> t19 = e.getClass();
		if (clazz19.isAssignableFrom(t19)) {
			return true;
		}
		Class<CT_TrackChange> clazz20 = CT_TrackChange.class;
		Class<? extends OfficeElement> t20 = e.getClass();
		if (clazz20.isAssignableFrom(t20)) {
			return true;
		}
		Class<CT_Markup> clazz21 = CT_Markup.class;
		Class<? extends OfficeElement> t21 = e.getClass();
		if (clazz21.isAssignableFrom(t21)) {
			return true;
		}
		Class<CT_TrackChange> clazz22 = CT_TrackChange.class;
		Class<? extends OfficeElement> t22 = e.getClass();
		if (clazz22.isAssignableFrom(t22)) {
			return true;
		}
		Class<CT_Markup> clazz23 = CT_Markup.class;
		Class<? extends OfficeElement> t23 = e.getClass();
		if (clazz23.isAssignableFrom(t23)) {
			return true;
		}
		Class<CT_TrackChange> clazz24 = CT_TrackChange.class;
		Class<? extends OfficeElement> t24 = e.getClass();
		if (clazz24.isAssignableFrom(t24)) {
			return true;
		}
		Class<CT_Markup> clazz25 = CT_Markup.class;
		Class<? extends OfficeElement> t25 = e.getClass();
		if (clazz25.isAssignableFrom(t25)) {
			return true;
		}
		Class<CT_RunTrackChange> clazz26 = CT_RunTrackChange.class;
		Class<? extends OfficeElement> t26 = e.getClass();
		if (clazz26.isAssignableFrom(t26)) {
			return true;
		}
		Class<CT_RunTrackChange> clazz27 = CT_RunTrackChange.class;
		Class<? extends OfficeElement> t27 = e.getClass();
		if (clazz27.isAssignableFrom(t27)) {
			return true;
		}
		Class<CT_RunTrackChange> clazz28 = CT_RunTrackChange.class;
		Class<? extends OfficeElement> t28 = e.getClass();
		if (clazz28.isAssignableFrom(t28)) {
			return true;
		}
		Class<CT_RunTrackChange> clazz29 = CT_RunTrackChange.class;
		Class<? extends OfficeElement> t29 = e.getClass();
		if (clazz29.isAssignableFrom(t29)) {
			return true;
		}
		Class<CT_OMathPara> clazz30 = CT_OMathPara.class;
		Class<? extends OfficeElement> t30 = e.getClass();
		if (clazz30.isAssignableFrom(t30)) {
			return true;
		}
		Class<CT_OMath> clazz31 = CT_OMath.class;
		Class<? extends OfficeElement> t31 = e.getClass();
		if (clazz31.isAssignableFrom(t31)) {
			return true;
		}
		Class<CT_SimpleField> clazz32 = CT_SimpleField.class;
		Class<? extends OfficeElement> t32 = e.getClass();
		if (clazz32.isAssignableFrom(t32)) {
			return true;
		}
		Class<CT_Hyperlink> clazz33 = CT_Hyperlink.class;
		Class<? extends OfficeElement> t33 = e.getClass();
		if (clazz33.isAssignableFrom(t33)) {
			return true;
		}
		Class<CT_Rel> clazz34 = CT_Rel.class;
		Class<? extends OfficeElement> t34 = e.getClass();
		if (clazz34.isAssignableFrom(t34)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes elem, not this, so elem must be a CT_SmartTagRun or the cast fails. The tag uses the
	 * given name in the WordprocessingML main namespace, and each child uses its own element name.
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

			Iterator<OfficeElement> iterator = run.memberIterator();
			while (iterator.hasNext()) {
				// Each child writes itself, so its markup lands between this start tag and the end
				// tag below.
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_SmartTagRun");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
