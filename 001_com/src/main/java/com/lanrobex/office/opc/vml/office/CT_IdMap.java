package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 3.4.1.22 CT_IdMap Complex Type
 *
 *   This element specifies ID numbers associated with various shapes that shall
 *   be used to associate their editable behavior with a given shape in a shape
 *   group.
 *   The following is a list of subordinate elements:
 *   •
 *   ext (Office office Extension Unlimited) § 3.4.1.27
 *       Specifies the default extension handling option for the
 *   contents of the current element.
 *       This attribute is of type ST_Ext and is optional with a default
 *   value of "" (empty string).
 *   •
 *   data (IDs for Shape Level Data) § 3.4.1.11
 *       Specifies IDs that is used to store shape-level values in an
 *   external file for a shape group.
 *       [Note: For example, when listing overrides to default clip ranges, they would
 *       be listed as 2c7d48,1 2c7d49,1 2c7d49,3 (for the 1st, 3rd, and 4th shape in
 *       shape 0x2c7d49). end note]
 *       This attribute is of type ST_Data and is optional with a default
 *   value of "" (empty string).
 *   [Note: The W3C XML Schema that corresponds to this element is available in
 *   the W3C XML Schema in §A.1.
 */
public class CT_IdMap extends OfficeElement{
	private static final long serialVersionUID = -1L;
	/*
	*  Specifies IDs that is used to store shape-level values in an external file for a shape group.
		[Note: For example, when listing overrides to default clip ranges, they would be listed as 2c7d48,1 2c7d49,1 2c7d49,3 (for the 1st, 3rd, and 4th shape in shape 0x2c7d49). end note]
		This attribute is of type ST_Data and is optional with a default value of "" (empty string).
	*/
	public String data;

	/*
	*      Specifies the default extension handling option for the
	 contents of the current element.
		This attribute is of type ST_Ext and is optional with a default value of "" (empty string)
	*/
	public String ext;
	/**
	 *  the members of this element
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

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
	 * The tagName argument is the element's local name. ext and data are optional; a null
	 * one is not written.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_IdMap me = (CT_IdMap) e;

			serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
			if (me.ext != null) {
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext", me.ext.toString());
			}
			// data is written as a single attribute exactly as held. A list such as "2c7d48,1
			// 2c7d49,1" stays one space-separated value.
			if (me.data != null) {
				serializer.attribute("", "data", me.data.toString());
			}

			// Members are written after both attributes, in the order added.
			for(Iterator<OfficeElement> iter = me.getMembers(); iter.hasNext(); ){
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}

			serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);

		}catch (Exception ex) {
			System.err.println("CT_IdMap");
			System.err.println(ex);
		}
	}

}
