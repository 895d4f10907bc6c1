/*
 * Writes an attribute-free DrawingML element whose body is its child list, in the order the
 * children were added. acceptsChild rejects every candidate, so content reaches the list only
 * through addMember, which does no check. serialize casts the given element, writes the start tag,
 * the children and the end tag, and prints rather than rethrows any failure.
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
public class CT_TextUnderlineFillFollowText extends OfficeElement {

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
			
			CT_TextUnderlineFillFollowText element = (CT_TextUnderlineFillFollowText)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
				// With an empty member list the start and end tags come out back to back, giving
				// an empty element.
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextUnderlineFillFollowText");
			System.err.println(e) ;
		}
	}


}
