/*
 * Models a splitbar element in the WordprocessingML namespace that has no attributes and an
 * ordered list of children. acceptsChild approves CT_TwipsMeasure, CT_Color and CT_OnOff
 * instances. serialize writes the start tag, then each child in insertion order under its own tag
 * name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FramesetSplitbar
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();

    
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		// addMember appends at the end without checking acceptsChild, so insertion order is the
		// output order.
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// The first matching branch returns true; isInstance also accepts subclasses and gives
		// false for null.
		if (CT_TwipsMeasure.class.isInstance(ele)) {
			return true;
		} else if (CT_Color.class.isInstance(ele)) {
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
			CT_FramesetSplitbar el = ((CT_FramesetSplitbar) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FramesetSplitbar");
			System.err.println(exception);
		}
	}
}
