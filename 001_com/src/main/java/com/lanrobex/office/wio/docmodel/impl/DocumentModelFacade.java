/*
 * Adapts a PersistentUndoModel to the PropertyRegistry interface: an import registers fonts,
 * images, shapes, themes, list properties and styles through it and gets builders for the model's
 * stories. Most methods forward to one model call and return the index the model assigns. The
 * facade keeps no state besides the model reference. finish ends a build by resetting styles,
 * saving the log and marking the model reusable, and on every path clears the model's cached
 * adapter, so the next getAdapter call makes a new facade.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PropertiedBuilder;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.StyleResolver;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.Map;

public class DocumentModelFacade implements PropertyRegistry {

	private PersistentUndoModel model;
	
	/**
	 * Created by PersistentUndoModel.getAdapter, which keeps the instance in the model's adapter
	 * field.
	 */
	DocumentModelFacade(final PersistentUndoModel model) {
		this.model = model;
	}

	@Override
	public void reset() {
		model.clearFonts();
	}
	
	@Override
	public int registerElementProperties(ElementProperties properties) {
		return model.indexOfFont(properties);
	}

	@Override
	public int registerImage(ImageSource pi) {
		return model.addImage(pi);
	}

	@Override
	public int registerShape(Shape importedShape) {
		return model.addShape(importedShape);
	}

	@Override
	public void addShapeType(final CT_Shapetype shapetype) {
		model.addShapeType(shapetype);
	}

	@Override
	public Map<String, CT_Shapetype> getShapeTypes() {
		return model.getShapeTypes();
	}

	@Override
	public int registerTheme(Theme theme) {
		return model.addTheme(theme);
	}

	@Override
	public int registerListProperties(final ListProperties properties) {
		// Appends to the model's own list and returns the new entry's position; with three entries
		// already present the call returns 3.
		model.getPropertiesList().add(properties);
		return model.getPropertiesList().size() - 1;
	}

	@Override
	public int registerStyle(Style style) {
		return model.getStyles().addStyle(style);
	}

	@Override
	public PropertiedBuilder getTextRanges() {
		// Each view comes from a story (here the comments) that the model creates on first use.
		return ((IndexedTextDocument)model.getComments()).getView();
	}


	@Override
	public PropertiedBuilder getCharacterRanges() {
		// Backed by the endnotes story; the cast holds because the model creates that story as an
		// IndexedTextDocument.
		return ((IndexedTextDocument)model.getEndnotes()).getView();
	}
	
	@Override
	public int registerString(String style) {
		return model.findFontId(style);
	}
	
	@Override
	public PropertiedBuilder getSectionRanges() {
		return ((IndexedTextDocument)model.getHeaders()).getView();
	}
	
	@Override
	public PropertiedBuilder getFieldRanges() {
		return ((IndexedTextDocument)model.getFootnotes()).getView();
	}
	
	@Override
	public PropertiedBuilder getBookmarkRanges() {
		return ((IndexedTextDocument)model.getFooters()).getView();
	}
	
	@Override
	public DocumentBuilder getBuilder() {
		return ((TextDocument) model.getTextDocument()).getBuilder();
	}
	
	@Override
	public int indexOfString(String name) {
		return StyleResolver.getStyleIndex(name, model);
	}

	@Override
	public void finish() {
		// saveLog runs after resetStyles so the saved snapshot holds the prepared styles;
		// setErrorState leaves an already closed model closed.
		try {
			model.resetStyles();
			model.saveLog();
			model.setErrorState(PersistentUndoModel.STATE_REUSABLE);
			model.adapter = null;
		} catch (final IOException ignored) {
			// saveLog has already marked the model closed before throwing, so the failure stops
			// here and the adapter is still released.
			model.adapter = null;
		}
	}
	
	@Override
	public void pushProperties(ElementProperties doc) {
		model.getStyles().setDefaultParagraphProperties(doc);
	}
	
	@Override
	public void popProperties(ElementProperties doc) {
		model.getStyles().setDefaultSpanProperties(doc);
	}

	@Override
	public void applyProperties(ElementProperties defaultProperties) {
		// setCurrentProperties also serializes the properties and hands them to the model's
		// onLogWrite hook.
		model.setCurrentProperties(defaultProperties);
	}

	@Override
	public void addString(String string) {
		model.setName(string);
	}

	@Override
	public void clear() {
		// Appends the default theme, so each call adds one more theme entry.
		model.loadDefaults();
	}

}
