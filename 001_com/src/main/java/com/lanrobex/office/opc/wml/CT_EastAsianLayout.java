package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Carries East Asian layout attributes only. acceptsChild never admits a child.
 */
@c
public class CT_EastAsianLayout extends OfficeElement {
    private static final long serialVersionUID = -1L;
	@g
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
    @h
    public BigInteger id;
    @h
    public String combine;
    @h
    public String combineBrackets;
    @h
    public String vert;
    @h
    public String vertCompress;
	/**
	 * All five fields must be non-null. The first null stops output at that attribute, and the
	 * exception is printed to stderr, not rethrown.
	 */
	@Override
	public void serialize(OfficeElement catIn, XmlSerializer out, String tag){
		try {
			CT_EastAsianLayout cat = (CT_EastAsianLayout)catIn;
			// Attributes go before any child content because XmlSerializer refuses them after a
			// child start tag.
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// id is a BigInteger written in decimal, so 42 gives "42". A negative value keeps its
			// minus sign.
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", cat.id.toString());
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combine", cat.combine.toString());
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combineBrackets", cat.combineBrackets.toString());
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vert", cat.vert.toString());
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertCompress", cat.vertCompress.toString());
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_EastAsianLayout");
			System.err.println(e);
		}
	}
}
