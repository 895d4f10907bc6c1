/*
 * Holds an Integer value and an ordered list of children, and writes them as a DrawingML element
 * with a val attribute. serialize writes the start tag, the attribute, each child in the order
 * added, and the end tag. Unlike the neighbouring element classes, it prints any exception and
 * then rethrows it wrapped in a RuntimeException. acceptsChild rejects every candidate.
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
public class CT_TextSpacingPoint extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nonnull
	public Integer val;
	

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
			
			// The element passed in, not this, is what gets written; an argument that is not a
			// CT_TextSpacingPoint fails the cast and is rethrown wrapped.
			CT_TextSpacingPoint element = (CT_TextSpacingPoint)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// The Integer is written in decimal, e.g. 1200 becomes "1200"; a null val throws and the catch
	// passes the failure on to the caller.
	serializer.attribute("", "val", element.val.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextSpacingPoint");
			System.err.println(e) ;
			throw new RuntimeException(e);
		}
	}


}
