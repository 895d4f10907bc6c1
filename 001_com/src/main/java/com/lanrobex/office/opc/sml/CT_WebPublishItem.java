/*
 * Stores the settings of one web-publishing item: four required values, three optional strings,
 * and an autoRepublish flag whose default is parsed from "false". serialize writes all eight as
 * attributes in a fixed order, then any members, although acceptsChild rejects every type.
 * Failures are printed and not rethrown.
 */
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

@NotThreadSafe
public class CT_WebPublishItem extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long id;
	@Nonnull
	public String divId;
	@Nonnull
	public String sourceType;
	@Nullable
	public String sourceRef;
	@Nullable
	public String sourceObject;
	@Nonnull
	public String destinationFile;
	@Nullable
	public String title;
	@Nullable
	public Boolean autoRepublish = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_WebPublishItem ct =(CT_WebPublishItem)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			s.attribute("", "id", ct.id.toString());
			s.attribute("", "divId", ct.divId.toString());
			s.attribute("", "sourceType", ct.sourceType.toString());
			// sourceRef, sourceObject and title start null yet are written unconditionally, like
			// id, divId, sourceType and destinationFile, so all seven must be set. The first null
			// throws, and the later attributes and endTag are skipped.
			s.attribute("", "sourceRef", ct.sourceRef.toString());
			s.attribute("", "sourceObject", ct.sourceObject.toString());
			s.attribute("", "destinationFile", ct.destinationFile.toString());
			s.attribute("", "title", ct.title.toString());
			s.attribute("", "autoRepublish", ct.autoRepublish.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			// The exception is printed to standard error and not rethrown, so the caller gets no
			// sign of the partial output.
			System.err.println("CT_WebPublishItem");
			System.err.println(e);			
		}
	}
		
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Returns false for every input.
	 */
	public boolean acceptsChild(OfficeElement c) {
		Class<?> myClass = c.getClass();
		return false;
	}
	
}
