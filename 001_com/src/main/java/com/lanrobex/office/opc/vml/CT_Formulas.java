/*
 * Models a VML formulas list. Children added through addMember go into members in order, and CT_F
 * children are also collected in ct_fs. serialize writes the members inside one VML element.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Formulas extends OfficeElement  {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement> members;
	/**
	 * A typed view filled only by addMember. serialize ignores it, so entries added to ct_fs
	 * directly never reach the output.
	 */
	public List<CT_F> ct_fs;
	public CT_Formulas() {
		members = new LinkedList<OfficeElement>();
		ct_fs = new ArrayList<CT_F>();
	}

public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}
public void addMember(OfficeElement  member){
	members.add(member);
	if(CT_F.class.isInstance(member)){
		this.ct_fs.add((CT_F)member);
	}
}

@Override
public void serialize(OfficeElement elem, XmlSerializer serializer, String nodeName) {
	CT_Formulas ele;
	try{
		ele = CT_Formulas.class.cast(elem);
		serializer.flush();
		serializer.startTag("urn:schemas-microsoft-com:vml", nodeName);
		for (Iterator<OfficeElement> it = ele.memberIterator();it.hasNext();){
			OfficeElement elem1 = it.next();
			elem1.serialize(elem1, serializer, elem1.getTagName());
		}
		serializer.endTag("urn:schemas-microsoft-com:vml", nodeName);
	}catch(Exception e){
		System.err.println("CT_Formulas");
		System.err.println(e);
    }
	
}

}
