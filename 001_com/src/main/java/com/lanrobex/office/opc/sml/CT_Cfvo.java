package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with attributes type, val and gte plus ordered child elements.
 */
@NotThreadSafe
public class CT_Cfvo
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String type;

	@Nullable
	public String val;

	/**
	 * gte starts as the parsed value of "true"; type and val start null, so serialize fails on
	 * type until it is set and omits val while it is unset.
	 */
	@Nullable
	public Boolean gte = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members;


	public CT_Cfvo()
	{
		super();
		members = new LinkedList<OfficeElement>();
	}


	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}


	public void addMember(OfficeElement member)
	{
		members.add(member);
	}


	public boolean acceptsChild(OfficeElement child)
	{
		if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_Cfvo object = (CT_Cfvo) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes must follow startTag before any child. A null type throws here and
			// leaves the start tag unclosed.
			serializer.attribute("", "type", object.type.toString());
			if (object.val != null) {
				serializer.attribute("", "val", object.val.toString());
			}
			serializer.attribute("", "gte", object.gte.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			System.err.println("CT_Cfvo");
			System.err.println(e);
		}
	}

}
