/*
 * Holds diagram build settings and writes them as a PresentationML element whose four attributes
 * are all written on every call: spid, grpId, uiExpand and bld. Any child elements follow, added
 * through addMember and written in that order by serialize via iterateMembers. uiExpand and bld
 * start with defaults parsed through ITypeFormatter, while spid and grpId must be assigned by the
 * caller. Failures are printed and rethrown as RuntimeException.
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

/**
 * Diagram Build Information 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLBuildDiagram extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required and unset at construction. serialize calls toString on it, so a null spid throws
	 * after the start tag is written, for example 12L is written as spid="12".
	 */
	@Nonnull
	public Long spid;

	/**
	 * Required and unset at construction, and written the same way as spid, through Long.toString.
	 */
	@Nonnull
	public Long grpId;

	/**
	 * Starts from the literal "false" parsed by ITypeFormatter.BOOLEAN. It is written without a
	 * null check, so assigning null makes serialize throw.
	 */
	@Nullable
	public Boolean uiExpand = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Starts from the literal "whole" parsed by ITypeFormatter.STRING. It is always written, so it
	 * cannot be left null.
	 */
	@Nullable
	public String bld = ITypeFormatter.STRING.parse("whole");

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns false for every non-null child, and a null child throws from getClass. addMember
	 * appends regardless.
	 */
	public boolean canContainNothing(OfficeElement child) {
		Class<?> childClass = child.getClass();
		return false;
	}

	/**
	 * The list starts empty, so a new instance writes just the four attributes once spid and grpId
	 * are set.
	 */
	public CT_TLBuildDiagram() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLBuildDiagram castInput = (CT_TLBuildDiagram) input;
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			String i0Value = castInput.spid.toString();
			out.attribute("", "spid", i0Value);
		
			

			// attributes
			
			String i1Value = castInput.grpId.toString();
			out.attribute("", "grpId", i1Value);
		
			

			// attributes
			
			String i2Value = castInput.uiExpand.toString();
			out.attribute("", "uiExpand", i2Value);
		
			

			// attributes
			
			String i3Value = castInput.bld.toString();
			out.attribute("", "bld", i3Value);
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children follow the attributes in insertion order, each under its own reported tag
			// name.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			// The end tag must carry the same namespace and name as the start tag, which is why
			// referenceName is reused here.
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// Failures are printed to standard error and rethrown unchecked.
			System.err.println("CT_TLBuildDiagram");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
