/*
 * Models a DrawingML element carrying an "a" attribute and a list of child elements. It writes
 * them as start tag, attribute, children in list order, and end tag in the drawingml main
 * namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaReplaceEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public String a;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaReplaceEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize(OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 try{
			 CT_AlphaReplaceEffect self = (CT_AlphaReplaceEffect)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 // A null here throws. The catch prints to stderr and rethrows, and the end tag
			 // is not written.
			 docWriter.attribute("","a", self.a.toString());

			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_AlphaReplaceEffect");
			 System.err.println(e);
			 // The wrap lets the failure pass through serialize's signature, which declares no
			 // checked exceptions, so a caller's catch sees it with the original exception as its
			 // cause.
			 throw new RuntimeException(e);
		 }
	 }
}
