/*
 * Models a container element in the WordprocessingML namespace with no attributes and an ordered
 * list of children. acceptsChild approves only CT_FtnEdn instances, and addMember appends without
 * consulting it. serialize opens the tag under the given name, writes the children in insertion
 * order, and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Footnotes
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
		if (CT_FtnEdn.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			// An ele that is not a CT_Footnotes throws ClassCastException, which the catch block
			// below prints and swallows.
			CT_Footnotes el = ((CT_Footnotes) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				// Each child picks its own element name through getTagName, so only the outer name
				// comes from the caller.
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_Footnotes");
			System.err.println(exception);
		}
	}
}
