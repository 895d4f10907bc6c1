/*
 * Carries a set of protection attributes and writes them as one XML element in the SpreadsheetML
 * main namespace. The element holds five optional text and number fields and sixteen Boolean
 * flags, each flag with a default. Callers assign the public fields and call serialize, which
 * writes the attributes in a fixed order and then any children. canContain accepts no child type,
 * but addMember still stores whatever it is given, and serialize writes those children too.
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
public class CT_SheetProtection extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * The password, algorithm name, hash, salt and spin count are passed through as given. Nothing
	 * here hashes, checks or derives any of them.
	 */
	@Nullable
	public String password;
	@Nullable
	public String algorithmName;
	@Nullable
	public String hashValue;
	@Nullable
	public String saltValue;
	@Nullable
	public Long spinCount;
	/**
	 * Flag defaults: sheet, objects, scenarios, selectLockedCells and selectUnlockedCells start
	 * false, and the other eleven flags start true.
	 */
	@Nullable
	public Boolean sheet = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean objects = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean scenarios = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean formatCells = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean formatColumns = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean formatRows = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean insertColumns = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean insertRows = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean insertHyperlinks = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean deleteColumns = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean deleteRows = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean selectLockedCells = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean sort = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean autoFilter = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean pivotTables = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean selectUnlockedCells = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Kept in insertion order, and serialize writes the children in that order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores the element without checking it, even though canContain rejects every type.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Returns false for every element. Because getClass is called first, a null argument throws
	 * NullPointerException instead of returning false.
	 */
	public boolean canContain(OfficeElement e) {
		Class<?> fmt = e.getClass();
		boolean r = false;
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SheetProtection element = (CT_SheetProtection) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// The attributes go out in this fixed order. The five fields with no default are
			// written only when they are set.
			if (element.password != null)
				xs.attribute("", "password", element.password.toString());
			if (element.algorithmName != null)
				xs.attribute("", "algorithmName", element.algorithmName.toString());
			if (element.hashValue != null)
				xs.attribute("", "hashValue", element.hashValue.toString());
			if (element.saltValue != null)
				xs.attribute("", "saltValue", element.saltValue.toString());
			if (element.spinCount != null)
				xs.attribute("", "spinCount", element.spinCount.toString());
			// From here on each flag is written even when it equals its default. A flag set to
			// null throws at its toString call, so the output ends at that attribute and the catch
			// below takes over.
			xs.attribute("", "sheet", element.sheet.toString());
			xs.attribute("", "objects", element.objects.toString());
			xs.attribute("", "scenarios", element.scenarios.toString());
			xs.attribute("", "formatCells", element.formatCells.toString());
			xs.attribute("", "formatColumns", element.formatColumns.toString());
			xs.attribute("", "formatRows", element.formatRows.toString());
			xs.attribute("", "insertColumns", element.insertColumns.toString());
			xs.attribute("", "insertRows", element.insertRows.toString());
			xs.attribute("", "insertHyperlinks", element.insertHyperlinks
					.toString());
			xs.attribute("", "deleteColumns", element.deleteColumns.toString());
			xs.attribute("", "deleteRows", element.deleteRows.toString());
			xs.attribute("", "selectLockedCells", element.selectLockedCells
					.toString());
			xs.attribute("", "sort", element.sort.toString());
			xs.attribute("", "autoFilter", element.autoFilter.toString());
			xs.attribute("", "pivotTables", element.pivotTables.toString());
			xs.attribute("", "selectUnlockedCells",
					element.selectUnlockedCells.toString());

			// Children write themselves under their own tag names, after all the attributes,
			// because XmlPull needs attributes before any child content.
			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// The exception is printed with this class's name and is not rethrown, so the caller
			// gets no sign of the failure.
			System.err.println(CT_SheetProtection.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
