/*
 * Parses a table element as a small state machine over its children, driven by whichever handler
 * currently sits in childHandler. A start handler takes leading bookmarks. A properties handler
 * then requires tblPr and allows one tblGrid. A content handler takes rows, customXml and sdt
 * wrappers until the end. The table caches the TableProperties it receives from tblPr, so that
 * TableGrid, created later, attaches column widths to that same object. It also notifies the parse
 * context at the table's start and end.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.StartElementHandler;
import com.google.common.base.Preconditions;
import com.lanrobex.office.OOXML.ContainerElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Table extends ContainerElementHandler implements TableGrid.TablePropertiesProvider, TableExceptionProperties.TablePropertiesConsumer {
    /**
     * Both flags are reset at every table start, so a reused handler begins each table with
     * neither tblPr nor tblGrid seen.
     */
    protected boolean gridParsed;
    protected boolean propertiesParsed;
    protected Table.TableStartHandler startHandler;
    /**
     * Held weakly and handed to every child handler the table creates.
     */
    protected WeakReference<DocxParseContext> document;
    /**
     * Set by setProperties when tblPr ends and read by TableGrid when it is constructed. It is
     * cleared at table end so a later table cannot see it.
     */
    private TableProperties tableProperties;

    public Table(DocxParseContext document) {
        super("tbl");
        // checkNotNull throws NullPointerException when the context is null.
        this.document = new WeakReference(Preconditions.checkNotNull(document));
        this.startHandler = new Table.TableStartHandler(this);
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        // The context's endRow is called before any child of this table is processed.
        this.document.get().endRow();
        // Every table restarts in the start state, so the same Table instance can parse several
        // tables in turn.
        this.childHandler = this.startHandler;
        this.gridParsed = false;
        this.propertiesParsed = false;
    }

    /**
     * Returns true only when a bookmark child was started. tblPr and tblGrid return false without
     * being consumed, so the caller can pass them on. Any other element is marked to be skipped
     * and also returns false.
     */
    public boolean handleBookmark(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
        String name = this.getLocalName(uri, document);
        boolean handled = false;
        if(name.compareTo("bookmarkStart") == 0) {
            this.startChild((ElementHandler)new BookmarkStartElement(this.document.get()), document, uri, attributes);
            handled = true;
        } else if(name.compareTo("bookmarkEnd") == 0) {
            this.startChild((ElementHandler)new BookmarkEndElement(this.document.get()), document, uri, attributes);
            handled = true;
        } else if(name.compareTo("tblPr") == 0 || name.compareTo("tblGrid") == 0) {
            handled = false;
        } else {
            document.skipElement();
        }

        return handled;
    }

    /**
     * Fallback for content children that are not rows, customXml or sdt. Bookmarks are started and
     * every other element is skipped.
     */
    public void handleChild(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
        String name = this.getLocalName(uri, document);
        if(name.compareTo("bookmarkStart") == 0) {
            this.startChild((ElementHandler)new BookmarkStartElement(this.document.get()), document, uri, attributes);
        } else if(name.compareTo("bookmarkEnd") == 0) {
            this.startChild((ElementHandler)new BookmarkEndElement(this.document.get()), document, uri, attributes);
        } else {
            document.skipElement();
        }

    }

    @Override
    public void endElement(OOXMLSaxReader document) throws OOXMLException {
        super.endElement(document);
        // After base end handling, the context's beginTable is called and the cached properties
        // are dropped.
        this.document.get().beginTable();
        this.tableProperties = null;
    }

    @Override
    public void setProperties(TableProperties props) {
        this.document.get().setTableProperties(props);
        this.tableProperties = props;
    }

    @Override
    public TableProperties getProperties() {
        return this.tableProperties;
    }

    /**
     * Handles the children of an sdt inside a table. Only sdtContent is used, and it opens a
     * content scope in which rows are parsed as usual. Everything else is skipped.
     */
    static class SdtHandler extends WeakHolder<Table> implements StartElementHandler {
        public SdtHandler(Table cxt) {
            super(cxt);
        }

        @Override
        public void onChildElement(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
            Table table = this.ref.get();
            String name = table.getLocalName(uri, document);
            if(name.compareTo("sdtContent") == 0) {
                // A fresh TableContentHandler is pushed, then a wrapper named sdtContent, so rows
                // inside the content control follow the same rules as top-level rows.
                table.pushHandler(new Table.TableContentHandler(table));
                table.pushHandler(new ContainerElementHandler.WrapperHandler(table, "sdtContent"));
            } else {
                document.skipElement();
            }

        }
    }

    /**
     * The final state of a table. It keeps handling children until the table closes, and each tr
     * gets its own row handler.
     */
    static class TableContentHandler extends WeakHolder<Table> implements StartElementHandler {
        public TableContentHandler(Table table) {
            super(table);
        }

        @Override
        public void onChildElement(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
            Table table = this.ref.get();
            String name = table.getLocalName(uri, document);
            if(name.compareTo("tr") == 0) {
                table.startChild(new TableRowHandler(table.document.get()), document, uri, attributes);
            } else if(name.compareTo("customXml") == 0) {
                // customXml is passed through, so its children reach the table's handlers. sdt
                // gets an SdtHandler plus a wrapper, which allows nested content controls.
                table.pushHandler(new ContainerElementHandler.PassThroughHandler(table, "customXml"));
            } else if(name.compareTo("sdt") == 0) {
                table.pushHandler(new Table.SdtHandler(table));
                table.pushHandler(new ContainerElementHandler.WrapperHandler(table, "sdt"));
            } else {
                table.handleChild(document, uri, attributes);
            }

        }
    }

    /**
     * The second state. It accepts the first tblPr and then at most one tblGrid. Any other element
     * moves the table into the content state.
     */
    static class TablePropertiesHandler extends WeakHolder<Table> implements StartElementHandler {
        public TablePropertiesHandler(Table table) {
            super(table);
        }

        @Override
        public void onChildElement(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
            Table table = this.ref.get();
            String name = table.getLocalName(uri, document);
            // The table itself is the consumer, so the properties land in tableProperties and the
            // context when tblPr ends.
            if(!table.propertiesParsed && name.compareTo("tblPr") == 0) {
                table.propertiesParsed = true;
                table.startChild(new TablePropertiesElement(table, table.document.get()), document, uri, attributes);
            } else if(table.propertiesParsed && !table.gridParsed && name.compareTo("tblGrid") == 0) {
                table.gridParsed = true;
                table.startChild(new TableGrid(table, table.document.get()), document, uri, attributes);
            } else {
                // A non-tblPr element arriving before tblPr throws OOXMLException. Otherwise the
                // switch to content is permanent and the same element is replayed there, so a
                // second tblPr or tblGrid ends up skipped by handleChild.
                if(!table.propertiesParsed) {
                    throw new OOXMLException();
                }

                table.childHandler = new Table.TableContentHandler(table);
                table.childHandler.onChildElement(document, uri, attributes);
            }

        }
    }

    /**
     * The first state. Bookmarks are handled in place. The first other element switches to the
     * properties handler and is replayed to it, so a table whose first non-bookmark child is not
     * tblPr ends with OOXMLException.
     */
    static class TableStartHandler extends WeakHolder<Table> implements StartElementHandler {
        public TableStartHandler(Table cxt) {
            super(cxt);
        }

        @Override
        public void onChildElement(OOXMLSaxReader document, String uri, Attributes attributes) throws SAXException {
            Table table = this.ref.get();
            if(!table.handleBookmark(document, uri, attributes)) {
                table.childHandler = new Table.TablePropertiesHandler(table);
                table.childHandler.onChildElement(document, uri, attributes);
            }

        }
    }
}
