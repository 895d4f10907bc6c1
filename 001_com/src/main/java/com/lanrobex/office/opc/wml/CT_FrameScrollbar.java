/*
 * Models an element in the WordprocessingML namespace with a single required val attribute and an
 * ordered list of children. serialize writes the start tag under the caller's name, then the val
 * attribute, then each child under its own tag name, then the end tag. acceptsChild rejects every
 * type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FrameScrollbar
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();
    /**
     * val has no default and is written without a null check, so it must be assigned before
     * serialize.
     */
    @Nonnull
    public String val;
    
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// Dereferencing ele makes null throw NullPointerException; any non-null input gets false.
		ele.getClass();
		return false;
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FrameScrollbar el = ((CT_FrameScrollbar) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",el.val.toString());
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FrameScrollbar");
			System.err.println(exception);
		}
	}
}
