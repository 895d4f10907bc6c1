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
 * <pre>
 * &lt;complexType name="CT_MetadataType">
 * &lt;attribute name="name" use="required" type="ST_Xstring" />
 * &lt;attribute name="minSupportedVersion" use="required" type="xsd:unsignedInt" />
 * &lt;attribute name="ghostRow" default="false" type="xsd:boolean" />
 * &lt;attribute name="ghostCol" default="false" type="xsd:boolean" />
 * &lt;attribute name="edit" default="false" type="xsd:boolean" />
 * &lt;attribute name="delete" default="false" type="xsd:boolean" />
 * &lt;attribute name="copy" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteAll" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteFormulas" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteValues" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteFormats" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteComments" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteDataValidation" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteBorders" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteColWidths" default="false" type="xsd:boolean" />
 * &lt;attribute name="pasteNumberFormats" default="false" type="xsd:boolean" />
 * &lt;attribute name="merge" default="false" type="xsd:boolean" />
 * &lt;attribute name="splitFirst" default="false" type="xsd:boolean" />
 * &lt;attribute name="splitAll" default="false" type="xsd:boolean" />
 * &lt;attribute name="rowColShift" default="false" type="xsd:boolean" />
 * &lt;attribute name="clearAll" default="false" type="xsd:boolean" />
 * &lt;attribute name="clearFormats" default="false" type="xsd:boolean" />
 * &lt;attribute name="clearContents" default="false" type="xsd:boolean" />
 * &lt;attribute name="clearComments" default="false" type="xsd:boolean" />
 * &lt;attribute name="assign" default="false" type="xsd:boolean" />
 * &lt;attribute name="coerce" default="false" type="xsd:boolean" />
 * &lt;attribute name="adjust" default="false" type="xsd:boolean" />
 * &lt;attribute name="cellMeta" default="false" type="xsd:boolean" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_MetadataType extends OfficeElement {
	/**
	 * One metadataType entry: two required attributes, twenty-five boolean flags and any added
	 * children, written back as SpreadsheetML.
	 */
	private static final long serialVersionUID = -1;

	/**
	 * Required by the schema. writeElement calls toString on it without a null check, so it must
	 * be set before writing.
	 */
	@Nonnull
	public String name;

	/**
	 * Required and unsigned in the schema but held as a Long. It is written in decimal, so 65536
	 * becomes "65536". Nothing here rejects a negative value.
	 */
	@Nonnull
	public Long minSupportedVersion;

	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * Each flag starts at the schema default of false. A flag that is never set is still written
	 * out, as ghostRow="false", rather than left out.
	 */
	@Nullable
	public Boolean ghostRow = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean ghostCol = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean edit = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean delete = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean copy = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteAll = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteFormulas = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteValues = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteFormats = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteComments = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteDataValidation = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteBorders = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteColWidths = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean pasteNumberFormats = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean merge = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean splitFirst = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean splitAll = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean rowColShift = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean clearAll = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean clearFormats = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean clearContents = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean clearComments = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean assign = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean coerce = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean adjust = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean cellMeta = ITypeFormatter.BOOLEAN.parse("false");

	public CT_MetadataType() {

		// Children are written in the order they were added.
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean canContain(OfficeElement obj) {
		// This call makes a null argument throw. Any other argument gets false, so this element
		// accepts no children.
		obj.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			// If element is not a CT_MetadataType, this cast throws. The catch below prints the
			// exception and rethrows it.
			CT_MetadataType MetadataType = (CT_MetadataType) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			// All attributes must be written before the first child, because the serializer
			// accepts attribute() only directly after startTag.
			out.attribute("", "name", MetadataType.name.toString());
			out.attribute("", "minSupportedVersion", MetadataType.minSupportedVersion.toString());
			// Boolean.toString yields "true" or "false", both valid xsd:boolean.
			out.attribute("", "ghostRow", MetadataType.ghostRow.toString());
			out.attribute("", "ghostCol", MetadataType.ghostCol.toString());
			out.attribute("", "edit", MetadataType.edit.toString());
			out.attribute("", "delete", MetadataType.delete.toString());
			out.attribute("", "copy", MetadataType.copy.toString());
			out.attribute("", "pasteAll", MetadataType.pasteAll.toString());
			out.attribute("", "pasteFormulas", MetadataType.pasteFormulas.toString());
			out.attribute("", "pasteValues", MetadataType.pasteValues.toString());
			out.attribute("", "pasteFormats", MetadataType.pasteFormats.toString());
			out.attribute("", "pasteComments", MetadataType.pasteComments.toString());
			out.attribute("", "pasteDataValidation", MetadataType.pasteDataValidation.toString());
			out.attribute("", "pasteBorders", MetadataType.pasteBorders.toString());
			out.attribute("", "pasteColWidths", MetadataType.pasteColWidths.toString());
			out.attribute("", "pasteNumberFormats", MetadataType.pasteNumberFormats.toString());
			out.attribute("", "merge", MetadataType.merge.toString());
			out.attribute("", "splitFirst", MetadataType.splitFirst.toString());
			out.attribute("", "splitAll", MetadataType.splitAll.toString());
			out.attribute("", "rowColShift", MetadataType.rowColShift.toString());
			out.attribute("", "clearAll", MetadataType.clearAll.toString());
			out.attribute("", "clearFormats", MetadataType.clearFormats.toString());
			out.attribute("", "clearContents", MetadataType.clearContents.toString());
			out.attribute("", "clearComments", MetadataType.clearComments.toString());
			out.attribute("", "assign", MetadataType.assign.toString());
			out.attribute("", "coerce", MetadataType.coerce.toString());
			out.attribute("", "adjust", MetadataType.adjust.toString());
			out.attribute("", "cellMeta", MetadataType.cellMeta.toString());
			for (Iterator<OfficeElement> it = MetadataType.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				// Each child writes itself under its own node name, not under nodeName.
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			// Any failure, including a null field, is printed to stderr and rethrown unchecked,
			// because the output may then hold a start tag with no matching end tag.
			System.err.println("CT_MetadataType");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
