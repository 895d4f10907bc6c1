/*
 * Holds the settings of one pivot table definition in public fields and writes them, together with
 * an ordered list of child elements, as a single SpreadsheetML element through an XmlPull
 * serializer. Callers fill the fields, add children with addMember (checking canContain first if
 * they want the type check), then call serialize. serialize emits every attribute, then recurses
 * into each child in insertion order, so each child writes its own subtree through the same
 * serializer. Failures during writing are printed to standard error rather than thrown.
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

/**
 * The fields are public and the member list is an unsynchronized LinkedList, so one instance
 * should be filled and written from one thread at a time.
 */
@NotThreadSafe
public class CT_pivotTableDefinition extends OfficeElement {
	private static final long serialVersionUID = -1L;
/**
 * name, cacheId and dataCaption have no initializer, so they start null and must be assigned
 * before serialize, which writes them without a null check.
 */
@Nonnull
	public String name;
	@Nonnull
	public Long cacheId;
	/**
	 * A field with an initializer gets its default when the object is built, by parsing the string
	 * form through the matching ITypeFormatter. serialize always writes such fields, so the
	 * default still appears in the output unless the field is changed; setting one to null makes
	 * serialize fail at that attribute.
	 */
	@Nullable	
	public Boolean dataOnRows = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * A field with no initializer, like this one, stays null until set, and while null its
	 * attribute is left out of the output.
	 */
	@Nullable	
	public Long dataPosition;
	@Nullable
	public Long autoFormatId;
	@Nullable	
	public Boolean applyNumberFormats;
	@Nullable	
	public Boolean applyBorderFormats;
	@Nullable	
	public Boolean applyFontFormats;
	@Nullable	
	public Boolean applyPatternFormats;
	@Nullable	
	public Boolean applyAlignmentFormats;
	@Nullable	
	public Boolean applyWidthHeightFormats;
	@Nonnull
	public String dataCaption;
	@Nullable	
	public String grandTotalCaption;
	@Nullable	
	public String errorCaption;
	@Nullable	
	public Boolean showError = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public String missingCaption;
	@Nullable	
	public Boolean showMissing = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public String pageStyle;
	@Nullable
	public String pivotTableStyle;
	@Nullable	
	public String vacatedStyle;
	@Nullable	
	public String tag;
	/**
	 * updatedVersion, minRefreshableVersion and createdVersion are Shorts, so no value above 32767
	 * can be stored in them.
	 */
	@Nullable	
	public Short updatedVersion = ITypeFormatter.SHORT.parse("0");
	@Nullable
	public Short minRefreshableVersion = ITypeFormatter.SHORT.parse("0");
	@Nullable	
	public Boolean asteriskTotals = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showItems = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean editData = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean disableFieldList = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showCalcMbrs = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean visualTotals = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean showMultipleLabel = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean showDataDropDown = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean showDrill = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean printDrill = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showMemberPropertyTips = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean showDataTips = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean enableWizard = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean enableDrill = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean enableFieldProperties = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean preserveFormatting = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean useAutoFormatting = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Long pageWrap = ITypeFormatter.LONG.parse("0");
	@Nullable	
	public Boolean pageOverThenDown = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean subtotalHiddenItems = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean rowGrandTotals = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean colGrandTotals = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean fieldPrintTitles = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean itemPrintTitles = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean mergeItem = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showDropZones = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Short createdVersion = ITypeFormatter.SHORT.parse("0");
	/**
	 * indent is the only numeric field whose default string is 1 rather than 0, so an untouched
	 * object writes indent="1".
	 */
	@Nullable	
	public Long indent = ITypeFormatter.LONG.parse("1");
	@Nullable	
	public Boolean showEmptyRow = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showEmptyCol = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean showHeaders = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean compact = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean outline = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean outlineData = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean compactData = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean published = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean gridDropZones = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean immersive = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Boolean multipleFieldFilters = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable	
	public Long chartFormat = ITypeFormatter.LONG.parse("0");
	@Nullable	
	public String rowHeaderCaption;
	@Nullable	
	public String colHeaderCaption;
	@Nullable	
	public Boolean fieldListSortAscending = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean mdxSubqueries = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable	
	public Boolean customListSort = ITypeFormatter.BOOLEAN.parse("true");
	

	/**
	 * Children are kept in the order they were added, and serialize writes them in that same
	 * order, so the sequence of addMember calls decides the order of child elements in the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();  

	/**
	 * This is the list's own iterator, so remove on it deletes the child from this element, and
	 * calling addMember while iterating makes the next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator(); 
	}
	
	/**
	 * addMember does not consult canContain and accepts any element, including null; a null member
	 * makes serialize fail when the loop reaches it.
	 */
	public void addMember(OfficeElement child) { 
		members.add(child);
	}
	
	/**
	 * Tests the child's runtime class with isAssignableFrom, so subclasses of the listed types are
	 * accepted too. The leading and trailing false only anchor the chain of ORs. A null child
	 * throws NullPointerException from getClass.
	 */
	public boolean canContain(OfficeElement child) {
		Class<?> childClass = child.getClass();
		return (  false
				||CT_Location.class.isAssignableFrom(childClass)
				|| CT_PivotFields.class.isAssignableFrom(childClass)
				|| CT_RowFields.class.isAssignableFrom(childClass)
				|| CT_rowItems.class.isAssignableFrom(childClass)
				|| CT_ColFields.class.isAssignableFrom(childClass)
				|| CT_colItems.class.isAssignableFrom(childClass)
				|| CT_PageFields.class.isAssignableFrom(childClass)
				|| CT_DataFields.class.isAssignableFrom(childClass)
				|| CT_Formats.class.isAssignableFrom(childClass)
				|| CT_ConditionalFormats.class.isAssignableFrom(childClass)
				|| CT_ChartFormats.class.isAssignableFrom(childClass)
				|| CT_PivotHierarchies.class.isAssignableFrom(childClass)
				|| CT_PivotTableStyle.class.isAssignableFrom(childClass)
				|| CT_PivotFilters.class.isAssignableFrom(childClass)
				|| CT_RowHierarchiesUsage.class.isAssignableFrom(childClass)
				|| CT_ColHierarchiesUsage.class.isAssignableFrom(childClass)
				|| CT_ExtensionList.class.isAssignableFrom(childClass)
				|| false);		
	}

	/**
	 * Writes the element passed in, not necessarily this one, followed by its children. The
	 * serializer must already be at a point where a start tag is allowed; this method neither
	 * starts nor ends the document.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer ser,
			String elementName) {
		// The try covers the cast, every attribute and the recursion, so any exception from them
		// ends up in the single catch below.
		try {
			// Passing an element of any other class raises ClassCastException here, before
			// anything has been written.
			CT_pivotTableDefinition x = (CT_pivotTableDefinition)element;
			// endTag at the end must repeat this same namespace and name to close the element.
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// XmlSerializer only accepts attributes between startTag and the first content, so
			// every attribute must be written before the member loop. The empty namespace leaves
			// attributes unqualified. Optional fields without a default are skipped while null;
			// toString is called on every other field, so those must be non-null.
			ser.attribute("", "name", x.name.toString());
			ser.attribute("", "cacheId", x.cacheId.toString());
			// Values are Java toString forms: a Boolean gives true or false, and Long or Short
			// give plain decimal digits, so an indent of 1 becomes indent="1".
			ser.attribute("", "dataOnRows", x.dataOnRows.toString());
			if (x.dataPosition != null) ser.attribute("", "dataPosition", x.dataPosition.toString());
			if (x.autoFormatId != null) ser.attribute("", "autoFormatId", x.autoFormatId.toString());
			if (x.applyNumberFormats != null) ser.attribute("", "applyNumberFormats", x.applyNumberFormats.toString());
			if (x.applyBorderFormats != null) ser.attribute("", "applyBorderFormats", x.applyBorderFormats.toString());
			if (x.applyFontFormats != null) ser.attribute("", "applyFontFormats", x.applyFontFormats.toString());
			if (x.applyPatternFormats != null) ser.attribute("", "applyPatternFormats", x.applyPatternFormats.toString());
			if (x.applyAlignmentFormats != null) ser.attribute("", "applyAlignmentFormats", x.applyAlignmentFormats.toString());
			if (x.applyWidthHeightFormats != null) ser.attribute("", "applyWidthHeightFormats", x.applyWidthHeightFormats.toString());
			ser.attribute("", "dataCaption", x.dataCaption.toString());
			if (x.grandTotalCaption != null) ser.attribute("", "grandTotalCaption", x.grandTotalCaption.toString());
			if (x.errorCaption != null) ser.attribute("", "errorCaption", x.errorCaption.toString());
			ser.attribute("", "showError", x.showError.toString());
			if (x.missingCaption != null) ser.attribute("", "missingCaption", x.missingCaption.toString());
			ser.attribute("", "showMissing", x.showMissing.toString());
			if (x.pageStyle != null) ser.attribute("", "pageStyle", x.pageStyle.toString());
			if (x.pivotTableStyle != null) ser.attribute("", "pivotTableStyle", x.pivotTableStyle.toString());
			if (x.vacatedStyle != null) ser.attribute("", "vacatedStyle", x.vacatedStyle.toString());
			if (x.tag != null) ser.attribute("", "tag", x.tag.toString());
			ser.attribute("", "updatedVersion", x.updatedVersion.toString());
			ser.attribute("", "minRefreshableVersion", x.minRefreshableVersion.toString());
			ser.attribute("", "asteriskTotals", x.asteriskTotals.toString());
			ser.attribute("", "showItems", x.showItems.toString());
			ser.attribute("", "editData", x.editData.toString());
			ser.attribute("", "disableFieldList", x.disableFieldList.toString());
			ser.attribute("", "showCalcMbrs", x.showCalcMbrs.toString());
			ser.attribute("", "visualTotals", x.visualTotals.toString());
			ser.attribute("", "showMultipleLabel", x.showMultipleLabel.toString());
			ser.attribute("", "showDataDropDown", x.showDataDropDown.toString());
			ser.attribute("", "showDrill", x.showDrill.toString());
			ser.attribute("", "printDrill", x.printDrill.toString());
			ser.attribute("", "showMemberPropertyTips", x.showMemberPropertyTips.toString());
			ser.attribute("", "showDataTips", x.showDataTips.toString());
			ser.attribute("", "enableWizard", x.enableWizard.toString());
			ser.attribute("", "enableDrill", x.enableDrill.toString());
			ser.attribute("", "enableFieldProperties", x.enableFieldProperties.toString());
			ser.attribute("", "preserveFormatting", x.preserveFormatting.toString());
			ser.attribute("", "useAutoFormatting", x.useAutoFormatting.toString());
			ser.attribute("", "pageWrap", x.pageWrap.toString());
			ser.attribute("", "pageOverThenDown", x.pageOverThenDown.toString());
			ser.attribute("", "subtotalHiddenItems", x.subtotalHiddenItems.toString());
			ser.attribute("", "rowGrandTotals", x.rowGrandTotals.toString());
			ser.attribute("", "colGrandTotals", x.colGrandTotals.toString());
			ser.attribute("", "fieldPrintTitles", x.fieldPrintTitles.toString());
			ser.attribute("", "itemPrintTitles", x.itemPrintTitles.toString());
			ser.attribute("", "mergeItem", x.mergeItem.toString());
			ser.attribute("", "showDropZones", x.showDropZones.toString());
			ser.attribute("", "createdVersion", x.createdVersion.toString());
			ser.attribute("", "indent", x.indent.toString());
			ser.attribute("", "showEmptyRow", x.showEmptyRow.toString());
			ser.attribute("", "showEmptyCol", x.showEmptyCol.toString());
			ser.attribute("", "showHeaders", x.showHeaders.toString());
			ser.attribute("", "compact", x.compact.toString());
			ser.attribute("", "outline", x.outline.toString());
			ser.attribute("", "outlineData", x.outlineData.toString());
			ser.attribute("", "compactData", x.compactData.toString());
			ser.attribute("", "published", x.published.toString());
			ser.attribute("", "gridDropZones", x.gridDropZones.toString());
			ser.attribute("", "immersive", x.immersive.toString());
			ser.attribute("", "multipleFieldFilters", x.multipleFieldFilters.toString());
			ser.attribute("", "chartFormat", x.chartFormat.toString());
			if (x.rowHeaderCaption != null) ser.attribute("", "rowHeaderCaption", x.rowHeaderCaption.toString());
			if (x.colHeaderCaption != null) ser.attribute("", "colHeaderCaption", x.colHeaderCaption.toString());
			ser.attribute("", "fieldListSortAscending", x.fieldListSortAscending.toString());
			ser.attribute("", "mdxSubqueries", x.mdxSubqueries.toString());
			ser.attribute("", "customListSort", x.customListSort.toString());
			// Each child is passed as both receiver and argument and supplies its own element name
			// through getTagName. Because every child recurses the same way, the tree is written
			// depth first.
			Iterator<OfficeElement> i = x.memberIterator();
			while (i.hasNext()) {
				OfficeElement y = i.next();
				y.serialize(y, ser, y.getTagName());
			}
    		// Reached only when nothing above threw; after a failure the element is not closed.
    		ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			// Exceptions from the cast, a null field, a child or the serializer are printed with
			// the class name and not rethrown. The caller returns normally even though writing
			// stopped at the failing step.
			System.err.println("CT_pivotTableDefinition");
			System.err.println(e);
		}
	}
}
