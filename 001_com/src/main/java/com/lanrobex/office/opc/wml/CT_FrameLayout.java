/*
 * Models an element in the WordprocessingML namespace with one required val attribute and an
 * ordered child list. serialize writes the start tag under the caller's name, then val, then each
 * child in insertion order under its own tag name, then the end tag. acceptsChild rejects every
 * type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FrameLayout
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();
    /**
     * val must be non-null before serialize runs, because it is written with toString() and no
     * null check.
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
		// A null ele throws NullPointerException; any other element gets false.
		ele.getClass();
		return false;
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FrameLayout el = ((CT_FrameLayout) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",el.val.toString());
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FrameLayout");
			System.err.println(exception);
		}
	}
}
