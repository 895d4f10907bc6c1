/*
 * Builds a document's shared tables during import: strings, images, shapes and shape types,
 * styles, themes, element and list properties, with each register call returning an int. It also
 * keeps a stack of properties through push and pop, and hands out builders for text, character,
 * section, field and bookmark ranges.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.util.Map;

public interface PropertyRegistry {

	public abstract void clear();

	/**
	 * TxtImporter treats a result of -1 as not found and then builds nothing.
	 */
	public abstract int indexOfString(String nameBuffer);

	public abstract void addString(String toString);

	public abstract void pushProperties(ElementProperties props);

	public abstract void popProperties(ElementProperties props);

	public abstract void applyProperties(ElementProperties props);

	public abstract int registerImage(ImageSource source);

	public abstract void addShapeType(CT_Shapetype ctShapetype);

	public abstract Map<String,CT_Shapetype> getShapeTypes();

	public abstract int registerShape(Shape shape);

	public abstract int registerStyle(Style style);

	public abstract int registerTheme(Theme theme);

	public abstract int registerString(String key);

	public abstract int registerElementProperties(ElementProperties props);

	public abstract int registerListProperties(ListProperties props);

	public abstract PropertiedBuilder getTextRanges();

	public abstract PropertiedBuilder getCharacterRanges();

	public abstract PropertiedBuilder getSectionRanges();

	public abstract PropertiedBuilder getFieldRanges();

	public abstract PropertiedBuilder getBookmarkRanges();

	public abstract void finish();

	public abstract void reset();

	/**
	 * Returns the builder that text and structure calls go to.
	 */
	public abstract DocumentBuilder getBuilder();

}
