/*
 * Reads the properties of a structured document tag. readAttributes ignores attributes, and
 * startChild turns each named child into a handler, appends it to the list for that name and
 * returns it. Lists keep children in arrival order and start empty, so a property that never
 * appears leaves an empty list. Any other child name, including null, raises a RuntimeException
 * that names the element.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Structured Document Tag Common Properties
 *
 */
public class SdtProperties extends ElementHandler {

	/**
	 * Several kinds share a handler class. Alias and tag use DocPart, showingPlcHdr and temporary
	 * use BooleanElement2, and equation, picture, richText, citation, group and bibliography use
	 * EmptyElement. The list an object sits in records its kind.
	 */
	public List runProperties = new ArrayList<RunProperties>();
	public List aliases = new ArrayList<DocPart>();
	public List locks = new ArrayList<LockElement>();
	public List placeholders = new ArrayList<PlaceholderElement>();
	public List showingPlcHdrs = new ArrayList<BooleanElement2>();
	public List dataBindings = new ArrayList<DataBinding>();
	public List temporaries = new ArrayList<BooleanElement2>();
	/**
	 * id children are read as DecimalNumber objects, one list entry for each id element.
	 */
	public List ids = new ArrayList<DecimalNumber>();
	public List tags = new ArrayList<DocPart>();
	public List equations = new ArrayList<EmptyElement>();
	public List comboBoxes = new ArrayList<ComboBox>();
	public List dates = new ArrayList<SdtDate>();
	/**
	 * docPartObj and docPartList both create SdtDocPart objects, so only these two lists tell the
	 * kinds apart.
	 */
	public List docPartObjs = new ArrayList<SdtDocPart>();
	public List docPartLists = new ArrayList<SdtDocPart>();
	public List dropDownLists = new ArrayList<SdtDropDownList>();
	public List pictures = new ArrayList<EmptyElement>();
	public List richTexts = new ArrayList<EmptyElement>();
	public List texts = new ArrayList<SdtText>();
	public List citations = new ArrayList<EmptyElement>();
	public List groups = new ArrayList<EmptyElement>();
	public List bibliographies = new ArrayList<EmptyElement>();

	public SdtProperties() {
	}

	@Override
	public void readAttributes(Attributes attr) {
	}

	@Override
	public ElementHandler startChild(String name) {
		// Every accepted branch assigns e, and an unknown name throws before the return, so e is
		// never read unset.
		ElementHandler e;
		// A repeated child is not rejected. Two lock children, for example, give locks two
		// entries, and the caller decides which one counts.
		if ("rPr".equals(name)) {
			e = new RunProperties();
			runProperties.add(e);
		} else if ("alias".equals(name)) {
			e = new DocPart();
			aliases.add(e);
		} else if ("lock".equals(name)) {
			e = new LockElement();
			locks.add(e);
		} else if ("placeholder".equals(name)) {
			e = new PlaceholderElement();
			placeholders.add(e);
		} else if ("showingPlcHdr".equals(name)) {
			e = new BooleanElement2();
			showingPlcHdrs.add(e);
		} else if ("dataBinding".equals(name)) {
			e = new DataBinding();
			dataBindings.add(e);
		} else if ("temporary".equals(name)) {
			e = new BooleanElement2();
			temporaries.add(e);
		} else if ("id".equals(name)) {
			e = new DecimalNumber();
			ids.add(e);
		} else if ("tag".equals(name)) {
			e = new DocPart();
			tags.add(e);
		} else if ("equation".equals(name)) {
			e = new EmptyElement();
			equations.add(e);
		} else if ("comboBox".equals(name)) {
			e = new ComboBox();
			comboBoxes.add(e);
		} else if ("date".equals(name)) {
			e = new SdtDate();
			dates.add(e);
		} else if ("docPartObj".equals(name)) {
			e = new SdtDocPart();
			docPartObjs.add(e);
		} else if ("docPartList".equals(name)) {
			e = new SdtDocPart();
			docPartLists.add(e);
		} else if ("dropDownList".equals(name)) {
			e = new SdtDropDownList();
			dropDownLists.add(e);
		} else if ("picture".equals(name)) {
			e = new EmptyElement();
			pictures.add(e);
		} else if ("richText".equals(name)) {
			e = new EmptyElement();
			richTexts.add(e);
		} else if ("text".equals(name)) {
			e = new SdtText();
			texts.add(e);
		} else if ("citation".equals(name)) {
			e = new EmptyElement();
			citations.add(e);
		} else if ("group".equals(name)) {
			e = new EmptyElement();
			groups.add(e);
		} else if ("bibliography".equals(name)) {
			e = new EmptyElement();
			bibliographies.add(e);
		} else
			throw new RuntimeException(
					"Element 'CT_SdtPr' sholdn't have child element '" + name
							+ "'!");
		// The returned handler is the object just stored, so its later content is reachable
		// through the matching list.
		return e;
	}

}
