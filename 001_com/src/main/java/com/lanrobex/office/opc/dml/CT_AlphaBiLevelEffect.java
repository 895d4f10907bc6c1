/*
 * Models a DrawingML element that carries a thresh attribute plus an ordered list of child
 * elements. It writes them in the drawingml main namespace as the start tag, thresh, each child
 * under its own tag name, and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaBiLevelEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public String thresh;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaBiLevelEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize( OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 try{
			 CT_AlphaBiLevelEffect self = (CT_AlphaBiLevelEffect)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 // thresh has no default; if it is null this throws, and the catch prints the error
			 // and returns without writing the end tag.
			 docWriter.attribute("","thresh", self.thresh.toString());

			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_AlphaBiLevelEffect");
			 System.err.println(e);
		 }

	 }
}
