/*
 * Holds the attributes of a VML text path element and writes them, followed by any entries in its
 * member list, as one VML element through an XmlPull serializer.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TextPath extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String id;
	public String style;
	public String on;
	public String fitshape;
	public String fitpath;
	public String trim;
	public String xscale;
	public String string2;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator() { return members.iterator(); }

	/**
	 * Writes e, not this, under tag in the VML namespace. Each non-null field becomes an
	 * unprefixed attribute named after it, and any exception is printed to standard error rather
	 * than thrown.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tag) { 
		try {
			CT_TextPath textpath = (CT_TextPath) e;

			s.flush();
			s.startTag("urn:schemas-microsoft-com:vml", tag);
			
			if(textpath.id != null) s.attribute("", "id", textpath.id.toString());
			if(textpath.style != null) s.attribute("", "style", textpath.style.toString());
			if(textpath.on != null) s.attribute("", "on", textpath.on.toString());
			if(textpath.fitshape != null) s.attribute("", "fitshape", textpath.fitshape.toString());
			if(textpath.fitpath != null) s.attribute("", "fitpath", textpath.fitpath.toString());
			if(textpath.trim != null) s.attribute("", "trim", textpath.trim.toString());
			if(textpath.xscale != null) s.attribute("", "xscale", textpath.xscale.toString());
			if(textpath.string2 != null) s.attribute("", "string2", textpath.string2.toString());
			
			// Members are written after the attributes, since XmlPull accepts attributes only
			// before the first child.
			Iterator<OfficeElement> i = textpath.memberIterator();
			while (i.hasNext()) { 
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("urn:schemas-microsoft-com:vml", tag);
		} catch (Exception ex) {
			System.err.println("CT_TextPath");
			System.err.println(ex);
		}
	}
}
