/*
 * Stores the layout, tx, spPr and txPr children of a display-units label in fields. createChild
 * creates the handler, assigns it and returns it, ignores attributes, and throws a
 * RuntimeException for any other tag.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DispUnitsLblHandler extends ElementHandler {

    // block 'layout'
    public LayoutElement layout;
    // block 'tx'
    public TextElement text;
    // block 'spPr'
    public ShapePropertiesElement shapeProps;
    // block 'txPr'
    public TextPropertiesElement textProps;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        // There is no extLst branch here, so an extLst child reaches the exception.
        ElementHandler handler = null;
        if ("layout".equals(qName)) {
            handler = this.layout = new LayoutElement();
        } else if ("tx".equals(qName)) {
            handler = this.text = new TextElement();
        } else if ("spPr".equals(qName)) {
            handler = this.shapeProps = new ShapePropertiesElement();
        } else if ("txPr".equals(qName)) {
            handler = this.textProps = new TextPropertiesElement();
        } else {
            throw new RuntimeException(
                    "Element 'CT_DispUnitsLbl' sholdn't have child element '"
                            + qName + "'!");
        }
        return handler;
    }
}
