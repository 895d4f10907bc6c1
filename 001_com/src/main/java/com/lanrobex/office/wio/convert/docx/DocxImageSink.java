/*
 * Declares the services a DOCX writer calls on while it saves a document: storing and measuring
 * images, handing out ids for relations, styles, lists, drawings and header or footer parts,
 * writing note properties and unknown data through an XmlWriter, and tracking namespaces, progress
 * and the end of output. Only the contract is given here, so every behaviour comes from the
 * implementing class.
 */
package com.lanrobex.office.wio.convert.docx;

import android.graphics.Rect;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public interface DocxImageSink {

	public abstract List<String> getRelationIds();

	public abstract String saveImage(ImageSource imageData) throws IOException;

	public abstract void setEndnoteSeparatorId(int type, int id);

	public abstract void writeNoteProperties(XmlWriter writer) throws IOException;

	public abstract void writeUnknownData(XmlWriter writer,
                                          SimpleUnknownDataProperty unknown) throws IOException;

	public abstract Rect measureImage(ImageSource imageData) throws IOException;

	public abstract void setFootnoteSeparatorId(int type, int id);

	/**
	 * Takes longs, unlike the int setters setEndnoteSeparatorId and setFootnoteSeparatorId.
	 */
	public abstract void updateWriteProgress(long written, long total);

	public abstract void setLinkTarget(String linkTarget);

	public abstract int getAbstractNumId(int listIndex);

	public abstract byte[] readFontNameBytes(int index) throws IOException;

	public abstract int getNumId(int listIndex);

	public abstract String getStyleId(int styleIndex);

	/**
	 * The only member declared to throw OOXMLException; the image, note, unknown-data and font
	 * methods throw IOException instead.
	 */
	public abstract void finishWriting() throws OOXMLException;

	public abstract String addFooterPart(int index);

	public abstract int nextDrawingId();

	public abstract String addHeaderPart(int index);

	public abstract XMLNamespace getCurrentNamespace();

	/**
	 * Returns the concrete LinkedList type rather than List, unlike getRelationIds.
	 */
	public abstract LinkedList<XMLNamespace> getNamespaces();

	public abstract DocxImporter getImporter();

	public abstract DocumentModel getDocumentProperties();

	boolean isImportedFromDocx();
}
