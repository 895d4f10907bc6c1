/*
 * Collects row-property children and writes them in insertion order inside one element that has no
 * attributes of its own. acceptsMember lists the child types that qualify, but addMember does not
 * call it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrPrBase extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Reduces to six types, subclasses included: CT_Cnf, CT_DecimalNumber, CT_TblWidth, CT_OnOff,
	 * CT_Height and CT_JcTable. A null member gives false, because isInstance(null) is false.
	 */
	public boolean acceptsMember(OfficeElement member) {
		return  CT_Cnf.class.isInstance(member)||
		        CT_DecimalNumber.class.isInstance(member)||
				CT_DecimalNumber.class.isInstance(member)||
				CT_DecimalNumber.class.isInstance(member)||
				CT_TblWidth.class.isInstance(member)||
				CT_TblWidth.class.isInstance(member)||
				CT_OnOff.class.isInstance(member)||
				CT_Height.class.isInstance(member)||
				CT_OnOff.class.isInstance(member)||
				CT_TblWidth.class.isInstance(member)||
				CT_JcTable.class.isInstance(member)||
				CT_OnOff.class.isInstance(member);
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TrPrBase other = (CT_TrPrBase) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				// Each child supplies its own tag name and writes its own nested element.
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TrPrBase");
			System.err.println(e);
		}
	}
	
}
