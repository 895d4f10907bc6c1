/*
 * Models an element in the Office VML namespace with four string attributes and an ordered list of
 * child elements, and writes it as XML through an XmlPull serializer.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_R extends OfficeElement{
	private static final long serialVersionUID = -1L;

    public String id;
    public String type;
    public String how;
    public String idref;

	/**
	 * Children stay in the order added, which is the order serialize writes them.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> memberIterator() { return members.iterator(); }
	public void addMember( OfficeElement e ) { members.add( e ); }
	
	/**
	 * Only CT_Proxy and its subclasses qualify; a null member throws NullPointerException.
	 */
	public boolean canContain( OfficeElement member ){
		Class c = member.getClass();
		return CT_Proxy.class.isAssignableFrom(c);	
	}
		
	@Override
	public void serialize(OfficeElement me, XmlSerializer s, 
			String nodeName) {
		try {
			// Data comes from me, not this; a non-CT_R argument throws ClassCastException, handled
			// below.
			CT_R pthis = (CT_R)me;
			s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
		 // A null attribute field throws here.
		 s.attribute("", "id", pthis.id.toString());
		 s.attribute("", "type", pthis.type.toString());
		 s.attribute("", "how", pthis.how.toString());
		 s.attribute("", "idref", pthis.idref.toString());
		Iterator<OfficeElement> iter = pthis.memberIterator();
		while( iter.hasNext() ){
			OfficeElement elem = iter.next();
			// Each child writes itself under its own tag name.
			elem.serialize(elem, s, elem.getTagName());
		}
		s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
		}
		catch( Exception e ){
			System.err.println("CT_R");
			System.err.println(e);
			return;
		}
	}

}
