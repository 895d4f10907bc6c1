/*
 * Holds an ordered list of child elements and writes them as one element in the main namespace.
 * The accepted child types include CT_FFCheckBox, CT_FFDDList and CT_FFTextInput, each of which
 * writes its own members in turn, so serializing this element writes the full nested tree.
 * Children appear in the order they were added, whatever their type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FFData extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    private static final long serialVersionUID = -1L;

    public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		this.members.add(member);
	}


	public boolean acceptsChild(OfficeElement child)
	{
		Class<?> c=child.getClass();
		// isAssignableFrom also admits subclasses of each listed type, and a null child throws
		// NullPointerException at getClass above.
		return CT_FFName.class.isAssignableFrom(c) ||
		CT_DecimalNumber.class.isAssignableFrom(c) ||
		CT_UnsignedDecimalNumber.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c) ||
		CT_MacroName.class.isAssignableFrom(c) ||
		CT_MacroName.class.isAssignableFrom(c) ||
		CT_FFHelpText.class.isAssignableFrom(c) ||
		CT_FFStatusText.class.isAssignableFrom(c) ||
		CT_FFCheckBox.class.isAssignableFrom(c) ||
		CT_FFDDList.class.isAssignableFrom(c) ||
		CT_FFTextInput.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		// The cast uses obj, not this, so an argument of another type throws ClassCastException,
		// which the catch reports.
		CT_FFData officeElem=(CT_FFData)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			// The error is printed with the class name and swallowed, so the caller sees a normal
			// return.
			System.err.println("CT_FFData");
			System.err.println(e);
		}
	}
}
