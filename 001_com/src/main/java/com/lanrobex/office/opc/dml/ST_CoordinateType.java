/*
 * Holds a single string value and writes it as an attribute on a DrawingML element, followed by
 * any children in insertion order. acceptsChild rejects every candidate. serialize opens the tag
 * with namespaceName as its local name, then writes the attribute, the children and the end tag.
 * Failures are printed to standard error and then rethrown wrapped in a RuntimeException.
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
public class ST_CoordinateType extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nonnull
	public String unnamed;
	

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
			
			// An argument of the wrong type throws ClassCastException before the start tag, so
			// nothing is written for it before the rethrow.
			ST_CoordinateType element = (ST_CoordinateType)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// The attribute is emitted literally under the name "unnamed", with no namespace; a null value
	// throws, and the catch passes it on to the caller.
	serializer.attribute("", "unnamed", element.unnamed.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("ST_CoordinateType");
			System.err.println(e) ;
			throw new RuntimeException(e);
		}
	}


}
