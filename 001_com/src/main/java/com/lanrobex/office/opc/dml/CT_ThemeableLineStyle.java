/*
 * Holds line-style children and writes them inside a single DrawingML element without attributes.
 * acceptsChild admits CT_LineProperties, CT_StyleMatrixReference and their subclasses. serialize
 * writes the start tag, the members in the order added, and the end tag, printing but not
 * rethrowing failures.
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
public class CT_ThemeableLineStyle extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>() ;
	
	/**
	 * The iterator walks the live LinkedList, so adding a member while iterating makes the next
	 * step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator() ;
	}
	public void addMember(OfficeElement elem){
		this.members.add(elem) ;
	}
	
	public boolean acceptsChild(OfficeElement candidate) {
		Class<?> clazz = candidate.getClass() ;

		// The test uses the candidate's runtime class, so only these two types or classes
		// extending them pass; any other OfficeElement type returns false.
		return CT_LineProperties.class.isAssignableFrom(clazz) || CT_StyleMatrixReference.class.isAssignableFrom(clazz) ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_ThemeableLineStyle element = (CT_ThemeableLineStyle)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_ThemeableLineStyle");
			System.err.println(e) ;
		}
	}


}
