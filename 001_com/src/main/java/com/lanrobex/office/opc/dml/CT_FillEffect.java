/*
 * Writes a fill effect as a drawingml element whose children come only from the members list, each
 * written under its own tag name. The six typed fill fields are held on the object, but serialize
 * does not read them, so a fill that is set only in a field does not reach the output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FillEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_FillEffect fillEffect = null;
		OfficeElement fillEffectMember = null;
		try {
			fillEffect = (CT_FillEffect) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			Iterator<OfficeElement> fillEffectMembers = fillEffect.memberIterator();
			while (fillEffectMembers.hasNext()) {
				fillEffectMember = fillEffectMembers
						.next();
				// Each member is passed as its own element argument, so its serialize casts it to
				// its own class.
				fillEffectMember.serialize(fillEffectMember,
						serializer, fillEffectMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Errors are printed and swallowed, and the caller gets a normal return even if the
			// end tag was never written.
			System.err.println("CT_FillEffect");
			System.err.println(e);
		}
	}
}
