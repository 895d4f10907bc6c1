/*
 * Holds one string value and an ordered list of child elements, and writes them out as a DrawingML
 * element carrying a val attribute. serialize opens the tag in the DrawingML main namespace,
 * writes val, hands each child to the child's own serialize in insertion order, then closes the
 * tag. acceptsChild rejects every candidate, though addMember still appends whatever it is given.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextSpacingPercent extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nonnull
	public String val;
	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>() ;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator() ;
	}
	public void addMember(OfficeElement elem){
		this.members.add(elem) ;
	}
	
	public boolean acceptsChild(OfficeElement candidate) {
		Class<?> clazz = candidate.getClass() ;

		return false ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_TextSpacingPercent element = (CT_TextSpacingPercent)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// val is written unconditionally; if it is null, toString throws, and the catch below prints
	// the error to standard error without rethrowing, so the caller sees no exception.
	serializer.attribute("", "val", element.val.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextSpacingPercent");
			System.err.println(e) ;
		}
	}


}
