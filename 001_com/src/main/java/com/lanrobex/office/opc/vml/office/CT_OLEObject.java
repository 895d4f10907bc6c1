/*
 * Models an office-namespace OLE object element: seven optional string attributes written by
 * serialize, and an ordered list of children. The most recent link-type, true/false/blank and
 * string children are also kept in typed fields. addChild records children, acceptsChild reports
 * which of those three types are allowed, and serialize writes the tag, its non-null attributes,
 * every child in insertion order and the end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_TrueFalseBlankType;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OLEObject extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String Type;

	@Nullable
	public String ProgID;

	@Nullable
	public String ShapeID;

	@Nullable
	public String DrawAspect;

	@Nullable
	public String ObjectID;

	@Nullable
	public String id;

	@Nullable
	public String UpdateMode;

	public String LinkType;

	public String LockedField;

	public String FieldCodes;

	public ST_OLELinkTypeType st_olelinkTypeType;

	public ST_TrueFalseBlankType st_trueFalseBlankType;

	public stringType stringType;

	/**
	 * The single ordered store of children; the three typed fields only point into it.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Every child goes into members. The else-if chain then stores it in the first typed field
	 * whose class matches, replacing any earlier child of that type. Any other type is kept in
	 * members only.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (ST_OLELinkTypeType.class.isInstance(child))
			this.st_olelinkTypeType = (ST_OLELinkTypeType) child;
		else if (ST_TrueFalseBlankType.class.isInstance(child))
			this.st_trueFalseBlankType = (ST_TrueFalseBlankType) child;
		else if (stringType.class.isInstance(child))
			this.stringType = (stringType) child;
	}

	/**
	 * Checks the same three types in the same order as addChild and returns true at the first
	 * match; any other type, and null, gives false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = ST_OLELinkTypeType.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = ST_TrueFalseBlankType.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = stringType.class;
		if (typeCheck.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_OLEObject theObject = (CT_OLEObject) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "";
			// All seven written attributes are optional; a null one is not written.
			if (theObject.Type != null)
				out.attribute(namespace, "Type", theObject.Type.toString());
			namespace = "";
			if (theObject.ProgID != null)
				out.attribute(namespace, "ProgID", theObject.ProgID.toString());
			namespace = "";
			if (theObject.ShapeID != null)
				out.attribute(namespace, "ShapeID", theObject.ShapeID.toString());
			namespace = "";
			if (theObject.DrawAspect != null)
				out.attribute(namespace, "DrawAspect",
						theObject.DrawAspect.toString());
			namespace = "";
			if (theObject.ObjectID != null)
				out.attribute(namespace, "ObjectID", theObject.ObjectID.toString());
			namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			if (theObject.id != null)
				out.attribute(namespace, "id", theObject.id.toString());
			namespace = "";
			if (theObject.UpdateMode != null)
				out.attribute(namespace, "UpdateMode",
						theObject.UpdateMode.toString());

			// Children follow all attributes, since XmlSerializer rejects attributes once content
			// has begun.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_OLEObject");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
