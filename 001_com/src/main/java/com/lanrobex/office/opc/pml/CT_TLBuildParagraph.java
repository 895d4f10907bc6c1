/*
 * Holds paragraph build settings and writes them as a PresentationML element. All nine attributes
 * are written unconditionally, in the order spid, grpId, uiExpand, build, bldLvl, animBg,
 * autoUpdateAnimBg, rev, advAuto. Seven of them start with defaults parsed through ITypeFormatter,
 * so only spid and grpId must be assigned before serialize. Child elements added through addMember
 * follow in insertion order, read through iterateMembers. Any failure is printed to standard error
 * and rethrown as RuntimeException.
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
 * Paragraph Build Information 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLBuildParagraph extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required. spid and grpId are the only attributes with no default, so serialize throws
	 * NullPointerException, wrapped as RuntimeException, unless both are assigned.
	 */
	@Nonnull
	public Long spid;

	@Nonnull
	public Long grpId;

	/**
	 * This field and those below it hold defaults parsed from literals when the instance is
	 * created. Every one is written through toString with no null check, so setting any of them to
	 * null makes serialize fail.
	 */
	@Nullable
	public Boolean uiExpand = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public String build = ITypeFormatter.STRING.parse("whole");

	/**
	 * Defaults to the value parsed from "1". Long.toString writes it in decimal, so 3L gives
	 * bldLvl="3".
	 */
	@Nullable
	public Long bldLvl = ITypeFormatter.LONG.parse("1");

	@Nullable
	public Boolean animBg = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * The only Boolean here whose default is parsed from "true". It is written as "true" or
	 * "false" through Boolean.toString.
	 */
	@Nullable
	public Boolean autoUpdateAnimBg = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean rev = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Defaults to the value parsed from "indefinite" and is written unchanged.
	 */
	@Nullable
	public String advAuto = ITypeFormatter.STRING.parse("indefinite");

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * True only for CT_TLTemplateList or a subclass of it. A null child throws from getClass, and
	 * addMember does not call this check.
	 */
	public boolean canContainTemplateList(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLTemplateList.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * Starts without children, so a fresh instance with spid and grpId set writes the nine
	 * attributes and an empty body.
	 */
	public CT_TLBuildParagraph() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLBuildParagraph castInput = (CT_TLBuildParagraph) input;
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
			
			String i3Value = castInput.build.toString();
			out.attribute("", "build", i3Value);
		
			

			// attributes
			
			String i4Value = castInput.bldLvl.toString();
			out.attribute("", "bldLvl", i4Value);
		
			

			// attributes
			
			String i5Value = castInput.animBg.toString();
			out.attribute("", "animBg", i5Value);
		
			

			// attributes
			
			String i6Value = castInput.autoUpdateAnimBg.toString();
			out.attribute("", "autoUpdateAnimBg", i6Value);
		
			

			// attributes
			
			String i7Value = castInput.rev.toString();
			out.attribute("", "rev", i7Value);
		
			

			// attributes
			
			String i8Value = castInput.advAuto.toString();
			out.attribute("", "advAuto", i8Value);
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children follow the attributes in the order they were added, each under its own
			// getTagName result.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// Failures are printed to standard error and rethrown unchecked.
			System.err.println("CT_TLBuildParagraph");
			// The print happens before the rethrow, so the element name and the exception reach
			// standard error even if a caller then catches the RuntimeException.
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
