/*
 * Models a vml background element as public attribute fields plus an ordered list of child
 * elements, and writes it back out through an XmlPull XmlSerializer. Callers set the fields and
 * call addChild, which also remembers the last CT_Fill child in ct_fill. serialize then opens the
 * tag in the vml namespace, emits the attributes that are set, has every child write itself in
 * insertion order and closes the tag. Instances are marked as not for use across threads.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Background extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String id;

	@Nullable
	public String filled;

	@Nullable
	public String fillcolor;

	@Nullable
	public String bwmode;

	@Nullable
	public String bwpure;

	@Nullable
	public String bwnormal;

	@Nullable
	public String targetscreensize;

	public CT_Fill ct_fill;

	/**
	 * Holds every child in the order addChild received it; serialize walks this list, so that
	 * order is the output order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Each child is appended whatever its type, and a CT_Fill is also stored in ct_fill, replacing
	 * any earlier one. After two fills are added, ct_fill points at the second while both stay in
	 * members and both are serialized.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (CT_Fill.class.isInstance(child))
			this.ct_fill = (CT_Fill) child;
	}

	/**
	 * True only for CT_Fill instances, subclasses included; false for null, since isInstance
	 * returns false for null.
	 */
	public boolean acceptsFillChild(OfficeElement child) {
		if (CT_Fill.class.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_Background theObject = (CT_Background) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:vml";
			out.startTag(namespace, name);
			namespace = "";
			// Each of the seven attributes is written only when its field is set; unset
			// attributes are omitted from the output.
			if (theObject.id != null)
				out.attribute(namespace, "id", theObject.id.toString());
			namespace = "";
			if (theObject.filled != null)
				out.attribute(namespace, "filled", theObject.filled.toString());
			namespace = "";
			if (theObject.fillcolor != null)
				out.attribute(namespace, "fillcolor",
					theObject.fillcolor.toString());
			namespace = "urn:schemas-microsoft-com:office:office";
			// The three bw attributes and targetscreensize are qualified by the office namespace,
			// unlike the three unqualified ones above.
			if (theObject.bwmode != null)
				out.attribute(namespace, "bwmode", theObject.bwmode.toString());
			namespace = "urn:schemas-microsoft-com:office:office";
			if (theObject.bwpure != null)
				out.attribute(namespace, "bwpure", theObject.bwpure.toString());
			namespace = "urn:schemas-microsoft-com:office:office";
			if (theObject.bwnormal != null)
				out.attribute(namespace, "bwnormal", theObject.bwnormal.toString());
			namespace = "urn:schemas-microsoft-com:office:office";
			if (theObject.targetscreensize != null)
				out.attribute(namespace, "targetscreensize",
					theObject.targetscreensize.toString());

			// Children come after all attributes because XmlSerializer accepts attribute calls
			// only before element content starts. Each child serializes itself under its own tag
			// name.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:vml";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_Background");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
