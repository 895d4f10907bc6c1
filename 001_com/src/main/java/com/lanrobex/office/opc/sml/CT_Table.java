package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Table definition element. Its attributes are the public fields, written in declaration order;
 * its children are the members list, written after them.
 */
@c
public class CT_Table extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@g
	public Long id;
	@h
	public String name;
	@g
	public String displayName;
	@h
	public String comment;
	@g
	public String ref;
	@h
	public String tableType = ITypeFormatter.STRING.parse("worksheet");
	@h
	public Long headerRowCount = ITypeFormatter.LONG.parse("1");
	@h
	public Boolean insertRow = ITypeFormatter.BOOLEAN.parse("false");
	@h
	public Boolean insertRowShift = ITypeFormatter.BOOLEAN.parse("false");
	@h
	public Long totalsRowCount = ITypeFormatter.LONG.parse("0");
	@h
	public Boolean totalsRowShown = ITypeFormatter.BOOLEAN.parse("true");
	@h
	public Boolean published = ITypeFormatter.BOOLEAN.parse("false");
	@h
	public Long headerRowDxfId;
	@h
	public Long dataDxfId;
	@h
	public Long totalsRowDxfId;
	@h
	public Long headerRowBorderDxfId;
	@h
	public Long tableBorderDxfId;
	@h
	public Long totalsRowBorderDxfId;
	@h
	public String headerRowCellStyle;
	@h
	public String dataCellStyle;
	@h
	public String totalsRowCellStyle;
	@h
	public Long connectionId;

	/**
	 * Children are kept in insertion order, and serialize writes them in that same order, so they
	 * must be added in the order the output expects.
	 */
	@g
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * Accepts any element; canContain is not consulted here.
	 */
	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * A table may hold auto filter, sort state, table columns, style info and extension list
	 * children.
	 */
	public boolean canContain(OfficeElement value) {
		return ((CT_AutoFilter.class.isInstance(value))
		|| (CT_SortState.class.isInstance(value))
		|| (CT_TableColumns.class.isInstance(value))
		|| (CT_TableStyleInfo.class.isInstance(value))
		|| (CT_ExtensionList.class.isInstance(value)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		// Every attribute is written by calling toString on its field; optional fields without a
		// default are skipped while null. Any exception is printed to standard error and rethrown unchecked;
		// if it is thrown midway, the end tag is not written.
		try{
			CT_Table e=(CT_Table)officeElement;
 			// Attributes must come after startTag and before any child tag, as XmlSerializer
 			// requires.
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			// The empty namespace string makes the attributes unqualified.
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

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				// Each child writes itself under its own tag name and recurses into its own
				// members.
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
