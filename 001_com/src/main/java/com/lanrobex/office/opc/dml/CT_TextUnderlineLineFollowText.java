/*
 * Writes an attribute-free DrawingML element containing its children in insertion order. The
 * element name comes from the namespaceName argument, and the namespace is fixed to DrawingML
 * main. acceptsChild rejects every candidate, while addMember appends unconditionally, duplicates
 * included. Any exception during serialize is printed to standard error and not passed on.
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
public class CT_TextUnderlineLineFollowText extends OfficeElement {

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

		return false ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_TextUnderlineLineFollowText element = (CT_TextUnderlineLineFollowText)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					// Each child is passed itself as both receiver and argument, so its own cast
					// succeeds, and it writes under the tag name it reports.
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextUnderlineLineFollowText");
			System.err.println(e) ;
		}
	}


}
