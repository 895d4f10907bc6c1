/*
 * Holds the settings of one custom workbook view as public fields and writes them as a single
 * spreadsheetml element. The fields become attributes in no namespace, and the child elements
 * follow in insertion order, each written by its own serialize under the tag name it reports.
 * Optional fields start from defaults that ITypeFormatter parses from literal text. Any exception
 * while writing is printed to standard error and does not reach the caller.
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
public class CT_CustomWorkbookView extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	public String name;

	@Nonnull
	public String guid;

	/**
	 * Although annotated nullable, this and the other defaulted fields are always written, so an
	 * unchanged default appears in the output exactly like an explicit value.
	 */
	@Nullable
	public Boolean autoUpdate = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * This is the one optional field with no default, so it stays null, and out of the output,
	 * until it is assigned.
	 */
	@Nullable
	public Long mergeInterval;

	@Nullable
	public Boolean changesSavedWin = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean onlySync = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean personalView = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean includePrintSettings = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean includeHiddenRowCol = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean maximized = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean minimized = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean showHorizontalScroll = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean showVerticalScroll = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean showSheetTabs = ITypeFormatter.BOOLEAN.parse("true");

	/**
	 * xWindow and yWindow are Integer while the width, height and tabRatio fields are Long, so
	 * positions are limited to the int range.
	 */
	@Nullable
	public Integer xWindow = ITypeFormatter.INTEGER.parse("0");

	@Nullable
	public Integer yWindow = ITypeFormatter.INTEGER.parse("0");

	@Nonnull
	public Long windowWidth;

	@Nonnull
	public Long windowHeight;

	@Nullable
	public Long tabRatio = ITypeFormatter.LONG.parse("600");

	@Nonnull
	public Long activeSheetId;

	@Nullable
	public Boolean showFormulaBar = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean showStatusbar = ITypeFormatter.BOOLEAN.parse("true");

	/**
	 * showComments and showObjects are free strings written verbatim; nothing here checks them
	 * against any fixed set of values.
	 */
	@Nullable
	public String showComments = ITypeFormatter.STRING.parse("commIndicator");

	@Nullable
	public String showObjects = ITypeFormatter.STRING.parse("all");

	/**
	 * Holds child elements in insertion order. acceptsMember admits only CT_ExtensionList, but
	 * addMember stores any element without consulting it.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns the live iterator: remove() drops a member, and an add during iteration makes the
	 * next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * Reads every value from the element argument rather than from this, so any instance can write
	 * another view.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			// If element is not a CT_CustomWorkbookView, the ClassCastException is caught below and
			// only printed.
			CT_CustomWorkbookView obj = (CT_CustomWorkbookView) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// Every attribute except the optional mergeInterval is written unconditionally through
			// toString. So name, guid, windowWidth, windowHeight and activeSheetId must be set before
			// writing. A null stops the write at that attribute, and the exception is only
			// printed.
			doc.attribute("", "name", obj.name.toString());
			doc.attribute("", "guid", obj.guid.toString());
			doc.attribute("", "autoUpdate", obj.autoUpdate.toString());
			if (obj.mergeInterval != null)
				doc.attribute("", "mergeInterval", obj.mergeInterval.toString());
			doc.attribute("", "changesSavedWin", obj.changesSavedWin.toString());
			doc.attribute("", "onlySync", obj.onlySync.toString());
			doc.attribute("", "personalView", obj.personalView.toString());
			doc.attribute("", "includePrintSettings", obj.includePrintSettings.toString());
			doc.attribute("", "includeHiddenRowCol", obj.includeHiddenRowCol.toString());
			doc.attribute("", "maximized", obj.maximized.toString());
			doc.attribute("", "minimized", obj.minimized.toString());
			doc.attribute("", "showHorizontalScroll", obj.showHorizontalScroll.toString());
			doc.attribute("", "showVerticalScroll", obj.showVerticalScroll.toString());
			doc.attribute("", "showSheetTabs", obj.showSheetTabs.toString());
			doc.attribute("", "xWindow", obj.xWindow.toString());
			doc.attribute("", "yWindow", obj.yWindow.toString());
			doc.attribute("", "windowWidth", obj.windowWidth.toString());
			doc.attribute("", "windowHeight", obj.windowHeight.toString());
			doc.attribute("", "tabRatio", obj.tabRatio.toString());
			doc.attribute("", "activeSheetId", obj.activeSheetId.toString());
			doc.attribute("", "showFormulaBar", obj.showFormulaBar.toString());
			doc.attribute("", "showStatusbar", obj.showStatusbar.toString());
			doc.attribute("", "showComments", obj.showComments.toString());
			doc.attribute("", "showObjects", obj.showObjects.toString());
			// Children come after all attributes because XmlSerializer rejects attribute() once
			// content has been written under the current start tag.
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_CustomWorkbookView");
			System.err.println(e);
		}
	}
}
