package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 3.4.1.10 CT_Fill Complex Type
 *
 *   This element specifies the information to be used to fill a given path, from
 *   a fill color to a gradient to a reference to a picture file to use on the fill.
 *   If this information is not syntactically specified, then it shall not be
 *   rendered.
 *   The following is a list of subordinate elements:
 *   •
 *   ext (Office office Extension Unlimited) § 3.4.1.27
 *       Specifies the default extension handling option for the
 *   contents of the current element.
 *       This attribute is of type ST_Ext and is optional with a default
 *   value of "" (empty string).
 *   [Note: The W3C XML Schema that corresponds to this element is available in
 *   the W3C XML Schema in §A.1.
 *
 *   This element is of type CT_BackColorModel and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillColorExt and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingColor and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageFile and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageSize and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageOrigin and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageAspect and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageViewPoint and is
 *   optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageViewPointOrigin and
 *   is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingImageViewPointSize and
 *   is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingRect and is optional.
 *   This element shall occur only once.
 *   This element is of type CT_FillingGradient and is optional.
 *   This element shall occur only once.
 */
public class CT_Fill extends OfficeElement{
	private static final long serialVersionUID = -1L;
	/*
	*   Specifies the type of fill for the given shape.
	 This attribute is of type ST_FillType and is optional with a
	 default value of solid.
	*/
	public String type;

	/**
	 *      Specifies the default extension handling option for the
	 contents of the current element.
		 This attribute is of type ST_Ext and is optional with a default
	 value of "" (empty string).
	*/
	public String ext;
	/**
	 *  the members of this element
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the backing LinkedList. Adding during iteration makes the next
	 * iterator call throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without consulting accepts, so the schema's once-only child elements can be added
	 * more than once and each copy is written.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	public boolean accepts(OfficeElement e) {
		boolean accepted = false;

		switch (e.getClass().getSimpleName()) {

		}

		return accepted;
	}

	/**
	 * The tagName argument is the element's local name inside the office URN. ext and type are
	 * written only when non-null.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_Fill me = (CT_Fill) e;

			serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
			// ext is qualified with the VML URN.
			if (me.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext", me.ext.toString());
			// type is unqualified and is omitted when unset; no value is
			// filled in here.
			if (me.type != null)
				serializer.attribute("", "type", me.type.toString());

			// Members are written after both attributes, in insertion order.
			for(Iterator<OfficeElement> iter = me.getMembers(); iter.hasNext(); ){
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}

			serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);

		}catch (Exception ex) {
			System.err.println("CT_Fill");
			System.err.println(ex);
		}
	}
}
