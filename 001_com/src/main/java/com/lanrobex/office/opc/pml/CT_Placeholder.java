/*
 * Builds a placeholder element whose five public fields become attributes and whose children are
 * written after them. serialize opens the PresentationML tag, writes all five attributes
 * unconditionally, then writes the children in insertion order and closes the tag. Fields start
 * with defaults parsed from text and can be reassigned directly, because they are public.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/** Placeholder element. Writes the placeholder's type, orientation, size, index and custom prompt flag as
 * attributes, followed by its extension list, in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_Placeholder extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Each default comes from the formatter's parse applied to a text form. A field set to null
	 * makes its toString call throw inside serialize after the start tag has already been written.
	 */
	public @Nullable String type = ITypeFormatter.STRING.parse("obj");
	public @Nullable String orient = ITypeFormatter.STRING.parse("horz");
	public @Nullable String sz = ITypeFormatter.STRING.parse("full");
	/**
	 * With the default, idx is written as idx="0", because Long.toString of 0 gives "0".
	 */
	public @Nullable Long idx = ITypeFormatter.LONG.parse("0");
	public @Nullable Boolean hasCustomPrompt = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Only an extension list of the modify kind qualifies; null and every other type give false.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_ExtensionListModify.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_Placeholder newElement = (CT_Placeholder) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// Attributes are written directly after startTag and before any child, as the
				// XmlPull serializer requires; moving them after the loop would raise an error
				// that the catch block would swallow.
				res.attribute("","type",newElement.type.toString());
				res.attribute("","orient",newElement.orient.toString());
				res.attribute("","sz",newElement.sz.toString());
				res.attribute("","idx",newElement.idx.toString());
				res.attribute("","hasCustomPrompt",newElement.hasCustomPrompt.toString());
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_Placeholder");
			System.err.println(e);
		}
	}
}
