/*
 * Writes the shape-locking flags as one DrawingML element carrying eleven boolean attributes, then
 * any children in members. Every flag starts from ITypeFormatter parsing the text false. All
 * eleven are written on every call, including those left at their default, in the fixed order of
 * the code below. members is private and nothing in this class adds to it, so children can come
 * only from that list, and extLst is not read.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ShapeLocking extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Boxed Boolean rather than boolean, so a field can be set to null; serialize would then throw
	 * on toString for that attribute and stop at that point.
	 */
	public Boolean noGrp = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noSelect = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noRot = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noMove = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noResize = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noEditPoints = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noAdjustHandles = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noChangeArrowheads = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noChangeShapeType = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean noTextEdit = ITypeFormatter.BOOLEAN.parse("false");
	public CT_OfficeArtExtensionList extLst;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			CT_ShapeLocking thisElement = (CT_ShapeLocking)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			String temp;
			// Boolean.toString yields the text true or false, which is what each attribute
			// carries. All attribute calls sit between startTag and the member loop because the
			// serializer accepts attributes only before any content is written.
			temp = thisElement.noGrp.toString();
			serializer.attribute("", "noGrp", temp);
			
			temp = thisElement.noSelect.toString();
			serializer.attribute("", "noSelect", temp);
			
			temp = thisElement.noRot.toString();
			serializer.attribute("", "noRot", temp);
			
			temp = thisElement.noChangeAspect.toString();
			serializer.attribute("", "noChangeAspect", temp);
			
			temp = thisElement.noMove.toString();
			serializer.attribute("", "noMove", temp);
			
			temp = thisElement.noResize.toString();
			serializer.attribute("", "noResize", temp);
			
			temp = thisElement.noEditPoints.toString();
			serializer.attribute("", "noEditPoints", temp);
			
			temp = thisElement.noAdjustHandles.toString();
			serializer.attribute("", "noAdjustHandles", temp);
			
			temp = thisElement.noChangeArrowheads.toString();
			serializer.attribute("", "noChangeArrowheads", temp);
			
			temp = thisElement.noChangeShapeType.toString();
			serializer.attribute("", "noChangeShapeType", temp);
			
			temp = thisElement.noTextEdit.toString();
			serializer.attribute("", "noTextEdit", temp);
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			// Any exception, including a failed cast of e, is printed and swallowed, so output
			// after the start tag may be incomplete without the caller knowing.
			System.err.println("CT_ShapeLocking");
			System.err.println(ex);
		}
		
	}
	
}
