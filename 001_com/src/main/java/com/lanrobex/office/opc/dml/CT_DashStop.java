/*
 * Writes a DrawingML element with d and sp attributes. acceptsChild rejects every element, but
 * addMember still stores whatever it is given, and serialize writes those stored items after the
 * attributes. Errors are printed to System.err and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_DashStop extends OfficeElement {

	public CT_DashStop()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String d;

	@Nonnull
	public String sp;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Generic Element Iterator
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{
		members.add(e);
	}
	
	/**
	 * Generic Element Validator
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<?> c = e.getClass();

		// Returns false for every non-null element. A null argument throws NullPointerException in
		// getClass on the line above.
		return false;
	}

	/**
	 * Serializer
	 */
	@Override
	public void serialize(OfficeElement element,org.xmlpull.v1.XmlSerializer os,String astrNS)
	{
		try{
		CT_DashStop obj = (CT_DashStop) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// d is written before sp, each as text in no namespace.
		os.attribute("","d",obj.d.toString());
		os.attribute("","sp",obj.sp.toString());
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_DashStop");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
