/*
 * Models an element in the WordprocessingML namespace with no attributes and an ordered list of
 * children. acceptsChild approves CT_FtnPos, CT_NumFmt, CT_DecimalNumber and CT_NumRestart
 * instances, which is the set CT_FtnDocProps accepts minus CT_FtnEdnSepRef. serialize writes the
 * start tag, then the children in insertion order under their own tag names, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FtnProps
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();

    
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    /**
     * addMember appends without consulting acceptsChild, so any OfficeElement added here is
     * serialized.
     */
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	/**
	 * A null ele is not accepted.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		// isInstance also matches subclasses; the branches are checked in order and the first
		// match returns true.
		if (CT_FtnPos.class.isInstance(ele)) {
			return true;
		} else if (CT_NumFmt.class.isInstance(ele)) {
			return true;
		} else if (CT_DecimalNumber.class.isInstance(ele)) {
			return true;
		} else if (CT_NumRestart.class.isInstance(ele)) {
			return true;
		} else {
			return false;
		}
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			CT_FtnProps el = ((CT_FtnProps) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_FtnProps");
			System.err.println(exception);
		}
	}
}
