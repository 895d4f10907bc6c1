/*
 * Holds a SpreadsheetML table as public attribute fields plus an ordered list of child elements,
 * and writes it out through an XmlPull XmlSerializer. A builder fills the fields, checks a
 * candidate child with canContain and adds it with addMember. serialize then writes the start tag,
 * the attributes in a fixed order, each child in insertion order through the child's own
 * serialize, and finally the end tag. Instances are not meant to be shared between threads while
 * they are built or written.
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
public class CT_Table extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Required: serialize calls toString on id, displayName and ref without a null check, so each
	 * must be set before writing.
	 */
	@Nonnull
	public Long id;
	@Nullable
	public String name;
	@Nonnull
	public String displayName;
	@Nullable
	public String comment;
	@Nonnull
	public String ref;
	/**
	 * The fields from tableType through published start with defaults parsed from text by
	 * ITypeFormatter and are written on every call, so setting any of them to null makes serialize
	 * fail.
	 */
	@Nullable
	public String tableType = ITypeFormatter.STRING.parse("worksheet");
	@Nullable
	public Long headerRowCount = ITypeFormatter.LONG.parse("1");
	@Nullable
	public Boolean insertRow = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean insertRowShift = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Long totalsRowCount = ITypeFormatter.LONG.parse("0");
	@Nullable
	public Boolean totalsRowShown = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean published = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * The dxf-id fields, the cell-style fields and connectionId start null and are written only
	 * once assigned.
	 */
	@Nullable
	public Long headerRowDxfId;
	@Nullable
	public Long dataDxfId;
	@Nullable
	public Long totalsRowDxfId;
	@Nullable
	public Long headerRowBorderDxfId;
	@Nullable
	public Long tableBorderDxfId;
	@Nullable
	public Long totalsRowBorderDxfId;
	@Nullable
	public String headerRowCellStyle;
	@Nullable
	public String dataCellStyle;
	@Nullable
	public String totalsRowCellStyle;
	@Nullable
	public Long connectionId;

	/**
	 * Children in the order they were added; duplicates are kept, and this order is the order in
	 * which they are written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends without consulting canContain, so a caller that needs the containment check must
	 * call it first.
	 */
	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Matches by runtime type, so subclasses of the autoFilter, sortState, tableColumns,
	 * tableStyleInfo and extension-list types are accepted too.
	 */
	public boolean canContain(OfficeElement child) {
		return ((CT_AutoFilter.class.isInstance(child))
		|| (CT_SortState.class.isInstance(child))
		|| (CT_TableColumns.class.isInstance(child))
		|| (CT_TableStyleInfo.class.isInstance(child))
		|| (CT_ExtensionList.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		// Every attribute is written by calling toString on its field; optional fields without a
		// default are skipped while null. Any exception is printed to standard error and rethrown unchecked;
		// if it is thrown midway, the end tag is not written.
		try{
			CT_Table e=(CT_Table)officeElement;
 			// The element sits in the SpreadsheetML main namespace while attributes use the empty
 			// namespace; the tag name comes from the caller, so the parent decides which name this
 			// table is written under.
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "id", e.id.toString() );
 			if (e.name != null) xmlSerializer.attribute("", "name", e.name.toString() );
 			xmlSerializer.attribute("", "displayName", e.displayName.toString() );
 			if (e.comment != null) xmlSerializer.attribute("", "comment", e.comment.toString() );
 			xmlSerializer.attribute("", "ref", e.ref.toString() );
 			xmlSerializer.attribute("", "tableType", e.tableType.toString() );
 			xmlSerializer.attribute("", "headerRowCount", e.headerRowCount.toString() );
 			xmlSerializer.attribute("", "insertRow", e.insertRow.toString() );
 			xmlSerializer.attribute("", "insertRowShift", e.insertRowShift.toString() );
 			xmlSerializer.attribute("", "totalsRowCount", e.totalsRowCount.toString() );
 			xmlSerializer.attribute("", "totalsRowShown", e.totalsRowShown.toString() );
 			xmlSerializer.attribute("", "published", e.published.toString() );
 			if (e.headerRowDxfId != null) xmlSerializer.attribute("", "headerRowDxfId", e.headerRowDxfId.toString() );
 			if (e.dataDxfId != null) xmlSerializer.attribute("", "dataDxfId", e.dataDxfId.toString() );
 			if (e.totalsRowDxfId != null) xmlSerializer.attribute("", "totalsRowDxfId", e.totalsRowDxfId.toString() );
 			if (e.headerRowBorderDxfId != null) xmlSerializer.attribute("", "headerRowBorderDxfId", e.headerRowBorderDxfId.toString() );
 			if (e.tableBorderDxfId != null) xmlSerializer.attribute("", "tableBorderDxfId", e.tableBorderDxfId.toString() );
 			if (e.totalsRowBorderDxfId != null) xmlSerializer.attribute("", "totalsRowBorderDxfId", e.totalsRowBorderDxfId.toString() );
 			if (e.headerRowCellStyle != null) xmlSerializer.attribute("", "headerRowCellStyle", e.headerRowCellStyle.toString() );
 			if (e.dataCellStyle != null) xmlSerializer.attribute("", "dataCellStyle", e.dataCellStyle.toString() );
 			if (e.totalsRowCellStyle != null) xmlSerializer.attribute("", "totalsRowCellStyle", e.totalsRowCellStyle.toString() );
 			if (e.connectionId != null) xmlSerializer.attribute("", "connectionId", e.connectionId.toString() );

			// Each child chooses its own tag name through getTagName and writes itself; if a child
			// throws, the catch below wraps the exception again.
			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_Table");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
