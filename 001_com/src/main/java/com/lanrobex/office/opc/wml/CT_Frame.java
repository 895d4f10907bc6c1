/*
 * Models a frame element in the WordprocessingML namespace with no attributes of its own and an
 * ordered list of children. acceptsChild approves instances of CT_String, CT_Rel,
 * CT_PixelsMeasure, CT_FrameScrollbar and CT_OnOff. serialize writes the start tag, then the
 * children in insertion order under their own tag names, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Frame
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();

    
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// The checks run in order and the first match returns true; isInstance returns false for
		// null, so a null ele ends in the final branch.
		if (CT_String.class.isInstance(ele)) {
			return true;
		} else if (CT_String.class.isInstance(ele)) {
			return true;
		} else if (CT_String.class.isInstance(ele)) {
			return true;
		} else if (CT_Rel.class.isInstance(ele)) {
			return true;
		} else if (CT_Rel.class.isInstance(ele)) {
			return true;
		} else if (CT_PixelsMeasure.class.isInstance(ele)) {
			return true;
		} else if (CT_PixelsMeasure.class.isInstance(ele)) {
			return true;
		} else if (CT_FrameScrollbar.class.isInstance(ele)) {
			return true;
		} else if (CT_OnOff.class.isInstance(ele)) {
			return true;
		} else if (CT_OnOff.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_Frame el = ((CT_Frame) ele);
			// The namespace is the WordprocessingML main namespace shared by every class here;
			// only the local name varies.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_Frame");
			System.err.println(exception);
		}
	}
}
