/*
 * Models an element in the WordprocessingML namespace that has no attributes and an ordered child
 * list. acceptsChild approves instances of CT_FtnPos, CT_NumFmt, CT_DecimalNumber, CT_NumRestart
 * and CT_FtnEdnSepRef. serialize writes the start tag, then each child in insertion order under
 * its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FtnDocProps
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
		if (CT_FtnPos.class.isInstance(ele)) {
			return true;
		} else if (CT_NumFmt.class.isInstance(ele)) {
			return true;
		} else if (CT_DecimalNumber.class.isInstance(ele)) {
			return true;
		} else if (CT_NumRestart.class.isInstance(ele)) {
			return true;
		} else if (CT_FtnEdnSepRef.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FtnDocProps el = ((CT_FtnDocProps) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				// Child order in the output is exactly the order of the addMember calls; nothing
				// here reorders children to match a schema sequence.
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FtnDocProps");
			System.err.println(exception);
		}
	}
}
