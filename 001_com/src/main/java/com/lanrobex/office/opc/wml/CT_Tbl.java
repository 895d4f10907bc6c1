/*
 * Holds a table's child elements in insertion order and writes them out as one WordprocessingML
 * element. acceptsChild tells a caller which element types may be nested, addMember stores
 * elements without checking, and serialize wraps each member's own output in a start and end tag
 * carrying the name the caller supplies.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Tbl extends OfficeElement {
	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}

public void addMember(OfficeElement ooxmlElement) {
	members.add(ooxmlElement);
}
public boolean acceptsChild(OfficeElement e)
{		
		// isInstance also matches subclasses of the listed types, and a null e matches none of
		// them, so null is rejected.
		if (!(CT_Bookmark.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) || CT_MoveBookmark.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) || CT_MoveBookmark.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) || CT_TrackChange.class.isInstance(e) || CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) || CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) || CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) || CT_Markup.class.isInstance(e) || CT_TblPr.class.isInstance(e) || CT_TblGrid.class.isInstance(e) || CT_Row.class.isInstance(e) || CT_CustomXmlRow.class.isInstance(e) || CT_SdtRow.class.isInstance(e) || CT_ProofErr.class.isInstance(e) || CT_PermStart.class.isInstance(e) || CT_Perm.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) || CT_OMathPara.class.isInstance(e) || CT_OMath.class.isInstance(e)) )
		{
			return false;
		}
	return true;
}

	@Override
	public void	serialize(OfficeElement e, XmlSerializer s, String tagName)
	{
		try
		{
		// A non-CT_Tbl argument throws ClassCastException, which is printed to standard error
		// after the class name and not rethrown.
		CT_Tbl data = (CT_Tbl) e;
		s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName); 
		Iterator<OfficeElement> itr=data.memberIterator();
		while (itr.hasNext())
		{
			
			OfficeElement child = itr.next();
			// Each child supplies its own tag through getTagName, so rows and properties keep
			// their own names inside the table.
			child.serialize(child, s, child.getTagName());			
			
		}
		s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName); 
		} catch(Exception ex) {System.err.println("CT_Tbl"); System.err.println(ex);  }
		
	}
	
}
