/*
 * Wraps fill property elements inside a single DrawingML element with no attributes. acceptsChild
 * admits six fill property types and their subclasses. serialize writes the start tag, then each
 * member in insertion order through the member's own serialize and tag name, then the end tag.
 * Exceptions inside serialize are printed to standard error and not rethrown.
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
public class CT_TextUnderlineFillGroupWrapper extends OfficeElement {

	private static final long serialVersionUID = -1L ;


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

		// Each check tests the candidate's runtime class against one fill type, and the first
		// match short-circuits the rest. A CT_SolidColorFillProperties subclass returns true after
		// two tests, while an unrelated element fails all six.
		return CT_NoFillProperties.class.isAssignableFrom(clazz) || CT_SolidColorFillProperties.class.isAssignableFrom(clazz) || CT_GradientFillProperties.class.isAssignableFrom(clazz) || CT_BlipFillProperties.class.isAssignableFrom(clazz) || CT_PatternFillProperties.class.isAssignableFrom(clazz) || CT_GroupFillProperties.class.isAssignableFrom(clazz) ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_TextUnderlineFillGroupWrapper element = (CT_TextUnderlineFillGroupWrapper)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextUnderlineFillGroupWrapper");
			System.err.println(e) ;
		}
	}


}
