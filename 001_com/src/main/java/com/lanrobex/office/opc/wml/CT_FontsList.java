/*
 * Models a list element in the WordprocessingML namespace that holds child elements and has no
 * attributes of its own. acceptsChild approves only CT_Font instances. serialize writes the start
 * tag, then each child in insertion order under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontsList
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
		// isInstance also matches subclasses of CT_Font and returns false for null, so a null ele
		// is rejected without an exception.
		if (CT_Font.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FontsList el = ((CT_FontsList) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FontsList");
			System.err.println(exception);
		}
	}
}
