/*
 * Parses a table row's property element into a TableRowProperties and hands it to a listener when
 * the element ends. Children are dispatched by local name through a map registered under namespace
 * id -1. The class itself listens for most of them, while three small callback classes convert
 * boolean flags. startElement creates the properties object, so every callback relies on it having
 * run for the current element.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CNFStyleProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class TableRowProperties2 extends NamespaceDispatcher implements CnfStyleHandler.CnfStyleListener, InsHandler.InsListener, JcHandler.JcListener, RowHeight.RowHeightListener,
        WidthElement.WidthListener, DeleteEndHandler.DeleteEndCallback {
    /**
     * Held weakly. It stays null when the constructor gets a null listener.
     */
    protected WeakReference<TableRowProperties2.TableRowPropertiesListener> parent;
    protected TableRowProperties properties;

    public TableRowProperties2(TableRowProperties2.TableRowPropertiesListener p) {
        super("trPr");
        if(p != null) {
            this.parent = new WeakReference(p);
        }

        // One handler instance per child name, created once and reused for every row this
        // dispatcher parses.
        HashMap<String, ElementHandler> children = new HashMap<String, ElementHandler>();
        // Key -1 is the same namespace id WidthElement uses to look up its attribute prefix.
        this.handlers.put(-1, children);
        children.put("cnfStyle", new CnfStyleHandler(this));
        children.put("cantSplit", new ParagraphHandler("cantSplit", new TableRowProperties2.CantSplitHandler(this)));
        children.put("trHeight", new RowHeight(this));
        children.put("tblHeader", new ParagraphHandler("tblHeader", new TableRowProperties2.TableHeaderHandler(this)));
        // The tag is given explicitly here, and setWidth below receives the element's local name
        // as its id.
        children.put("tblCellSpacing", new WidthElement(this, "tblCellSpacing"));
        children.put("jc", new JcHandler(this));
        children.put("hidden", new ParagraphHandler("hidden", new TableRowProperties2.HiddenHandler(this)));
        // del and ins only ever set their flag to TRUE. A row without them leaves the key unset.
        children.put("del", new DeleteEndHandler(this));
        children.put("ins", new InsHandler(this));
    }

    @Override
    protected void endElement(OOXMLSaxReader document) throws OOXMLException {
        super.endElement(document);
        // The base end handling runs first, then the finished properties go to the parent.
        this.parent.get().setProperties(this.properties);
    }

    @Override
    public void setWidth(WidthProperty width, String resource) {
        // tblCellSpacing is the only width child registered, so the id is not checked.
        this.properties.putProperty(TableRowProperties.CELL_SPACING, width);
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        // A new object for each row, so a previous row's properties are not changed.
        this.properties = new TableRowProperties();
    }

    @Override
    public void setCnfStyle(int val) {
        // The raw integer from cnfStyle is wrapped in a CNFStyleProperty.
        this.properties.putProperty(1101, CNFStyleProperty.create(val));
    }

    @Override
    public void onDelete() {
        this.properties.putProperty(TableRowProperties.DELETED, BooleanProperty.TRUE);
    }

    @Override
    public void setAlignment(IntProperty align) {
        this.properties.putProperty(TableRowProperties.JUSTIFICATION, align);
    }

    @Override
    public void setRule(IntProperty rule) {
        // Stores the rule code from RowHeight: 0 for auto or unknown, 1 for exact, 2 for atLeast.
        this.properties.putProperty(1103, rule);
    }

    @Override
    public void setHeight(IntProperty h) {
        // Stores the integer parsed from the row height's val attribute.
        this.properties.putProperty(1102, h);
    }

    @Override
    public void onInsert() {
        this.properties.putProperty(TableRowProperties.INSERTED, BooleanProperty.TRUE);
    }

    /**
     * Stores the row's hidden flag as a BooleanProperty.
     */
    static class HiddenHandler extends WeakHolder<TableRowProperties2> implements ParagraphHandler.ElementCallback {
        public HiddenHandler(TableRowProperties2 row) {
            super(row);
        }

        @Override
        public void accept(BooleanAttribute val) throws OOXMLException {
            this.ref.get().properties.putProperty(TableRowProperties.HIDDEN, BooleanProperty.valueOf(val.getValue().booleanValue()));
        }
    }

    /**
     * Stores whether the row is a table header row, as a BooleanProperty.
     */
    static class TableHeaderHandler extends WeakHolder<TableRowProperties2> implements ParagraphHandler.ElementCallback {
        public TableHeaderHandler(TableRowProperties2 row) {
            super(row);
        }

        @Override
        public void accept(BooleanAttribute val) throws OOXMLException {
            this.ref.get().properties.putProperty(TableRowProperties.TABLE_HEADER, BooleanProperty.valueOf(val.getValue().booleanValue()));
        }
    }

    /**
     * Stores the cantSplit flag under 1100.
     */
    static class CantSplitHandler extends WeakHolder<TableRowProperties2> implements ParagraphHandler.ElementCallback {
        public CantSplitHandler(TableRowProperties2 row) {
            super(row);
        }

        @Override
        public void accept(BooleanAttribute val) throws OOXMLException {
            this.ref.get().properties.putProperty(1100, BooleanProperty.valueOf(val.getValue().booleanValue()));
        }
    }

    /**
     * Receives each row's finished properties when its property element ends.
     */
    public interface TableRowPropertiesListener {
        void setProperties(TableRowProperties properties);
    }
}
