/*
 * Groups formatting children inside one attribute-free DrawingML element. acceptsChild admits
 * CT_LineProperties, CT_EffectList, CT_EffectContainer and their subclasses, though addMember
 * appends without calling it. serialize writes the start tag, each member through its own
 * serialize and tag name in insertion order, and the end tag. Exceptions are printed to standard
 * error and not rethrown.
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
public class CT_WholeE2oFormatting extends OfficeElement {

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

		// A candidate whose class lies outside these three hierarchies returns false; the checks
		// stop at the first type that matches.
		return CT_LineProperties.class.isAssignableFrom(clazz) || CT_EffectList.class.isAssignableFrom(clazz) || CT_EffectContainer.class.isAssignableFrom(clazz) ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_WholeE2oFormatting element = (CT_WholeE2oFormatting)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_WholeE2oFormatting");
			System.err.println(e) ;
		}
	}


}
