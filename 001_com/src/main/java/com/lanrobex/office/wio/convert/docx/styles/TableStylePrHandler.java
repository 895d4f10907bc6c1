/*
 * Parses one tblStylePr element into a TableStyle.TableFormat and passes it, with the element's
 * type attribute, to a FormatCallback when the element ends. The pPr, rPr, tblPr, trPr and tcPr
 * children are routed through the tags table to child handlers built with this object as their
 * sink. Each sink method stores its result on the current format. startElement has to run before
 * any child callback, because it creates the format those methods write into.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties;
import com.lanrobex.office.wio.convert.docx.elements.TableCellProperties;
import com.lanrobex.office.wio.convert.docx.elements.TableExceptionProperties;
import com.lanrobex.office.wio.convert.docx.elements.TablePropertiesElement;
import com.lanrobex.office.wio.convert.docx.elements.TableRowProperties2;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableStylePrHandler extends TagSequenceHandler implements
		ParagraphPropertiesHandler.ParagraphSink,
		RunProperties.RunPropertiesCallback,
		TableExceptionProperties.TablePropertiesConsumer,
		TableRowProperties2.TableRowPropertiesListener,
		TableCellProperties.CellPropertiesSink {



	public interface FormatCallback {
		void apply(TableStyle.TableFormat format, String style);
	}

	/**
	 * Held weakly, and left null when no callback is given; in that case endElement drops the
	 * format.
	 */
	protected WeakReference<FormatCallback> owner;
	protected TableStyle.TableFormat format;
	/**
	 * The type attribute of the element being parsed, replaced at each start.
	 */
	String type;
	
	public TableStylePrHandler(FormatCallback callback, DocxParseContext document) {
		super("tblStylePr");
		if(callback!=null)
			owner = new WeakReference<FormatCallback>(callback);
		// The child handlers are created once here and reused for every tblStylePr this handler
		// parses.
		tags = new TagDescriptor[]{
				new NamedElement("pPr", new ParagraphPropertiesHandler(this, document)),
				new NamedElement("rPr", new RunProperties(this, document)),
				new NamedElement("tblPr", new TablePropertiesElement(this, document)),
				new NamedElement("trPr", new TableRowProperties2(this)),
				new NamedElement("tcPr", new TableCellProperties(this, document))
		};
		
	}

	@Override
	public void apply(ParagraphProperties current,
			SpanProperties inherited, SectionProperties inheritedSection) throws OOXMLException {
		// Only the element's own paragraph properties are kept; the inherited span and section
		// arguments are ignored.
		format.setParagraphProperties(current);
	}
	
	@Override
	public void apply(SpanProperties element) throws OOXMLException {
		format.setSpanProperties(element);
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// If the callback was never set or has been collected, the parsed format is discarded
		// without error.
		FormatCallback callback = owner != null ? owner.get() : null;
		if (callback != null)
			callback.apply(format, type);
	}
	
	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(uri, attrs, reader);
		type = getAttribute(attrs, "type", reader);
		// A new format per element means each callback call receives a separate object, and child
		// setters never write into the previous element's format.
		format = new TableStyle.TableFormat();
	}
	
	@Override
	public void setProperties(TableProperties properties) {
		format.setTableProperties(properties);
	}
	
	@Override
	public void setProperties(TableRowProperties p) {
		format.setRowProperties(p);
	}
	
	@Override
	public void applyProperties(CellProperties properties) {
		format.setCellProperties(properties);
	}
}
