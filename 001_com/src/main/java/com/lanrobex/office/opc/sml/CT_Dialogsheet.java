/*
 * Holds the child elements of a SpreadsheetML dialogsheet element and writes them out as XML.
 * addMember appends children to a list that memberIterator exposes. serialize opens a tag of the
 * given name in the spreadsheetml main namespace, hands each child to its own serialize under the
 * child's getTagName, then closes the tag. The element writes no attributes of its own.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Dialogsheet extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	/**
	 * Insertion order is output order. The LinkedList iterator is fail-fast, so adding a member
	 * while serialize walks the list throws ConcurrentModificationException.
	 */
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Lists the child types a dialogsheet accepts. addMember does not call this, so a caller that
	 * wants the restriction must check before adding.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		return CT_SheetPr.class.isInstance(child) || CT_SheetViews.class.isInstance(child)
				|| CT_SheetFormatPr.class.isInstance(child)
				|| CT_SheetProtection.class.isInstance(child)
				|| CT_CustomSheetViews.class.isInstance(child)
				|| CT_PrintOptions.class.isInstance(child)
				|| CT_PageMargins.class.isInstance(child)
				|| CT_PageSetup.class.isInstance(child)
				|| CT_HeaderFooter.class.isInstance(child)
				|| CT_Drawing.class.isInstance(child)
				|| CT_LegacyDrawing.class.isInstance(child)
				|| CT_LegacyDrawing.class.isInstance(child)
				|| CT_DrawingHF.class.isInstance(child)
				|| CT_OleObjects.class.isInstance(child)
				|| CT_Controls.class.isInstance(child)
				|| CT_ExtensionList.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_Dialogsheet self = (CT_Dialogsheet) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Any failure, including elem not being a CT_Dialogsheet, is printed to standard error
			// and not rethrown, so the caller sees a normal return.
			System.err.println("CT_Dialogsheet");
			System.err.println(e);
		}

	}
}
