/*
 * Writes a guide element in the PresentationML namespace with two unqualified attributes, orient
 * and pos, which are both emitted on every call, followed by any members. The two fields start
 * from the values ITypeFormatter.STRING gives for "vert" and "0", so an untouched instance
 * serializes with those. acceptsChild takes no child type, so members can only come from direct
 * addMember calls.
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
public class CT_Guide extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	/**
	 * Kept as text; serialize emits it via toString without a null check, so it must be non-null
	 * at that point.
	 */
	@Nullable
	public String orient = ITypeFormatter.STRING.parse("vert");
	

	
	
	/**
	 * Kept as a string rather than a number, so any text set here is written unchanged; it must be
	 * non-null when serialize runs.
	 */
	@Nullable
	public String pos = ITypeFormatter.STRING.parse("0");
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsChild(OfficeElement o) {
		Class<?> cls = o.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_Guide ct_Guide = (CT_Guide)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			
			// XmlPull requires attributes to be added after startTag and before any child content,
			// which is why both attributes come before the member loop.
			xmlSerializer.attribute("", "orient", ct_Guide.orient.toString());
			
			
			
			
			
			
			
			
			
			
			
			xmlSerializer.attribute("", "pos", ct_Guide.pos.toString());
			
			


			
			Iterator<OfficeElement> iter = ct_Guide.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_Guide" );
			System.err.println(e );
		}
    }

}
