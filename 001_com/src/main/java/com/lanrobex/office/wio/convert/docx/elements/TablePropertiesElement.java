/*
 * Extends exception-property parsing for tblPr by prepending tblStyle and bidiVisual to the
 * inherited child list. Their values go into the same TableProperties, which reaches the consumer
 * when tblPr closes.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

public class TablePropertiesElement extends TableExceptionProperties implements TableStyle2.TableStyleListener {
    public TablePropertiesElement(TableExceptionProperties.TablePropertiesConsumer parent, DocxParseContext document) {
        super("tblPr", parent, document);
        // The array is two slots longer. The two new children take slots 0 and 1, and the
        // inherited descriptors are copied after them in their original order.
        TagDescriptor[] newArray = new TagDescriptor[this.tags.length + 2];
        newArray[0] = new NamedElement("tblStyle", new TableStyle2(this));
        newArray[1] = new NamedElement("bidiVisual", new ParagraphHandler("bidiVisual", new BidiVisualHandler(this)));
        System.arraycopy(this.tags, 0, newArray, 2, this.tags.length);
        this.tags = newArray;
    }

    @Override
    public void setStyle(String name) {
        // The style name is looked up through the context's getFillId. -1 means no match, and then
        // nothing is stored. Any other id is stored under key 0.
        int zIndex = this.document.get().getFillId(name);
        if(zIndex != -1) {
            this.properties.putProperty(0, IntProperty.of(zIndex));
        }
    }

    /**
     * Stores the bidiVisual flag under 1017 as a BooleanProperty.
     */
    static class BidiVisualHandler extends WeakHolder<TablePropertiesElement> implements ParagraphHandler.ElementCallback {
        public BidiVisualHandler(TablePropertiesElement element) {
            super(element);
        }

        @Override
        public void accept(BooleanAttribute val) throws OOXMLException {
            this.ref.get().properties.putProperty(1017, BooleanProperty.valueOf(val.getValue().booleanValue()));
        }
    }
}
