/*
 * Models an XY adjust handle with six optional string attributes and an ordered child list, and
 * writes them as a DrawingML element. serialize opens the tag, writes each non-null attribute in a
 * fixed order, serializes the children in the order added, and closes the tag. acceptsChild admits
 * only CT_AdjPoint2D and its subclasses. Exceptions are printed to standard error and not
 * rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_XYAdjustHandle extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	/**
	 * These fields are stored and written as plain strings; nothing here checks their content.
	 */
	@Nullable
	public String gdRefX;

	@Nullable
	public String minX;

	@Nullable
	public String maxX;

	@Nullable
	public String gdRefY;

	@Nullable
	public String minY;

	@Nullable
	public String maxY;
	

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

		return CT_AdjPoint2D.class.isAssignableFrom(clazz) ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_XYAdjustHandle element = (CT_XYAdjustHandle)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// Each attribute is optional; an attribute that is null is not written.
	if (element.gdRefX != null) serializer.attribute("", "gdRefX", element.gdRefX.toString()) ;
 
	// Attributes appear in the output in the order of these statements: gdRefX, minX, maxX,
	// gdRefY, minY, maxY. For example, with only minY and gdRefX set, gdRefX is written first,
	// then minY.
	if (element.minX != null) serializer.attribute("", "minX", element.minX.toString()) ;
 
	if (element.maxX != null) serializer.attribute("", "maxX", element.maxX.toString()) ;
 
	if (element.gdRefY != null) serializer.attribute("", "gdRefY", element.gdRefY.toString()) ;
 
	if (element.minY != null) serializer.attribute("", "minY", element.minY.toString()) ;
 
	if (element.maxY != null) serializer.attribute("", "maxY", element.maxY.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_XYAdjustHandle");
			System.err.println(e) ;
		}
	}


}
