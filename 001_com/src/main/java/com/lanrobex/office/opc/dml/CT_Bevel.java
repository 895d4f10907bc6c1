/*
 * Models a DrawingML element with w, h and prst attributes, defaulting to 76200, 76200 and
 * "circle", plus an ordered child list. serialize writes the three attributes in that order, then
 * the children, inside the drawingml main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Bevel extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public String bevelType;
	/**
	 * LONG.parse turns "76200" into the Long 76200, which toString writes back as "76200"; a null
	 * w or h throws in serialize, and the catch prints the error and returns without the end tag.
	 */
	public Long w = ITypeFormatter.LONG.parse("76200");
	public Long h = ITypeFormatter.LONG.parse("76200");
	public String prst = ITypeFormatter.STRING.parse("circle");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_Bevel() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize(OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 try{
			 CT_Bevel self = (CT_Bevel)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 docWriter.attribute("","w", self.w.toString());

			 docWriter.attribute("","h", self.h.toString());

			 docWriter.attribute("","prst", self.prst.toString());

			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_Bevel");
			 System.err.println(e);
		 }

	 }
}
