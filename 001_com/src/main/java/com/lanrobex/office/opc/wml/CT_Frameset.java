/*
 * Models a frameset element in the WordprocessingML namespace with no attributes and an ordered
 * child list. acceptsChild approves CT_String, CT_FramesetSplitbar, CT_FrameLayout, CT_Frame and
 * CT_Frameset itself, so framesets can nest. serialize writes the start tag, then each child
 * through that child's own serialize, which recurses through nested framesets, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Frameset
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
		if (CT_String.class.isInstance(ele)) {
			return true;
		} else if (CT_FramesetSplitbar.class.isInstance(ele)) {
			return true;
		} else if (CT_FrameLayout.class.isInstance(ele)) {
			return true;
		} else if (CT_String.class.isInstance(ele)) {
			return true;
		} else if (CT_Frameset.class.isInstance(ele)) {
			return true;
		} else if (CT_Frame.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_Frameset el = ((CT_Frameset) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				// For a nested frameset, this call re-enters this same method with the child as
				// ele.
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_Frameset");
			System.err.println(exception);
		}
	}
}
