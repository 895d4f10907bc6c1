/*
 * Models a WordprocessingML paragraph. A caller sets the five rsid fields and adds children.
 * serialize then writes a start tag with those attributes, lets each child write itself
 * recursively, and closes the tag. acceptsChild lists the child types a paragraph may hold, but
 * addMember stores whatever it is given.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_P extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	public String rsidRPr;
	public String rsidR;
	public String rsidDel;
	public String rsidP;
	public String rsidRDefault;
	/**
	 * Insertion order is kept, and it is the order in which children are written out.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{ 
		members.add(e);
	}

	/**
	 * Returns true for paragraph properties, run containers and runs, proofing, permission,
	 * bookmark and range markers, tracked-change markers, math, simple fields, hyperlinks and
	 * CT_Rel.
	 */
	public boolean acceptsChild(OfficeElement fc)
	{
		// A null fc matches no type test and is rejected.
		if (CT_PPr.class.isInstance(fc) || 
				CT_CustomXmlRun.class.isInstance(fc) ||
				CT_SmartTagRun.class.isInstance(fc) ||
				CT_SdtRun.class.isInstance(fc) ||
				CT_DirContentRun.class.isInstance(fc) ||
				CT_BdoContentRun.class.isInstance(fc) ||
				CT_R.class.isInstance(fc) ||
				CT_ProofErr.class.isInstance(fc) ||
				CT_PermStart.class.isInstance(fc) ||
				CT_Perm.class.isInstance(fc) ||
				CT_Bookmark.class.isInstance(fc) ||
				CT_MarkupRange.class.isInstance(fc) ||
				CT_MoveBookmark.class.isInstance(fc) ||
				CT_MarkupRange.class.isInstance(fc) ||
				CT_MoveBookmark.class.isInstance(fc) ||
				CT_MarkupRange.class.isInstance(fc) ||
				CT_MarkupRange.class.isInstance(fc) ||
				CT_MarkupRange.class.isInstance(fc) ||
				CT_TrackChange.class.isInstance(fc) ||
				CT_Markup.class.isInstance(fc) ||
				CT_TrackChange.class.isInstance(fc) ||
				CT_Markup.class.isInstance(fc) ||
				CT_TrackChange.class.isInstance(fc) ||
				CT_Markup.class.isInstance(fc) ||
				CT_TrackChange.class.isInstance(fc) ||
				CT_Markup.class.isInstance(fc) ||
				CT_RunTrackChange.class.isInstance(fc) ||
				CT_RunTrackChange.class.isInstance(fc) ||
				CT_RunTrackChange.class.isInstance(fc) ||
				CT_RunTrackChange.class.isInstance(fc) ||
				CT_OMathPara.class.isInstance(fc) ||
				CT_OMath.class.isInstance(fc) ||
				CT_SimpleField.class.isInstance(fc) ||
				CT_Hyperlink.class.isInstance(fc) ||
				CT_Rel.class.isInstance(fc)) {
					return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement office, XmlSerializer xmlS, String tagName)
	{
		try
		{
			// The element written is office, not this; an argument that is not a CT_P throws
			// ClassCastException before any tag is written.
			CT_P _CT_P = (CT_P) office;

			xmlS.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	
			// All five rsid fields must be non-null, since each is written unconditionally; a null
			// one throws NullPointerException after the start tag but before the end tag.
			xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr", _CT_P.rsidRPr.toString());
			xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR", _CT_P.rsidR.toString());
			xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel", _CT_P.rsidDel.toString());
			xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidP", _CT_P.rsidP.toString());
			xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRDefault", _CT_P.rsidRDefault.toString());

			Iterator<OfficeElement> iterator = _CT_P.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement mem = iterator.next();
				// Each child is passed itself and its own tag name, so serialization recurses down
				// the tree.
				mem.serialize(mem, xmlS,mem.getTagName());
			}
	
			xmlS.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			// Failures are printed and not rethrown, so the caller keeps writing with the
			// serializer in whatever state the failure left it.
			System.err.println("CT_P");
			System.err.println(e);
		}
	}
}
