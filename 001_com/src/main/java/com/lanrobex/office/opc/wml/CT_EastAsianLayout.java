/*
 * Carries five optional attributes, one numeric id and four strings. They are written on a
 * namespaced start tag, skipping any that are null, before added children write themselves and the
 * tag is closed. acceptsChild returns false for every argument, though addMember still appends
 * whatever it is given.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EastAsianLayout extends OfficeElement {
    private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> iterateMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean acceptsChild(OfficeElement member){
		Class<?> clz = member.getClass();
		return false;
	}
    /**
     * Written through BigInteger.toString, so a value of any size prints as its full decimal
     * digits; an id of 7 becomes the attribute text "7".
     */
    @Nullable
    public BigInteger id;
    @Nullable
    public String combine;
    @Nullable
    public String combineBrackets;
    @Nullable
    public String vert;
    @Nullable
    public String vertCompress;
	/**
	 * A null field leaves its attribute out of the output. An exception is printed to stderr
	 * and rethrown.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_EastAsianLayout cat = (CT_EastAsianLayout)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Attributes are written in declaration order. All of them must precede the child
			// loop, since the XmlPull serializer accepts attributes only right after startTag.
			if (cat.id != null)
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", cat.id.toString());
			if (cat.combine != null)
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combine", cat.combine.toString());
			if (cat.combineBrackets != null)
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combineBrackets", cat.combineBrackets.toString());
			if (cat.vert != null)
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vert", cat.vert.toString());
			if (cat.vertCompress != null)
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertCompress", cat.vertCompress.toString());
			// Children follow the attributes in the order they were added, each under the tag name
			// it reports.
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_EastAsianLayout");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
