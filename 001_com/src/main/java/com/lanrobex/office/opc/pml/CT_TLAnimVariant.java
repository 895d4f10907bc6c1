/*
 * Container PresentationML element with no attributes. serialize writes each added child under
 * that child's own tag name between this element's start and end tags. isValidChild accepts the
 * boolean, integer, float and string variant classes from this package and CT_Color from the dml
 * package, but addMember does not enforce it or limit how many children are added. Errors are
 * printed and swallowed.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Color;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLAnimVariant extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
		if (CT_TLAnimVariantBooleanVal.class.isInstance(element))
			return true;
		if (CT_TLAnimVariantIntegerVal.class.isInstance(element))
			return true;
		if (CT_TLAnimVariantFloatVal.class.isInstance(element))
			return true;
		if (CT_TLAnimVariantStringVal.class.isInstance(element))
			return true;
		// CT_Color is imported from the dml package, so a color element from there is accepted
		// alongside the pml value types.
		if (CT_Color.class.isInstance(element))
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
			
	
			CT_TLAnimVariant typedInstance = (CT_TLAnimVariant)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);

			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_TLAnimVariant");
			System.err.println(e);
		}
	}
	
}
