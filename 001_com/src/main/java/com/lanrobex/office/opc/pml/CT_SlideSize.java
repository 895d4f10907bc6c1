/*
 * Holds the cx, cy and type attributes of a PresentationML element and writes them through an
 * XmlSerializer, followed by any added children. cx and cy have no default and must be set before
 * serialize. type starts from ITypeFormatter.STRING's parse of "custom". Unlike most of the other
 * element classes here, serialize prints any failure and then rethrows it wrapped in a
 * RuntimeException, so the caller sees it.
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
public class CT_SlideSize extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public Integer cx;
	@Nonnull
	public Integer cy;
	@Nullable
	public String type = ITypeFormatter.STRING.parse("custom");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
		// throws on a null element
		element.getClass();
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
			
	
			CT_SlideSize typedInstance = (CT_SlideSize)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// All three attributes are written with an empty namespace, so they appear unprefixed.
			// Integer.toString writes a cx of 1000 as "1000", and a null in any of the three
			// throws before the children are written.
			xs.attribute("", "cx", typedInstance.cx.toString());
			xs.attribute("", "cy", typedInstance.cy.toString());
			xs.attribute("", "type", typedInstance.type.toString());

			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideSize");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
