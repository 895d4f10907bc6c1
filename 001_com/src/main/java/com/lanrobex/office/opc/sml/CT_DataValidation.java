/*
 * Holds one data validation entry as public fields and writes it as a single element in the
 * SpreadsheetML main namespace. serialize casts its element argument and opens the tag. It then
 * writes type through showErrorMessage and sqref with no null check, and the four message strings
 * only when non-null. Next it writes each child from members in insertion order under the tag that
 * child reports, and closes the tag. Children enter members only through addChild. acceptsChild is
 * a separate test that admits ST_FormulaType instances.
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
 * One data validation rule. writeXml writes every field that is set as an attribute, then each child
 * under its own tag name, in the order the children were added.
 */
@NotThreadSafe
public class CT_DataValidation extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String type = ITypeFormatter.STRING.parse("none");
	@Nullable
	public String errorStyle = ITypeFormatter.STRING.parse("stop");
	@Nullable
	public String imeMode = ITypeFormatter.STRING.parse("noControl");
	@Nullable
	public String operator = ITypeFormatter.STRING.parse("between");
	@Nullable
	public Boolean allowBlank = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean showDropDown = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean showInputMessage = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean showErrorMessage = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String errorTitle;
	@Nullable
	public String error;
	@Nullable
	public String promptTitle;
	@Nullable
	public String prompt;
	/**
	 * Has no initializer, so it stays null until assigned. serialize writes it last among the
	 * attributes with no null check, so a null here ends the write in the catch block.
	 */
	@Nonnull
	public String sqref;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	/**
	 * Appends without calling acceptsChild, so a child of any type can be stored and later
	 * serialized.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	/**
	 * Returns true for ST_FormulaType instances, including subclasses. Class.isInstance returns
	 * false for null, so a null child is refused rather than throwing.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return ST_FormulaType.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagName) {
		try {
			// Casts the argument rather than using this. A non-CT_DataValidation element throws
			// ClassCastException, which the catch below absorbs before any output is written.
			CT_DataValidation ct_DataValidation = (CT_DataValidation) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			serializer.attribute("", "type", ct_DataValidation.type.toString());
			serializer.attribute("", "errorStyle",
					ct_DataValidation.errorStyle.toString());
			serializer.attribute("", "imeMode",
					ct_DataValidation.imeMode.toString());
			serializer.attribute("", "operator",
					ct_DataValidation.operator.toString());
			serializer.attribute("", "allowBlank",
					ct_DataValidation.allowBlank.toString());
			serializer.attribute("", "showDropDown",
					ct_DataValidation.showDropDown.toString());
			serializer.attribute("", "showInputMessage",
					ct_DataValidation.showInputMessage.toString());
			serializer.attribute("", "showErrorMessage",
					ct_DataValidation.showErrorMessage.toString());
			// The four message strings are the only attributes here guarded by a null check. Each
			// is skipped when null, while the defaulted fields above are always emitted.
			if (ct_DataValidation.errorTitle != null)
				serializer.attribute("", "errorTitle",
						ct_DataValidation.errorTitle.toString());
			if (ct_DataValidation.error != null)
				serializer.attribute("", "error",
						ct_DataValidation.error.toString());
			if (ct_DataValidation.promptTitle != null)
				serializer.attribute("", "promptTitle",
						ct_DataValidation.promptTitle.toString());
			if (ct_DataValidation.prompt != null)
				serializer.attribute("", "prompt",
						ct_DataValidation.prompt.toString());
			serializer.attribute("", "sqref",
					ct_DataValidation.sqref.toString());

			Iterator<OfficeElement> iter = ct_DataValidation.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Each child writes itself, passing itself as element and its own tag name, so
				// nesting recurses through the same serialize contract.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Prints the class name and the exception, then returns normally without rethrowing.
			// The caller is not told, and the end tag is not written.
			System.err.println("CT_DataValidation");
			System.err.println(e);
		}
	}

}
