/*
 * Records the children of a data-table element. createChild builds a handler for each recognised
 * tag, stores it in the matching field and returns it. The four show flags share BooleanElement
 * but go to separate fields. A repeated tag keeps only the last handler, attributes are ignored,
 * and any other tag throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DTableHandler extends ElementHandler {

    // block 'showHorzBorder'
    public BooleanElement showHorzBorder;
    // block 'showVertBorder'
    public BooleanElement showVertBorder;
    // block 'showOutline'
    public BooleanElement showOutline;
    // block 'showKeys'
    public BooleanElement showKeys;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'txPr'
    public TextPropertiesElement textProps;
    /**
     * Stays null unless an extLst child is seen.
     */
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // Never returned as null, because each branch either assigns a handler or throws.
        ElementHandler handler = null;
        if ("showHorzBorder".equals(qName)) {
            handler = this.showHorzBorder = new BooleanElement();
        } else if ("showVertBorder".equals(qName)) {
            handler = this.showVertBorder = new BooleanElement();
        } else if ("showOutline".equals(qName)) {
            handler = this.showOutline = new BooleanElement();
        } else if ("showKeys".equals(qName)) {
            handler = this.showKeys = new BooleanElement();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("txPr".equals(qName)) {
            handler = this.textProps = new TextPropertiesElement();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            // The exception leaves createChild unchecked, so the caller receives it instead of a
            // handler.
            throw new RuntimeException(
                    "Element 'CT_DTable' sholdn't have child element '" + qName
                            + "'!");
        }
        return handler;
    }
}
