/*
 * Collects table-level formatting from a property element into a fresh TableProperties and hands
 * it to a consumer when the element closes. The class is itself the listener for table width,
 * alignment, shading, layout and borders. Three small helper listeners route cell spacing, indent
 * and cell margins to their own keys, because all three arrive through the same WidthListener
 * interface as the table width. startElement must run before any child callback, since it creates
 * the object those callbacks write into. TablePropertiesElement reuses this logic for tblPr and
 * adds more children.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableExceptionProperties extends TagSequenceHandler implements JcHandler.JcListener, ShadingHandler.ShadingListener, TableLayout.TableLayoutListener,
        WidthElement.WidthListener, BorderHandler.BorderCallback {
    /**
     * Kept as fields because WidthElement holds its listener only through a WeakReference. Without
     * these strong references the helpers could be collected and their widths would not be
     * recorded.
     */
    protected TableExceptionProperties.CellSpacingHandler spacingHandler;
    protected TableExceptionProperties.IndentHandler indentHandler;
    protected TableExceptionProperties.BorderWidthHandler marginHandler;
    /**
     * Replaced at every element start. The helper classes write into it directly through their
     * reference to this object.
     */
    protected TableProperties properties;
    protected WeakReference<TableExceptionProperties.TablePropertiesConsumer> parent;
    protected WeakReference<DocxParseContext> document;

    public TableExceptionProperties(TableExceptionProperties.TablePropertiesConsumer parent, DocxParseContext document) {
        // Delegates with tblPrEx as the closing tag.
        this("tblPrEx", parent, document);
        assert parent != null;

    }

    public TableExceptionProperties(String lastTag, TableExceptionProperties.TablePropertiesConsumer parent, DocxParseContext document) {
        super(lastTag);
        // With a null parent, no child tags are set up and the parent field stays null.
        if(parent != null) {
            this.parent = new WeakReference(parent);
            if(document != null) {
                this.document = new WeakReference(document);
            }

            this.spacingHandler = new TableExceptionProperties.CellSpacingHandler(this);
            this.indentHandler = new TableExceptionProperties.IndentHandler(this);
            this.marginHandler = new TableExceptionProperties.BorderWidthHandler(this);
            // tblW reports to this object and is stored under 1000. tblCellSpacing, tblInd and
            // tblCellMar report through the helpers. Borders and shading also receive the
            // context's package.
            this.tags = (new TagDescriptor[] {new NamedElement("tblW", new WidthElement(this)), new NamedElement("jc", new JcHandler(this)), new NamedElement("tblCellSpacing", new WidthElement(this.spacingHandler)), new NamedElement("tblInd", new WidthElement(this.indentHandler)), new NamedElement("tblBorders", new TableBorders(this, this.document.get().getPackage())), new NamedElement("shd", new ShadingHandler(this, this.document.get().getPackage())), new NamedElement("tblLayout", new TableLayout(this)), new NamedElement("tblCellMar", new TableCellMargins(this.marginHandler, "tblCellMar"))});
        }

    }

    @Override
    protected void endElement(OOXMLSaxReader document) throws OOXMLException {
        // Hands over the properties gathered for this element, including any border defaults left
        // untouched.
        this.parent.get().setProperties(this.properties);
    }

    @Override
    public void setWidth(WidthProperty width, String resource) {
        // The id is ignored because, among this class's children, only tblW reports width to this
        // object directly.
        this.properties.putProperty(1000, width);
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        // A new object for each element, so properties already given to a consumer are not changed
        // by a later element.
        this.properties = new TableProperties();
        // All six border keys start as BorderProperty.NONE, so a side missing from tblBorders
        // still reads as no border rather than as absent.
        this.properties.putProperty(1007, BorderProperty.NONE);
        this.properties.putProperty(1008, BorderProperty.NONE);
        this.properties.putProperty(1009, BorderProperty.NONE);
        this.properties.putProperty(1010, BorderProperty.NONE);
        this.properties.putProperty(1011, BorderProperty.NONE);
        this.properties.putProperty(1012, BorderProperty.NONE);
    }

    @Override
    public void addBorder(String side, BorderProperty border) {
        // top is checked first and the other sides are tested in turn. A side name not in the list
        // changes nothing.
        if(side.compareTo("top") == 0) {
            this.properties.putProperty(1007, border);
        } else {
            if(side.compareTo("bottom") == 0) {
                this.properties.putProperty(1008, border);
            }

            if(side.compareTo("left") == 0) {
                this.properties.putProperty(1009, border);
            }

            if(side.compareTo("right") == 0) {
                this.properties.putProperty(1010, border);
            }

            if(side.compareTo("insideH") == 0) {
                this.properties.putProperty(1011, border);
            }

            if(side.compareTo("insideV") == 0) {
                this.properties.putProperty(1012, border);
            }
        }

    }

    @Override
    public void setAlignment(IntProperty align) {
        this.properties.putProperty(1013, align);
    }

    @Override
    public void setColor(ColorProperty color) {
        // Shading is split over three keys: colour 1014, theme colour 1015 and pattern 1016.
        this.properties.putProperty(1014, color);
    }

    @Override
    public void setThemeColor(ColorProperty color) {
        this.properties.putProperty(1015, color);
    }

    @Override
    public void setPattern(IntProperty color) {
        this.properties.putProperty(1016, color);
    }

    @Override
    public void setLayout(IntProperty type) {
        this.properties.putProperty(1018, type);
    }

    /**
     * Routes cell-margin widths by the side id WidthElement supplies: top to 1003, bottom to 1004,
     * left to 1005 and right to 1006. Any other id throws AssertionError. TableCellMargins only
     * creates the four side elements, so only those ids reach it from there.
     */
    static class BorderWidthHandler extends WeakHolder<TableExceptionProperties> implements WidthElement.WidthListener {
        public BorderWidthHandler(TableExceptionProperties cxt) {
            super(cxt);
        }

        @Override
        public void setWidth(WidthProperty width, String id) {
            if(id.compareTo("top") == 0) {
                this.ref.get().properties.putProperty(1003, width);
            } else if(id.compareTo("bottom") == 0) {
                this.ref.get().properties.putProperty(1004, width);
            } else if(id.compareTo("left") == 0) {
                this.ref.get().properties.putProperty(1005, width);
            } else {
                if(id.compareTo("right") != 0) {
                    throw new AssertionError();
                }

                this.ref.get().properties.putProperty(1006, width);
            }

        }
    }

    /**
     * Stores the tblInd width under 1002, whatever id arrives.
     */
    static class IndentHandler extends WeakHolder<TableExceptionProperties> implements WidthElement.WidthListener {
        public IndentHandler(TableExceptionProperties cxt) {
            super(cxt);
        }

        @Override
        public void setWidth(WidthProperty width, String id) {
            this.ref.get().properties.putProperty(1002, width);
        }
    }

    /**
     * Stores the tblCellSpacing width under 1001, whatever id arrives.
     */
    static class CellSpacingHandler extends WeakHolder<TableExceptionProperties> implements WidthElement.WidthListener {
        public CellSpacingHandler(TableExceptionProperties cxt) {
            super(cxt);
        }

        @Override
        public void setWidth(WidthProperty width, String id) {
            this.ref.get().properties.putProperty(1001, width);
        }
    }

    /**
     * Receives the finished properties once per element, when the element ends.
     */
    public interface TablePropertiesConsumer {
        void setProperties(TableProperties properties);
    }
}
