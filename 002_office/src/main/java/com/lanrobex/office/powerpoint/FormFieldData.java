/*
 * Gathers a form field's settings and reads no attributes. createChild turns each child's local
 * name into a new handler, appends it to the list for that name and returns it for the parser to
 * fill. Every kind of child has its own list, so a repeated child is kept rather than replacing
 * the earlier one, and order is kept only within a kind.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class FormFieldData extends ElementHandler {
	/**
	 * Form Field Name.
	 */
	public List names;
	/**
	 * Form Field Enabled/Disabled.
	 */
	public List enabledFlags;
	/**
	 * Calculate Field After Change.
	 */
	public List calcOnExitFlags;
	/**
	 * Field Entry Macro.
	 */
	public List entryMacros;
	/**
	 * Field Exit Macro.
	 */
	public List exitMacros;
	/**
	 * Form Field Help Text (AutoText Entry).
	 */
	public List helpTexts;
	/**
	 * Form Field Status Text (AutoText Entry).
	 */
	public List statusTexts;
	/**
	 * Form Field Check Box.
	 */
	public List checkBoxes;
	/**
	 * Form Field Drop-Down List.
	 */
	public List dropDownLists;
	/**
	 * Form Field Text Input.
	 */
	public List textInputs;

	public FormFieldData() {
		// All ten lists start empty, so a missing child shows up as an empty list, never as null.
		this.names = new ArrayList();
		this.enabledFlags = new ArrayList();
		this.calcOnExitFlags = new ArrayList();
		this.entryMacros = new ArrayList();
		this.exitMacros = new ArrayList();
		this.helpTexts = new ArrayList();
		this.statusTexts = new ArrayList();
		this.checkBoxes = new ArrayList();
		this.dropDownLists = new ArrayList();
		this.textInputs = new ArrayList();
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		ElementHandler child = null;
		if ("name".equals(uri)) {
			child = new FormFieldName();
			this.names.add(child);
		} else if ("enabled".equals(uri)) {
			// enabled and calcOnExit share BooleanElement2, and entryMacro and exitMacro share
			// MacroName, so the list, not the type, tells which setting an object holds.
			child = new BooleanElement2();
			this.enabledFlags.add(child);
		} else if ("calcOnExit".equals(uri)) {
			child = new BooleanElement2();
			this.calcOnExitFlags.add(child);
		} else if ("entryMacro".equals(uri)) {
			child = new MacroName();
			this.entryMacros.add(child);
		} else if ("exitMacro".equals(uri)) {
			child = new MacroName();
			this.exitMacros.add(child);
		} else if ("helpText".equals(uri)) {
			child = new HelpTextElement();
			this.helpTexts.add(child);
		} else if ("statusText".equals(uri)) {
			child = new FormFieldStatusText();
			this.statusTexts.add(child);
		} else if ("checkBox".equals(uri)) {
			child = new CheckBoxElement();
			this.checkBoxes.add(child);
		} else if ("ddList".equals(uri)) {
			child = new DropDownElement();
			this.dropDownLists.add(child);
		} else if ("textInput".equals(uri)) {
			child = new TextInputElement();
			this.textInputs.add(child);
		} else {
			// An unknown child throws a RuntimeException naming it, and no list is changed.
			throw new RuntimeException(
					"Element 'CT_FFData' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}
}
