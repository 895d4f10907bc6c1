/*
 * Models a tuple with optional fld and hier numbers and a required item number, and writes it as
 * an element in the SpreadsheetML main namespace. acceptsChild admits no child types, but
 * serialize still writes any members added through addMember after the attributes.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Tuple extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long fld;
	@Nullable
	public Long hier;
	@Nonnull
	public Long item;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_Tuple ct =(CT_Tuple)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// fld, hier and item all start null; fld and hier are written only when set, while
			// item is written unconditionally, so it must be set before serializing.
			if (ct.fld != null) s.attribute("", "fld", ct.fld.toString());
			if (ct.hier != null) s.attribute("", "hier", ct.hier.toString());
			s.attribute("", "item", ct.item.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_Tuple");
			System.err.println(e);			
			// The failure is printed and then rethrown wrapped in RuntimeException, so a missing
			// item reaches the caller, including a CT_Tuples parent that is serializing this
			// tuple.
			throw new RuntimeException(e);
		}
	}
		
	/**
	 * Appends in call order, which is the order serialize writes members; acceptsChild is not
	 * consulted.
	 */
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Returns false for every input, so no child type is accepted.
	 */
	public boolean acceptsChild(OfficeElement c) {
		Class<?> myClass = c.getClass();
		return false;
	}
	
}
