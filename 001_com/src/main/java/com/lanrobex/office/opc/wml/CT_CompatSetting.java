/*
 * Holds one compatibility setting as a name, uri and value triple, each optional, and writes it as
 * a WordprocessingML element together with any appended children. CT_Compat's acceptsChild admits
 * this type. Errors during serialize are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CompatSetting extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String name;
	@Nullable
	public String uri;
	@Nullable
	public String val;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_CompatSetting() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * Returns false for any candidate, so by this check the setting takes no child elements.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		Class<? extends OfficeElement> klass = childCandidate.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_CompatSetting docpart = (CT_CompatSetting) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Attributes are written in the order name, uri, val. Attributes that are null are
			// omitted.
			if (docpart.name != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", docpart.name.toString());
			if (docpart.uri != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", docpart.uri.toString());
			if (docpart.val != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", docpart.val.toString());
			
			// Children appended with addMember are still written, since addMember ignores
			// acceptsChild.
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_CompatSetting");
			System.err.println(e);
		}
	}
	
}
