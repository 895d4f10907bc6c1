/*
 * Models a DrawingML element with a cont field for an effect container, a blend attribute, and a
 * list of child elements. serialize writes the start tag, blend, the members in list order, and
 * the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BlendEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public CT_EffectContainer cont;
	public String blend;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_BlendEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	 @Override
	 public void serialize( OfficeElement element,XmlSerializer  docWriter,String tagName) {
		 try{
			 CT_BlendEffect self = (CT_BlendEffect)element;
			 docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			 // blend has no default and must be set first; a null throws here, and the catch
			 // prints it to stderr without rethrowing.
			 docWriter.attribute("","blend", self.blend.toString());

			 Iterator<OfficeElement> it = self.iterateMembers();

			 while (it.hasNext()) {
				 OfficeElement member = it.next();

				 member.serialize(member,docWriter,member.getTagName());
			 }
			 docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		 } catch (Exception e) {
			 System.err.println("CT_BlendEffect");
			 System.err.println(e);
		 }

	 }

}
