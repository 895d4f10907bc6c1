package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Backdrop extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public CT_Vector3D norm;
	public CT_Vector3D up;
	public CT_Point3D anchor;
	public CT_OfficeArtExtensionList extLst;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_Backdrop() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize( OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 // Any exception is printed to stderr and then passed on to the caller as an unchecked exception.
		 try{
			 CT_Backdrop self = (CT_Backdrop)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 // No attributes are written. Output is the start tag, then the set anchor, norm, up and
			 // extLst fields, then each member in list order under its own tag name, then the end tag.
			 serializeChild(self.anchor, docWriter, "anchor");
			 serializeChild(self.norm, docWriter, "norm");
			 serializeChild(self.up, docWriter, "up");
			 serializeChild(self.extLst, docWriter, "extLst");
			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_Backdrop");
			 System.err.println(e);
			 throw new RuntimeException(e);
		 }

	 }
}
