/*
 * Represents one ignored-error entry: a required sqref string plus nine flags, written as
 * attributes of a single spreadsheet element. Each flag starts from the text "false" parsed
 * through ITypeFormatter.BOOLEAN, and serialize writes all ten attributes, defaults included.
 * acceptsChild throws on a null child and returns false otherwise, but addMember appends
 * unchecked, so serialize writes any members after the attributes. Exceptions are printed to
 * standard error and not rethrown.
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
public class CT_IgnoredError  extends OfficeElement {
	private static final long serialVersionUID =-1;
	/**
	 * sqref has no default; it must be assigned before serialize, or its toString call throws and
	 * nothing after the start tag is written.
	 */
	@Nonnull
	public String sqref;
	@Nullable
	public Boolean evalError = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean twoDigitTextYear = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean numberStoredAsText = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean formula = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean formulaRange = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean unlockedFormula = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean emptyCellReference = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean listDataValidation = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean calculatedColumn = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}
public void addMember(OfficeElement officeElement) {
	members.add(officeElement);
}
	/**
	 * @param child
	 * @return whether the given child can be added to this element
	 */
	public boolean acceptsChild(OfficeElement child) {
		// fails fast on a null child
		child.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_IgnoredError cT_IgnoredError=(CT_IgnoredError)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// These calls fix the attribute order: sqref first, then the flags in declaration
				// order.
				documentSerializer.attribute("", "sqref", cT_IgnoredError.sqref.toString());
				documentSerializer.attribute("", "evalError", cT_IgnoredError.evalError.toString());
				documentSerializer.attribute("", "twoDigitTextYear", cT_IgnoredError.twoDigitTextYear.toString());
				documentSerializer.attribute("", "numberStoredAsText", cT_IgnoredError.numberStoredAsText.toString());
				documentSerializer.attribute("", "formula", cT_IgnoredError.formula.toString());
				documentSerializer.attribute("", "formulaRange", cT_IgnoredError.formulaRange.toString());
				documentSerializer.attribute("", "unlockedFormula", cT_IgnoredError.unlockedFormula.toString());
				documentSerializer.attribute("", "emptyCellReference", cT_IgnoredError.emptyCellReference.toString());
				documentSerializer.attribute("", "listDataValidation", cT_IgnoredError.listDataValidation.toString());
				// A flag set to true appears as "true", and one left at its default is still
				// written rather than left out.
				documentSerializer.attribute("", "calculatedColumn", cT_IgnoredError.calculatedColumn.toString());
					Iterator<OfficeElement> iterator = cT_IgnoredError.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						// Members come last, after every attribute, because the serializer needs
						// attributes set before any child content.
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_IgnoredError");
				System.err.println(e);
			}
		
	}
	
}
