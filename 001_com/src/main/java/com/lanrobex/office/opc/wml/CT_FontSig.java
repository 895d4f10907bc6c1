/*
 * Models one element in the WordprocessingML namespace that has six required string attributes and
 * an ordered list of child elements. serialize opens the tag under the caller's name and writes
 * the six attributes in fixed order. It then hands each child to that child's own serialize with
 * the child's tag name, and closes the tag. acceptsChild approves no child type, while addMember
 * appends whatever it is given without asking it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontSig
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();
    /**
     * Each of these six fields is written as an attribute with no null check, so all of them must
     * be set before serialize is called.
     */
    @Nonnull
    public String usb0;
    @Nonnull
    public String usb1;
    @Nonnull
    public String usb2;
    @Nonnull
    public String usb3;
    @Nonnull
    public String csb0;
    @Nonnull
    public String csb1;
    
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// Dereferencing ele makes a null argument throw NullPointerException; any non-null element
		// gets false.
		ele.getClass();
		return false;
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FontSig el = ((CT_FontSig) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						// The attributes have to come right after startTag and before any child
						// content, as XmlSerializer requires.
						serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb0",el.usb0.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb1",el.usb1.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb2",el.usb2.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","usb3",el.usb3.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","csb0",el.csb0.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","csb1",el.csb1.toString());
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FontSig");
			System.err.println(exception);
			throw new RuntimeException(exception);
		}
	}
}
