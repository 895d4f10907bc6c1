package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The output is the blend attribute, then the typed fill field that is set, then whatever is held
 * in members.
 */
public class CT_FillOverlayEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String blend;
	
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties  solidFill;
	public  CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * Casting element rather than using this means one instance can serialize another of the same
	 * class. Any other type fails the cast, which is reported on stderr and passed on.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_FillOverlayEffect fillOverlayEffect = null;
		OfficeElement fillOverlayEffectMember = null;
		try {
			fillOverlayEffect = (CT_FillOverlayEffect) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// blend has no default. A null throws here after startTag, and the catch passes it on.
			serializer.attribute("", "blend", fillOverlayEffect.blend.toString());

			serializeChild(fillOverlayEffect.noFill, serializer, "noFill");
			serializeChild(fillOverlayEffect.solidFill, serializer, "solidFill");
			serializeChild(fillOverlayEffect.gradFill, serializer, "gradFill");
			serializeChild(fillOverlayEffect.blipFill, serializer, "blipFill");
			serializeChild(fillOverlayEffect.pattFill, serializer, "pattFill");
			serializeChild(fillOverlayEffect.grpFill, serializer, "grpFill");
			
			Iterator<OfficeElement> fillOverlayEffectMembers = fillOverlayEffect.memberIterator();
			while (fillOverlayEffectMembers.hasNext()) {
				fillOverlayEffectMember = fillOverlayEffectMembers
						.next();
				fillOverlayEffectMember.serialize(fillOverlayEffectMember,
						serializer, fillOverlayEffectMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_FillOverlayEffect");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
