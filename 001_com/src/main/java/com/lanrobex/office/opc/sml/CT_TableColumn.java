/*
 * Holds one table column and writes it to an XmlSerializer as an element with attributes and
 * optional formula, XML-column or extension children. Callers set the public fields, add children
 * with addMember and then call serialize. serialize writes the start tag, the attributes in a
 * fixed order, the children in insertion order and the end tag.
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
 * One column of a table. id and name have no default and must be non-null before serialize;
 * totalsRowFunction defaults to "none" and is always written; the others are written only when set.
 */
@NotThreadSafe
public class CT_TableColumn extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long id;
	@Nullable
	public String uniqueName;
	@Nonnull
	public String name;
	@Nullable
	public String totalsRowFunction = ITypeFormatter.STRING.parse("none");
	@Nullable
	public String totalsRowLabel;
	@Nullable
	public Long queryTableFieldId;
	@Nullable
	public Long headerRowDxfId;
	@Nullable
	public Long dataDxfId;
	@Nullable
	public Long totalsRowDxfId;
	@Nullable
	public String headerRowCellStyle;
	@Nullable
	public String dataCellStyle;
	@Nullable
	public String totalsRowCellStyle;

	/**
	 * Children in the order they were added; serialize writes them in this order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends without checking canContain; any element type is stored.
	 */
	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Matches by runtime type, so subclasses of the listed types are accepted as well.
	 */
	public boolean canContain(OfficeElement child) {
		return ((CT_TableFormula.class.isInstance(child))
		|| (CT_TableFormula.class.isInstance(child))
		|| (CT_XmlColumnPr.class.isInstance(child))
		|| (CT_ExtensionList.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		// Calling toString on a null id or name throws. The exception is printed to standard error
		// and not rethrown, so the caller cannot tell that the write failed.
		try{
			CT_TableColumn e=(CT_TableColumn)officeElement;
 			// Only the element carries the SpreadsheetML namespace; every attribute below is
 			// written in the empty namespace.
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "id", e.id.toString() );
 			if (e.uniqueName != null) xmlSerializer.attribute("", "uniqueName", e.uniqueName.toString() );
 			xmlSerializer.attribute("", "name", e.name.toString() );
 			xmlSerializer.attribute("", "totalsRowFunction", e.totalsRowFunction.toString() );
 			if (e.totalsRowLabel != null) xmlSerializer.attribute("", "totalsRowLabel", e.totalsRowLabel.toString() );
 			if (e.queryTableFieldId != null) xmlSerializer.attribute("", "queryTableFieldId", e.queryTableFieldId.toString() );
 			if (e.headerRowDxfId != null) xmlSerializer.attribute("", "headerRowDxfId", e.headerRowDxfId.toString() );
 			if (e.dataDxfId != null) xmlSerializer.attribute("", "dataDxfId", e.dataDxfId.toString() );
 			if (e.totalsRowDxfId != null) xmlSerializer.attribute("", "totalsRowDxfId", e.totalsRowDxfId.toString() );
 			if (e.headerRowCellStyle != null) xmlSerializer.attribute("", "headerRowCellStyle", e.headerRowCellStyle.toString() );
 			if (e.dataCellStyle != null) xmlSerializer.attribute("", "dataCellStyle", e.dataCellStyle.toString() );
 			if (e.totalsRowCellStyle != null) xmlSerializer.attribute("", "totalsRowCellStyle", e.totalsRowCellStyle.toString() );

			// Each child writes itself under its own getTagName; an exception here jumps to the
			// catch, so the end tag is not written.
			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableColumn");
			System.err.println(e);
		}
	}
}
