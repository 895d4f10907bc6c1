/*
 * Writes a PresentationML element with a showFormatting attribute, then the children added through
 * addMember, in insertion order. showFormatting starts from ITypeFormatter.BOOLEAN's parse of
 * "true". isValidChild accepts CT_CommonViewProperties and CT_ExtensionList; addMember does not
 * check it, so any validation is left to callers. Exceptions in serialize are printed to standard
 * error and swallowed.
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

@NotThreadSafe
public class CT_SlideSorterViewProperties extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public Boolean showFormatting = ITypeFormatter.BOOLEAN.parse("true");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Both checks use Class.isInstance, so subclasses also match and null yields false.
	 */
	public boolean isValidChild(OfficeElement element)
	{
		if (CT_CommonViewProperties.class.isInstance(element))
			return true;
		if (CT_ExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	public Iterator<OfficeElement> iterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement element)
	{
		members.add(element);
	}

	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer xs, String nodeName)
	{
		try{
			
	
			CT_SlideSorterViewProperties typedInstance = (CT_SlideSorterViewProperties)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// The attribute is written unconditionally, so a null showFormatting makes toString
			// throw here; the catch prints the error and the element is left without an end tag.
			xs.attribute("", "showFormatting", typedInstance.showFormatting.toString());
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideSorterViewProperties");
			System.err.println(e);
		}
	}
	
}
