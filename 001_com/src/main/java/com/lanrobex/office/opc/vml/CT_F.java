/*
 * Represents one VML formula entry: an optional eqn attribute plus any listed children, written
 * back out as a single VML element.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_F extends OfficeElement {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement> members;
	public  String  eqn;
	public  CT_F(){
		members = new LinkedList<OfficeElement>();
	}
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String nodeName) {
		CT_F ele;
		try{
			ele = CT_F.class.cast(elem);
			// Pushes any output the serializer has buffered to its underlying writer before this
			// element begins.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:vml", nodeName);
			// eqn is optional: a null value leaves the attribute out instead of failing.
			if(ele.eqn!=null)
				serializer.attribute("", "eqn",
						ele.eqn.toString());
			for (Iterator<OfficeElement> it = ele.memberIterator();it.hasNext();){
				OfficeElement elem1 = it.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", nodeName);
		}catch(Exception e){
			System.err.println("CT_F");
			System.err.println(e);
	    }
	}

}
