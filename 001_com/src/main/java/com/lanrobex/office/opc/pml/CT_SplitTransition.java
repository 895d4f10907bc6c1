/*
 * Holds the orient and dir attributes of a PresentationML element, which start from
 * ITypeFormatter.STRING's parse of "horz" and "out", and writes them followed by any added
 * children. isValidChild rejects all elements, but addMember appends regardless and serialize
 * writes whatever is in the list. Exceptions are printed and swallowed, so a caller gets a normal
 * return whether or not the element was fully written.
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
public class CT_SplitTransition extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String orient = ITypeFormatter.STRING.parse("horz");
	@Nullable
	public String dir = ITypeFormatter.STRING.parse("out");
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
			
	
			CT_SplitTransition typedInstance = (CT_SplitTransition)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// orient is written before dir, both without a namespace. A null in either throws
			// after the start tag, and the catch leaves the tag unclosed.
			xs.attribute("", "orient", typedInstance.orient.toString());
			xs.attribute("", "dir", typedInstance.dir.toString());
			
			
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SplitTransition");
			System.err.println(e);
		}
	}
	
}
