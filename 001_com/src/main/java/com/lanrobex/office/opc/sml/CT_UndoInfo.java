/*
 * Carries the attributes of an undo-information record and writes them as an element: three
 * required values, five flags whose defaults are parsed from "false", and three optional values.
 * acceptsChild rejects every type, but serialize still writes any members added directly. Errors
 * are printed and rethrown as RuntimeException, so a missing required field surfaces to the
 * caller.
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
public class CT_UndoInfo extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long index;
	@Nonnull
	public String exp;
	/**
	 * All five flags are written every time, even when they still hold their parsed defaults.
	 */
	@Nullable
	public Boolean ref3D = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean array = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean v = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean nf = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean cs = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	public String dr;
	@Nullable
	public String dn;
	@Nullable
	public String r;
	@Nullable
	public Long sId;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_UndoInfo ct =(CT_UndoInfo)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// index, exp and dr start null and are written unconditionally, so they must be set
			// before serializing; the optional dn, r and sId are written only when set.
			s.attribute("", "index", ct.index.toString());
			s.attribute("", "exp", ct.exp.toString());
			s.attribute("", "ref3D", ct.ref3D.toString());
			s.attribute("", "array", ct.array.toString());
			s.attribute("", "v", ct.v.toString());
			s.attribute("", "nf", ct.nf.toString());
			s.attribute("", "cs", ct.cs.toString());
			s.attribute("", "dr", ct.dr.toString());
			if(ct.dn != null)
				s.attribute("", "dn", ct.dn.toString());
			if(ct.r != null)
				s.attribute("", "r", ct.r.toString());
			if(ct.sId != null)
				s.attribute("", "sId", ct.sId.toString());
			// Because no child type is accepted, this loop writes only members added directly with
			// addMember.
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_UndoInfo");
			System.err.println(e);			
			throw new RuntimeException(e);
		}
	}
		
	/**
	 * Appends in call order without consulting acceptsChild.
	 */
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
