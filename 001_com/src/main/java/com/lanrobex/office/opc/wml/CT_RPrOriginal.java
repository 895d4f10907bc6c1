/*
 * Holds the earlier run properties inside a run-property change element. It has no attributes, and
 * its allowed children are the run-formatting property types. serialize writes the members in
 * insertion order between the start and end tags, so the child order is exactly the order of
 * addMember calls.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RPrOriginal extends OfficeElement
{

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{
		members.add(e);
	}

	public boolean canContain(OfficeElement e)
	{
		final Class<? extends OfficeElement> c = e.getClass();
		// Accepts a child when its class is, or extends, any of CT_String, CT_Fonts, CT_OnOff,
		// CT_Color, CT_SignedTwipsMeasure, CT_TextScale, CT_HpsMeasure, CT_SignedHpsMeasure,
		// CT_Highlight, CT_Underline, CT_TextEffect, CT_Border, CT_Shd, CT_FitText,
		// CT_VerticalAlignRun, CT_Em, CT_Language or CT_EastAsianLayout. The || chain stops at the
		// first match, so a CT_Color returns true at its own test and skips the rest. A null
		// argument throws NullPointerException at getClass.
		return CT_String.class.isAssignableFrom(c) || CT_Fonts.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_Color.class.isAssignableFrom(c)
				|| CT_SignedTwipsMeasure.class.isAssignableFrom(c)
				|| CT_TextScale.class.isAssignableFrom(c)
				|| CT_HpsMeasure.class.isAssignableFrom(c)
				|| CT_SignedHpsMeasure.class.isAssignableFrom(c)
				|| CT_HpsMeasure.class.isAssignableFrom(c)
				|| CT_HpsMeasure.class.isAssignableFrom(c)
				|| CT_Highlight.class.isAssignableFrom(c)
				|| CT_Underline.class.isAssignableFrom(c)
				|| CT_TextEffect.class.isAssignableFrom(c)
				|| CT_Border.class.isAssignableFrom(c) || CT_Shd.class.isAssignableFrom(c)
				|| CT_FitText.class.isAssignableFrom(c)
				|| CT_VerticalAlignRun.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_Em.class.isAssignableFrom(c)
				|| CT_Language.class.isAssignableFrom(c)
				|| CT_EastAsianLayout.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_RPrOriginal saveObj = (CT_RPrOriginal) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			for (Iterator<OfficeElement> iter = saveObj.getMembers(); iter
					.hasNext();)
			{
				OfficeElement oe = iter.next();
				// Every child is written under its own tag name, which lets many CT_OnOff members
				// appear as different elements.
				oe.serialize(oe, xmlSerializer,
						oe.getTagName());
			}
	
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}
		catch (java.lang.Exception excp)
		{
			// Failures are printed and swallowed, leaving the output with whatever was already
			// written.
			System.err.println("CT_RPrOriginal");
			System.err.println(excp);
		}
	}

}
