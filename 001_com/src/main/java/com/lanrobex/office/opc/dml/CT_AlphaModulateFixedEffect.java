/*
 * Models a DrawingML element with an amt attribute, defaulted to "100%", and a list of child
 * elements. serialize writes the start tag, amt, the children in list order, and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaModulateFixedEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    /**
     * STRING.parse returns its input unchanged, so this is just the literal "100%"; setting amt to
     * null makes serialize throw at the attribute call, and the catch prints the error and
     * returns.
     */
    public String amt = ITypeFormatter.STRING.parse("100%");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaModulateFixedEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize( OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 try{
			 CT_AlphaModulateFixedEffect self = (CT_AlphaModulateFixedEffect)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 docWriter.attribute("","amt", self.amt.toString());

			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_AlphaModulateFixedEffect");
			 System.err.println(e);
		 }
	 }
}
