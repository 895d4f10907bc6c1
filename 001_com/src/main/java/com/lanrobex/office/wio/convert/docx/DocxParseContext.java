/*
 * Declares the callbacks a DOCX reader drives while it turns parsed OOXML elements into a document
 * model. It extends OOXMLSaxReader.ElementListener, so an implementation also receives the SAX
 * reader's element events. Structure arrives as begin/end pairs for sections, tables and rows, and
 * properties are handed over through the apply and set methods. Strings, styles, fonts, colours,
 * borders and fills are turned into int ids through lookup methods. Shapes, shape types, drawing
 * objects, image relations, hyperlinks, fields and bookmarks are registered along the way.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.tempFiles.TempDirectory;

import java.util.LinkedList;
import java.util.Map;

public interface DocxParseContext extends OOXMLSaxReader.ElementListener {

	/**
	 * Forms a pair with endSection, as beginTable/endTable and beginRow/endRow do; none of these
	 * take arguments, so the implementation has to keep track of the current nesting itself.
	 */
	public abstract void beginSection();

	public abstract void endSection();

	public abstract void beginTable();

	public abstract void endTable();

	public abstract void beginRow();

	public abstract void endRow();

	/**
	 * The DocumentBuilder comes from getDocument, while the PropertyRegistry comes from
	 * getDocumentBuilder below.
	 */
	public abstract DocumentBuilder getDocument();

	public abstract PropertyRegistry getDocumentBuilder();

	public abstract Theme2 getPackage();

	public abstract TempDirectory getTempFile();

	public abstract int addStringIndex(int nameInd, String name);

	public abstract int addShape(Shape shape);

	public abstract void registerNamespace(int parent, XMLNamespace elt);

	public abstract void setCommentProperties(int docId,
                                              CommentDocumentProperties commentProperties);

	public abstract void setProperty(int encode, Property prop);

	public abstract void setNamespaces(int ns,
                                       LinkedList<XMLNamespace> namespaces);

	public abstract void addShapeType(CT_Shapetype ct_shapetype);

	public abstract void addObject(DrawingElement currentObject);

	public abstract void applyCellProperties(CellProperties sharedStyle);

	public abstract void applyListProperties(ListProperties sharedList,
                                              int stringRef);

	public abstract void applySectionProperties(SectionProperties properties);

	public abstract void applyTableProperties(TableProperties tableProperties);

	public abstract void applyTableRowProperties(TableRowProperties styleProp);

	public abstract void addUnknownData(UnknownDataElement elt);

	public abstract void putAttribute(String name, String value);

	public abstract void addImageRelation(String rId, String ct,
                                          String mediaType, String imagePart);

	public abstract int findString(int stringId, String string);

	/**
	 * Among the lookups this is the only one declared to throw OOXMLException; addHyperlink throws
	 * it as well.
	 */
	public abstract int lookupIndex(String name) throws OOXMLException;

	public abstract void setListProperties(ListProperties list, int numStringID);

	public abstract void setTableProperties(TableProperties tableProperties);

	public abstract void addHyperlink(String target, String id)
			throws OOXMLException;

	public abstract int getStyleId(int styleIdStr);

	public abstract void startField(String instruction);

	public abstract int getNumberingId(int numId);

	public abstract boolean hasBookmark(String bookmarkName);

	/**
	 * pushStyle takes an encoded int while popStyle takes a String, so the two calls do not share
	 * an argument type.
	 */
	public abstract void pushStyle(int encodedStyleId);

	public abstract void popStyle(String bkmName);

	public abstract void setLanguage(String lang);

	public abstract int getFontId(String fontRef);

	public abstract void removeBookmark(String name);

	public abstract int getColorId(String color);

	public abstract int getBorderId(String border);

	public abstract int getFillId(String fillId);
	
	/**
	 * The only member here without the abstract modifier, which changes nothing in an interface;
	 * the shape types come back as a String-keyed map of CT_Shapetype.
	 */
	public Map<String, CT_Shapetype> getShapeTypes();

	public abstract void finishDocument();

	public abstract void flushPending();

}
