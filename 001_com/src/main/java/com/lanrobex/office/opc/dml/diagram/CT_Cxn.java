/*
 * Represents a diagram connection: the ids and ordinals of its source and destination plus
 * transition ids, with child elements kept in insertion order. It serializes as one tag in the
 * drawingml diagram namespace, where the fields become attributes and the children nest inside.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Cxn extends OfficeElement {
	private static final long serialVersionUID=-1L;
	
	public String modelId;
	public String type;
	public String srcId;
	public String destId;
	public Long srcOrd;
	public Long destOrd;
	public String parTransId;
	public String sibTransId;
	public String presId;

	private List<OfficeElement> _members= new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> memberIterator(){
		return _members.iterator();
	}
	public void addMember(OfficeElement obj){
	    _members.add(obj);
	}
	public CT_Cxn() {
		super();
		// Defaults are type "parOf", both transition ids "0" and an empty presId; modelId, srcId,
		// destId, srcOrd and destOrd stay null until set.
		type=ITypeFormatter.STRING.parse("parOf");
		parTransId=ITypeFormatter.STRING.parse("0");
		sibTransId=ITypeFormatter.STRING.parse("0");
		presId=ITypeFormatter.STRING.parse("");
	}
	/**
	 * Only extension-list elements are accepted as children; addMember does not consult this.
	 */
	public boolean acceptsChild(OfficeElement child){
		return CT_OfficeArtExtensionList.class.isInstance(child);
	}
	@Override
	public void serialize(OfficeElement obj,XmlSerializer ser,String name){
		try{
			CT_Cxn e=(CT_Cxn)obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",name);
			// A null field makes toString throw here; the catch below prints the class name and
			// the exception to standard error.
			ser.attribute("","modelId",e.modelId.toString());
			ser.attribute("","type",e.type.toString());
			ser.attribute("","srcId",e.srcId.toString());
			ser.attribute("","destId",e.destId.toString());
			ser.attribute("","srcOrd",e.srcOrd.toString());
			ser.attribute("","destOrd",e.destOrd.toString());
			ser.attribute("","parTransId",e.parTransId.toString());
			ser.attribute("","sibTransId",e.sibTransId.toString());
			ser.attribute("","presId",e.presId.toString());
			{
				Iterator<OfficeElement> iter = e.memberIterator();
				while(iter.hasNext()){
					OfficeElement member=iter.next();
					// Children are written in insertion order, each under its own tag name.
					member.serialize(member,ser,member.getTagName());
				}
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",name);
		}catch(Exception exception){
			System.err.println("CT_Cxn");
			System.err.println(exception);
		}
	}

}
