/*
 * Models an office-namespace shape layout element with an optional vml ext attribute and an
 * ordered list of children. The last id map, regroup table and rules child added are also held in
 * typed fields. serialize writes the start tag, ext when set, each child in insertion order under
 * its own tag name, and the end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeLayout extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String ext;

	public CT_IdMap ct_idMap;

	public CT_RegroupTable ct_regroupTable;

	public CT_Rules ct_rules;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Each child is appended. The else-if chain then stores it in ct_idMap, ct_regroupTable or
	 * ct_rules, replacing an earlier child of the same type. Children of other types are kept in
	 * members only.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (CT_IdMap.class.isInstance(child))
			this.ct_idMap = (CT_IdMap) child;
		else if (CT_RegroupTable.class.isInstance(child))
			this.ct_regroupTable = (CT_RegroupTable) child;
		else if (CT_Rules.class.isInstance(child))
			this.ct_rules = (CT_Rules) child;
	}

	/**
	 * Accepts exactly the three types addChild tracks, tested in the same order; null and any
	 * other type give false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = CT_IdMap.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_RegroupTable.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Rules.class;
		if (typeCheck.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_ShapeLayout theObject = (CT_ShapeLayout) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// ext is the only attribute, vml-qualified. It is written only when set.
			if (theObject.ext != null)
				out.attribute(namespace, "ext", theObject.ext.toString());

			// Children are written only after ext, since XmlSerializer takes attributes only
			// before content.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			// Failures, including a ClassCastException when element is another type, are printed
			// with the class name and rethrown in a RuntimeException, so callers see them.
			System.err.println("CT_ShapeLayout");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
