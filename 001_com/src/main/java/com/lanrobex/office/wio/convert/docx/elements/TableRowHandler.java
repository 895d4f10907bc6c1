/*
 * Parses a tr element in two phases by swapping its child handler. First, RowChildrenHandler takes
 * tblPrEx and trPr, whose handlers report back through the two setProperties methods. The first
 * other child replaces it with RowContentHandler, which starts cell and bookmark handlers and
 * handles customXml and sdt wrappers. A true header-repeat value in the row properties sets
 * skipRow, which then suppresses the remaining children, later table-level properties and the
 * closing endSection call.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.google.common.base.Preconditions;
import com.lanrobex.office.OOXML.ContainerElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.StartElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableRowHandler extends ContainerElementHandler implements TableExceptionProperties.TablePropertiesConsumer, TableRowProperties2.TableRowPropertiesListener {
	static class RowChildrenHandler extends WeakHolder<TableRowHandler> implements StartElementHandler {
		public RowChildrenHandler(TableRowHandler ref) {
			super(ref);
		}

		@Override
		public void onChildElement(OOXMLSaxReader in, String name, Attributes attr) throws SAXException {
			TableRowHandler r = ref.get();

			// Checked only in the first phase; once trPr has set skipRow, childHandler is never
			// swapped, so every later child of the row is skipped here.
			if(r.skipRow){
				in.skipElement();
			    return;
            }

			String prefixedName = r.getLocalName(name, in);

			if (prefixedName.compareTo("tblPrEx") == 0) {
				r.startChild(new TableExceptionProperties(r, r.documentRef.get()), in, name, attr);
			} else if (prefixedName.compareTo("trPr") == 0) {
				r.startChild(new TableRowProperties2(r), in, name, attr);
			} else {
				// The child that triggers the switch is forwarded at once so it is not lost; from
				// here on, a tblPrEx or trPr reaches RowContentHandler and is skipped.
				r.childHandler = new RowContentHandler(r);
				r.childHandler.onChildElement(in, name, attr);
			}
		}
	}

	static class RowContentHandler implements StartElementHandler {
		WeakReference<TableRowHandler> rowRef;

		public RowContentHandler(TableRowHandler container) {
			rowRef = new WeakReference<TableRowHandler>(container);
		}

		@Override
		public void onChildElement(OOXMLSaxReader in, String name, Attributes attr) throws SAXException {
			TableRowHandler c = rowRef.get();
			String prefixedName = c.getLocalName(name, in);

			if (prefixedName.compareTo("tc") == 0) {
				c.startChild((ElementHandler) new TableCellHandler(c.documentRef.get()), in, name, attr);
			} else if (prefixedName.compareTo("customXml") == 0) {
				c.pushHandler(new ContainerElementHandler.PassThroughHandler(c, "customXml"));
			} else if (prefixedName.compareTo("sdt") == 0) {
				c.pushHandler(new ContainerElementHandler.WrapperHandler(c, "sdt"));
				c.pushHandler(new SdtContentHandler(c));
			} else if (prefixedName.compareTo("bookmarkStart") == 0) {
				c.startChild((ElementHandler) new BookmarkStartElement(c.documentRef.get()), in, name, attr);
			} else if (prefixedName.compareTo("bookmarkEnd") == 0) {
				c.startChild((ElementHandler) new BookmarkEndElement(c.documentRef.get()), in, name, attr);
			} else {
				in.skipElement();
            }
		}
	}

	static class SdtContentHandler implements StartElementHandler {
		WeakReference<TableRowHandler> rowRef;

		public SdtContentHandler(TableRowHandler container) {
			rowRef = new WeakReference<TableRowHandler>(container);
		}

		@Override
		public void onChildElement(OOXMLSaxReader in, String name, Attributes attr) throws SAXException {
			TableRowHandler c = rowRef.get();
			String prefixedName = c.getLocalName(name, in);

			if (prefixedName.compareTo("sdtContent") == 0) {
				c.pushHandler(new ContainerElementHandler.WrapperHandler(c, "sdtContent"));
				c.pushHandler(new RowContentHandler(c));
			} else {
				in.skipElement();
			}
		}
	}

	protected boolean skipRow;
    protected WeakReference<DocxParseContext> documentRef;

	public TableRowHandler(DocxParseContext doc) {
		super("tr");
        // The document context is required; checkNotNull throws NullPointerException for null.
        documentRef = new WeakReference<DocxParseContext>(Preconditions.checkNotNull(doc));
    }

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);
		// The skip flag and the phase handler are both reset on each tr start, so no state from an
		// earlier row carries over.
		this.skipRow = false;
		childHandler = new RowChildrenHandler(this);
	}

	@Override
	public void endElement(OOXMLSaxReader in) throws OOXMLException {
		if (!skipRow) {
            documentRef.get().endSection();
        }
    }

	@Override
	public void setProperties(final TableProperties props) {
		if (!this.skipRow) {
            documentRef.get().applyTableProperties(props);
        }
    }

	@Override
	public void setProperties(final TableRowProperties props) {
        // A row-properties object without this key leaves skipRow as it is; once true, the flag is
        // cleared only by the next startElement.
        BooleanProperty headerRepeat = (BooleanProperty) props.getProperty(TableRowProperties.HEADER_REPEAT_KEY);
		if (headerRepeat != null) {
			skipRow = headerRepeat.getValue();
        }
        if (!skipRow) {
            documentRef.get().applyTableRowProperties(props);
        }
    }
}
