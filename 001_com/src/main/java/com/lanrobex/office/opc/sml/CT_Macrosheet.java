/*
 * Models a macro sheet as an element with no attributes whose children are sheet parts such as
 * properties, views, columns, cell data, protection, filters, print settings, drawings and
 * extensions. canAccept decides which child types belong. serialize writes the children inside one
 * element in the SpreadsheetML main namespace, in the order they were added with addMember.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * The member list is an unsynchronized LinkedList, so concurrent addMember and serialize calls
 * must be coordinated by the caller.
 */
@NotThreadSafe
public class CT_Macrosheet extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true when the element's class is, or extends, one of the listed types; anything else
	 * returns false, and a null element throws at getClass. The check looks at neither order nor
	 * count, and addMember does not call it, so the order of addMember calls alone decides the
	 * order in the written XML.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_SheetPr.class.isAssignableFrom(elementClazz) ||
		CT_SheetDimension.class.isAssignableFrom(elementClazz) ||
		CT_SheetViews.class.isAssignableFrom(elementClazz) ||
		CT_SheetFormatPr.class.isAssignableFrom(elementClazz) ||
		CT_Cols.class.isAssignableFrom(elementClazz) ||
		CT_SheetData.class.isAssignableFrom(elementClazz) ||
		CT_SheetProtection.class.isAssignableFrom(elementClazz) ||
		CT_AutoFilter.class.isAssignableFrom(elementClazz) ||
		CT_SortState.class.isAssignableFrom(elementClazz) ||
		CT_DataConsolidate.class.isAssignableFrom(elementClazz) ||
		CT_CustomSheetViews.class.isAssignableFrom(elementClazz) ||
		CT_PhoneticPr.class.isAssignableFrom(elementClazz) ||
		CT_ConditionalFormatting.class.isAssignableFrom(elementClazz) ||
		CT_PrintOptions.class.isAssignableFrom(elementClazz) ||
		CT_PageMargins.class.isAssignableFrom(elementClazz) ||
		CT_PageSetup.class.isAssignableFrom(elementClazz) ||
		CT_HeaderFooter.class.isAssignableFrom(elementClazz) ||
		CT_PageBreak.class.isAssignableFrom(elementClazz) ||
		CT_PageBreak.class.isAssignableFrom(elementClazz) ||
		CT_CustomProperties.class.isAssignableFrom(elementClazz) ||
		CT_Drawing.class.isAssignableFrom(elementClazz) ||
		CT_LegacyDrawing.class.isAssignableFrom(elementClazz) ||
		CT_LegacyDrawing.class.isAssignableFrom(elementClazz) ||
		CT_DrawingHF.class.isAssignableFrom(elementClazz) ||
		CT_SheetBackgroundPicture.class.isAssignableFrom(elementClazz) ||
		CT_OleObjects.class.isAssignableFrom(elementClazz) ||
		CT_ExtensionList.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_Macrosheet  theResource = (CT_Macrosheet ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_Macrosheet");
			System.err.println(ex);
		}
	}
}
